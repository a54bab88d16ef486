/*
 * Base fragment that gives each subclass its own tag, an orientation check and child-fragment
 * adding, and returns false from onBackPressed unless overridden.
 */
package com.rallatix.utils

import android.content.res.Configuration
import android.content.res.Resources
import androidx.fragment.app.Fragment

open class BaseFragment: Fragment(), OnBackPressListener {
/**
 * Defaults to the runtime class's simple name, so subclasses differ without overriding.
 */
open val TAG: String = javaClass.simpleName
    /**
     * isPortrait check if the screen is in portrait orientation.
     */

    fun isPortrait(): Boolean{
        // Reads the system-wide configuration, not this fragment's context.
        return Resources.getSystem().configuration.orientation == Configuration.ORIENTATION_PORTRAIT
    }
    fun addFragment(
        fragment: BaseFragment,
        containerId: Int,
        needToAddBackStack: Boolean = false,
        tag: String = ""
    ) {
        childFragmentManager.beginTransaction().run {
            // An empty tag is used as is, with no fallback to TAG.
            if (needToAddBackStack) addToBackStack(tag)
            add(containerId, fragment, tag)
            commitAllowingStateLoss()
        }
    }
    override fun onBackPressed(): Boolean {
        return false
    }
}
