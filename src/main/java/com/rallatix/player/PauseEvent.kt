/*
 * Queue event marked Paused, so processing it cancels the ad-context job.
 */
package com.rallatix.player

class PauseEvent: DwidioMediaSource.Event, Paused
