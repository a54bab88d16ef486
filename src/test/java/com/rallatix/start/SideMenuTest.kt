package com.rallatix.start

import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.rallatix.R
import com.rallatix.home.fragments.SideMenuFragment
import com.rallatix.start.HomeFeedTest.Companion.item
import com.rallatix.start.HomeFeedTest.Companion.texts
import host.AppHost
import host.AppRunner
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith

@RunWith(AppRunner::class)
class SideMenuTest {

    /** The more tab opens the side menu with the service's extra pages by name and Settings last; a page opens. */
    @Test
    fun moreTabListsPagesByNameThenSettingsAndOpensAPage() {
        val main = AppHost.launch() as FragmentActivity
        AppHost.waitFor("the home feed") { main.findViewById<RecyclerView>(R.id.rvHome).adapter!!.itemCount > 0 }

        main.findViewById<View>(R.id.navigation_more).performClick()
        AppHost.waitFor("the side menu's pages") { main.findViewById<RecyclerView>(R.id.rvMenu)?.adapter?.itemCount == 9 }
        val menu = main.findViewById<RecyclerView>(R.id.rvMenu)
        val titles = texts(menu, R.id.title)
        assertEquals(listOf("Coming Soon", "Food", "Live Events", "Live TV", "News", "Outdoors", "Search", "Shows", "Settings"),
            titles)

        item(menu, titles.indexOf("Outdoors")).performClick()
        AppHost.waitFor("the Outdoors page") { main.findViewById<RecyclerView>(R.id.itemList)?.adapter?.itemCount == 2 }
        assertEquals(listOf("Outdoor Shows", "Outdoor Publishers"), texts(main.findViewById(R.id.itemList), R.id.nestedGroupLabel))
        assertNull(main.supportFragmentManager.fragments.firstOrNull { it is SideMenuFragment })
    }
}
