/*
 * Shows a marquee content group as a horizontally paging carousel that advances itself on a timer.
 * The outer delegate claims HomeContentGroup items flagged as marquee. Each view holder owns a
 * nested list with a pager snap helper and an adapter that draws every Marquee through
 * MarqueeImageAdapterDelegate. All holders share one Handler, and the pending runnable for each
 * outer position lives in autoScrollTasks, so every new task for a position first removes the one
 * stored there. Each bind clears the old decorations and scroll listener before adding fresh ones,
 * so recycled holders do not pile them up.
 */
package com.rallatix.home.adapter

import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView
import com.rallatix.R
import com.rallatix.databinding.ItemGroupBinding
import com.rallatix.domain.api.syncbak.syncbaktv.api.models.Marquee
import com.rallatix.domain.model.HomeContentGroup
import com.rallatix.utils.AutoScrollableGroupLayoutManager
import com.rallatix.utils.GroupLayoutManager
import com.rallatix.utils.OnTopIndicatorDecor
import com.rallatix.utils.adapter.GeneralDelegatesAdapter
import com.rallatix.utils.adapter.delegate.ItemDelegate
import com.rallatix.utils.adapter.model.DisplayableItem

/**
 * Delay in milliseconds before each automatic page advance: 10000 ms, so each banner stays for ten
 * seconds.
 */
private const val scrollSpeed = 10000L
class MarqueeAdapterDelegate(val isDeviceTablet: Boolean) : ItemDelegate {
    /**
     * One handler for every holder this delegate creates; a no-argument Handler posts to the
     * looper of the thread that built the delegate.
     */
    private val autoScrollHandler = Handler()
    /**
     * Keyed by outer adapter position and holding only the runnable currently posted for that
     * position, so a drag, a rebind or the next step can remove it from the handler.
     */
    private val autoScrollTasks = mutableMapOf<Int, Runnable>()
    override fun isForViewType(item: DisplayableItem): Boolean {
        return item is HomeContentGroup && item.isMarquee
    }

    override fun createViewHolder(inflater: LayoutInflater, parent: ViewGroup): RecyclerView.ViewHolder {
        val binding = ItemGroupBinding.inflate(inflater, parent, false)
        return MarqueeViewHolder(binding)
    }

    override fun bind(item: DisplayableItem, viewHolder: RecyclerView.ViewHolder) {
        // The holder's bindingAdapterPosition becomes the key for its autoScrollTasks entries.
        val marquee = item as HomeContentGroup
        (viewHolder as MarqueeViewHolder).bind(marquee, viewHolder.bindingAdapterPosition)
    }

    inner class MarqueeViewHolder(val binding: ItemGroupBinding) : RecyclerView.ViewHolder(binding.root) {
        /**
         * Kept so the next bind can detach the listener added by this one.
         */
        private var scrollListener: RecyclerView.OnScrollListener? = null
        /**
         * Runs once per holder, so the snap helper, layout manager and nested adapter are set up
         * once and reused across binds.
         */
        init {
            val snaphelper = PagerSnapHelper()
            snaphelper.attachToRecyclerView(binding.nestedGroupList)
            binding.nestedGroupList.layoutManager = GroupLayoutManager.createNestedLayoutManager(binding.root.context, true)
            binding.nestedGroupList.adapter = GeneralDelegatesAdapter(
                { },
                MarqueeImageAdapterDelegate(isDeviceTablet),
            )
        }
        fun bind(item: HomeContentGroup, position: Int) {
            binding.nestedGroupLabel.visibility = View.GONE
            // The payload is taken as the list of Marquee items to page through.
            val data = item.payLoad as List<Marquee>
            val adapter = binding.nestedGroupList.adapter as GeneralDelegatesAdapter
            adapter.submitList(data)

            // Walks from the last index down so removing one decoration does not shift the indices
            // still to be removed.
            for (i in binding.nestedGroupList.itemDecorationCount - 1 downTo 0) {
                binding.nestedGroupList.removeItemDecorationAt(i)
            }
            scrollListener?.let { binding.nestedGroupList.removeOnScrollListener(it) }
            scrollListener = null
            // A single banner gets no page indicator and no auto-scroll.
            if (data.size > 1) {
                binding.nestedGroupList.addItemDecoration(
                    OnTopIndicatorDecor(
                        ContextCompat.getColor(binding.root.context, R.color.white),
                    ),
                )

                // Moves one page forward and wraps: with 3 items and page 2 first visible, (2 + 1)
                // % 3 = 0 scrolls back to the start. It is posted once here; later steps are
                // scheduled by the SETTLING branch after each scroll.
                val autoScrollRunnable = Runnable {
                    val layoutManager = binding.nestedGroupList.layoutManager as AutoScrollableGroupLayoutManager
                    val currentPosition = layoutManager.findFirstVisibleItemPosition()
                    val adapter = binding.nestedGroupList.adapter as GeneralDelegatesAdapter
                    binding.nestedGroupList.smoothScrollToPosition((currentPosition + 1) % adapter.itemCount)
                }

                // Cancels any task left at this position by an earlier bind before storing the new
                // one.
                autoScrollTasks[position]?.let { autoScrollHandler.removeCallbacks(it) }
                autoScrollTasks[position] = autoScrollRunnable
                // Start auto-scrolling
                autoScrollHandler.postDelayed(autoScrollRunnable, scrollSpeed)

                // Stop auto-scrolling while the user drags, reschedule once the list settles
                val listener = object : RecyclerView.OnScrollListener() {
                    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                        when (newState) {
                            // Removing the pending task stops auto-advance while the finger is
                            // down.
                            RecyclerView.SCROLL_STATE_DRAGGING -> {
                                autoScrollTasks[position]?.let {
                                    autoScrollHandler.removeCallbacks(
                                        it,
                                    )
                                }
                            }
                            // Settling follows a fling or the smooth scroll started by a runnable,
                            // so each finished move schedules the next step after scrollSpeed.
                            RecyclerView.SCROLL_STATE_SETTLING -> {
                                val scrollTask = Runnable {
                                    val layoutManager = recyclerView.layoutManager as AutoScrollableGroupLayoutManager
                                    val nextPageIndex = layoutManager.findFirstVisibleItemPosition() + 1
                                    val adapter = recyclerView.adapter as GeneralDelegatesAdapter
                                    val nextPosition = nextPageIndex % adapter.itemCount
                                    // At the last page the list is not smooth-scrolled back over
                                    // every banner; it is hidden, jumped to 0 and shown again 300
                                    // ms later. Example: 4 items with page 3 visible gives 4 % 4 =
                                    // 0.
                                    if (nextPosition == 0) {
                                        val wrapTask = Runnable {
                                            recyclerView.visibility = View.INVISIBLE
                                            recyclerView.scrollToPosition(0) // Scroll back to start
                                            autoScrollHandler.postDelayed({
                                                recyclerView.visibility = View.VISIBLE
                                                // Storing the runnable again lets a later drag
                                                // cancel the restarted cycle.
                                                autoScrollTasks[position] = autoScrollRunnable
                                                autoScrollHandler.postDelayed(autoScrollRunnable, scrollSpeed)
                                            }, 300)
                                        }
                                        autoScrollTasks[position] = wrapTask
                                        autoScrollHandler.postDelayed(wrapTask, 300)
                                    } else {
                                        recyclerView.smoothScrollToPosition(nextPosition)
                                    }
                                }
                                // Replaces whatever task is pending for this position so only one
                                // timer runs per carousel.
                                autoScrollTasks[position]?.let { autoScrollHandler.removeCallbacks(it) }
                                autoScrollTasks[position] = scrollTask
                                autoScrollHandler.postDelayed(scrollTask, scrollSpeed)
                            }
                        }
                    }
                }
                scrollListener = listener
                binding.nestedGroupList.addOnScrollListener(listener)
            }
        }
    }
}
