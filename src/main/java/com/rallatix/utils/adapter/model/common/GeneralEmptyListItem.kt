/*
 * Single shared empty-list row; being an object, all references are equal.
 */
package com.rallatix.utils.adapter.model.common

import com.rallatix.utils.adapter.model.DisplayableItem

object GeneralEmptyListItem : DisplayableItem
