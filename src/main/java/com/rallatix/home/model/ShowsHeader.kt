/*
 * Immutable list item that carries a header title for the shared adapter.
 */
package com.rallatix.home.model

import com.rallatix.utils.adapter.model.DisplayableItem

data class ShowsHeader(
    val headerTitle: String
) : DisplayableItem
