/*
 * Shows a grid of either favorite stations or favorite shows, chosen by the "FAVORITE_TYPE"
 * argument, and reads the items from the shared Constant.favoriteData map rather than from the
 * view model. onViewCreated builds the grid and adapter, submits the matching payload and decides
 * whether the empty-state text shows. Later onResume calls rebind the adapter, gated by the
 * fromResume flag that onViewCreated clears. The view model is shared with the parent fragment;
 * this fragment only asks it to reload data or to jump to the shows page.
 */
package com.rallatix.home.fragments

import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.GridLayoutManager
import com.rallatix.R
import com.rallatix.databinding.FragmentFavoriteViewpagerBinding
import com.rallatix.domain.model.HomeContentGroup
import com.rallatix.home.MainActivity
import com.rallatix.home.adapter.HomeNestedItemAdapterDelegate
import com.rallatix.home.adapter.HomeNestedPublisherItemAdapterDelegate
import com.rallatix.home.viewmodel.FavoriteViewModel
import com.rallatix.utils.BaseFragment
import com.rallatix.utils.BaseViewModelFactory
import com.rallatix.utils.Constant
import com.rallatix.utils.FavType
import com.rallatix.utils.InjectorUtils
import com.rallatix.utils.ShowsItemDecoration
import com.rallatix.utils.adapter.GeneralDelegatesAdapter
import com.rallatix.utils.adapter.model.DisplayableItem
import com.rallatix.utils.logE

/**
 * One page of the favorites pager; its tab is set only by the argument bundle.
 */
class FavoriteDataFragment : BaseFragment() {

    private lateinit var binding: FragmentFavoriteViewpagerBinding
    private var favoriteAdapter: GeneralDelegatesAdapter? = null
    /**
     * requireArguments throws if the fragment has no arguments; a missing key leaves this null,
     * and favType.toString() then yields the text "null" for the when checks below.
     */
    private val favType: String? by lazy {
        requireArguments().getString("FAVORITE_TYPE")
    }

    /**
     * Scoped to the parent fragment, so each favorites page in the same parent gets one shared
     * instance, built with the channel repository.
     */
    private val favoriteViewModel: FavoriteViewModel by viewModels(
        ownerProducer = { requireParentFragment() },
        factoryProducer = {
            BaseViewModelFactory {
                FavoriteViewModel(InjectorUtils.getChannelRepository(InjectorUtils.getApplication()))
            }
        }
    )

    // Cleared in onViewCreated so the first onResume after view creation does not refresh the adapter
    @SuppressLint("NotifyDataSetChanged")
    private var fromResume = true
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflated with attachToRoot false because the fragment manager attaches the returned
        // root; binding is lateinit, so touching it before this runs throws.
        binding = FragmentFavoriteViewpagerBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
    }

    override fun onResume() {
        super.onResume()
        Log.e(TAG, "onResume:  favorite fragment")
        // Skips the first resume after view creation and any resume before the adapter exists.
        if (fromResume && favoriteAdapter != null) {
            Log.e(TAG, "onResume:  favorite fragment  = update adapter")
            when (favType.toString()) {
                FavType.Stations.toString() -> {
                    // Data counts only when the entry exists and its payload is non-empty;
                    // otherwise the empty text is made visible, and no branch here hides it again.
                    if (Constant.favoriteData[FavType.Stations] != null && (Constant.favoriteData[FavType.Stations] as HomeContentGroup).payLoad.isNotEmpty()) {
                        Log.e(
                            TAG,
                            "onResume: fav frag data station submit list   size=" + (Constant.favoriteData[FavType.Stations] as HomeContentGroup).payLoad.size
                        )
                        // Rebinds the items already submitted instead of submitting a new list.
                        favoriteAdapter?.notifyDataSetChanged()
                        fromResume = true
                        // Returning early skips the assignment below, which would store the same
                        // value.
                        return
                    } else {
                        binding.txtNoFavoriteData.visibility = View.VISIBLE
                    }

                }
                FavType.Shows.toString() -> {
                    if (Constant.favoriteData[FavType.Shows] != null && (Constant.favoriteData[FavType.Shows] as HomeContentGroup).payLoad.isNotEmpty()) {
                        Log.e(
                            TAG,
                            "onResume: fav frag data show submit list   size=" + (Constant.favoriteData[FavType.Shows] as HomeContentGroup).payLoad.size
                        )
                        favoriteAdapter?.notifyDataSetChanged()
                        fromResume = true
                        return
                    } else {
                        binding.txtNoFavoriteData.visibility = View.VISIBLE
                    }
                }
            }
        }
        // Every later resume now refreshes until the view is recreated.
        fromResume = true
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        fromResume = false

        // Asks the shared view model to reload; isRefreshing is not cleared anywhere in this
        // fragment.
        binding.favoriteSwipeRefreshContainer.setOnRefreshListener {
            binding.favoriteSwipeRefreshContainer.isRefreshing = true
            favoriteViewModel.getFavoriteData()
        }

        Log.e(TAG, "onCreate: fav frag data=" + favType)
        Log.e(
            TAG,
            "onCreate: fav frag data stations=" + Constant.favoriteData[FavType.Stations]
        )
        Log.e(TAG, "onCreate: fav frag data shows=" + Constant.favoriteData[FavType.Shows])

        // Tablets get 3 columns and phones 2, so 7 favorites on a phone fill 4 rows with one slot
        // left empty.
        binding.recyclerFavorite.layoutManager = GridLayoutManager(
            requireActivity(),
            if (resources.getBoolean(R.bool.isTablet)) 3 else 2,
            GridLayoutManager.VERTICAL,
            false
        )
        binding.recyclerFavorite.addItemDecoration(
            ShowsItemDecoration(
                0
            )
        )
        val isTab = resources.getBoolean(R.bool.isTablet)
        // Both delegates are flagged as favorite items and send clicks to launchDetails; the cast
        // throws ClassCastException if the host activity is not MainActivity.
        favoriteAdapter = GeneralDelegatesAdapter(
            {},
            HomeNestedItemAdapterDelegate(false, isTab, {
                logE(this, "item click :: $it")
                (requireActivity() as MainActivity).launchDetails(it)
            }).apply {
                isFromFavorite = true
            },
            HomeNestedPublisherItemAdapterDelegate(isTab, {
                logE(this, "item click :: $it")
                (requireActivity() as MainActivity).launchDetails(it)
            }).apply { isFromFavorite = true })

        // Hidden first so the branches below only need to show it.
        binding.txtNoFavoriteData.visibility = View.GONE

        when (favType.toString()) {
            FavType.Stations.toString() -> {
                // Only null is checked here, so an empty payload is submitted as an empty list
                // and the empty text is shown.
                if (Constant.favoriteData[FavType.Stations] != null) {
                    Log.e(
                        TAG,
                        "onCreate: fav frag data station submit list   size=" + (Constant.favoriteData[FavType.Stations] as HomeContentGroup).payLoad.size
                    )
                    // Each payload element is cast to DisplayableItem, and one that is not throws
                    // ClassCastException.
                    favoriteAdapter?.submitList((Constant.favoriteData[FavType.Stations] as HomeContentGroup).payLoad.map { it as DisplayableItem })
                    if ((Constant.favoriteData[FavType.Stations] as HomeContentGroup).payLoad.isEmpty()) {
                        binding.txtNoFavoriteData.visibility = View.VISIBLE
                    }
                } else {
                    // With no station entry but a shows entry present, the view model is asked to
                    // move to the shows page.
                    binding.txtNoFavoriteData.visibility = View.VISIBLE
                    if (Constant.favoriteData[FavType.Shows] != null) {
                        favoriteViewModel.jumpToFavShow()
                    }

                }
            }
            FavType.Shows.toString() -> {
                // Same handling as stations, except there is no jump when the entry is missing.
                if (Constant.favoriteData[FavType.Shows] != null) {
                    Log.e(
                        TAG,
                        "onCreate: fav frag data show submit list   size=" + (Constant.favoriteData[FavType.Shows] as HomeContentGroup).payLoad.size
                    )
                    favoriteAdapter?.submitList((Constant.favoriteData[FavType.Shows] as HomeContentGroup).payLoad.map { it as DisplayableItem })
                    if ((Constant.favoriteData[FavType.Shows] as HomeContentGroup).payLoad.isEmpty()) {
                        binding.txtNoFavoriteData.visibility = View.VISIBLE
                    }
                } else {
                    binding.txtNoFavoriteData.visibility = View.VISIBLE
                }
            }
        }
        // Attached after the list is submitted, so the first layout already has the items.
        binding.recyclerFavorite.adapter = favoriteAdapter
    }
}
