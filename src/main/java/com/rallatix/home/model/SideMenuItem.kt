package com.rallatix.home.model

import android.graphics.drawable.Drawable

import com.rallatix.utils.adapter.model.DisplayableItem

/**
 * Items sharing an id share one adapter id, even with different titles.
 */
data class SideMenuItem(
    val menuId: Int,
    val title: String,
    val icon: Drawable?
) : DisplayableItem {
    // The adapter identifies items by the string form of the menu id
    override fun getId(): String = menuId.toString()
}
