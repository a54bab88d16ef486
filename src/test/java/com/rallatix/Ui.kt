// What the tests of every area read off the app's screens and how they tap them, as a user would.
package com.rallatix

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.auth0.android.provider.AuthenticationActivity
import com.google.gson.JsonParser
import host.AppHost
import java.net.HttpURLConnection
import java.net.URL
import java.time.Duration
import org.junit.Assert.assertEquals
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController

/** Runs the main looper; with [ms], lets that much time pass on its clock. */
fun idle(ms: Long = 0) = shadowOf(Looper.getMainLooper()).run { if (ms > 0) idleFor(Duration.ofMillis(ms)) else idle() }

fun views(v: View): List<View> =
    listOf(v) + if (v is ViewGroup) (0 until v.childCount).flatMap { views(v.getChildAt(it)) } else emptyList()

/** The texts of the shown text views under v. */
fun texts(v: View) = views(v).filter { it is TextView && it.isShown }.map { (it as TextView).text.toString() }

fun Activity.shows(text: String) = text in texts(window.decorView)

/** The shown view under v whose text is the given one. */
fun withText(v: View, text: String): View? = views(v).firstOrNull { it is TextView && it.isShown && it.text.toString() == text }

/** Taps the text once it shows under v: the nearest view that takes a click gets it. */
fun click(v: View, text: String) {
    AppHost.waitFor("\"$text\"") { withText(v, text) != null }
    var target = withText(v, text)!!
    while (!target.hasOnClickListeners() && !target.isClickable) target = target.parent as View
    target.performClick()
}

/** The list's row that shows the text, once it does, scrolling through the list as a user would. */
fun row(list: RecyclerView, text: String): View {
    var at = 0
    fun find() = (0 until list.childCount).map { list.getChildAt(it) }.firstOrNull { text in texts(it) }
    AppHost.waitFor("a row \"$text\"") {
        find() != null || (list.adapter?.itemCount ?: 0).let { if (it > 0) list.scrollToPosition(at++ % it); false }
    }
    return find()!!
}

fun tapRow(list: RecyclerView, text: String) = click(row(list, text), text)

/** The bottom bar's more tab, then the side menu's item. */
fun openMenu(main: Activity, item: String) {
    main.findViewById<View>(R.id.navigation_more).performClick()
    AppHost.waitFor("the side menu") { main.findViewById<View>(R.id.rvMenu) != null }
    tapRow(main.findViewById(R.id.rvMenu), item)
}

/** The fragment in the main screen's content area. */
fun content(main: FragmentActivity) = main.supportFragmentManager.findFragmentById(R.id.homeFragmentContainer)

/** The content area's fragment, once it is a T with its view (and not [not]). */
inline fun <reified T : Fragment> await(main: FragmentActivity, not: Fragment? = null): T {
    AppHost.waitFor(T::class.java.simpleName) { content(main).let { it is T && it !== not && it.view != null } }
    return content(main) as T
}

/** Opens the dropdown under the anchor and picks the entry; returns the entries it listed. */
fun pick(anchor: View, entry: String): List<String> {
    val app = shadowOf(RuntimeEnvironment.getApplication())
    val before = app.latestPopupWindow
    anchor.performClick()
    AppHost.waitFor("the dropdown") { app.latestPopupWindow.let { it !== before && texts(it.contentView).isNotEmpty() } }
    val popup = app.latestPopupWindow
    val entries = texts(popup.contentView)
    click(popup.contentView, entry)
    AppHost.waitFor("the dropdown closed") { !popup.isShowing }
    return entries
}

/** The intent of the activity that [from] starts next, once it does. */
fun started(from: Activity): Intent {
    var intent: Intent? = null
    AppHost.waitFor("an activity started by ${from.javaClass.simpleName}") { shadowOf(from).nextStartedActivity.also { intent = it } != null }
    return intent!!
}

/** Follows the Auth0 SDK from [from] into its AuthenticationActivity; returns it with the page it opens in the browser. */
fun openSignInService(from: Activity): Pair<ActivityController<AuthenticationActivity>, Intent> {
    val intent = started(from)
    assertEquals(AuthenticationActivity::class.java.name, intent.component!!.className)
    val auth = Robolectric.buildActivity(AuthenticationActivity::class.java, intent).setup()
    return auth to started(auth.get())
}

/** The backend's answer (status, body) to a GET of the path under its base URL, or of a URL, from this device as the token's user. */
fun fetch(path: String, token: String? = null): Pair<Int, ByteArray> {
    val http = URL(if (path.startsWith("http")) path else AppHost.backend().baseUrl() + path).openConnection() as HttpURLConnection
    http.setRequestProperty("device-data", java.util.Base64.getEncoder().encodeToString("{\"deviceId\":\"0123456789abcdef\"}".toByteArray()))
    if (token != null) http.setRequestProperty("Authorization", "Bearer $token")
    return http.responseCode to (if (http.responseCode < 400) http.inputStream else http.errorStream).readBytes()
}

fun fetchJson(path: String, token: String? = null) = JsonParser.parseString(String(fetch(path, token).second)).asJsonObject
