/*
 * Divider row data: height is a dimension resource ID, stroke thickness is raw pixels with a
 * default of 2.
 */
package com.rallatix.utils.adapter.model.common

import androidx.annotation.DimenRes
import com.rallatix.R
import com.rallatix.utils.adapter.model.DisplayableItem

data class DividerItem(
    @DimenRes val height: Int = R.dimen.margin_min,
    val strokeSizePx: Int = 2,
) : DisplayableItem
