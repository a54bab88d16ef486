/*
 * RecyclerView view holder that wraps a program guide item binding and uses its root.
 */
package com.rallatix.player

import androidx.recyclerview.widget.RecyclerView
import com.rallatix.databinding.ItemProgramGuideBinding

data class ScheduleItemViewHolder(
    val view: ItemProgramGuideBinding,
) : RecyclerView.ViewHolder(view.root)
