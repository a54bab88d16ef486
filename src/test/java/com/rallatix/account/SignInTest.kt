package com.rallatix.account

import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import com.auth0.android.provider.RedirectActivity
import com.rallatix.R
import com.rallatix.home.MainActivity
import com.rallatix.splash.ui.activity.SplashActivity
import com.rallatix.utils.MyPreferenceManager
import host.AppHost
import host.AppRunner
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

@RunWith(AppRunner::class)
class SignInTest {

    /** J15: avatar -> account popover -> Log in opens the Auth0 sign-in page; closing it shows the cancel message, a refusal its error. */
    @Test
    fun signInOpensSignInPageAndCancelShowsMessage() {
        val main = AppHost.launch() as MainActivity
        main.findViewById<View>(R.id.ivLogin).performClick()
        idle()
        val popover = (main.supportFragmentManager.findFragmentByTag("AccountDialog") as DialogFragment).requireView()
        assertEquals(View.GONE, popover.findViewById<View>(R.id.tvManageAccount).visibility)
        val login = popover.findViewById<TextView>(R.id.tvLoginLogout)
        assertEquals(main.getString(R.string.login), login.text.toString())
        login.performClick()

        val (auth, page) = openSignInService(main)
        val domain = main.getString(R.string.com_auth0_domain)
        val scheme = main.getString(R.string.com_auth0_scheme)
        assertEquals(Intent.ACTION_VIEW, page.action)
        assertEquals("https://$domain/authorize", page.data!!.buildUpon().clearQuery().build().toString())
        assertEquals(main.getString(R.string.com_auth0_client_id), page.data!!.getQueryParameter("client_id"))
        assertEquals("$scheme://$domain/android/${main.packageName}/callback", page.data!!.getQueryParameter("redirect_uri"))
        assertEquals("https://$domain/api/v2/", page.data!!.getQueryParameter("audience"))
        assertTrue(page.data!!.getQueryParameter("scope")!!.contains("offline_access"))

        // the user closes the browser: the SDK's activity comes back without a result
        auth.pause().resume()
        AppHost.waitFor("cancel message") { main.shows("Login canceled") }
        assertTrue(auth.get().isFinishing)
        assertNull(MyPreferenceManager(main).authSuccessModel)

        // a sign-in the service refuses shows the error it sends back
        main.findViewById<View>(R.id.ivLogin).performClick()
        idle()
        (main.supportFragmentManager.findFragmentByTag("AccountDialog") as DialogFragment).requireView()
            .findViewById<View>(R.id.tvLoginLogout).performClick()
        val (again, page2) = openSignInService(main)
        again.pause()
        val refused = page2.data!!.getQueryParameter("redirect_uri") + "?error=access_denied&error_description=No&state=" +
            page2.data!!.getQueryParameter("state")
        val redirect = Robolectric.buildActivity(RedirectActivity::class.java, Intent(Intent.ACTION_VIEW, Uri.parse(refused))).create().get()
        again.newIntent(shadowOf(redirect).nextStartedActivity).resume()
        AppHost.waitFor("the refusal") { main.shows("access_denied") }
        assertNull(MyPreferenceManager(main).authSuccessModel)
    }

    /** J15: a stored session shows the avatar and the user's name; the side menu's Log out clears it and restarts at Splash (not when the browser is closed first). */
    @Test
    fun storedSessionShowsUserAndSignOutRestartsAtSplash() {
        AppHost.signIn()
        val main = AppHost.launch() as MainActivity
        val avatar = main.findViewById<ImageView>(R.id.ivLogin)
        AppHost.waitFor("the user's avatar") { MainActivity.isLoggedIn && avatar.imageTintList == null }

        main.findViewById<View>(R.id.navigation_more).performClick()
        idle()
        val menu = main.supportFragmentManager.findFragmentByTag("SideMenuFragment")!!.requireView()
        assertEquals("Hi, Alex Rivera", menu.findViewById<TextView>(R.id.tvName).text.toString())
        assertEquals("alex.rivera@example.com", menu.findViewById<TextView>(R.id.tvEmail).text.toString())
        val logout = menu.findViewById<TextView>(R.id.btnLogin)
        assertEquals(main.getString(R.string.logout), logout.text.toString())
        logout.performClick()

        // the user closes the browser before the service signs out: still signed in
        val (closed, _) = openSignInService(main)
        closed.pause().resume()
        idle()
        assertTrue(MainActivity.isLoggedIn && MyPreferenceManager(main).authSuccessModel != null && !main.isFinishing)

        main.findViewById<View>(R.id.navigation_more).performClick()
        idle()
        main.supportFragmentManager.findFragmentByTag("SideMenuFragment")!!.requireView().findViewById<View>(R.id.btnLogin).performClick()
        val (auth, page) = openSignInService(main)
        assertEquals("/v2/logout", page.data!!.path)
        // the sign-in service sends the browser back to the app's callback
        auth.pause()
        val redirect = Robolectric.buildActivity(RedirectActivity::class.java,
            Intent(Intent.ACTION_VIEW, Uri.parse(page.data!!.getQueryParameter("returnTo")))).create().get()
        auth.newIntent(shadowOf(redirect).nextStartedActivity).resume()

        val restart = waitStarted(main)
        assertEquals(SplashActivity::class.java.name, restart.component!!.className)
        assertTrue(main.isFinishing)
        assertNull(MyPreferenceManager(main).authSuccessModel)
        assertEquals("", main.getSharedPreferences("ENVIRONMENT_PREFERENCES_KEY", 0).getString("token", null))
    }

    /** A stored session whose token the service answers with 401 leaves the app signed out. */
    @Test
    fun sessionTheServiceRejectsShowsSignedOut() {
        AppHost.signIn("token-the-service-does-not-know")
        val main = AppHost.launch() as MainActivity
        AppHost.waitFor("the user request answered") { "GET /api/2.0/zeamauth/getUserInfo" in AppHost.backend().received() }
        idle()
        assertFalse(MainActivity.isLoggedIn)
        main.findViewById<View>(R.id.ivLogin).performClick()
        idle()
        val popover = (main.supportFragmentManager.findFragmentByTag("AccountDialog") as DialogFragment).requireView()
        assertEquals(main.getString(R.string.login), popover.findViewById<TextView>(R.id.tvLoginLogout).text.toString())
        assertEquals(View.GONE, popover.findViewById<View>(R.id.tvManageAccount).visibility)
    }
}
