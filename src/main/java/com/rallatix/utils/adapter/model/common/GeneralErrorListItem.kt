/*
 * Error row data whose message is optional and defaults to null.
 */
package com.rallatix.utils.adapter.model.common

import com.rallatix.utils.adapter.model.DisplayableItem

data class GeneralErrorListItem(
    val message: String? = null,
) : DisplayableItem
