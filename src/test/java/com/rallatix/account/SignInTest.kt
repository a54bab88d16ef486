package com.rallatix.account

import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import com.auth0.android.provider.AuthenticationActivity
import com.auth0.android.provider.RedirectActivity
import com.rallatix.*
import com.rallatix.home.MainActivity
import com.rallatix.playback.opened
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
import org.robolectric.android.controller.ActivityController

/** The app bar's avatar, then the account popover it opens. */
internal fun accountPopover(main: MainActivity): View {
    main.findViewById<View>(R.id.ivLogin).performClick()
    idle()
    return (main.supportFragmentManager.findFragmentByTag("AccountDialog") as DialogFragment).requireView()
}

@RunWith(AppRunner::class)
class SignInTest {

    /** The browser comes back to the app's callback [uri]: RedirectActivity hands it to the SDK's activity. */
    private fun backFromBrowser(auth: ActivityController<AuthenticationActivity>, uri: String) {
        auth.pause()
        val redirect = Robolectric.buildActivity(RedirectActivity::class.java, Intent(Intent.ACTION_VIEW, Uri.parse(uri))).create().get()
        auth.newIntent(shadowOf(redirect).nextStartedActivity).resume()
    }

    /** Avatar -> account popover -> Log in opens the Auth0 sign-in page; closing it shows the cancel message, a refusal its error. */
    @Test
    fun signInOpensSignInPageAndCancelShowsMessage() {
        val main = AppHost.launch() as MainActivity
        val popover = accountPopover(main)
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
        accountPopover(main).findViewById<View>(R.id.tvLoginLogout).performClick()
        val (again, page2) = openSignInService(main)
        backFromBrowser(again, page2.data!!.getQueryParameter("redirect_uri") + "?error=access_denied&error_description=No&state=" +
            page2.data!!.getQueryParameter("state"))
        AppHost.waitFor("the refusal") { main.shows("access_denied") }
        assertNull(MyPreferenceManager(main).authSuccessModel)
    }

    /** The account popover open when the system recreates the main screen: the screen comes back, without the popover. */
    @Test
    fun accountPopoverOpenWhenTheScreenIsRecreated() {
        AppHost.device()
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        val screen = opened<MainActivity>(splash)
        accountPopover(screen.get())
        val main = screen.recreate().get()
        idle()
        assertNull(main.supportFragmentManager.findFragmentByTag("AccountDialog"))
    }

    /** A stored session shows the avatar and the user's name; the side menu's Log out clears it and restarts at Splash (not when the browser is closed first). */
    @Test
    fun storedSessionShowsUserAndSignOutRestartsAtSplash() {
        AppHost.signIn()
        val main = AppHost.launch() as MainActivity
        val avatar = main.findViewById<ImageView>(R.id.ivLogin)
        AppHost.waitFor("the user's avatar") { MainActivity.isLoggedIn && avatar.imageTintList == null }

        main.findViewById<View>(R.id.navigation_more).performClick()
        idle()
        assertEquals("Hi, Alex Rivera", main.findViewById<TextView>(R.id.tvName).text.toString())
        assertEquals("alex.rivera@example.com", main.findViewById<TextView>(R.id.tvEmail).text.toString())
        val logout = main.findViewById<TextView>(R.id.btnLogin)
        assertEquals(main.getString(R.string.logout), logout.text.toString())
        logout.performClick()

        // the user closes the browser before the service signs out: still signed in
        openSignInService(main).first.pause().resume()
        idle()
        assertTrue(MainActivity.isLoggedIn && MyPreferenceManager(main).authSuccessModel != null && !main.isFinishing)

        main.findViewById<View>(R.id.navigation_more).performClick()
        idle()
        main.findViewById<View>(R.id.btnLogin).performClick()
        val (auth, page) = openSignInService(main)
        assertEquals("/v2/logout", page.data!!.path)
        backFromBrowser(auth, page.data!!.getQueryParameter("returnTo")!!) // the sign-in service sends the browser back

        assertEquals(SplashActivity::class.java.name, started(main).component!!.className)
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
        val popover = accountPopover(main)
        assertEquals(main.getString(R.string.login), popover.findViewById<TextView>(R.id.tvLoginLogout).text.toString())
        assertEquals(View.GONE, popover.findViewById<View>(R.id.tvManageAccount).visibility)
    }
}
