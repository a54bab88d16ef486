package com.rallatix.home.fragments

import android.app.Activity
import android.widget.Toast

/**
 * Uses the receiving activity as the context for a short toast.
 */
private fun Activity.toast(msg: String) {
    Toast.makeText(this, msg, Toast.LENGTH_SHORT).show()
}
