/*
 * List row contract; by default, identity is the class name and sameness is equality.
 */
package com.rallatix.utils.adapter.model

interface DisplayableItem {
    fun isSameAs(other: DisplayableItem): Boolean = this == other
    fun getChangePayload(other: DisplayableItem): Any? = null
    fun getId(): String = this::class.java.simpleName
}
