package com.rallatix.player

/**
 * This top-level constant is visible to every file in com.rallatix.player.
 */
const val TAG = "DwidioPlaybackContro"
