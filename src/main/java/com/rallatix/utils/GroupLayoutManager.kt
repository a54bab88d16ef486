package com.rallatix.utils

import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

class GroupLayoutManager(context: Context) : LinearLayoutManager(context, HORIZONTAL, false) {

    companion object {
        /**
         * A horizontal manager for a list nested in a row. An auto-scrolling list gets an
         * [AutoScrollableGroupLayoutManager], which its callers cast to.
         */
        fun createNestedLayoutManager(context: Context, autoScroll: Boolean = false): RecyclerView.LayoutManager =
            if (autoScroll) AutoScrollableGroupLayoutManager(context) else GroupLayoutManager(context)
    }
}
