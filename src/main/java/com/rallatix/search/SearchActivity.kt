/*
 * Runs a search screen. Text typed into the SearchView is debounced for one second before
 * SearchViewModel is asked for results. The view model's contentHome list feeds a delegates
 * adapter laid out in one column in portrait and two in landscape, where header items span the
 * full row. isPort is set in onCreate and again on configuration changes, and the span lookup
 * reads it for every position. Picking a result starts a playback or event screen, or calls
 * setSearchResult with a publisher id, and then the activity finishes.
 */
package com.rallatix.search

import android.content.res.Configuration
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.View
import androidx.activity.viewModels
import androidx.appcompat.widget.SearchView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.rallatix.databinding.ActivitySearchBinding
import com.rallatix.domain.api.syncbak.syncbaktv.api.models.EventItem
import com.rallatix.domain.api.syncbak.syncbaktv.api.models.PublisherItem
import com.rallatix.domain.api.syncbak.syncbaktv.api.models.Show
import com.rallatix.domain.model.ChannelItem
import com.rallatix.home.adapter.HomeNestedItemAdapterDelegate
import com.rallatix.utils.BaseActivity
import com.rallatix.utils.BaseViewModelFactory
import com.rallatix.utils.GridItemDecoration
import com.rallatix.utils.InjectorUtils
import com.rallatix.utils.adapter.GeneralDelegatesAdapter
import com.rallatix.utils.adapter.model.common.GeneralHeaderItem
import com.rallatix.utils.extensions.setSearchResult
import com.rallatix.utils.extensions.startLiveChannelPlaybackActivity
import com.rallatix.utils.extensions.startLiveEventActivity
import androidx.lifecycle.Observer

class SearchActivity : BaseActivity() {
    private lateinit var binding: ActivitySearchBinding
    private val searchViewModel: SearchViewModel by viewModels {
        BaseViewModelFactory {
            SearchViewModel(
                InjectorUtils.getSearchRepository(InjectorUtils.application)
            )
        }
    }
    /**
     * Holds the latest query text. The runnable reads it only when it fires, so only the text
     * present after typing pauses is searched.
     */
    private var pendingQuery = ""
    val handlerForSearch = Handler(Looper.getMainLooper())
    val runnableForSearch = Runnable {
        // Runs on the main looper once the debounce delay has passed without a newer keystroke.
        searchViewModel.updateSearchQuery(pendingQuery, "", false)
    }
    private var isPort = true

    companion object {
        const val TAG = "SearchAct"
    }

    /**
     * Built on first use. All four delegates send clicks to onSearchResultSelected.
     */
    private val searchAdapter: GeneralDelegatesAdapter by lazy {
        GeneralDelegatesAdapter({}, arrayOf(
            SearchNestedPublisherItemAdapterDelegate(
                searchViewModel.isTablet,
                this::onSearchResultSelected
            ),
            SearchNestedChannelItemAdapterDelegate(
                searchViewModel.isTablet,
                this::onSearchResultSelected
            ),
            SearchNestedEventsItemAdapterDelegate(
                searchViewModel.isTablet,
                this::onSearchResultSelected
            ),
            HomeNestedItemAdapterDelegate(false, searchViewModel.isTablet, this::onSearchResultSelected)
        ))
    }

    private val resultsScrollListener: RecyclerView.OnScrollListener =
        object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                // Reacts only when a user drag begins, not while the list settles or is idle.
                // Focus then moves away from the search field.
                if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    if (binding.contentSearch.hasFocus()) {
                        binding.contentSearch.clearFocus()
                    }
                }
            }
        }

    private val searchListener = object : SearchView.OnQueryTextListener {
        override fun onQueryTextSubmit(query: String?): Boolean {
            // Returning false leaves submit to the SearchView's default handling, so searches
            // start only through the text-change debounce.
            return false
        }

        override fun onQueryTextChange(newText: String?): Boolean {
            // A null newText keeps the previous pendingQuery, so the pending search reuses the last
            // query.
            newText?.let { pendingQuery = it }
            // Debounce: run the search only after typing pauses for a second
            handlerForSearch.removeCallbacks(runnableForSearch)
            // For example, if "abc" is typed with 300 ms between keys, each key cancels the
            // earlier post. One search for "abc" then runs 1000 ms after the last key.
            handlerForSearch.postDelayed(runnableForSearch, 1000)
            return true
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must be set before initViews, because the layout manager's span count is chosen from
        // isPort.
        isPort = isPortrait()
        binding = ActivitySearchBinding.inflate(layoutInflater)
        setContentView(binding.root)
        initViews()
        handleObservable()
    }

    private fun handleObservable() {
        searchViewModel.contentHome.observe(this, Observer {
            Log.e(TAG, "handleObservable: $it")
            searchAdapter.submitList(it)
            // An empty list hides the grid and shows the not-found view; a non-empty list does the
            // reverse.
            if (it!!.isEmpty()) {
                binding.contentSearchResults.visibility = View.GONE
                binding.searchTermNotfound.visibility = View.VISIBLE
            } else {
                binding.contentSearchResults.visibility = View.VISIBLE
                binding.searchTermNotfound.visibility = View.GONE
            }
        })
    }

    private fun initViews() {
        binding.contentSearchResults.layoutManager = GridLayoutManager(this, if (isPort) 1 else 2, RecyclerView.VERTICAL, false)
        binding.contentSearchResults.layoutManager?.run {
            (this as GridLayoutManager).spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                override fun getSpanSize(position: Int): Int {
                    // The position indexes the adapter's current list. In portrait every item
                    // takes the single span. In landscape a header takes both spans, so it fills
                    // its own row, and other items sit two to a row.
                    val item = searchAdapter.currentList[position]
                    Log.e(TAG, "getSpanSize: $position   $item")
                    return when {
                        isPort -> 1
                        item is GeneralHeaderItem -> 2
                        else -> 1
                    }
                }
            }
        }
        binding.contentSearchResults.addOnScrollListener(resultsScrollListener)
        binding.contentSearchResults.addItemDecoration(GridItemDecoration(5))
        binding.contentSearch.setOnQueryTextListener(searchListener)
        binding.contentSearch.requestFocus()
        binding.contentSearchResults.adapter = searchAdapter
        binding.ivBack.setOnClickListener {
            finish()
        }
        // Loads the first content 50 ms after setup, passing true where the typed-query path
        // passes false. This post uses its own Handler, so onStop does not cancel it.
        Handler(Looper.getMainLooper()).postDelayed({
            searchViewModel.updateSearchQuery("", "", true)
        }, 50)
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // Keeps isPort in step with the new orientation, so the span lookup and the span count
        // agree. A landscape change gives two columns.
        isPort = newConfig.orientation == Configuration.ORIENTATION_PORTRAIT
        (binding.contentSearchResults.layoutManager as GridLayoutManager).spanCount =
            if (isPort) 1 else 2
    }

    override fun onStop() {
        super.onStop()
        // Drops a pending search so it does not run after the activity stops. Text typed less than
        // a second before stopping is never searched.
        handlerForSearch.removeCallbacks(runnableForSearch)
    }

    internal fun onSearchResultSelected(item: Any) {
        // Dispatches on the item's runtime type. PublisherItem and Show both pass their
        // publisherId to setSearchResult. An item of any other type starts nothing, but finish
        // still runs.
        if (item is ChannelItem)
            startLiveChannelPlaybackActivity(
                item.stationId,
                item.mediaId,
                0,
                item.publisherId
            )
        else if (item is PublisherItem)
            setSearchResult(item.publisherId)
        else if (item is Show)
            setSearchResult(item.publisherId)
        else if (item is EventItem)
            startLiveEventActivity(item.eventId)
        finish()
    }
}
