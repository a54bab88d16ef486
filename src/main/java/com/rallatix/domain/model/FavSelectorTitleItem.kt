/*
 * Pairs title text and an element id with a model of any type.
 */
package com.rallatix.domain.model

data class FavSelectorTitleItem (val titleText: String, val elementId: Int, val dummyModel: Any) {
}
