package com.rallatix.utils

import android.content.res.Configuration
import android.content.res.Resources
import android.os.Bundle
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat
import androidx.fragment.app.Fragment
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.rallatix.R

/**
 * Status bar visibility follows orientation. It is set in onCreate and set again on every
 * configuration change.
 */
abstract class BaseActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        manageStatusBar()
    }

    /**
     * replaceFragment replaces the fragment in the container; an empty tag falls back to the fragment's TAG.
     */
    fun replaceFragment(
        fragment: BaseFragment,
        containerId: Int,
        needToAddBackStack: Boolean = false,
        tag: String = ""
    ) {
        val _tag = if (tag.isEmpty()) fragment.TAG else tag
        supportFragmentManager.beginTransaction().run {
            if (needToAddBackStack) addToBackStack(
                _tag
            )
            replace(containerId, fragment, _tag)
            // commitAllowingStateLoss does not throw after the state is saved. The transaction can
            // then be lost if the activity is recreated.
            commitAllowingStateLoss()
        }
    }
    fun removeFragment(fragment: Fragment) {
        supportFragmentManager.beginTransaction().run {
            remove(fragment)
            // commit() throws IllegalStateException if it runs after onSaveInstanceState, so this
            // must be called while the state is still unsaved.
            commit()
        }
    }
    /**
     * addFragment add fragment to container.
     * @param fragment BaseFragment
     * @param containerId Int
     * @param needToAddBackStack Boolean
     * @param tag String
     */
    fun addFragment(
        fragment: BaseFragment,
        containerId: Int,
        needToAddBackStack: Boolean = false,
        tag: String = ""
    ) {
        supportFragmentManager.beginTransaction().run {
            if (needToAddBackStack) addToBackStack(
                tag
            )
            // Unlike replaceFragment, the tag is used as given. With the default, the fragment is
            // added and back-stacked under "".
            add(containerId, fragment, tag)
            commitAllowingStateLoss()
        }
    }
    /**
     * addFragmentForMenu add fragment to container with slide animations.
     * @param fragment BaseFragment
     * @param containerId Int
     * @param needToAddBackStack Boolean
     * @param tag String
     */
    fun addFragmentForMenu(
        fragment: BaseFragment,
        containerId: Int,
        needToAddBackStack: Boolean = false,
        tag: String = ""
    ) {
        supportFragmentManager.beginTransaction().run {
            if (needToAddBackStack) addToBackStack(
                tag
            )
            // Animations only apply to operations added after this call, so it must come before
            // add. The order is enter, exit, popEnter, popExit.
            setCustomAnimations(R.anim.enter_from_left , R.anim.exit_to_right , R.anim.enter_from_right ,R.anim.exit_to_left )
            add(containerId, fragment, tag)
            commitAllowingStateLoss()
        }
    }
    /**
     * showAlert show dialog with title, description and button option
     * @param title String
     * @param content String?
     * @param btnPositive String?
     * @param btnNegative String?
     * @param onPositiveClick Function0<Unit>?
     * @param onNegativeClick Function0<Unit>?
     */
    fun showAlert(
        title: String,
        content: String? = null,
        btnPositive: String? = null,
        btnNegative: String? = null,
        onPositiveClick: (() -> Unit)? = null,
        onNegativeClick: (() -> Unit)? = null
    ) {
        MaterialAlertDialogBuilder(this).run {
            setTitle(title)
            setMessage(content)
            // A button is added only when its label is non-empty. With both labels null the dialog
            // has no buttons.
            if (!btnPositive.isNullOrEmpty()) setPositiveButton(btnPositive) { dialog, _ ->
                dialog.cancel()
                onPositiveClick?.invoke()
            }
            if (!btnNegative.isNullOrEmpty()) setNegativeButton(btnNegative) { dialog, _ ->
                dialog.cancel()
                onNegativeClick?.invoke()
            }
            show()
        }
    }
    /**
     * isPortrait check if the screen is in portrait orientation.
     * @return Boolean
     */
    fun isPortrait(): Boolean {
        // Reads the system-wide configuration, not this activity's own resources.
        return Resources.getSystem().configuration.orientation == Configuration.ORIENTATION_PORTRAIT
    }

    fun showToast(s: String) {
        Toast.makeText(this, s, Toast.LENGTH_SHORT).show()
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // Orientation may have changed, so the bar visibility is applied again.
        manageStatusBar()
    }

    private fun manageStatusBar() {
        val statusBarMask = WindowInsetsCompat.Type.statusBars() or WindowInsetsCompat.Type.displayCutout()

        // In landscape the status bar and cutout area are hidden. A swipe shows them transiently.
        if (!isPortrait()) {
            WindowCompat.getInsetsController(window, findViewById(android.R.id.content))?.apply {
                systemBarsBehavior = WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
                hide(statusBarMask)
            }
        }
         else{
             WindowCompat.getInsetsController(window, findViewById(android.R.id.content))?.apply {
                 // In portrait they are shown again, replacing the swipe behaviour set in
                 // landscape.
                 systemBarsBehavior = WindowInsetsControllerCompat.BEHAVIOR_SHOW_BARS_BY_TOUCH
                 show(statusBarMask)
             }
        }
    }
}
