/*
 * Ready-made single-row lists for loading, empty and error states; each val shares one list, while
 * the functions build new lists with text.
 */
package com.rallatix.utils.adapter.model.common

import com.rallatix.utils.adapter.model.DisplayableItem

val generalLoadingItem = listOf(GeneralProgressListItem())
val generalEmptyItem = listOf(GeneralEmptyListItem)
val generalErrorItem = listOf(GeneralErrorListItem())

fun generalLoadingItem(text: String): List<DisplayableItem> = listOf(GeneralProgressListItem(text))
fun generalErrorItem(text: String): List<DisplayableItem> = listOf(GeneralErrorListItem(text))
