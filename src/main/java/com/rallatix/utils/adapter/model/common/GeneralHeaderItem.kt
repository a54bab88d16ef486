/*
 * Header row data; separated headers, the default, get a divider-coloured background.
 */
package com.rallatix.utils.adapter.model.common

import com.rallatix.utils.adapter.model.DisplayableItem

data class GeneralHeaderItem(val text: String, val isSeparated: Boolean = true) : DisplayableItem
