/*
 * Declares a package-level TAG constant holding the view's name.
 */
package com.rallatix.player.view

const val TAG = "VuitPlaybackView"
