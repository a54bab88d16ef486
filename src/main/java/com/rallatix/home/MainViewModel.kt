/*
 * Keeps a stack of page ids with the newest on top, plus the last non-favorites page clicked;
 * pageId is null while the stack is empty.
 */
package com.rallatix.home

import androidx.lifecycle.ViewModel
import com.rallatix.R
import java.util.LinkedList

class MainViewModel : ViewModel() {
    var lastClickedPageId: Int = -1
    private var lastClickedPageIdFav: Int = -1

    val pageId: Int?
        get() = pageStack.peek()

    val selectedMenu: Int = -1

    private val pageStack = LinkedList<Int>()

    fun popPageId() {
        if (pageStack.size > 0) {
            pageStack.pop()
        }
    }

    /**
     * Pushing the favorites id leaves lastClickedPageId unchanged, while any other id also resets
     * the favorites marker to -1.
     */
    fun setPageId(id: Int) {
        if (id != R.id.navigation_favorites) {
            lastClickedPageIdFav = -1
            lastClickedPageId = id
        } else {
            lastClickedPageIdFav = id
        }
        pageStack.push(id)
    }

    fun clearStack() {
        pageStack.clear()
    }

}
