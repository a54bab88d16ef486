/*
 * Builds the home screen: a vertical list of content rows, a horizontal row of at most five pill
 * buttons, and a marquee carousel that auto-advances in portrait. Data flows through chained
 * observers: a session change loads pages, pages trigger fetchHomeData once the first page image
 * preloads, and contentHome fills the list. The marquee adapter is attached only after the first
 * layout, once the carousel height is known. Auto-sliding is started and stopped around
 * orientation changes, pause and resume, through one main-thread handler, a snap helper and a
 * scroll listener.
 */
package com.rallatix.home.fragments

import android.app.Activity
import android.content.res.Configuration
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.Toast
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition
import com.rallatix.R
import com.rallatix.databinding.FragmentHomeBinding
import com.rallatix.home.MainActivity
import com.rallatix.home.adapter.HomeAdapterDelegate
import com.rallatix.home.adapter.MarqueeAdapterDelegate
import com.rallatix.home.adapter.MarqueeAdapterTemp
import com.rallatix.home.adapter.MarqueeDecoration
import com.rallatix.home.adapter.PillAdapterDelegate
import com.rallatix.utils.AppLog
import com.rallatix.utils.AutoScrollableGroupLayoutManager
import com.rallatix.utils.BaseFragment
import com.rallatix.utils.BaseViewModelFactory
import com.rallatix.utils.HorizontalItemDecoration
import com.rallatix.utils.InjectorUtils
import com.rallatix.utils.VerticalItemDecoration
import com.rallatix.utils.adapter.GeneralDelegatesAdapter
import com.rallatix.utils.extensions.dpToPx
import com.rallatix.utils.logE
import kotlin.math.min

private fun Activity.toast(msg: String) {
    Toast.makeText(this, msg, Toast.LENGTH_SHORT).show()
}

class HomeFragment : BaseFragment() {

    private lateinit var binding: FragmentHomeBinding
    private val AUTO_SLIDE_DURATION = 5L
    /**
     * All slide steps go through this one handler, so removeCallbacksAndMessages(null) cancels
     * every pending step at once.
     */
    private val autoScrollHandler by lazy { Handler(Looper.getMainLooper()) }

    /**
     * Records whether the dots indicator's observer is registered on the marquee adapter, so
     * stopAutoSlide unregisters it only once.
     */
    private var adapterRegistered = false
    /**
     * Set in onPause so onResume restarts sliding only after a real pause, not on the first
     * resume.
     */
    private var isPaused: Boolean = false
    private var marqueeAdapter: MarqueeAdapterTemp? = null
    private val homeViewModel: HomeViewModel by viewModels {
        BaseViewModelFactory {
            val channelRepository = InjectorUtils.getChannelRepository(InjectorUtils.getApplication())
            HomeViewModel(channelRepository)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = FragmentHomeBinding.inflate(inflater, container, false)
        binding.progress.visibility = View.VISIBLE
        binding.rvHome.apply {
            layoutManager = LinearLayoutManager(requireActivity(), RecyclerView.VERTICAL, false)
            val padding = requireActivity().dpToPx(8)
            val bottomPadding = requireActivity().dpToPx(56)
            addItemDecoration(VerticalItemDecoration(padding, 0, bottomPadding))
        }
        binding.rvPagerButtons.apply {
            layoutManager = LinearLayoutManager(requireActivity(), RecyclerView.HORIZONTAL, false)
            val padding = requireActivity().dpToPx(8)
            addItemDecoration(HorizontalItemDecoration(padding, 0))
        }.adapter = pageButtonAdapter
        binding.rvHome.adapter = homeAdapter
        // The adapter starts with the current orientation; onConfigurationChanged updates its
        // portrait flag and height later.
        marqueeAdapter = MarqueeAdapterTemp(isPortrait(), homeViewModel.isTablet) { item ->
            (requireActivity() as MainActivity).handleMarqueeClick(item)
        }
        binding.pagerMarquee.layoutManager = AutoScrollableGroupLayoutManager(requireActivity())

        // At this point the carousel has no adapter, so startAutoSlide finds zero items and
        // returns. Sliding begins once marquees arrive after the adapter is attached.
        if (isPortrait()) {
            startAutoSlide()
        } else {
            // The portrait branch of onConfigurationChanged removes the decoration at index 0,
            // expecting it to be this one.
            binding.pagerMarquee.addItemDecoration(MarqueeDecoration(12, 16, true))
        }

        binding.pagerMarquee.viewTreeObserver.addOnGlobalLayoutListener(object :
            ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                // The listener removes itself on first call, so the adapter is assigned once, with
                // the first measured height.
                binding.pagerMarquee.viewTreeObserver.removeOnGlobalLayoutListener(this)
                marqueeAdapter?.parentHeight = binding.pagerMarquee.height.toFloat()
                binding.pagerMarquee.adapter = marqueeAdapter
            }
        })
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Observers are registered each time the view is created.
        setupObservable()
    }

    private fun setupObservable() {
        homeViewModel.pillPages.observe(viewLifecycleOwner,  {
            if (it.isNotEmpty()) {
                // Only the first five pills are shown; for 8 pages, indices 0 to 4. An empty list
                // is ignored and the previous buttons stay.
                pageButtonAdapter.submitList(it.subList(0, min(it.size, 5)))
            }
        })
        homeViewModel.marquees.observe(viewLifecycleOwner,  {
            if (it.isNotEmpty()) {
                binding.wormDotsIndicator.visibility = if(isPortrait()) View.VISIBLE else View.GONE
                marqueeAdapter?.submitList(it)
                // Has effect only if the adapter is already attached to the carousel; before the
                // first layout startAutoSlide sees zero items and returns.
                if(isPortrait()) {
                    startAutoSlide()
                }
            }
        })

        homeViewModel.pages.observe(viewLifecycleOwner,
             {
                Log.e(TAG, "onCreate: pages called pages.observe: $it")
                if (it.isNotEmpty()) {
                    // Home data is fetched once the first page image has loaded at 100×100 or
                    // failed to load. With no pages it is fetched at once.
                    Glide.with(this)
                        .asBitmap()
                        .load(it[0].getImageUrl()).into(object : SimpleTarget<Bitmap?>(100, 100) {
                            override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap?>?) {
                                homeViewModel.fetchHomeData()
                            }

                            override fun onLoadFailed(errorDrawable: Drawable?) {
                                homeViewModel.fetchHomeData()
                            }
                        })
                } else {
                    homeViewModel.fetchHomeData()
                }
            })

        // Each session emission reloads pages, which drives the pages observer and then
        // fetchHomeData.
        homeViewModel.session.observe(viewLifecycleOwner, {
            Log.e(TAG, "onCreate: session.observe")
             homeViewModel.loadPages()
             AppLog.DEBUG("Session changed... loading page groups", "LocationLog") })

        homeViewModel.contentHome.observe(viewLifecycleOwner, { models ->
            binding.progress.visibility = View.GONE
            // Empty rows are dropped before the list is submitted.
            homeAdapter.submitList(models.filter { it.isNotEmpty() })
        })
    }

    /**
     * Lazy, so the view model and activity are touched only on first use in onCreateView. The
     * adapter belongs to the fragment instance and is reused if the view is recreated.
     */
    private val homeAdapter by lazy {
        var delegates = arrayOf(
            MarqueeAdapterDelegate(homeViewModel.isTablet),
            HomeAdapterDelegate(homeViewModel.isTablet) {
                logE(this, "item click :: $it")
                (requireActivity() as MainActivity).launchDetails(it)
            })
        GeneralDelegatesAdapter({ }, *delegates)
    }

    private val pageButtonAdapter by lazy {
        var delegates = arrayOf(PillAdapterDelegate(homeViewModel.isTablet) {
            (requireActivity() as MainActivity).addExtraFragment(it)
        })
        GeneralDelegatesAdapter({ }, *delegates)
    }

    /**
     * One snap helper shared by start and stop: startAutoSlide attaches it and stopAutoSlide
     * detaches it by passing null.
     */
    private val pagerSnapHelper = PagerSnapHelper()

    /**
     * Reapplies the pill margin and the marquee aspect ratio from resources resolved for the new
     * configuration. It then switches decoration, the adapter's portrait flag, the dots indicator
     * and sliding for the new orientation.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        binding.rvPagerButtons?.apply {
            val params: ViewGroup.MarginLayoutParams = layoutParams as ViewGroup.MarginLayoutParams
            params.marginStart =
                this@HomeFragment.resources.getDimension(R.dimen.pill_margin).toInt()
            layoutParams = params
        }

        binding.pagerMarquee?.apply {
            val params: ConstraintLayout.LayoutParams = layoutParams as ConstraintLayout.LayoutParams
            val ratio = getString(R.string.marquee_ratio)
            Log.e(TAG, "onConfigurationChanged ratio: $ratio")
            params.dimensionRatio = ratio
            layoutParams = params
        }
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            binding.wormDotsIndicator.visibility = View.GONE
            stopAutoSlide()
            binding.pagerMarquee.addItemDecoration(MarqueeDecoration(12, 16, true))
            marqueeAdapter?.parentHeight = binding.pagerMarquee.height.toFloat()
            marqueeAdapter?.portrait = false
            marqueeAdapter?.notifyDataSetChanged()

        } else if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
            // Removes the decoration at index 0, expected to be the MarqueeDecoration added in
            // landscape.
            binding.pagerMarquee.removeItemDecorationAt(0)
            marqueeAdapter?.parentHeight = binding.pagerMarquee.height.toFloat()
            marqueeAdapter?.portrait = true
            marqueeAdapter?.notifyDataSetChanged()
            binding.wormDotsIndicator.visibility = View.VISIBLE
            startAutoSlide()
        }
    }

    override fun onPause() {
        // Sliding stops before the pause completes; isPaused is set afterwards for onResume to
        // read.
        stopAutoSlide()
        super.onPause()
        isPaused = true
    }

    override fun onResume() {
        super.onResume()
        // Restarts only in portrait after a pause; the first resume after creation has isPaused
        // false and relies on the marquees observer instead.
        if (isPortrait() && isPaused) {
            startAutoSlide()
        }
        isPaused = false
    }

    override fun onBackPressed(): Boolean {
        requireActivity().finish()
        return true
    }

    private fun stopAutoSlide() {
        // Returns early when sliding was never started, so repeated stops do nothing.
        if (!isAutoSlideStarted) {
            return
        }
        try {
            pagerSnapHelper.attachToRecyclerView(null)
            try {
                if (adapterRegistered && marqueeAdapter?.hasObservers() == true) {
                    marqueeAdapter?.unregisterAdapterDataObserver(binding.wormDotsIndicator.adapterDataObserver)
                    adapterRegistered = false
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
            // Cancels every pending task, including firstTask and any wrap-around steps.
            autoScrollHandler.removeCallbacksAndMessages(null)
            binding.pagerMarquee.removeOnScrollListener(scrollListener)

        } catch (e: Exception) {
            e.printStackTrace()
        }
        isAutoSlideStarted = false
    }

    private var isAutoSlideStarted = false
    private fun startAutoSlide() {
        // Zero both when no adapter is attached yet and when it has no items; either way nothing
        // is set up.
        val size: Int = binding.pagerMarquee.adapter?.itemCount ?: 0
        if (size == 0) {
            return
        }
        pagerSnapHelper.attachToRecyclerView(binding.pagerMarquee)
        binding.wormDotsIndicator.attachToRecyclerView(binding.pagerMarquee, pagerSnapHelper)
        try {
            marqueeAdapter?.registerAdapterDataObserver(binding.wormDotsIndicator.adapterDataObserver)
            adapterRegistered = true
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // Pending steps are cleared before firstTask is posted, so repeated starts leave one
        // scheduled task.
        autoScrollHandler.removeCallbacksAndMessages(null)
        autoScrollHandler.postDelayed(firstTask, (AUTO_SLIDE_DURATION * 1000))
        // Removing before adding keeps the listener from being registered twice.
        binding.pagerMarquee.removeOnScrollListener(scrollListener)
        binding.pagerMarquee.addOnScrollListener(scrollListener)
        isAutoSlideStarted = true
    }

    // A settling scroll schedules the next slide; a user drag cancels any pending one.
    private val scrollListener = object : RecyclerView.OnScrollListener() {
        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            when (newState) {
                RecyclerView.SCROLL_STATE_SETTLING -> {
                    val nextScrollTask = Runnable {
                        // Next position is first visible plus one, wrapped by item count. With 4
                        // items and item 3 first visible, 4 % 4 = 0 triggers the jump back.
                        val currentVisibleItemPos = (recyclerView.layoutManager as AutoScrollableGroupLayoutManager).findFirstVisibleItemPosition() + 1
                        val nextItemPos = currentVisibleItemPos % recyclerView.adapter?.itemCount!!
                        if (nextItemPos == 0) {
                            // Past the last item: jump back to the start while hidden
                            autoScrollHandler.postDelayed({
                                // 300 ms after the check the carousel hides and jumps straight to
                                // 0. It shows again 300 ms later, and firstTask resumes sliding
                                // after 10 s.
                                recyclerView.visibility = View.INVISIBLE
                                recyclerView.scrollToPosition(0)
                                autoScrollHandler.postDelayed({
                                    recyclerView.visibility = View.VISIBLE
                                    autoScrollHandler.postDelayed(firstTask, 10000)
                                }, 300)
                            }, 300)
                        } else {
                            recyclerView.smoothScrollToPosition(nextItemPos)
                        }
                    }
                    autoScrollHandler.removeCallbacksAndMessages(null)
                    // Earlier steps are cancelled, so only the step 10 s after this settle remains
                    // pending.
                    autoScrollHandler.postDelayed(nextScrollTask, 10000)
                }
                RecyclerView.SCROLL_STATE_DRAGGING -> {
                    // A drag cancels the pending step; the settle that follows the drag schedules
                    // a fresh one.
                    autoScrollHandler.removeCallbacksAndMessages(null)
                }
            }
        }
    }

    /**
     * Starts the slide chain: its smooth scroll puts the carousel into SETTLING, which makes
     * scrollListener schedule the next step. With 3 items and item 0 first visible, it scrolls to
     * 1.
     */
    val firstTask: Runnable = Runnable {
        val currentVisibleItemPos = (binding.pagerMarquee.layoutManager as AutoScrollableGroupLayoutManager).findFirstVisibleItemPosition() + 1
        val nextItemPos = (currentVisibleItemPos % binding.pagerMarquee.adapter?.itemCount!!)
        binding.pagerMarquee.smoothScrollToPosition(nextItemPos)
    }
}
