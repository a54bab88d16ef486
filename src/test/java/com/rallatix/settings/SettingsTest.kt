package com.rallatix.settings

import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.ResolveInfo
import android.net.Uri
import android.view.View
import android.webkit.WebView
import android.widget.CheckBox
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.switchmaterial.SwitchMaterial
import com.rallatix.*
import com.rallatix.domain.api.syncbak.syncbaktv.api.Environment
import com.rallatix.domain.api.syncbak.syncbaktv.api.services.Shared
import com.rallatix.domain.utils.SyncbakTvApiClientProvider
import com.rallatix.home.MainActivity
import com.rallatix.home.fragments.ExtraPageFragment
import com.rallatix.player.LiveChannelPlaybackActivity
import com.rallatix.utils.InjectorUtils
import com.rallatix.utils.MyPreferenceManager
import host.AppHost
import host.AppRunner
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Extra pages and settings, each from the app's start and reached as a user does (More tab -> side menu). */
@RunWith(AppRunner::class)
class SettingsTest {

    /** A home pill opens its extra page: the no-data text when the page has no rows. (A page with rows: the side menu test.) */
    @Test
    fun extraPageShowsNoDataWhenItHasNoRows() {
        val main = AppHost.launch() as MainActivity
        tapRow(main.findViewById(R.id.rvPagerButtons), "Coming Soon")
        val noData = await<ExtraPageFragment>(main).requireView().findViewById<TextView>(R.id.tvNoData)
        AppHost.waitFor("the no-data text") { noData.isShown }
        assertEquals(main.getString(R.string.general_no_data), noData.text.toString())
    }

    /** The entries, the market of the device's location, the version, contact us; ten taps unlock the demo section. */
    @Test
    fun settingsShowsItsEntriesAndTenTapsUnlockDemo() {
        val main = AppHost.launch() as MainActivity
        val settings = openSettings(main)
        val shown = texts(settings)
        for (entry in listOf(R.string.contact_us, R.string.terms_of_use, R.string.privacy, R.string.caPrivacy, R.string.caOptOut))
            assertTrue(main.getString(entry), main.getString(entry) in shown)
        assertTrue("Local Connect" in shown)
        assertEquals("Version: 1.0", settings.findViewById<TextView>(R.id.version).text.toString())

        // a phone with a mail app: the mail names the market the service gave for the location
        shadowOf(main.packageManager).addResolveInfoForIntent(Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:")),
            ResolveInfo().apply { activityInfo = ActivityInfo().apply { packageName = "mail"; name = "mail.Compose" } })
        settings.findViewById<View>(R.id.contactUs).performClick()
        val mail = shadowOf(main).nextStartedActivity.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
        assertEquals("Contact from VUit Android. Market Id: 1", mail.getStringExtra(Intent.EXTRA_SUBJECT))
        assertEquals(main.getString(R.string.contact_us_email), mail.getStringArrayExtra(Intent.EXTRA_EMAIL)!!.single())

        val version = settings.findViewById<View>(R.id.version)
        val demo = settings.findViewById<View>(R.id.chooseLocation)
        repeat(9) { version.performClick() }
        idle()
        assertEquals(View.GONE, demo.visibility)
        version.performClick()
        idle()
        for (id in listOf(R.id.demoTextView, R.id.chooseLocation, R.id.chooseEnvironment, R.id.resetRecents, R.id.closeDemoSettingsButton))
            assertEquals(View.VISIBLE, settings.findViewById<View>(id).visibility)
    }

    /** A link opens in the web view; on the opt-out page the switch reads and sets the opt-out on the service. */
    @Test
    fun optOutPageSwitchReadsAndSetsTheServiceOptOut() {
        fetch("api/2.0/pii/set") // the device opted out earlier
        val main = AppHost.launch() as MainActivity
        openSettings(main).findViewById<View>(R.id.caOptOut).performClick()
        AppHost.waitFor("the web page") { main.findViewById<WebView>(R.id.webView) != null }
        val web = main.findViewById<WebView>(R.id.webView)
        assertEquals(main.getString(R.string.ca_opt_out_url), shadowOf(web).lastLoadedUrl)
        val switch = main.findViewById<SwitchMaterial>(R.id.optOutSwitch)
        assertEquals(View.GONE, switch.visibility)
        shadowOf(web).webViewClient.onPageFinished(web, shadowOf(web).lastLoadedUrl) // the page has loaded
        idle()
        assertEquals(View.VISIBLE, switch.visibility)
        assertTrue(switch.isChecked)

        switch.performClick()
        AppHost.waitFor("pii/reset") { !optedOut() }
        switch.performClick()
        AppHost.waitFor("pii/set") { optedOut() }
    }

    /** The local channels strip (a tap plays the channel) and the survey from the service; Submit stores the answers and thanks the user. */
    @Test
    fun localConnectSubmitsTheSurvey() {
        AppHost.signIn()
        val main = AppHost.launch() as MainActivity
        openSettings(main).findViewById<View>(R.id.localConnect).performClick()
        AppHost.waitFor("Local Connect") { main.findViewById<View>(R.id.surveyList) != null }
        val survey = main.findViewById<RecyclerView>(R.id.surveyList)
        val strip = main.findViewById<RecyclerView>(R.id.lcChannelList)
        AppHost.waitFor("the survey") { survey.childCount == 3 && strip.adapter!!.itemCount > 0 }
        idle(300)
        assertTrue(main.findViewById<View>(R.id.localConnectContent).isShown)
        assertEquals(3, strip.adapter!!.itemCount) // the three channels of the device's market
        assertEquals(listOf("Breaking news alerts", "Severe weather warnings", "High school sports"),
            (0 until 3).map { survey.getChildAt(it).findViewById<TextView>(R.id.lcItemLabel).text.toString() })

        strip.getChildAt(0).performClick()
        val play = shadowOf(main).nextStartedActivity
        assertEquals(LiveChannelPlaybackActivity::class.java.name, play.component!!.className)
        assertEquals(1001, play.getIntExtra("com.syncbak.dwidio.ui.player.stationId", 0))

        survey.getChildAt(1).findViewById<CheckBox>(R.id.lcItemCheckBox).performClick()
        main.findViewById<View>(R.id.submitButton).performClick()
        AppHost.waitFor("the thanks") { idle(100); main.findViewById<View>(R.id.submissionMessage).isShown }
        assertEquals(listOf(false, true, false), answers())
        assertFalse(main.findViewById<View>(R.id.surveyList).isShown)
    }

    /** The demo locations of the service; the choice is stored and the restarted app uses it. */
    @Test
    fun demoLocationIsStoredAndTheRestartedAppUsesIt() {
        val main = AppHost.launch() as MainActivity
        val list = demoLocations(main, openSettings(main))
        val rows = (0 until list.adapter.count).map { list.adapter.getItem(it).toString() }
        assertEquals("Device location", rows.first())
        assertEquals(listOf("Springfield, IL", "Riverton, WY", "Lakeside, CA"), rows.takeLast(3))

        list.performItemClick(null, rows.indexOf("Riverton, WY"), 0)
        val restart = restart(main)

        // the system starts the app again from that intent: it is now in Riverton
        assertEquals("Market: Riverton", awaitMarket(openSettings(relaunch(restart))))
    }

    /** The environments; the choice is stored and the restarted app's client is built against it. */
    @Test
    fun demoEnvironmentIsStoredAndTheClientUsesIt() {
        AppHost.signIn()
        val main = AppHost.launch() as MainActivity
        val settings = unlockDemo(openSettings(main))
        settings.findViewById<View>(R.id.chooseEnvironment).performClick()
        val list = dialogList(main)
        assertEquals(Environment.values().map { it.toString() }, (0 until list.adapter.count).map { list.adapter.getItem(it).toString() })
        idle()
        assertEquals(Environment.values().indexOf(Environment.Prod), list.checkedItemPosition)

        list.performItemClick(null, Environment.values().indexOf(Environment.Demo), 0)
        restart(main)
        assertEquals(Environment.Demo, InjectorUtils.provideDemoApiEnvironmentPreference().getPreference())
        assertEquals(null, MyPreferenceManager(main).getAuthSuccessModel()) // signed out

        // the restarted process builds its client from the stored choice
        val client = SyncbakTvApiClientProvider.getClientInstance(RuntimeEnvironment.getApplication())
        assertEquals(Environment.Demo, Shared.getEnvironment())
        assertTrue(client.settings.debugModeEnabled())
    }

    /** This device's opt-out on the service. */
    private fun optedOut() = fetchJson("api/2.0/pii/check")["optedOut"].asBoolean

    /** The signed-in user's answers to the survey's first section, as the service stored them. */
    private fun answers() = fetchJson("api/2.0/localconnect/get", AppHost.USER_TOKEN)["sections"].asJsonArray[0].asJsonObject["questions"]
        .asJsonArray.map { it.asJsonObject["answer"].asBoolean }
}
