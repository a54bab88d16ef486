/*
 * Marker interface with no members; the use case checks ResumeEvent, not this interface.
 */
package com.rallatix.player

interface Resumed
