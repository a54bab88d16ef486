/*
 * Progress row data; the caption text is optional and null by default.
 */
package com.rallatix.utils.adapter.model.common

import com.rallatix.utils.adapter.model.DisplayableItem

data class GeneralProgressListItem(
    val text: String? = null,
) : DisplayableItem
