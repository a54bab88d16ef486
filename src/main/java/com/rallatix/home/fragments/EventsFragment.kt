/*
 * Shows a vertical list of event groups loaded through HomeViewModel. onCreateView inflates the
 * binding and wires the RecyclerView with a layout manager, spacing decoration and delegate
 * adapter. onViewCreated then registers the events observer, shows progress and requests events.
 * Each update hides progress and submits non-empty groups, and a tapped item goes to the host
 * MainActivity for details.
 */
package com.rallatix.home.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.rallatix.databinding.FragmentEventsBinding
import com.rallatix.home.MainActivity
import com.rallatix.home.adapter.HomeAdapterDelegate
import com.rallatix.utils.BaseFragment
import com.rallatix.utils.BaseViewModelFactory
import com.rallatix.utils.InjectorUtils
import com.rallatix.utils.VerticalItemDecoration
import com.rallatix.utils.adapter.GeneralDelegatesAdapter
import com.rallatix.utils.extensions.dpToPx
import com.rallatix.utils.logE

class EventsFragment : BaseFragment() {

    companion object {
        const val TAG = "EventsFragment"

        fun newInstance(): BaseFragment = EventsFragment()
    }

    private lateinit var binding: FragmentEventsBinding
    /**
     * Scoped to this fragment and created on first access, through a factory that builds it over
     * the channel repository from InjectorUtils.
     */
    private val homeViewModel: HomeViewModel by viewModels {
        BaseViewModelFactory {
            HomeViewModel(
                InjectorUtils.getChannelRepository(
                    InjectorUtils.application
                )
            )
        }
    }

    /**
     * Built lazily on first use in onCreateView; the click handler casts the host activity to
     * MainActivity, so any other host throws when an item is tapped.
     */
    private val homeAdapter: GeneralDelegatesAdapter by lazy {
        GeneralDelegatesAdapter(
            {},
            HomeAdapterDelegate(
                homeViewModel.isTablet
            ) { item ->
                logE("item click :: $item")
                (requireActivity() as MainActivity).launchDetails(item)
            })
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentEventsBinding.inflate(
            inflater,
            container, false
        )
        binding.rvHome.layoutManager =
            LinearLayoutManager(requireActivity(), LinearLayoutManager.VERTICAL, false)
        // Spacing is given in dp and converted, so it scales with screen density.
        val topSpacing = requireActivity().dpToPx(8)
        val bottomSpacing = requireActivity().dpToPx(56)
        binding.rvHome.addItemDecoration(
            VerticalItemDecoration(
                topSpacing,
                0,
                bottomSpacing
            )
        )
        binding.rvHome.adapter = homeAdapter
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Observing with viewLifecycleOwner ties updates to the view's life; the progress shown
        // next stays until the first events update hides it.
        setupObserver()
        binding.progress.visibility = View.VISIBLE
        homeViewModel.getEvents()
    }

    private fun setupObserver() {
        homeViewModel.eventsLiveData.observe(viewLifecycleOwner) {
            binding.progress.visibility = View.GONE
            // Empty groups are dropped so they never become rows.
            homeAdapter.submitList(it.filter { group -> group.isNotEmpty() })
        }
    }
}
