/*
 * Shows one page of grouped content. The page travels as JSON in the fragment arguments and is
 * decoded lazily, and its pageId starts a fetch in the view model. The view model's LiveData then
 * feeds the adapter: the fragment drops empty groups, hides the progress indicator and shows the
 * no-data label when nothing is left. Tapping an item opens its details through MainActivity.
 */
package com.rallatix.home.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.gson.Gson
import com.rallatix.R
import com.rallatix.databinding.FragmentExtraPageBinding
import com.rallatix.domain.api.syncbak.syncbaktv.api.models.extramenu.Page
import com.rallatix.home.MainActivity
import com.rallatix.home.adapter.HomeAdapterDelegate
import com.rallatix.utils.BaseFragment
import com.rallatix.utils.BaseViewModelFactory
import com.rallatix.utils.InjectorUtils
import com.rallatix.utils.VerticalItemDecoration
import com.rallatix.utils.adapter.GeneralDelegatesAdapter
import com.rallatix.utils.extensions.dpToPx
import com.rallatix.utils.logE

class ExtraPageFragment : BaseFragment() {
    private lateinit var binding : FragmentExtraPageBinding
    /**
     * Created on first access with the channel repository from InjectorUtils.
     */
    private val extraPageViewModel by viewModels<ExtraPageViewModel> {
        BaseViewModelFactory {
            val repository = InjectorUtils.getChannelRepository(InjectorUtils.getApplication())
            ExtraPageViewModel(repository)
        }
    }

    /**
     * Decoded only when first read, in onViewCreated, so the arguments must hold the JSON written
     * by newInstance.
     */
    private val page: Page by lazy{
        val pageJson = requireArguments().getString(PAGE_KEY,"")
        Gson().fromJson(pageJson, Page::class.java)
    }

    val isTablet : Boolean by lazy { resources.getBoolean(R.bool.isTablet) }
    /**
     * The adapter is held by the fragment, so it outlives view recreation. The click handler casts
     * the host to MainActivity, so this fragment only works inside that activity.
     */
    private val itemAdapter: GeneralDelegatesAdapter by lazy {
        GeneralDelegatesAdapter(
            {},
            HomeAdapterDelegate(isTablet) {
                logE("item click :: $it")
                (requireActivity() as MainActivity).launchDetails(it)
            }
        )
    }


    companion object {
        private const val PAGE_KEY = "page"

        fun newInstance(page: Page): ExtraPageFragment{
            return ExtraPageFragment().apply {
                arguments = bundleOf(PAGE_KEY to Gson().toJson(page))
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = FragmentExtraPageBinding.inflate(inflater, container, false)
        binding.itemList.run {
            layoutManager = LinearLayoutManager(requireActivity(),LinearLayoutManager.VERTICAL,false)
        }
        binding.itemList.run {
            // Each onCreateView inflates a fresh RecyclerView, so the decoration is added once per
            // view and does not stack.
            addItemDecoration(VerticalItemDecoration(requireActivity().dpToPx(8), 0, requireActivity().dpToPx(56)))
        }
        binding.itemList.adapter = itemAdapter
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Stays visible until the first emission reaches the observer below.
        binding.progress.isVisible = true
        extraPageViewModel.extraPageContents.observe(viewLifecycleOwner){
            // For example, three groups with one empty submits two. If all are empty, the list is
            // empty and tvNoData appears.
            it.filter { group ->
                group.isNotEmpty()
            }.also{ list ->
                binding.progress.isVisible = false
                binding.apply {
                    tvNoData.isVisible = list.isEmpty()
                }
                itemAdapter.submitList(list)
            }
        }

        // Runs on every view creation, so returning from the back stack fetches again.
        extraPageViewModel.fetchGroupData(page.pageId)
    }

}
