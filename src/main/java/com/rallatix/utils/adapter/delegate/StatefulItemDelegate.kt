/*
 * Gives a delegate a map of Parcelable state keyed by a holder's bindingAdapterPosition, so the
 * state follows the position rather than the holder instance. clear empties the map.
 */
package com.rallatix.utils.adapter.delegate

import android.os.Parcelable
import androidx.recyclerview.widget.RecyclerView

abstract class StatefulItemDelegate : ItemDelegate {
    private val states: MutableMap<Int, Parcelable?> = mutableMapOf()

    val saveState: (RecyclerView.ViewHolder, Parcelable?) -> Unit = { vh, parcelable ->
        states[vh.bindingAdapterPosition] = parcelable
    }

    val restoreState: (RecyclerView.ViewHolder) -> Parcelable? = { vh ->
        states[vh.bindingAdapterPosition]
    }

    fun clear() {
        this.states.clear()
    }
}
