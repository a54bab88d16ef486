/*
 * Empty marker interface, with no members and no supertypes.
 */
package com.rallatix.player

interface LiveChannelMediaSource
