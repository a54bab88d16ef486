/*
 * Spacer row data holding a dimension resource ID for its height.
 */
package com.rallatix.utils.adapter.model.common

import androidx.annotation.DimenRes
import com.rallatix.R
import com.rallatix.utils.adapter.model.DisplayableItem

data class SpacerItem(@DimenRes val height: Int = R.dimen.margin_base) : DisplayableItem
