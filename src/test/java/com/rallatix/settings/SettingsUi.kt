// How the settings tests reach the Settings screen and its demo section, as a user would.
package com.rallatix.settings

import android.app.AlertDialog as FrameworkDialog
import android.content.Intent
import android.view.View
import android.widget.ListView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import com.rallatix.*
import com.rallatix.home.MainActivity
import com.rallatix.splash.ui.activity.SplashActivity
import host.AppHost
import java.security.Permission
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

fun openSettings(main: MainActivity): View {
    openMenu(main, main.getString(R.string.settings))
    return await<SettingFragment>(main).requireView()
}

fun awaitMarket(settings: View): String {
    val market = settings.findViewById<TextView>(R.id.market)
    AppHost.waitFor("the market") { market.text.startsWith("Market: ") }
    return market.text.toString()
}

fun unlockDemo(settings: View): View {
    repeat(10) { settings.findViewById<View>(R.id.version).performClick() }
    idle()
    return settings
}

/** Unlocks the demo section, opens its locations dialog and returns the list once the service's locations are in. */
fun demoLocations(main: MainActivity, settings: View): ListView {
    unlockDemo(settings).findViewById<View>(R.id.chooseLocation).performClick()
    val list = dialogList(main)
    AppHost.waitFor("the demo locations") { list.adapter.count > 1 }
    return list
}

fun dialogList(main: MainActivity): ListView {
    AppHost.waitFor("the dialog") { dialog(main) != null }
    return (dialog(main)!!.dialog as AlertDialog).listView
}

fun dialog(main: MainActivity): DialogFragment? = content(main)!!.childFragmentManager.fragments
    .filterIsInstance<DialogFragment>().firstOrNull { it.dialog?.isShowing == true }

private class Exit(val status: Int) : SecurityException()

/**
 * Taps Restart. The app then ends its process with Runtime.exit, which would end the test's JVM:
 * the exit is refused (and recorded) here. Returns the intent the app asked the system to start.
 */
@Suppress("DEPRECATION", "removal")
fun restart(main: MainActivity): Intent {
    val dialog = dialog(main)!!.dialog as AlertDialog
    System.setSecurityManager(object : SecurityManager() {
        override fun checkPermission(perm: Permission) {}
        override fun checkExit(status: Int) = throw Exit(status)
    })
    val status = try {
        dialog.getButton(FrameworkDialog.BUTTON_POSITIVE).performClick()
        AppHost.waitFor("the process to end") { false }
        -1
    } catch (e: Exit) {
        e.status
    } finally {
        System.setSecurityManager(null)
    }
    assertEquals(0, status)
    assertTrue(main.isFinishing)
    val intent = shadowOf(main).nextStartedActivity
    assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP, intent.flags)
    assertEquals(SplashActivity::class.java.name, intent.component!!.className)
    return intent
}

/** The system starts the app again from the restart intent; follows it into the main screen. */
fun relaunch(intent: Intent): MainActivity =
    AppHost.next(Robolectric.buildActivity(SplashActivity::class.java, intent).setup().get())
