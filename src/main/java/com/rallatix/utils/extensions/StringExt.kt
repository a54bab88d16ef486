/*
 * Checks whether text is a syntactically valid email address.
 */
package com.rallatix.utils.extensions

import android.util.Patterns

/**
 * A null or empty value returns false before the matcher runs.
 */
fun CharSequence?.isValidEmail() =
    !isNullOrEmpty() && Patterns.EMAIL_ADDRESS.matcher(this).matches()
