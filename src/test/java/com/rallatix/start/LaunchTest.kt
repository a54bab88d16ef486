package com.rallatix.start

import android.Manifest
import android.app.Activity
import android.content.pm.PackageManager
import android.net.ConnectivityManager
import android.location.LocationManager
import android.view.View
import com.rallatix.*
import com.rallatix.home.MainActivity
import com.rallatix.splash.ui.activity.SplashActivity
import com.rallatix.utils.MyPreferenceManager
import host.AppHost
import host.AppRunner
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(AppRunner::class)
class LaunchTest {

    /**
     * From the launcher: offline, Splash shows the indefinite snackbar; "Try again" with the network back runs the
     * checks, and the device's location being off shows the message and Retry; Retry with the location on gets a
     * location; the stored session (with its sign-in times) is signed in again through the sign-in page, and when
     * that is closed the session is wiped and MainActivity opens.
     */
    @Test
    fun launchChecksNetworkLocationAndSessionThenOpensMain() {
        val app = AppHost.device()
        AppHost.signIn()
        val session = MyPreferenceManager(app)
        session.keyInsertedTime = System.currentTimeMillis()
        session.setKeyExpireTime(System.currentTimeMillis() + 3_600_000, "test")
        val connectivity = shadowOf(app.getSystemService(ConnectivityManager::class.java))
        val network = app.getSystemService(ConnectivityManager::class.java).activeNetworkInfo
        val location = shadowOf(app.getSystemService(LocationManager::class.java))
        connectivity.setActiveNetworkInfo(null)
        location.setLocationEnabled(false)

        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        AppHost.waitFor("the offline snackbar") { splash.shows("Network unavailable") }
        val message = splash.findViewById<View>(R.id.messageContainer)
        val retry = splash.findViewById<View>(R.id.retryLaunchButton)
        assertEquals(View.GONE, message.visibility)

        connectivity.setActiveNetworkInfo(network)
        click(splash.window.decorView, "Try again")
        AppHost.waitFor("the location message and Retry") {
            message.visibility == View.VISIBLE && retry.visibility == View.VISIBLE
        }
        assertNull(shadowOf(splash).nextStartedActivity)

        location.setLocationEnabled(true)
        retry.performClick()
        assertEquals(View.GONE, message.visibility)
        // the SDK's activity opens the page; the user closes it and comes back without a result
        openSignInService(splash).first.pause().resume()
        assertTrue(AppHost.next<Activity>(splash) is MainActivity)
        assertNull(session.authSuccessModel)
    }

    /** Location denied once, with the system still free to ask again: Splash offers RETRY and EXIT. */
    @Test
    fun aFirstLocationDenialOffersRetry() {
        val app = AppHost.device()
        shadowOf(app).denyPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE)
        shadowOf(app.packageManager).setShouldShowRequestPermissionRationale(Manifest.permission.ACCESS_FINE_LOCATION, true)
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        AppHost.waitFor("the location prompt") { shadowOf(splash).lastRequestedPermission != null }
        val asked = shadowOf(splash).lastRequestedPermission
        splash.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions,
            IntArray(asked.requestedPermissions.size) { PackageManager.PERMISSION_DENIED })
        assertTrue(texts(ShadowDialog.getLatestDialog().window!!.decorView).containsAll(listOf("Permission Request", "RETRY", "EXIT")))
    }
}
