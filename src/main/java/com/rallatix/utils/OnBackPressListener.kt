package com.rallatix.utils

/**
 * Use for handling back press in Fragments.
 */
interface OnBackPressListener {
    /**
     * @return true if back press is handled.
     */
    fun onBackPressed(): Boolean
}
