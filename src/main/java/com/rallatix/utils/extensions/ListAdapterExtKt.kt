/*
 * Lets a coroutine submit a list to a ListAdapter and suspend until the adapter's commit callback
 * reports the list applied, after any diffing.
 */
package com.rallatix.utils.extensions

import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

suspend fun <T, VH : RecyclerView.ViewHolder> ListAdapter<T, VH>.awaitList(list: List<T>) =
    suspendCoroutine<Unit> { cont ->
        submitList(list) {
            cont.resume(Unit)
        }
    }
