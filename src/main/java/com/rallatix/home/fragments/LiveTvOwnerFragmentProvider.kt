/*
 * A function object that always returns the fragment it was constructed with.
 */
package com.rallatix.home.fragments

import androidx.fragment.app.Fragment

class LiveTvOwnerFragmentProvider(
    private val fragment: Fragment,
) : () -> Fragment {
    override fun invoke(): Fragment = fragment
}
