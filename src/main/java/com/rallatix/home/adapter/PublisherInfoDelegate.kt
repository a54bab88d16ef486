/*
 * Renders a home-screen row with a station card (poster, logo, call sign, location, description,
 * favorite chip) above a nested list of content groups. The adapter picks it for HomeContentGroup
 * items of type STATION_INFO_CARD or INFO_CARD. The card fields come from the bound item's first
 * payload entry, but the groups below come from the delegate's own groups list, so updateList has
 * to run before binding. The first entry of that list is skipped and the rest become dropdown
 * choices; setAdapter fills the nested list for the chosen one, splitting VOD and clip groups into
 * date tabs and season groups into season tabs. The popupWindow and categoryNames fields belong to
 * the delegate, so every view holder it creates shares them.
 */
package com.rallatix.home.adapter

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.PopupWindow
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.rallatix.R
import com.rallatix.databinding.ItemStationInfoCardBinding
import com.rallatix.domain.api.syncbak.syncbaktv.api.models.Season
import com.rallatix.domain.api.syncbak.syncbaktv.api.models.pubclip.PubClip
import com.rallatix.domain.api.syncbak.syncbaktv.api.models.pubvod.PubVod
import com.rallatix.domain.model.HomeContentGroup
import com.rallatix.domain.model.InfoCardItem
import com.rallatix.domain.model.MediaType
import com.rallatix.home.model.PubTitleHeaderItem
import com.rallatix.utils.Constant
import com.rallatix.utils.FavType
import com.rallatix.utils.GroupLayoutManager
import com.rallatix.utils.MyPreferenceManager
import com.rallatix.utils.OnFavoriteClickListener
import com.rallatix.utils.PublisherPageItemDecoration
import com.rallatix.utils.adapter.DelegatesAdapter
import com.rallatix.utils.adapter.GeneralDelegatesAdapter
import com.rallatix.utils.adapter.delegate.ItemDelegate
import com.rallatix.utils.adapter.model.DisplayableItem
import com.rallatix.utils.extensions.dpToPx
import com.rallatix.utils.logD
import com.rallatix.utils.showLoginPopUp
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Delegate for the info-card row; the three callbacks are handed to nested delegates or fired from
 * the favorite chip, and myPreferenceManager decides whether a favorite tap needs login first.
 */
class PublisherInfoDelegate(
    val isDeviceTablet: Boolean,
    private var myPreferenceManager: MyPreferenceManager,
    val onItemClick: (DisplayableItem) -> Unit,
    val onFavButtonClick: (InfoCardItem<*>) -> Unit,
    val onLoginClick: (InfoCardItem<*>) -> Unit
) : ItemDelegate {
    /**
     * Maps position in the dropdown sublist to group name; filled on each bind and never cleared,
     * so entries from a longer earlier list can remain.
     */
    private val categoryNames = HashMap<Int, String>()
    /**
     * Only one popup is kept; opening a new one dismisses the previous one, across all holders of
     * this delegate.
     */
    var popupWindow: PopupWindow? = null
    /**
     * Shared by every bound row: bind reads it instead of the bound item to build the dropdown and
     * nested list.
     */
    val groups = mutableListOf<HomeContentGroup>()
    /**
     * Replaces the contents in place rather than swapping the list reference; holders that are
     * already bound do not refresh until they are bound again.
     */
    fun updateList(list: List<HomeContentGroup>) {
        groups.clear()
        groups.addAll(list)
    }

    /**
     * Both card types map to the same layout and holder.
     */
    override fun isForViewType(item: DisplayableItem): Boolean {
        return item is HomeContentGroup &&
                (item.type == MediaType.STATION_INFO_CARD || item.type == MediaType.INFO_CARD)
    }

    override fun createViewHolder(
        inflater: LayoutInflater,
        parent: ViewGroup
    ): RecyclerView.ViewHolder {
        // attachToParent is false because the RecyclerView attaches the item view itself.
        val binding = ItemStationInfoCardBinding.inflate(inflater, parent, false)
        return PublisherStationInfoViewHolder(binding)
    }

    /**
     * The casts hold only because isForViewType accepted this item and createViewHolder built this
     * holder type.
     */
    override fun bind(item: DisplayableItem, viewHolder: RecyclerView.ViewHolder) {
        (viewHolder as PublisherStationInfoViewHolder).bind(item as HomeContentGroup)

    }

    /**
     * Inner class, so it reaches the delegate's callbacks, groups, categoryNames and popupWindow
     * directly.
     */
    inner class PublisherStationInfoViewHolder(val binding: ItemStationInfoCardBinding) :
        RecyclerView.ViewHolder(binding.root) {
        init {
            // Runs once per holder, so the decoration and adapter are not stacked again when the
            // holder is rebound; setAdapter later casts this adapter back to
            // GeneralDelegatesAdapter.
            binding.apply {
                publisherGroupListPublisher.layoutManager = GroupLayoutManager.createNestedLayoutManager(root.context)
                // All spacing is zero except an 8dp end gap after each nested item.
                publisherGroupListPublisher.addItemDecoration(
                    PublisherPageItemDecoration(
                        innerSpaceTop = 0,
                        outerSpaceTop = 0,
                        outerSpaceBottom = 0,
                        innerSpaceStart = 0,
                        outerSpaceStart = 0,
                        endSpace = root.context.dpToPx(8)
                    )
                )
                // The nested list can show any of these five item kinds; setAdapter submits
                // whatever the selected group's payload holds.
                publisherGroupListPublisher.adapter = GeneralDelegatesAdapter(
                    {},
                    HomeNestedItemAdapterDelegate(true, isDeviceTablet, onItemClick),
                    NestedEventItemAdapterDelegate(true, isDeviceTablet, onItemClick),
                    HomeNestedPublisherItemAdapterDelegate(isDeviceTablet, onItemClick),
                    ContactUsPublisherItemDelegate(),
                    HomeNestedChannelItemAdapterDelegate(isDeviceTablet, onItemClick)

                )
            }
        }

        /**
         * Fills the card from the item's first payload, then builds the dropdown and nested list
         * from the delegate's groups; an item with an empty payload skips only the card part.
         */
        fun bind(item: HomeContentGroup) {
            // Only the first payload entry feeds the card; it is assumed to be an InfoCardItem and
            // the cast throws otherwise.
            val payload=item.payLoad.firstOrNull()
            payload?.let {payLoad->
                val item= payLoad as InfoCardItem<*>
                logD(this,"posterUrl: ${item.posterImageUrl}")
                logD(this,"posterUrl new: ${item.newPosterImageUrl}")
                // The new poster URL wins whenever it is non-empty; otherwise the older
                // posterImageUrl is loaded.
                if(item.newPosterImageUrl.isNotEmpty()){
                    Glide.with(itemView).load(item.newPosterImageUrl).into(binding.stationPosterImage)
                }else{
                    Glide.with(itemView).load(item.posterImageUrl).into(binding.stationPosterImage)
                }

                val stationLogoUrl = item.stationLogoUrl
                Log.e("PublisherInfoDelegate", "bind: stationLogoUrl $stationLogoUrl")
                Glide.with(itemView)
                    .load(stationLogoUrl)
                    .into(binding.publisherStationLogo)
                val callSign = item.callSign
                val location = item.displayLocation
                // isInvisible keeps the view's space in the layout, so an empty call sign or
                // location leaves a gap instead of shifting neighbors.
                binding.publisherStationCallSign.isInvisible = callSign.isNullOrEmpty()
                binding.publisherStationLocation.isInvisible = location.isNullOrEmpty()
                binding.publisherStationCallSign.text = callSign
                binding.publisherStationLocation.text = location
                binding.publisherStationDescription.text = item.description



                // The selected state of the chip mirrors the item's favorite flag on each bind.
                binding.favoriteButtonChip.isSelected=item.isFavorite
                binding.favoriteButtonChip.setOnClickListener {
                    // A null or empty stored auth model counts as logged out: the login popup is
                    // shown and only the login choice reaches onLoginClick.
                    if (this@PublisherInfoDelegate.myPreferenceManager.authSuccessModel.isNullOrEmpty()) {
                        showLoginPopUp(binding.root.context, object :
                            OnFavoriteClickListener {
                            override fun onLogin() {
                                onLoginClick.invoke(item)
                            }

                            override fun onNotNow() {}

                        })
                    } else {
                        Log.e("PublisherInfoDelegate", "onBindViewHolder: favorite button in publisher screen click on favorite itemId=${item.itemId}   favorite=${item.isFavorite}   name=${item.showId} ")
                        Log.e("PublisherInfoDelegate", "onBindViewHolder: favorite button   list size before=${Constant.favoriteData[FavType.Stations]?.payLoad?.size}")
                        // The chip is refreshed from item.isFavorite after the callback, so it
                        // shows whatever flag the callback leaves on this same item object.
                        onFavButtonClick.invoke(item)
                        binding.favoriteButtonChip.isSelected=item.isFavorite
                    }
                }




            }



            // With one group or none, nothing past the card is set up and the nested views keep
            // their earlier state.
            if(groups.size > 1){
                // The first group is skipped; for groups of size 4 this sublist holds entries 1 to
                // 3, indexed 0 to 2.
                val group = groups.subList(1,groups.size)
                group.forEachIndexed { index, homeContentGroup ->
                    categoryNames[index] = homeContentGroup.name
                }
                val groupNam = group.first()
                val name = groupNam.name
                // The dropdown appears only when at least two groups remain; with exactly two
                // groups the sublist has one entry and the selector is hidden.
                if (group.size > 1) {
                    binding.txtSelectedCategoryNamePublisher.text = categoryNames[0]
                    binding.clSelectionsPublisher.isVisible = true
                    binding.txtSelectedCategoryNamePublisher.isSelected = true
                    Glide.with(binding.root.context).load(R.drawable.drop_arrow_default).into(binding.dropdownPublisher)
                    // The popup always receives position 0, whatever entry is currently shown.
                    binding.clSelectionsPublisher.setOnClickListener {
                        openLongPressedPopupWindowPublisher(
                            group,
                            binding.clSelectionsPublisher,
                            binding.root.context,
                            binding.txtSelectedCategoryNamePublisher,
                            this,
                            binding.txtSelectedCategoryNamePublisher.text.toString(),
                            0
                        )
                    }
                } else {
                    binding.clSelectionsPublisher.isVisible = false
                }


                // Label starts with the first remaining group's name; setAdapter overwrites it for
                // VOD, clip and season groups.
                binding.nestedGroupLabelPublisher.text = name


                // Each bind starts the nested list on the first remaining group, no matter what
                // was picked before in the popup.
                setAdapter(
                    group,
                    0,
                    binding.headerListPublisher,
                    binding.nestedGroupLabelPublisher,
                    binding.publisherGroupListPublisher.adapter as GeneralDelegatesAdapter,
                    binding.root.context
                )

            }





        }

        /**
         * Fills the nested list and the horizontal header tabs for groups[position]; an empty
         * payload leaves every view unchanged.
         */
        private fun setAdapter(
            groups: List<HomeContentGroup>,
            position: Int, headeListPublisher: RecyclerView, groupLabel: AppCompatTextView, nestedAdapter: GeneralDelegatesAdapter, context: Context
        ) {
            val group = groups[position]
            val items = groups[position].payLoad
            if (items.isNotEmpty()) {
                // VOD and clip groups get date tabs, season groups get season tabs, and any other
                // type fills the nested list with no tabs.
                when (group.type) {
                    MediaType.VOD, MediaType.CLIP -> {
                        headeListPublisher.isVisible = true
                        groupLabel.isVisible = true
                        Log.e("PublisherInfoDelegate", "onBindViewHolder: set vod or clip")
                        groupLabel.text = group.name
                        // The comparator returns t minus h, giving newest first: h airing at 100
                        // and t at 200 gives 100, so t sorts before h. Any payload entry that is
                        // not PubVod is cast to PubClip.
                        val sortedGroup = group.payLoad.sortedWith { h, t ->
                            val hEpoch = if (h is PubVod) h.airDate else (h as PubClip).airDate
                            val tEpoch = if (t is PubVod) t.airDate else (t as PubClip).airDate
                            tEpoch - hEpoch
                        }
                        // LinkedHashMap keeps insertion order, so tabs follow the newest-first
                        // sort.
                        val dateHeaderMap = LinkedHashMap<String, MutableList<DisplayableItem>>()
                        sortedGroup.forEach {
                            val epoch = if (it is PubVod) it.airDate else (it as PubClip).airDate
                            // airDate is read as seconds since the epoch and turned into
                            // milliseconds for Date.
                            val date = Date(epoch * 1000L)
                            val format = SimpleDateFormat("M/d/yy", Locale.getDefault())
                            val dateString = format.format(date)
                            val todayDate = format.format(Date())
                            // Yesterday is now minus exactly 24 hours, formatted the same way, so
                            // its string matches any item from the previous calendar day.
                            val yesterdayTime = System.currentTimeMillis() - 24 * 60 * 60 * 1000
                            val yesterdayDate = format.format(Date(yesterdayTime))
                            // An item dated today gets key Today, one from the day before gets
                            // Yesterday, and older ones keep the formatted date, such as 3/5/24.
                            val dateKey = when (dateString) {
                                todayDate -> "Today"
                                yesterdayDate -> "Yesterday"
                                else -> dateString
                            }
                            // Only the first 10 date sections are kept; items of later dates are dropped
                            if (!dateHeaderMap.containsKey(dateKey) && dateHeaderMap.size < 10) {
                                dateHeaderMap[dateKey] = mutableListOf()
                            }
                            dateHeaderMap[dateKey]?.add(it as DisplayableItem)
                        }

                        // One header item per kept date key, in the same order.
                        val headers = dateHeaderMap.keys.map {
                            PubTitleHeaderItem(it)
                        }

                        // The payload is non-empty here and the first item always creates a key,
                        // so headers has at least one entry; the nested list starts on the newest
                        // date.
                        nestedAdapter.submitList(dateHeaderMap[headers.first().title])
                        headeListPublisher.layoutManager =
                            LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
                        // A new header adapter is built on each call, so its selection state
                        // starts fresh whenever a group is chosen.
                        headeListPublisher.adapter = GeneralDelegatesAdapter({},
                            *listOf(PubHeaderDelegate({ title, selectedPosition ->
                                val delegate =
                                    (headeListPublisher.adapter as DelegatesAdapter?)?.getItemDelegates()?.filterIsInstance<PubHeaderDelegate>()
                                        ?.firstOrNull()!!
                                // The previous tab is redrawn before selectItem and the new one
                                // after it, so both lose or gain the highlight; the nested list
                                // then switches to that date's items.
                                headeListPublisher.adapter?.notifyItemChanged(
                                    delegate!!.selectedPosition
                                )
                                delegate.selectItem(selectedPosition)
                                headeListPublisher.adapter?.notifyItemChanged(
                                    delegate.selectedPosition
                                )
                                nestedAdapter.submitList(
                                    dateHeaderMap[title]!!
                                )
                            })).toTypedArray(),
                        ).apply {
                            submitList(headers)
                        }
                    }

                    MediaType.SEASON -> {
                        headeListPublisher.isVisible = true
                        groupLabel.isVisible = true
                        Log.e("PublisherInfoDelegate", "onBindViewHolder: set season")
                        groupLabel.text = group.name
                        // Unchecked cast: a season group's payload is assumed to hold only Season
                        // objects.
                        val seasons = group.payLoad as List<Season>
                        if (seasons.isNotEmpty()) {
                            // The nested list opens on the first season's episodes; null episodes
                            // submit a null list.
                            val episodes = seasons.first().episodes
                            nestedAdapter.submitList(episodes?.toList())

                        }
                        logD(this, "name: ${group.name} seasonCount: $group")
                        // Tabs appear only with more than one season; a single season shows its
                        // episodes with no tab bar.
                        if (seasons.size > 1) {
                            val items = seasons.map {
                                PubTitleHeaderItem(it.seasonName)
                            }
                            headeListPublisher.layoutManager =
                                LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
                            headeListPublisher.adapter = GeneralDelegatesAdapter(
                                {},
                                *listOf(PubHeaderDelegate({ _, selectedPosition ->
                                    val delegate =
                                        (headeListPublisher.adapter as DelegatesAdapter?)?.getItemDelegates()?.filterIsInstance<PubHeaderDelegate>()
                                            ?.firstOrNull()!!
                                    headeListPublisher.adapter?.notifyItemChanged(
                                        delegate.selectedPosition
                                    )
                                    delegate.selectItem(selectedPosition)
                                    headeListPublisher.adapter?.notifyItemChanged(
                                        delegate.selectedPosition
                                    )
                                    // Tab index is used directly as the season index because the
                                    // tabs were built from seasons in the same order.
                                    val episodes = seasons[selectedPosition].episodes
                                    nestedAdapter.submitList(
                                        episodes?.toList()
                                    )
                                })).toTypedArray(),
                            ).apply {
                                submitList(items)
                            }

                            headeListPublisher.isVisible = true

                        } else {
                            // The old header adapter is not replaced here, only hidden.
                            headeListPublisher.isVisible = false
                        }


                        Log.e(
                            "PublisherInfoDelegate",
                            "onBindViewHolder:anyOf--> ${group.payLoad.size} "
                        )

                    }

                    else -> {
                        groupLabel.isVisible = false

                        // Unchecked cast: any other group type is assumed to carry displayable
                        // items as they are.
                        nestedAdapter.submitList(items as List<DisplayableItem>)
                        headeListPublisher.isVisible = false

                    }
                }
            }

        }

        /**
         * Opens a dropdown under the selector listing every remaining group name; picking one
         * refills the nested list through setAdapter.
         */
        private fun openLongPressedPopupWindowPublisher(
            group: List<HomeContentGroup>,
            clSelections: View,
            mContext: Context,
            txtSelectedCategoryName: TextView,
            groupHolder: RecyclerView.ViewHolder,
            selectedText: String,
            position: Int,
        ) {
            // The arrow switches to its active drawable while the popup is open; the dismiss
            // listener switches it back.
            Glide.with(
                binding.root
            ).load(R.drawable.drop_arrow_active).into(binding.dropdownPublisher)
            popupWindow?.dismiss()
            val layoutInflater = groupHolder.itemView.context.applicationContext
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
            // Inflated with a null parent because the view becomes the popup's own content.
            val customView = layoutInflater.inflate(R.layout.layout_popup, null)
            val popupList = customView.findViewById<RecyclerView>(R.id.recycler_popup)
            popupList.layoutManager = LinearLayoutManager(
                binding.root.context
            )
            val dividerItemDecoration = DividerItemDecoration(
                binding.root.context,
                LinearLayoutManager.VERTICAL
            )
            // Falls back to an empty ColorDrawable if the divider resource cannot be loaded, since
            // setDrawable takes a non-null drawable.
            val verticalDivider = ResourcesCompat.getDrawable(
                binding.root.resources,
                R.drawable.default_divider_decoration,
                null
            ) ?: ColorDrawable()
            dividerItemDecoration.setDrawable(verticalDivider)
            popupList.addItemDecoration(dividerItemDecoration)
            // The popup width equals the selector's current width in pixels, so the list lines up
            // under it.
            popupWindow = PopupWindow(
                customView,
                clSelections.width,     // width in pixels
                WindowManager.LayoutParams.WRAP_CONTENT, // height in pixels
                true // focusable
            )

// Set the background drawable
            popupWindow?.setBackgroundDrawable(
                ContextCompat.getDrawable(
                    binding.root.context,
                    R.drawable.dropdown_bg
                )
            )


            // Names are listed in sublist order, so a clicked position indexes straight into
            // group; selectedText goes to the adapter with them.
            val adapter = PopupAdapter(
                group.map {
                    it.name
                },
                object : PopupAdapter.PopupClickInterface {
                    override fun onClick(holder: PopupAdapter.PopupViewHolder, position: Int) {
                        val groupNam = group[position]
                        val name = groupNam.name
                        txtSelectedCategoryName.text = name
                        // Reuses setAdapter with the chosen index, giving the same tab logic as
                        // the first bind.
                        setAdapter(
                            group,
                            position,
                            binding.headerListPublisher,
                            binding.nestedGroupLabelPublisher,
                            binding.publisherGroupListPublisher.adapter as GeneralDelegatesAdapter,
                            binding.root.context
                        )
                        popupWindow?.dismiss()
                    }
                }, selectedText
            )

            // Runs on every dismiss, whether from a selection, a new popup replacing this one, or
            // a tap elsewhere.
            popupWindow?.setOnDismissListener {
                Log.e("PublisherInfoDelegate", "openLongPressedPopupWindow: dismisslistener")
                Glide.with(groupHolder.itemView.context).load(R.drawable.drop_arrow_default).into(binding.dropdownPublisher)

            }

            popupList.adapter = adapter
            if (popupWindow != null) popupWindow?.showAsDropDown(clSelections, 0, 0)



        }

    }

    companion object {
        const val TAG = "PublisherInfoDelegate"
    }
}
