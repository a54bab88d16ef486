/*
 * Callback pair for reacting to a login or not-now choice.
 */
package com.rallatix.utils

interface OnFavoriteClickListener {
    fun onLogin()
    fun onNotNow()
}
