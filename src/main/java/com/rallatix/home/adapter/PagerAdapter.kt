/*
 * Shows one page per VideoData in a RecyclerView and lets a caller move a single shared
 * AppPlayerView between pages, hide a page's preview image and play animation effects on it. The
 * caller's suspend calls all go through awaitViewHolder, which uses the RecyclerView kept between
 * onAttachedToRecyclerView and onDetachedFromRecyclerView and retries after each layout pass until
 * the holder for a position exists. Each PageViewHolder resets its reused views in bind. Taps on a
 * page root go out on the clicks flow, while like and home taps go to the constructor callbacks.
 */
package com.rallatix.home.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.view.isVisible
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import androidx.transition.TransitionManager
import com.rallatix.databinding.PagerItemBinding
import com.rallatix.home.flix.models.AnimationEffect
import com.rallatix.home.flix.models.PageEffect
import com.rallatix.home.flix.models.ResetAnimationsEffect
import com.rallatix.home.flix.models.VideoData
import com.rallatix.home.flix.ui.AppPlayerView
import com.rallatix.utils.FadeInThenOutAnimationEffect
import com.rallatix.utils.extensions.animatedImageLoad
import com.rallatix.utils.extensions.awaitNextLayout
import com.rallatix.utils.extensions.findParentById
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.isActive

class PagerAdapter(
  val onHomeClick: () -> Unit,
  val onLikeClick: (item: VideoData) -> Unit
) : ListAdapter<VideoData, PagerAdapter.PageViewHolder>(VideoDataDiffCallback) {

  /**
   * Set only while the adapter is attached; once it is null, awaitViewHolder stops looking and
   * fails.
   */
  private var recyclerView: RecyclerView? = null
  /**
   * With no collector, tryEmit accepts and discards each click; with a collector, one click can
   * wait in the extra buffer, and further clicks are dropped, with tryEmit returning false, until
   * it is taken.
   */
  private val clicks = MutableSharedFlow<Unit>(extraBufferCapacity = 1)
  fun clicks(): SharedFlow<Unit> = clicks.asSharedFlow()

  override fun onCreateViewHolder(
    parent: ViewGroup,
    viewType: Int
  ): PageViewHolder = PageViewHolder(
    PagerItemBinding.inflate(
      LayoutInflater.from(parent.context),
      parent,
      false
    )
  ) {
    // Every page root tap lands here without saying which page was tapped.
    clicks.tryEmit(Unit)
  }

  override fun onBindViewHolder(
    holder: PageViewHolder,
    position: Int
  ) = holder.bind(getItem(position))

  override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
    this.recyclerView = recyclerView
  }

  override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
    this.recyclerView = null
  }

  suspend fun attachPlayerView(
    appPlayerView: AppPlayerView,
    position: Int
  ) {
    val viewHolder = awaitViewHolder(position)
    viewHolder.attach(appPlayerView)
  }

  suspend fun showPlayerFor(
    position: Int
  ) {
    val viewHolder = awaitViewHolder(position)
    viewHolder.hidePreviewImage()
  }

  suspend fun renderEffect(
    position: Int,
    effect: PageEffect
  ) {
    val viewHolder = awaitViewHolder(position)
    viewHolder.renderEffect(effect)
  }

  /**
   * Retrieves the ViewHolder at the specified index, waiting for it to appear if necessary.
   */
  private suspend fun awaitViewHolder(forIndex: Int): PageViewHolder {
    // Checked first so an empty list fails at once instead of entering the layout-waiting loop.
    if (currentList.isEmpty()) {
      error("Tried to get ViewHolder at position $forIndex, but the list was empty")
    }
    var viewHolder: PageViewHolder?
    do {
      // Repeats after awaitNextLayout while the coroutine is active, no holder is found and the
      // RecyclerView is still attached; for example, if position 3 is not laid out yet, the loop
      // runs again after the next layout.
      viewHolder = recyclerView?.findViewHolderForAdapterPosition(forIndex) as? PageViewHolder
    } while (
      currentCoroutineContext().isActive &&
      viewHolder == null &&
      recyclerView?.apply { awaitNextLayout() } != null
    )

    // Throws if the loop ended without a holder, which happens when the coroutine was cancelled or
    // the adapter was detached.
    return requireNotNull(viewHolder)
  }

  inner class PageViewHolder(
    private val binding: PagerItemBinding,
    private val click: () -> Unit
  ) : RecyclerView.ViewHolder(binding.root) {

    /**
     * Drives the play/pause icon that renderEffect updates.
     */
    private val animationEffect = FadeInThenOutAnimationEffect(
      image = binding.playPause
    )
    /**
     * Plays on the like icon each time it is tapped.
     */
    private val likeAnimationEffect = FadeInThenOutAnimationEffect(
      image = binding.ivLike,
      selector = true,
      delayMs = 100
    )

    init {
      binding.root.setOnClickListener { click() }
    }

    /**
     * Holders are reused across items, so the like state, the arrow's rotation and any running
     * animation, and the description are reset before new listeners capture this videoData.
     */
    fun bind(videoData: VideoData) = with(binding) {
      previewImage.animatedImageLoad(videoData.previewImageUri)
      ivLike.isSelected = false
      arrow.animate().cancel()
      arrow.isSelected = false
      arrow.rotation = 0f
      description.isVisible = false

      ivLike.setOnClickListener {
        likeAnimationEffect.go()
        // Only the local selection flips; onLikeClick gets the item, and the next bind resets the
        // icon to unselected.
        binding.ivLike.isSelected = !binding.ivLike.isSelected
        onLikeClick(videoData)
      }
      arrow.setOnClickListener {
        arrow.isSelected = !arrow.isSelected
        toggleDesc(arrow.isSelected)
      }
      // The title acts like the arrow, so arrow.isSelected stays the only expanded flag.
      title.setOnClickListener {
        arrow.isSelected = !arrow.isSelected
        toggleDesc(arrow.isSelected)
      }
      ivHome.setOnClickListener { onHomeClick() }
      val constraintSet = ConstraintSet()
      constraintSet.clone(root)
      // An aspectRatio of 1.5 gives "1.5:1", width over height; a null value passes null, which
      // clears any ratio left by a previous item.
      val ratio = videoData.aspectRatio?.let { "$it:1" }
      constraintSet.setDimensionRatio(playerContainer.id, ratio)
      constraintSet.setDimensionRatio(previewImage.id, ratio)
      constraintSet.applyTo(root)
    }

    private fun toggleDesc(expand: Boolean) {
      // Starting the transition before the visibility change animates the description's layout
      // change.
      TransitionManager.beginDelayedTransition(binding.root as ViewGroup)
      if (expand) {
        binding.arrow.animate().rotation(-180f).start()
      } else {
        binding.arrow.animate().rotation(0f).start()
      }
      binding.description.isVisible = expand
    }

    fun attach(appPlayerView: AppPlayerView) {
      // Already attached here; re-adding would throw, since a View can have only one parent.
      if (binding.playerContainer == appPlayerView.view.parent) return

      // Every page root shares the layout's id, so this finds the page now holding the player,
      // removes the view from it and shows that page's preview image again before the view is
      // added here.
      appPlayerView.view.findParentById(binding.root.id)
        ?.let(PagerItemBinding::bind)
        ?.let { otherItem ->
          otherItem.playerContainer.removeView(appPlayerView.view)
          otherItem.previewImage.visibility = View.VISIBLE
        }
      binding.playerContainer.addView(appPlayerView.view)
    }

    /**
     * ResetAnimationsEffect is checked first; any other effect type is ignored.
     */
    fun renderEffect(effect: PageEffect) {
      when {
        effect is ResetAnimationsEffect -> animationEffect.reset()
        effect is AnimationEffect -> {
          binding.playPause.setImageResource(effect.drawable)
          animationEffect.go()
        }
      }
    }

    /**
     * attach shows the preview image again on the page the player leaves.
     */
    fun hidePreviewImage() {
      binding.previewImage.visibility = View.GONE
    }
  }

  private object VideoDataDiffCallback : DiffUtil.ItemCallback<VideoData>() {
    /**
     * Same id means the same video, so DiffUtil can move the row; areContentsTheSame then uses
     * VideoData equality to decide whether the row is rebound.
     */
    override fun areItemsTheSame(
      oldItem: VideoData,
      newItem: VideoData
    ): Boolean = oldItem.id == newItem.id

    override fun areContentsTheSame(
      oldItem: VideoData,
      newItem: VideoData
    ): Boolean = oldItem == newItem
  }
}
