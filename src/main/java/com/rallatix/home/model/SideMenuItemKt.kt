/*
 * Top-level compile-time integer constants named for menu entries, with non-contiguous values.
 */
package com.rallatix.home.model

const val MENU_SETTING = 3
const val MENU_SHOWS = 4
const val MENU_LIVE_TV = 8
const val MENU_EVENT = 9
const val MENU_SEARCH = 10
