/*
 * The use case matches this class directly to start the ad-context job.
 */
package com.rallatix.player

class ResumeEvent: DwidioMediaSource.Event, Resumed
