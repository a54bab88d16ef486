/*
 * A bottom navigation bar that inflates five item views, keeps at most one of them selected and
 * lets a listener veto taps. Taps go through onNavigationClick, which asks the listener before
 * moving the selection. selectItem moves the selection from code and calls the listener only when
 * asked. On a configuration change, the outer margins of the first and last items are set from the
 * device orientation.
 */
package com.rallatix.views

import android.content.res.Configuration
import android.content.res.Resources
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.rallatix.R
import com.rallatix.databinding.BottomnavLayoutBinding

class MyBottomView @JvmOverloads constructor(context: android.content.Context, attrs: AttributeSet? = null) :
    ConstraintLayout(context, attrs) {

    private lateinit var binding: BottomnavLayoutBinding
    private var selectedListener: OnItemSelectedListener? = null
    /**
     * Lazy so that binding is already assigned by the time this array is first read in init.
     */
    private val allItems by lazy {
        arrayOf(
            binding.navigationHome,
            binding.navigationLive,
            binding.navigationFavorites,
            binding.navigationFlix,
            binding.navigationMore
        )
    }

    fun interface OnItemSelectedListener {
        /**
         * @return true means can change state
         */
        fun onNavigationItemSelected(item: View): Boolean
    }

    init {
        // Passing this as the parent attaches the inflated layout's views as children of this
        // view.
        binding = BottomnavLayoutBinding.inflate(LayoutInflater.from(context), this)

        allItems.forEach {
            it.setOnClickListener(::onNavigationClick)
        }
        // Home starts out selected, without calling any listener.
        allItems.first().isSelected = true
    }

    private fun onNavigationClick(view: View) {
        // With no listener every tap selects. Otherwise the selection moves only when the listener
        // returns true.
        if (selectedListener == null || (selectedListener != null && selectedListener!!.onNavigationItemSelected(view))) {
            allItems.forEach {
                it.isSelected = it.id == view.id
            }
        }
    }

    override fun onConfigurationChanged(newConfig: android.content.res.Configuration?) {
        super.onConfigurationChanged(newConfig)
        // Reads the system-wide configuration rather than newConfig. Any orientation other than
        // portrait or landscape leaves the margins unchanged.
        val orientation = Resources.getSystem().configuration.orientation
        val margin = resources.getDimension(R.dimen.nav_item_start_margin)
        when (orientation) {
            Configuration.ORIENTATION_PORTRAIT -> {
                binding.navigationHome.apply {
                    // Reassigning layoutParams makes the view request a new layout with the
                    // changed margin.
                    layoutParams = (layoutParams as LayoutParams).apply { marginStart = 0 }
                }
                binding.navigationMore.apply {
                    layoutParams = (layoutParams as LayoutParams).apply { marginEnd = 0 }
                }
            }

            Configuration.ORIENTATION_LANDSCAPE -> {
                binding.navigationHome.apply {
                    layoutParams = (layoutParams as LayoutParams).apply { marginStart = margin.toInt() }
                }
                binding.navigationMore.apply {
                    layoutParams = (layoutParams as LayoutParams).apply { marginEnd = margin.toInt() }
                }
            }
        }
    }

    fun setOnItemSelectedListener(listener: OnItemSelectedListener?) {
        selectedListener = listener
    }

    /**
     * An id that matches no item clears every selection.
     */
    fun selectItem(id: Int, isNeedListener: Boolean = false) {
        allItems.forEach {
            it.isSelected = it.id == id
            // The listener's return value is ignored here, so it cannot veto a selection that is
            // already applied.
            if (isNeedListener && it.isSelected) selectedListener?.onNavigationItemSelected(it)
        }
    }
}
