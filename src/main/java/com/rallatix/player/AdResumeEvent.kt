/*
 * Ad resume marker implementing DwidioMediaSource.Event, with no members of its own.
 */
package com.rallatix.player

class AdResumeEvent : DwidioMediaSource.Event {
}
