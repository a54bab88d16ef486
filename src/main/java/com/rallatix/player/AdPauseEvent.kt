/*
 * Ad pause marker implementing DwidioMediaSource.Event, with no members of its own.
 */
package com.rallatix.player

class AdPauseEvent : DwidioMediaSource.Event {
}
