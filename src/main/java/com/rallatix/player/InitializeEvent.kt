/*
 * Event marked both Paused and Initializing, holding no data.
 */
package com.rallatix.player

class InitializeEvent : DwidioMediaSource.Event, Paused, Initializing
