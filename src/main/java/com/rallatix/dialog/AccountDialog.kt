/*
 * Shows an account menu as a full-width dialog placed below a given top offset, offering login or
 * logout and, when logged in, account management. The caller passes the offset, the login state
 * and two callbacks through the constructor. onCreateView picks the visible items and wires the
 * clicks, and onStart sizes and places the window. Each item runs its callback and then closes the
 * dialog, while a tap elsewhere on the root closes it without a callback.
 */
package com.rallatix.dialog

import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import com.rallatix.R
import com.rallatix.databinding.DialogLoginBinding

class AccountDialog(
    private val topMargin: Int = 0,
    private val isLoggedIn: Boolean = false,
    private val onLoginClick: () -> Unit = {},
    private val onManageAccountClick: () -> Unit = {}
) : DialogFragment() {

    private lateinit var binding: DialogLoginBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Recreated from saved state, the dialog has lost its margin and callbacks, so it closes.
        if (savedInstanceState != null) dismissAllowingStateLoss()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflated without a parent, so the window size set in onStart decides the layout bounds.
        binding = DialogLoginBinding.inflate(inflater, null, false)
        if (isLoggedIn) {
            binding.tvManageAccount.visibility = View.VISIBLE
            binding.tvLoginLogout.text = getString(R.string.logout)
        } else {
            binding.tvManageAccount.visibility = View.GONE
            binding.tvLoginLogout.text = getString(R.string.login)
        }

        binding.tvManageAccount.setOnClickListener {
            onManageAccountClick()
            dismissAllowingStateLoss()
        }

        binding.tvLoginLogout.setOnClickListener {
            onLoginClick()
            dismissAllowingStateLoss()
        }
        return binding.root
    }

    override fun onStart() {
        super.onStart()
        val window = dialog?.window ?: return
        val params = window.attributes ?: return
        params.horizontalMargin = 0.0f
        // Clicks on item views go to their own listeners, so only taps on the rest of the root
        // reach this dismiss.
        binding.root.setOnClickListener {
            dismissAllowingStateLoss()
        }
        params.width = ViewGroup.LayoutParams.MATCH_PARENT
        // The window fills the screen below the offset: on a 2000 px tall display with topMargin
        // 200, the height is 1800 and y is 200.
        params.height = resources.displayMetrics.heightPixels - topMargin
        params.y = topMargin
        // Dimming is off because the window draws its own overlay color as its background.
        params.dimAmount = 0.0f
        window.attributes = params
        window.setBackgroundDrawable(ColorDrawable(resources.getColor(R.color.overlay_20)))
    }

    companion object {
        const val TAG = "AccountDialog"
    }
}
