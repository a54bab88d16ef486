/*
 * Data for an outlined button row, holding only its title.
 */
package com.rallatix.utils.adapter.model.common

import com.rallatix.utils.adapter.model.DisplayableItem

data class GeneralOutLinedButtonItem(
    val title: String,
) : DisplayableItem
