/*
 * Holds preference key names, an auth scope string, build flavor names, and a helper that shows a
 * full-screen login prompt and reports the user's choice to a listener.
 */
package com.rallatix.utils

import android.app.Dialog
import android.content.Context
import android.view.WindowManager
import android.widget.TextView
import com.rallatix.R

const val ENVIRONMENT_PREFERENCES_KEY = "ENVIRONMENT_PREFERENCES_KEY"
const val ENVIRONMENT_VARIANT_KEY = "Environment:variant"

const val LOCATION_LATITUDE_KEY = "Location:Latitude"
const val LOCATION_LONGITUDE_KEY = "Location:Longitude"
const val LOCATION_NAME_KEY = "Location:Name"

/**
 * Space-separated OpenID Connect scopes; offline_access is the standard scope for obtaining
 * refresh tokens.
 */
const val globalScope =  "openid profile email email_verified offline_access read:current_user update:current_user_metadata delete:current_user"

/**
 * The dialog closes through its two buttons; each button first calls the listener, then closes the
 * dialog.
 */
fun showLoginPopUp(mContext: Context ,onFavoriteClickListener: OnFavoriteClickListener ) {
    val dialog = Dialog(mContext,R.style.ThemeDialog)
    dialog.setContentView(R.layout.dialog_popup)
    val btnYes: TextView = dialog.findViewById(R.id.btn_yes)
    val btnNo: TextView = dialog.findViewById(R.id.btn_no)
    btnNo.setOnClickListener {
        onFavoriteClickListener.onNotNow()
        dialog.cancel()
    }
    btnYes.setOnClickListener {
        onFavoriteClickListener.onLogin()
        dialog.dismiss()
    }
    val window = dialog.window
    // Throws if the dialog has no window; the match-parent layout makes the dialog fill the
    // screen.
    window!!.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT)
    // Back presses and outside taps do not close the dialog.
    dialog.setCancelable(false)
    dialog.show()
}

const val FLAVOR_PROD = "prod"
const val FLAVOR_QA = "qa"
const val FLAVOR_DEV = "dev"
const val FLAVOR_DEMO = "demo"
