/*
 * Immutable list item that carries a title string for the shared adapter.
 */
package com.rallatix.home.model

import com.rallatix.utils.adapter.model.DisplayableItem

data class PubTitleHeaderItem(
    val title: String
):
    DisplayableItem
