package com.rallatix.account

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.SearchView
import androidx.recyclerview.widget.RecyclerView
import com.auth0.android.provider.AuthenticationActivity
import com.rallatix.R
import com.rallatix.search.SearchActivity
import host.AppHost
import org.junit.Assert.assertEquals
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import java.time.Duration

// What the account tests read off the screens and how they follow the app into the next one.

fun idle(millis: Long = 0) {
    if (millis > 0) shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis))
    else shadowOf(Looper.getMainLooper()).idle()
}

/** The texts of the visible TextViews under [view]. */
fun texts(view: View): List<String> = when {
    view.visibility != View.VISIBLE -> emptyList()
    view is TextView -> listOf(view.text.toString())
    view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
    else -> emptyList()
}

fun Activity.shows(text: String) = text in texts(window.decorView)

/** The texts of every row of the list, each bound through the list's own adapter. */
fun rowTexts(list: RecyclerView): List<String> {
    @Suppress("UNCHECKED_CAST") val adapter = list.adapter as RecyclerView.Adapter<RecyclerView.ViewHolder>
    return (0 until adapter.itemCount).flatMap { i ->
        val holder = adapter.createViewHolder(list, adapter.getItemViewType(i))
        adapter.bindViewHolder(holder, i)
        texts(holder.itemView)
    }
}

/** Lays the list out and returns its first row that shows [text], or null. */
fun rowShowing(list: RecyclerView, text: String): View? {
    list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY))
    list.layout(0, 0, 1080, 4000)
    return (0 until list.childCount).map { list.getChildAt(it) }.firstOrNull { text in texts(it) }
}

/** The search screen [from] opened, once its first (empty) search has answered: "No data". */
fun searchOpenedBy(from: Activity): SearchActivity {
    val search = AppHost.next<SearchActivity>(from)
    idle(50)
    AppHost.waitFor("the first search") { search.findViewById<View>(R.id.search_term_notfound).visibility == View.VISIBLE }
    return search
}

/** Types a query into the search screen and lets its 1 s debounce run. */
fun SearchActivity.query(q: String) {
    findViewById<SearchView>(R.id.content_search).setQuery(q, false)
    idle(1000)
}

/** Taps a button of the dialog on top. */
fun tapDialog(which: Int) {
    (ShadowDialog.getLatestDialog() as AlertDialog).getButton(which).performClick()
    idle()
}

fun waitStarted(from: Activity): Intent {
    var started: Intent? = null
    AppHost.waitFor("an activity started by ${from.javaClass.simpleName}") {
        started = shadowOf(from).nextStartedActivity; started != null
    }
    return started!!
}

/** Follows the Auth0 SDK from [from] into its AuthenticationActivity; returns it with the page it opens in the browser. */
fun openSignInService(from: Activity): Pair<ActivityController<AuthenticationActivity>, Intent> {
    val intent = waitStarted(from)
    assertEquals(AuthenticationActivity::class.java.name, intent.component!!.className)
    val auth = Robolectric.buildActivity(AuthenticationActivity::class.java, intent).setup()
    return auth to waitStarted(auth.get())
}
