/*
 * Lists plain strings in a RecyclerView, one PopupItemBinding row each, and reports taps through
 * the optional PopupClickInterface with the row's holder and position.
 */
package com.rallatix.home.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.rallatix.databinding.PopupItemBinding

class PopupAdapter(
    var list: List<String>,
    var listener: PopupClickInterface?,
    val selectedText: String
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return PopupViewHolder(
            PopupItemBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )
    }

    /**
     * Holders other than PopupViewHolder are left unbound.
     */
    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int
    ) {
        (holder as? PopupViewHolder)?.apply {
            val menuItem = list[position]
            binding.tvMenu.text = menuItem

            // The listener is read at tap time, so it can be set or cleared after binding; the
            // position passed is the one this row was bound at.
            itemView.setOnClickListener {
                listener?.onClick(
                    this,
                    position
                )
            }
        }
    }

    override fun getItemCount(): Int {
        return list.size
    }

    interface PopupClickInterface {
        fun onClick(
            holder: PopupViewHolder,
            position: Int
        )
    }

    inner class PopupViewHolder(
        val binding: PopupItemBinding
    ) : RecyclerView.ViewHolder(binding.root)
}
