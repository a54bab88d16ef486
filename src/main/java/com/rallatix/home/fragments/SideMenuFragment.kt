/*
 * Shows a side menu with a header that reflects login state from MainActivity's companion fields,
 * and a list that starts with a fixed Settings item and gains one entry per page of the first
 * extra-menu response. onCreateView runs initViews and then setupMenu, which installs the adapter
 * over the shared menuList. Pages come from the view model's extraLeftMenu or, when that is null,
 * from the host's tempListForExtraMenu. loadExtraMenu resolves each icon directly or through
 * Glide, and addIntoList inserts it by name above Settings. Menu, close and login actions close
 * the menu, then notify the host through sideMenuCallBack.
 */
package com.rallatix.home.fragments

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition
import com.rallatix.R
import com.rallatix.databinding.SidemenuLayoutBinding
import com.rallatix.domain.api.syncbak.syncbaktv.api.models.extramenu.ExtraMenuResponse
import com.rallatix.domain.api.syncbak.syncbaktv.api.models.extramenu.Page
import com.rallatix.home.MainActivity
import com.rallatix.home.SideMenuCallBack
import com.rallatix.home.adapter.SideMenuAdapterDelegate
import com.rallatix.home.model.MENU_SETTING
import com.rallatix.home.model.SideMenuItem
import com.rallatix.utils.BaseFragment
import com.rallatix.utils.BaseViewModelFactory
import com.rallatix.utils.InjectorUtils
import com.rallatix.utils.adapter.GeneralDelegatesAdapter
import com.rallatix.utils.adapter.model.DisplayableItem

class SideMenuFragment : BaseFragment() {

    companion object {
        const val TAG = "SideMenuFragment"


        /**
         * Stores the selection under the "selectedMenu" key in the arguments bundle, which the
         * framework keeps when it recreates the fragment.
         */
        fun newInstance(selectedMenu: Int) = SideMenuFragment().apply {
            arguments = bundleOf(
                "selectedMenu" to selectedMenu
            )
        }
    }

    private lateinit var binding: SidemenuLayoutBinding
    /**
     * Set from the host in onAttach. Every call on it uses ?., so while it is null the menu and
     * login actions only close the menu.
     */
    var sideMenuCallBack: SideMenuCallBack? = null
    /**
     * Shared by the adapter and addIntoList. Settings stays the last entry, and every entry must
     * be a SideMenuItem because addIntoList casts them.
     */
    private val menuList = mutableListOf<DisplayableItem>()
    /**
     * Built on first use in setupMenu. An item click first closes the menu through the activity's
     * back handling, then passes the item to the callback.
     */
    private val sideMenuAdapter by lazy {
        GeneralDelegatesAdapter(
            { }, *arrayOf(
                SideMenuAdapterDelegate { item ->
                    requireActivity().onBackPressed()
                    sideMenuCallBack?.onMenuClick(item)
                }
            )
        )
    }
    /**
     * Owned by this fragment's ViewModelStore rather than the activity's; the factory builds it
     * around the channel repository.
     */
    private val homeViewModel: HomeViewModel by viewModels {
        BaseViewModelFactory {
            HomeViewModel(InjectorUtils.getChannelRepository(InjectorUtils.application))
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = SidemenuLayoutBinding.inflate(inflater, container, false)
        initViews()
        // setupMenu only logs the list passed here; the entries come from the view model or the
        // activity.
        setupMenu(listOf())
        return binding.root
    }

    private fun setupMenu(pageList: List<Page>?) {
        Log.e(TAG, "setupMenu: $pageList")
        binding.rvMenu.layoutManager = LinearLayoutManager(requireActivity(), LinearLayoutManager.VERTICAL, false)
        binding.rvMenu.adapter = sideMenuAdapter

        //Add the fixed Settings menu item
        menuList.add(
            SideMenuItem(
                MENU_SETTING,
                getString(R.string.settings),
                ContextCompat.getDrawable(requireContext(), R.drawable.ic_settings)
            )
        )
        // Settings is submitted first so that addIntoList can keep it last.
        sideMenuAdapter.submitList(menuList)

        // A non-null view model value is used even when it is empty. It is copied into an
        // ArrayList because loadExtraMenu takes that type. The activity's temporary list is used
        // only when the value is null, and only if that list has entries.
        homeViewModel.extraLeftMenu.value?.let {
            val listTmp = arrayListOf<ExtraMenuResponse>()
            listTmp.addAll(it)
            loadExtraMenu(listTmp)
            Log.e(TAG, "initViews: hello extraLeftMenu....1")
        } ?: run {
            Log.e(TAG, "initViews: hello extraLeftMenu....2")
            val mainActivity = activity
            if (mainActivity is MainActivity) {
                mainActivity.let { it.tempListForExtraMenu.takeIf { it.isNotEmpty() }?.let { loadExtraMenu(it) } }
            }
        }
    }

    private fun initViews() {

        binding.ivClose.setOnClickListener {
            requireActivity().onBackPressed()
        }
        // A tap anywhere on the root view dismisses the menu, just as the close icon does.
        binding.root.setOnClickListener {
            requireActivity().onBackPressed()
        }

        // Login state and profile are read once here, when the view is created.
        if (MainActivity.isLoggedIn) {
            binding.llLogin.visibility = View.VISIBLE
            binding.viewLine.visibility = View.VISIBLE
            binding.tvLogin.visibility = View.GONE
            binding.tvName.visibility = View.VISIBLE
            binding.tvEmail.visibility = View.VISIBLE
            binding.btnLogin.text = getString(R.string.logout)
            val userInfo = MainActivity.cachedUserProfile
            userInfo?.let {
                binding.tvName.text = "Hi, ${it.name}"
                binding.tvEmail.text = "${it.email}"
                // The picture is cropped to a circle. The login icon shows while the image loads
                // and also replaces it when the load fails.
                Glide.with(this)
                    .load(it.picture)
                    .circleCrop()
                    .error(Glide.with(this).load(R.drawable.ic_login))
                    .placeholder(R.drawable.ic_login)
                    .into(binding.ivUserProfileIC)

            }
        } else {
            binding.llLogin.visibility = View.GONE
            binding.viewLine.visibility = View.GONE
            binding.tvLogin.visibility = View.VISIBLE
            binding.tvName.visibility = View.GONE
            binding.tvEmail.visibility = View.GONE
            binding.btnLogin.text = getString(R.string.login)
        }

        // The menu is popped off the back stack before the host is asked to log in or out.
        binding.btnLogin.setOnClickListener {
            requireActivity().supportFragmentManager.popBackStack()
            sideMenuCallBack?.loginLogout()
        }

    }


    /**
     * Only the first response's pages are used. Null pages are skipped, and sortedBy puts a null
     * pageName first and compares names as case-sensitive strings.
     */
    private fun loadExtraMenu(it: ArrayList<ExtraMenuResponse>?) {
        it?.let { listExtraMenuPages ->
            if (listExtraMenuPages.isNotEmpty()) {
                Log.e(TAG, "initViews: extraLeftMenu....2")
                if (listExtraMenuPages[0].pages.isNotEmpty()) {
                    Log.e(TAG, "initViews: extraLeftMenu....3")
                    val newList = listExtraMenuPages[0].pages.sortedBy { it?.pageName }
                    // Pages with an empty imageUrl are added at once, while the others are added
                    // as their images arrive; addIntoList puts each at its place in this order.
                    for (page in newList) {
                        page?.let {
                                Log.e(TAG, "initViews: extraLeftMenu....4")
                                if (page.getImageUrl().isEmpty()) {
                                    ContextCompat.getDrawable(
                                        requireContext(),
                                        R.drawable.empty
                                    )?.let { addIntoList(it, page,"page.imageUrl is empty") }
                                } else {
                                    // Glide is bound to this fragment, so the load follows its
                                    // lifecycle. The target asks for a 100 by 100 bitmap, and the
                                    // callbacks may arrive in any order across pages.
                                    Glide.with(this)
                                        .asBitmap()
                                        .load(page.getImageUrl())
                                        .into(object : SimpleTarget<Bitmap>(100, 100) {
                                            override fun onResourceReady(
                                                resource: Bitmap,
                                                transition: Transition<in Bitmap>?
                                            ) {
                                                Log.e(
                                                    TAG,
                                                    "initViews: extraLeftMenu....5 s"
                                                )
                                                addIntoList(
                                                    BitmapDrawable(resources, resource),
                                                    page,"page.imageUrl not empty"
                                                )
                                            }

                                            // A failed load still adds the page, using the empty
                                            // drawable, so a bad URL does not drop the entry.
                                            override fun onLoadFailed(errorDrawable: Drawable?) {
                                                Log.e(
                                                    TAG,
                                                    "initViews: extraLeftMenu....6 error"
                                                )
                                                ContextCompat.getDrawable(
                                                    requireContext(),
                                                    R.drawable.empty
                                                )?.let { addIntoList(it, page,"onLoadFailed") }
                                            }

                                        })

                                }

                        }
                    }
                }
            }
        }
    }

    // Inserts the item before the last entry so the Settings item stays at the bottom
    private fun addIntoList(
        s: Drawable,
        page: Page,
        from: String
    ) {
        Log.e(TAG, "addIntoList: extraLeftMenu....1 from->$from")
        // Empty list appends at 0; otherwise the new page goes above the last entry, after the
        // pages whose names sort before it. With [Settings] (size 1) the index is 0.
        val index = when (menuList.size) {
            0 -> menuList.size
            else -> {
                // Example: with [Alpha, Settings] and a page named Beta, dropLast leaves [Alpha]
                // and one title sorts before Beta, so index 1 gives [Alpha, Beta, Settings]. A
                // page named Aa gets count 0 and goes first. Because the test is strict less-than,
                // a duplicate name lands before its equal.
                menuList.dropLast(1).count { (it as SideMenuItem).title < page.pageName }
            }
        }
        menuList.add(
            index,
            SideMenuItem(
                page.pageId,
                page.pageName,
                s
            )
        )
        // The whole list is redrawn because the insert position is not reported to the adapter.
        sideMenuAdapter.notifyDataSetChanged()
    }

    /**
     * Pops the top entry of the activity's back stack and reports the press as handled.
     */
    override fun onBackPressed(): Boolean {
        requireActivity().supportFragmentManager.popBackStack()
        return true
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // If the host does not implement SideMenuCallBack, this cast throws ClassCastException
        // during attach.
        sideMenuCallBack = context as SideMenuCallBack
    }

}
