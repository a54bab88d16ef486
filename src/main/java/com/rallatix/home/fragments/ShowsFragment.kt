/*
 * Shows content groups in a vertical grid whose first row is a full-width header. onCreateView
 * sets up the grid, then onViewCreated observes the view model and asks it to load. The first
 * non-empty result fills a delegates adapter with a header row followed by the first group's
 * items. Tapping a header tab swaps the list to that group's items, and tapping an item opens its
 * details through MainActivity. Both later callbacks rely on the binding that onCreateView
 * assigns.
 */
package com.rallatix.home.fragments

import android.content.res.Configuration
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.GridLayoutManager
import com.rallatix.R
import com.rallatix.databinding.FragmentShowsBinding
import com.rallatix.domain.model.HomeContentGroup
import com.rallatix.home.MainActivity
import com.rallatix.home.adapter.ShowsHeaderDelegate
import com.rallatix.home.adapter.ShowsPublisherItemAdapterDelegate
import com.rallatix.home.model.ShowsHeader
import com.rallatix.home.viewmodel.ShowsViewModel
import com.rallatix.utils.BaseFragment
import com.rallatix.utils.BaseViewModelFactory
import com.rallatix.utils.InjectorUtils
import com.rallatix.utils.ShowsItemDecoration
import com.rallatix.utils.adapter.GeneralDelegatesAdapter
import com.rallatix.utils.adapter.model.DisplayableItem
import com.rallatix.utils.logE

class ShowsFragment : BaseFragment() {

    private lateinit var binding: FragmentShowsBinding
    /**
     * Stays null until setData runs, so header clicks and later submits go through safe calls.
     */
    private var  showsAdapter: GeneralDelegatesAdapter?= null

    /**
     * The factory is only invoked when the property is first read, and the result is scoped to
     * this fragment.
     */
    private val showsViewModel: ShowsViewModel by viewModels {
        BaseViewModelFactory {
            ShowsViewModel(
                InjectorUtils.getChannelRepository(InjectorUtils.application)
            )
        }
    }

    companion object {
        const val TAG = "ShowsFragment"

        fun newInstance() = ShowsFragment()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentShowsBinding.inflate(inflater, container, false)
        // A tablet always gets 3 columns. A phone gets 4 in landscape and 2 in portrait.
        val spanCount =
            if (resources.getBoolean(R.bool.isTablet)) 3 else if (!isPortrait()) 4 else 2
        binding.listShows.layoutManager = GridLayoutManager(requireActivity(), spanCount, GridLayoutManager.VERTICAL, false).apply {
            // Position 0 takes every column, so on a portrait phone the header spans 2 and each
            // item spans 1.
            spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                override fun getSpanSize(position: Int): Int {
                    // The header row spans the full width
                    return if (position == 0) spanCount else 1
                }
            }
        }

        binding.listShows.addItemDecoration(
            ShowsItemDecoration(
                requireActivity(),
                R.dimen.margin_base
            )
        )
        return binding.root
    }



    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The observer is bound to the view lifecycle. An empty list leaves the progress indicator
        // showing. A non-empty list hides it even when every group is filtered out.
        showsViewModel.contentHome.observe(viewLifecycleOwner) { list ->
            if (list.isNotEmpty()) {
                Log.e(TAG, "onViewCreated: shows data $list")
                val filtered = list.filter { item -> item.isNotEmpty() }
                binding.progress.visibility = View.GONE
                if (filtered.isNotEmpty()) setData(filtered)
            }
        }
        // The load is requested after the observer is attached.
        showsViewModel.getShowsData()
    }

    /**
     * The caller only passes a non-empty list, so tabs.first() cannot throw here. Tabs keep the
     * groups' order, one per group.
     */
    private fun setData(list: List<HomeContentGroup>) {
        val concat = mutableListOf<DisplayableItem>()
        val tabs = mutableListOf<ShowsHeader>()
        for (showsGroup in list) {
            tabs.add(ShowsHeader(showsGroup.name))
        }
        val headerFirst = tabs.first()
        concat.add(ShowsHeader(headerFirst.headerTitle))



        val isTablet = resources.getBoolean(R.bool.isTablet)
        val click: (DisplayableItem)->Unit = { item:DisplayableItem ->
            logE("item click :: $item")
            (requireActivity() as MainActivity).launchDetails(item)
        }
        // A click rebuilds the list as the clicked header plus the payloads of every group with
        // that name. Groups with duplicate names are merged.
        val header: ShowsHeaderDelegate = ShowsHeaderDelegate(
            onItemClick = { headerItem ->
                val headers = mutableListOf<DisplayableItem>()
                headers.add(headerItem)
                headers.addAll(list
                    .filter { item -> item.name == headerItem.headerTitle }
                    .map { item -> item.payLoad as List<DisplayableItem> }
                    .flatten()
                    )
                showsAdapter?.submitList(headers)
            }
        )
        // The delegate receives every tab, not just the first one shown.
        header.addAllHeaders(tabs)
        // Each setData call creates a new adapter that replaces the previous one.
        showsAdapter = GeneralDelegatesAdapter({}, *arrayOf(header,
                ShowsPublisherItemAdapterDelegate(isTablet, click)
            )
        )
        // With groups A (3 items) and B (5 items), the first submission has 4 rows: A's header and
        // A's items.
        concat.addAll(list.filter { item -> item.name == headerFirst.headerTitle }
            .map { item -> item.payLoad as List<DisplayableItem> }
            .flatten())
        binding.listShows.adapter = showsAdapter
        showsAdapter?.submitList(concat)
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        val spanCount =
            if (resources.getBoolean(R.bool.isTablet)) 3 else if (!isPortrait()) 4 else 2
        // Access the GridLayoutManager from the RecyclerView
        val layoutManager = binding.listShows.layoutManager as GridLayoutManager
        // Change the span count
        layoutManager.spanCount = spanCount
        // The lookup is replaced because the old one captured the previous spanCount. Without
        // this, the header would span the wrong number of columns after rotation.
        layoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int {
                // The header row spans the full width
                return if (position == 0) spanCount else 1
            }
        }

    }
}
