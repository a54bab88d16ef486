/*
 * Shows one publisher's content groups in a vertical list. The groups come from
 * PublisherViewModel's contentHome LiveData and are drawn through a GeneralDelegatesAdapter with a
 * PublisherInfoDelegate. Each time new data arrives, the refresh spinner and progress bar are
 * cleared and only the non-empty info-card groups are submitted. Item clicks open a playback or
 * live activity chosen by the item's type, and favorite clicks go to the view model and then
 * reload the groups. On phones the activity is locked to portrait while this fragment is resumed
 * and released again on pause.
 */
package com.rallatix.home.fragments

import android.content.pm.ActivityInfo
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.rallatix.R
import com.rallatix.databinding.PublisherFragementBinding
import com.rallatix.domain.api.syncbak.syncbaktv.api.models.Episode
import com.rallatix.domain.api.syncbak.syncbaktv.api.models.EventItem
import com.rallatix.domain.api.syncbak.syncbaktv.api.models.pubclip.PubClip
import com.rallatix.domain.api.syncbak.syncbaktv.api.models.pubvod.PubVod
import com.rallatix.domain.model.ChannelItem
import com.rallatix.domain.model.MediaType
import com.rallatix.home.MainActivity
import com.rallatix.home.adapter.PublisherInfoDelegate
import com.rallatix.utils.logE
import com.rallatix.utils.BaseFragment
import com.rallatix.utils.BaseViewModelFactory
import com.rallatix.utils.InjectorUtils
import com.rallatix.utils.MyPreferenceManager
import com.rallatix.utils.PublisherPageItemDecoration
import com.rallatix.utils.adapter.GeneralDelegatesAdapter
import com.rallatix.utils.extensions.dpToPx
import com.rallatix.utils.extensions.startLiveChannelPlaybackActivity
import com.rallatix.utils.extensions.startLiveEventActivity
import com.rallatix.utils.extensions.startPlaybackActivity

class PublisherFragment : BaseFragment() {

    companion object {
        /**
         * The id is stored under the "publisherId" argument key, which the lazy publisherId reads
         * with requireArguments(). An instance created without this factory throws when that value
         * is first read.
         */
        fun newInstance(publisherId: Int): PublisherFragment {
            val fragment = PublisherFragment()
            fragment.arguments = bundleOf("publisherId" to publisherId)
            return fragment
        }
    }

    private lateinit var binding: PublisherFragementBinding

    private val publisherViewModel: PublisherViewModel by viewModels { BaseViewModelFactory {
        PublisherViewModel(InjectorUtils.getChannelRepository(InjectorUtils.application))
    } }

    /**
     * This lazy value reads the activity's resources, so it must first be accessed only while the
     * fragment is attached.
     */
    private val isTablet: Boolean by lazy { requireActivity().resources.getBoolean(R.bool.isTablet) }
    private val myPreferenceManager: MyPreferenceManager by lazy {
        MyPreferenceManager(requireActivity())
    }

    private val publisherId: Int by lazy { requireArguments().getInt("publisherId") }
    /**
     * This adapter is built on first access in onCreateView. The favorite callback shows the
     * progress bar and reloads the groups 1000 ms after addRemoveFavorite instead of at once. The
     * contentHome observer hides the progress bar again when the reload arrives. The last callback
     * casts the host to MainActivity and calls loginLogout(), so any other host activity fails
     * with a cast exception.
     */
    private val publisherAdapter: GeneralDelegatesAdapter by lazy {
        GeneralDelegatesAdapter(
            {},

            PublisherInfoDelegate(
                publisherViewModel.isTablet,
                myPreferenceManager,
                onItemClick = { item ->
                    logE("item click :: $item")
                    when (item) {
                        is ChannelItem -> requireActivity().startLiveChannelPlaybackActivity(
                            item.stationId, item.mediaId, 0, item.publisherId
                        )

                        is EventItem -> requireActivity().startLiveEventActivity(item.eventId, publisherId)
                        is Episode -> requireActivity().startPlaybackActivity(item, publisherId = publisherId)
                        is PubVod -> requireActivity().startPlaybackActivity(item, publisherId = publisherId)
                        is PubClip -> requireActivity().startPlaybackActivity(item, publisherId = publisherId)
                    }
                }, onFavButtonClick = { item ->
                    publisherViewModel.addRemoveFavorite(item)
                    binding.progress.visibility = View.VISIBLE
                    Handler(Looper.getMainLooper()).postDelayed(Runnable {
                        publisherViewModel.fetchPublisherGroups(publisherId)
                    }, 1000L)

                },  {
                    (requireActivity() as MainActivity).loginLogout()
                }
            )
        )
    }
    private var isPaused = false
    /**
     * This flag is set only on phones, in onResume, so onPause clears the requested orientation
     * only when this fragment set it.
     */
    private var orientationFixed = false

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = PublisherFragementBinding.inflate(inflater, container, false)
        binding.progress.visibility = View.VISIBLE
        // A pull-to-refresh starts a new fetch, and the contentHome observer turns the refreshing
        // indicator off when the result is emitted.
        binding.publisherSwipeRefreshContainer.setOnRefreshListener { publisherViewModel.fetchPublisherGroups(publisherId) }

        binding.publisherGroupList.layoutManager = LinearLayoutManager(requireActivity(), RecyclerView.VERTICAL, false)
        val topSpacing = requireActivity().dpToPx(8)
        val sideSpacing = requireActivity().dpToPx(56)
        val verticalSpacing = requireActivity().dpToPx(16)
        // The spacing works out to 8dp at the top, 56dp on the sides and 16dp between items,
        // converted to pixels for this device.
        binding.publisherGroupList.addItemDecoration(PublisherPageItemDecoration(topSpacing, 0, sideSpacing, verticalSpacing, 0, verticalSpacing))
        binding.publisherGroupList.adapter = publisherAdapter
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupObservable()
    }

    private fun setupObservable() {
        // Because the observer is bound to viewLifecycleOwner, it stops when the view is destroyed
        // and its binding goes stale.
        publisherViewModel.contentHome.observe(viewLifecycleOwner) { groupItem ->
            val pb = binding.publisherSwipeRefreshContainer
            if (pb.isRefreshing) pb.isRefreshing = false
            binding.progress.visibility = View.GONE

            // keep only non-empty info card groups for display
            val filteredList = groupItem!!.filter { group ->
                group.isNotEmpty() &&
                        (group.type == MediaType.STATION_INFO_CARD || group.type == MediaType.INFO_CARD)
            }
            // The info delegate receives the full, unfiltered emission, while the adapter list
            // gets only the filtered groups. The `!!` above throws if contentHome emits null.
            publisherAdapter.getItemDelegates().filterIsInstance<PublisherInfoDelegate>().firstOrNull()
                ?.updateList(groupItem)
            publisherAdapter.submitList(filteredList)
            // The empty-state text shows whenever no group passes the filter, even if the emission
            // itself held groups.
            binding.tvNoData.isVisible = filteredList.isEmpty()
        }

        // The fetch runs after the observer is registered, so its first emission reaches the UI.
        publisherViewModel.fetchPublisherGroups(publisherId)
    }

    override fun onPause() {
        super.onPause()
        isPaused = true
        if (orientationFixed) {
            // Returning to SCREEN_ORIENTATION_UNSPECIFIED lets the activity follow the sensor or
            // its own setting again once this fragment is paused.
            requireActivity().requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED
        }
    }

    override fun onResume() {
        super.onResume()
        isPaused = false
        if (!isTablet) {
            orientationFixed = true
            requireActivity().requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        }
    }
}
