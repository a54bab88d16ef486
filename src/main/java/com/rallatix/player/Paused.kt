/*
 * Marker interface; processing an event that has it cancels the repeating ad-context job.
 */
package com.rallatix.player

interface Paused
