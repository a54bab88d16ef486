/*
 * Declares an event type that implements both DwidioMediaSource.Event and Paused.
 */
package com.rallatix.player

class AbandonEvent : DwidioMediaSource.Event, Paused
