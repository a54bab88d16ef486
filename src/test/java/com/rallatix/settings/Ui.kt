package com.rallatix.settings

import android.app.AlertDialog as FrameworkDialog
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.ListView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.rallatix.R
import com.rallatix.home.MainActivity
import com.rallatix.splash.ui.activity.SplashActivity
import host.AppHost
import java.security.Permission
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/** How the settings tests reach a screen and read it, as a user would. */
object Ui {

    fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /** Lets the given time pass on the main thread's clock. */
    fun later(ms: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

    fun views(v: View): List<View> =
        listOf(v) + if (v is ViewGroup) (0 until v.childCount).flatMap { views(v.getChildAt(it)) } else emptyList()

    fun texts(v: View) = views(v).filter { it is TextView && it.isShown }.map { (it as TextView).text.toString() }

    /** Waits for the list to show a row with this text, scrolling through it as a user would. */
    fun awaitRow(list: RecyclerView, text: String): View {
        var row: View? = null
        var at = 0
        try {
            AppHost.waitFor("a row \"$text\"") {
                row = (0 until list.childCount).map { list.getChildAt(it) }.firstOrNull { text in texts(it) }
                if (row == null && list.adapter!!.itemCount > 0) list.scrollToPosition(at++ % list.adapter!!.itemCount)
                row != null
            }
        } catch (e: AssertionError) {
            throw AssertionError("${e.message} among ${texts(list)}")
        }
        return row!!
    }

    /** Taps the row's clickable text (a button), else the row. */
    fun tapRow(list: RecyclerView, text: String) {
        val row = awaitRow(list, text)
        (views(row).firstOrNull { it is TextView && it.text.toString() == text && it.hasOnClickListeners() } ?: row).performClick()
    }

    /** The fragment shown in the main screen's content area, once it is of type T (and not [not]). */
    inline fun <reified T : Fragment> await(main: MainActivity, not: Fragment? = null): T {
        val shown = { main.supportFragmentManager.findFragmentById(R.id.homeFragmentContainer) }
        AppHost.waitFor(T::class.java.simpleName) { shown().let { it is T && it !== not && it.view != null } }
        return shown() as T
    }

    /** More tab, then the side-menu item. */
    fun openMenu(main: MainActivity, item: String) {
        main.findViewById<View>(R.id.navigation_more).performClick()
        AppHost.waitFor("the side menu") { main.findViewById<RecyclerView>(R.id.rvMenu) != null }
        tapRow(main.findViewById(R.id.rvMenu), item)
    }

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

    fun dialogList(main: MainActivity): ListView {
        AppHost.waitFor("the dialog") { dialog(main) != null }
        return (dialog(main)!!.dialog as AlertDialog).listView
    }

    fun dialog(main: MainActivity): DialogFragment? =
        main.supportFragmentManager.findFragmentById(R.id.homeFragmentContainer)!!.childFragmentManager.fragments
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
}
