/*
 * Shows favorites as two tabs, stations and shows, built from the content groups the view model
 * delivers. On view creation it shows a progress indicator and asks the view model for data. Each
 * contentHome emission stores the matching groups in the shared Constant.favoriteData map keyed by
 * FavType. It also rebuilds a pager adapter with two FavoriteDataFragment pages, each told its
 * type through a "FAVORITE_TYPE" argument. A TabLayoutMediator links tabs and pager and is
 * replaced on every emission, and jumpToFavShow moves the pager to the shows page.
 */
package com.rallatix.home.fragments

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import com.google.android.material.tabs.TabLayoutMediator
import com.rallatix.R
import com.rallatix.databinding.FragmentFavoriteBinding
import com.rallatix.domain.model.HomeContentGroup
import com.rallatix.home.adapter.FavoriteViewPagerAdapter
import com.rallatix.home.viewmodel.FavoriteViewModel
import com.rallatix.utils.BaseFragment
import com.rallatix.utils.BaseViewModelFactory
import com.rallatix.utils.Constant
import com.rallatix.utils.FavType
import com.rallatix.utils.InjectorUtils

class FavoriteFragment : BaseFragment() {
    private val favoriteViewModel: FavoriteViewModel by viewModels {
        BaseViewModelFactory {
            FavoriteViewModel(
                InjectorUtils.getChannelRepository(InjectorUtils.getApplication())
            )
        }
    }

    private lateinit var binding: FragmentFavoriteBinding
    /**
     * Holds the current mediator so it can be detached before the next one is made; null until the
     * first emission.
     */
    private var tabMediator: TabLayoutMediator? = null
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentFavoriteBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        var contentHome = favoriteViewModel.contentHome

        contentHome.observe(viewLifecycleOwner) {
            binding.progress.visibility = View.GONE
            binding.favoriteGroup.visibility = View.VISIBLE
            val groups = it
            val favAdapter = FavoriteViewPagerAdapter(this)
            // The map is replaced, not cleared, so a type missing from this emission is absent
            // afterwards.
            Constant.favoriteData = HashMap()
            // Sort the groups into stations and shows by their name
            for (i in 0 until groups.size) {
                Log.e(
                    TAG, "onCreate:groups: observer i=" + i + "  " + groups.get(i).name + " "
                )
                // Matching is by substring of the group name against the enum's toString. Stations
                // is tested first, so a name containing both goes to Stations. A later group of
                // the same type overwrites an earlier one, and names matching neither are skipped.
                if (groups.get(i).name.contains(FavType.Stations.toString())) {
                    Constant.favoriteData.put(FavType.Stations, groups.get(i));
                } else if (groups.get(i).name.contains(FavType.Shows.toString())) {
                    Constant.favoriteData.put(FavType.Shows, groups.get(i));
                }
            }

            // Stations is added first and shows second, so shows sits at index 1, the page
            // jumpToFavShow selects.
            var stationsBundle = Bundle()
            stationsBundle.putString("FAVORITE_TYPE", FavType.Stations.toString())
            var stationsFragment = FavoriteDataFragment()
            stationsFragment.arguments = stationsBundle
            favAdapter.addFragment(stationsFragment, resources.getString(R.string.stations))
            var showsBundle = Bundle()
            showsBundle.putString("FAVORITE_TYPE", FavType.Shows.toString())
            var showsFragment = FavoriteDataFragment()
            showsFragment.arguments = showsBundle
            favAdapter.addFragment(showsFragment, resources.getString(R.string.menu_shows))
            Log.e(
                TAG,
                "onCreate:groups: observer  set fragment for favorite "
            )
            // The old mediator is detached before the adapter is swapped so it stops syncing tabs
            // with the replaced adapter.
            tabMediator?.detach()
            binding.favoriteViewpager.adapter = favAdapter
            tabMediator = TabLayoutMediator(
                binding.favoriteTabs,
                binding.favoriteViewpager
            ) { tab, position ->
                tab.text = favAdapter.getTabTitle(position)
            }
            tabMediator?.attach()
        }
        favoriteViewModel.jumpToFavShow.observe(viewLifecycleOwner, {
            binding.favoriteViewpager.setCurrentItem(1, true)
        })
        // The progress indicator stays visible until the first contentHome emission hides it.
        binding.progress.visibility = View.VISIBLE
        favoriteViewModel.getFavoriteData()
    }
}
