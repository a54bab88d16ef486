package com.rallatix.settings

import android.content.ClipboardManager
import android.content.Intent
import android.location.LocationManager
import android.net.Uri
import android.view.View
import android.webkit.WebResourceRequest
import android.webkit.WebView
import com.rallatix.*
import com.rallatix.domain.location.DemoLocationProvider
import com.rallatix.domain.model.DemoLocation
import com.rallatix.home.MainActivity
import com.rallatix.utils.InjectorUtils
import host.AppHost
import host.AppRunner
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/** The settings rules that SettingsTest doesn't reach. */
@RunWith(AppRunner::class)
class SettingsRulesTest {

    /** A stored demo location wins over the device's at launch and is checked in the dialog; "Device location" clears it. */
    @Test
    fun storedDemoLocationAndBackToTheDevice() {
        (InjectorUtils.provideLocationProvider() as DemoLocationProvider)
            .setLocation(DemoLocation(43.0247, -108.3801, 10f, System.currentTimeMillis(), "Riverton, WY"))
        val main = AppHost.launch() as MainActivity
        val settings = openSettings(main)
        assertEquals("Market: Riverton", awaitMarket(settings))
        val list = demoLocations(main, settings)
        idle()
        assertEquals("Riverton, WY", list.adapter.getItem(list.checkedItemPosition).toString())

        assertEquals("Device location", list.adapter.getItem(0).toString())
        list.performItemClick(null, 0, 0)
        assertEquals("Market: Springfield", awaitMarket(openSettings(relaunch(restart(main)))))
    }

    /** A stored demo location that the service no longer lists checks no row; Restart then keeps it. */
    @Test
    fun restartWithAStoredLocationTheServiceNoLongerLists() {
        (InjectorUtils.provideLocationProvider() as DemoLocationProvider)
            .setLocation(DemoLocation(39.80, -89.65, 10f, System.currentTimeMillis(), "Old Town, IL"))
        val main = AppHost.launch() as MainActivity
        demoLocations(main, openSettings(main))
        idle()
        restart(main)
        assertEquals("Old Town, IL", ((InjectorUtils.provideLocationProvider() as DemoLocationProvider).lastLocation as DemoLocation).label)
    }

    /** The location turned off, then on again at the same place: Settings opens, and doesn't send the user back to the start. */
    @Test
    fun settingsOpensOnceTheLocationIsBackAfterAnError() {
        val main = AppHost.launch() as MainActivity
        val device = shadowOf(main.getSystemService(LocationManager::class.java))
        val location = InjectorUtils.provideLocationProvider()
        for (on in listOf(false, true)) {
            device.setLocationEnabled(on)
            location.stop()
            location.start()
            idle()
        }
        assertEquals("Market: Springfield", awaitMarket(openSettings(main)))
        assertFalse(main.isFinishing)
    }

    /** Reset recents asks the service; closing the demo section hides it and the ten taps start again. */
    @Test
    fun demoSectionResetAndClose() {
        val main = AppHost.launch() as MainActivity
        val settings = unlockDemo(openSettings(main))
        val version = settings.findViewById<View>(R.id.version)
        val demo = settings.findViewById<View>(R.id.demoTextView)
        assertEquals(View.VISIBLE, demo.visibility)

        settings.findViewById<View>(R.id.resetRecents).performClick()
        AppHost.waitFor("the reset") { ShadowToast.getTextOfLatestToast() == "Resent channels requested" }
        assertTrue(AppHost.backend().received().any { it.startsWith("GET /api/2.0/groups/resetRecent") })

        settings.findViewById<View>(R.id.closeDemoSettingsButton).performClick()
        idle()
        assertEquals(View.GONE, demo.visibility)
        version.performClick()
        idle()
        assertEquals(View.GONE, demo.visibility)
    }

    /**
     * Without a mail app, contact us copies the address. Content-host links load in place, main-site paths are
     * swapped for the app's pages, other hosts open outside; Back returns to Settings.
     */
    @Test
    fun contactFallbackAndWebLinkRouting() {
        val main = AppHost.launch() as MainActivity
        val settings = openSettings(main)
        settings.findViewById<View>(R.id.contactUs).performClick()
        val clipboard = main.getSystemService(ClipboardManager::class.java)
        assertEquals(main.getString(R.string.contact_us_email), clipboard.primaryClip!!.getItemAt(0).text.toString())
        assertEquals("Copied", ShadowToast.getTextOfLatestToast())

        settings.findViewById<View>(R.id.terms).performClick()
        AppHost.waitFor("the web page") { main.findViewById<WebView>(R.id.webView) != null }
        val web = main.findViewById<WebView>(R.id.webView)
        val client = shadowOf(web).webViewClient
        assertEquals(main.getString(R.string.tos_url), shadowOf(web).lastLoadedUrl)
        client.onPageFinished(web, shadowOf(web).lastLoadedUrl)
        assertEquals(View.GONE, main.findViewById<View>(R.id.optOutSwitch).visibility)

        assertFalse(client.shouldOverrideUrlLoading(web, tap("https://cdn.webcontent.example/about/other.html")))
        assertTrue(client.shouldOverrideUrlLoading(web, tap("https://www.mainsite.example/about/optoutinfo.html")))
        assertEquals(main.getString(R.string.ca_opt_out_url), shadowOf(web).lastLoadedUrl)
        assertTrue(client.shouldOverrideUrlLoading(web, tap("https://news.example.org/story")))
        val outside = shadowOf(main).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, outside.action)
        assertEquals(Uri.parse("https://news.example.org/story"), outside.data)
        shadowOf(main.application).checkActivities(true) // a link that no app of the phone opens stays unopened
        assertTrue(client.shouldOverrideUrlLoading(web, tap("tel:5550100")))

        main.onBackPressed()
        idle()
        assertTrue(content(main) is SettingFragment)
        assertEquals(null, main.findViewById<View>(R.id.webView))
    }

    /** A tap on a link to this url, as the web view hands it to its client. */
    private fun tap(url: String) = object : WebResourceRequest {
        override fun getUrl() = Uri.parse(url)
        override fun isForMainFrame() = true
        override fun isRedirect() = false
        override fun hasGesture() = true
        override fun getMethod() = "GET"
        override fun getRequestHeaders() = emptyMap<String, String>()
    }
}
