/*
 * Shows a scrollable program guide for one group of live channels at a time, and loads each
 * channel's schedule one after another rather than all at once. The channel groups arrive through
 * homeViewModel and reach applyData. applyData draws a placeholder row for every channel and
 * starts a chain. fetchFromFileOrNetworkCall reads a cached JSON file or asks liveModel for a
 * schedule, and the liveModel.schedule observer hands each reply to fillData. fillData builds that
 * channel's row, saves the schedule to the cache and requests the next channel. The chain shares
 * counter, stopEpgLoading, staleSchedules and forceFetchFromServer on the main thread. A six-hour
 * timer and the category popup both restart the chain from channel zero.
 */
package com.rallatix.home.fragments

import android.content.Context
import android.content.res.Configuration
import android.os.Bundle
import android.os.Handler
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.sgerges.epgview.core.EPGView
import com.rallatix.R
import com.rallatix.databinding.LivetvFragmentBinding
import com.rallatix.domain.api.syncbak.syncbaktv.api.models.ScheduleItem
import com.rallatix.domain.model.ChannelItem
import com.rallatix.domain.model.FunctionUtils
import com.rallatix.domain.model.HomeContentGroup
import com.rallatix.home.adapter.EPGDataAdapter
import com.rallatix.home.adapter.PopupAdapter
import com.rallatix.home.model.ChannelData
import com.rallatix.home.model.ProgramData
import com.rallatix.player.LiveChannelPlaybackViewModel
import com.rallatix.utils.BaseFragment
import com.rallatix.utils.BaseViewModelFactory
import com.rallatix.utils.InjectorUtils
import com.rallatix.utils.PreferenceStorage
import java.io.File
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import java.util.Timer
import java.util.TimerTask
import java.util.concurrent.TimeUnit
import kotlin.concurrent.timer
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class LiveTvFragment : BaseFragment() {
    companion object {
        const val TAG = "LiveTvFragment"

        /**
         * Gives the default time zone's offset from UTC in milliseconds at the given instant, so
         * daylight saving at that moment is included.
         */
        fun getTimeOffset(time: Long): Int {
            return TimeZone.getDefault().getOffset(time)
        }

        fun newInstance(): LiveTvFragment {
            return LiveTvFragment()
        }
    }
    /**
     * Assigned in onViewCreated, so no method may touch it before the view exists.
     */
    internal lateinit var epgView: EPGView
    private lateinit var epg_now_indicator : AppCompatTextView
    var epgInterFace: EpgInterFace? = null
    var adapter: EPGDataAdapter? = null
    private lateinit var _binding: LivetvFragmentBinding
    private var popupWindow: PopupWindow? = null
    /**
     * Row index for the next channel that actually gets programs; channels dropped in fillData do
     * not advance it.
     */
    private var chCounter = 0
    internal val binding get() = _binding
    var loadGroupsProgress: View? = null
    /**
     * 6 × 3,600,000 = 21,600,000 ms between forced refreshes from the server.
     */
    private val idealTimeForDataFetch = TimeUnit.HOURS.toMillis(6)
    /**
     * While true, fetchFromFileOrNetworkCall skips the cached files. It is cleared when the chain
     * reaches its end.
     */
    private var forceFetchFromServer = false
    /**
     * Set when the six-hour timer fires while the fragment is paused, so that onResume runs the
     * rebuild that was skipped.
     */
    private var isForceFetchPending = false
    private val homeViewModel: HomeViewModel by viewModels {
        BaseViewModelFactory(LiveTvHomeViewModelInit)
    }
    internal val liveModel: LiveChannelPlaybackViewModel by lazy {
        ViewModelProvider(this, BaseViewModelFactory(LiveTvPlaybackViewModelInit)).get(LiveChannelPlaybackViewModel::class.java)
    }
    var groupWrapperList = ArrayList<HomeContentGroup>()
    var channelArrayList: List<ChannelItem> = ArrayList()
    var channelArrayFilteredList = ArrayList<ChannelItem>()
    private var viewStartTime: Long = 0

    /**
     * These values are computed once, when the fragment is constructed: nowTime, startTime and
     * endTime stay fixed to that moment for the fragment's whole life.
     */
    private val calendar = Calendar.getInstance()
    val prefStorage: PreferenceStorage by lazy {
        PreferenceStorage(InjectorUtils.provideSharedPreferences(requireActivity()))
    }
    val hour = TimeUnit.HOURS.toMillis(1)
    val halfHour = hour / 2
    val nowTime = calendar.timeInMillis.toDouble()
    val day = hour * 24
    val halfDay = hour * 12
    val week = day * 7
    /**
     * Starts one hour before construction time; the contentChannels observer later rounds it up to
     * the next full hour.
     */
    var startTime = (nowTime - hour * 1).toLong()
    /**
     * The right edge of every row: twelve hours after construction time. Programs that start after
     * it are dropped, and fillers are padded up to it.
     */
    val endTime = (nowTime + halfDay).toLong()
    var timerFor6Hour :Timer? = Timer()
    /**
     * Index into channelArrayList of the channel whose schedule the chain is waiting for. When it
     * equals the list size, the chain is finished.
     */
    var counter  = 0
    private val runnableForCurrentTime = Runnable {
        autoUpdateTime()
    }
    /**
     * Built with no looper argument, so it posts to the thread that constructs the fragment, which
     * is where the clock text must be updated.
     */
    private val handlerForCurrentTime = Handler()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = LivetvFragmentBinding.inflate(inflater, container, false)
        return binding.root
    }

    /**
     * Writes the current time in the "MMM dd - h:mm a" pattern to nowIndicator and schedules
     * itself again in ten seconds. It removes any pending tick first, so extra calls never stack a
     * second loop.
     */
    private fun autoUpdateTime() {
        val timestamp: Long = System.currentTimeMillis()
        val now =  Date(timestamp)
        val dateFormat: SimpleDateFormat = SimpleDateFormat("MMM dd - h:mm a", Locale.getDefault())
        nowIndicator?.text = dateFormat.format(now)
        handlerForCurrentTime.removeCallbacks(runnableForCurrentTime)
        handlerForCurrentTime.postDelayed(runnableForCurrentTime, 10000);
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A failed fetch answers its request too: a stale one is used up, the current one ends the
        // chain.
        liveModel.error.observe(this) {
            // Setting counter to the list size also makes retireRequestInFlight and onResume treat
            // the chain as finished.
            if (staleSchedules > 0) staleSchedules-- else counter = channelArrayList.size
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        loadGroupsProgress = binding.progress
        // The view can be recreated on the same fragment instance, so these per-load flags are
        // reset for each new view.
        forceFetchFromServer = false
        stopEpgLoading = false
        isFirstData = true
        epgView = binding.epgView
        epg_now_indicator = binding.epgNowIndicator
        loadGroupsProgress?.visibility = View.VISIBLE
        epgView.requestFocus()
        adapter = EPGDataAdapter(context)
        binding.btnBackToNow.setOnClickListener {
            epgView.scrollToNow(true);
        }
        // Runs after the first layout pass, when epgView has a real width and height; measuring
        // earlier would give zero.
        epgView.post {
            val timelineHeight = resources.getDimension(R.dimen.epg_timeline_height2).toInt()
            val epgViewHeight = epgView.height

            // In portrait, seven rows fill the area below the timeline: a 1400 px view with a 140
            // px timeline gives 180 px rows. In landscape, seven rows share the width left after a
            // 150 dp column.
            var rowHeight = (epgViewHeight - timelineHeight) / 7
            if (!isPortrait()) {
                rowHeight = (epgView.width - FunctionUtils.dpToPx(150)) / 7
            }
            Log.e(TAG, "onViewCreated: height >> ${epgView.height}  rowHeight :: $rowHeight")
            epgView.setChannelRowHeight(rowHeight)
            adapter?.setRowHeight(rowHeight)
            epgView.invalidate()
            // The back-to-now button appears only once the grid is scrolled fully right
            // (scrollPercentX at least 1.0) and channels are loaded.
            epgView.addScrollListener { epg ->
                binding.btnBackToNow.visibility = if (channelArrayList.isEmpty()) {
                    View.GONE
                } else {
                    if (epg.scrollPercentX >= 1.0f) {
                        View.VISIBLE
                    } else {
                        View.GONE
                    }
                }
                val currentLayout = epg.layout
                if (epg.adapter == null)
                    return@addScrollListener
                // This is the now line's x inside the view. Example: cell width 300, now at 1200
                // in the layout, viewport left 1000 gives 500, so the line shows at 500 px. With
                // viewport left 1300 it gives 200, which is at most 300, so the line is hidden.
                val updatedValue =
                    currentLayout.layoutParams.channelCellWidth + currentLayout.detectNowLeft() - epg.viewportLeft
                if (updatedValue <= currentLayout.layoutParams.channelCellWidth) {
                    // Move the now line out of sight while it is behind the channel column
                    binding.nowLineBar.root.translationX = -100.0f
                } else {
                    binding.nowLineBar.root.translationX = updatedValue.toFloat()
                    val nowLineParams = binding.nowLineBar.root.layoutParams as ConstraintLayout.LayoutParams
                    // The line's height is the number of rows × row height, capped at the view
                    // height, so it never runs past the last row.
                    nowLineParams.height = (epg.adapter.numberOfChannels * currentLayout.layoutParams.channelRowHeight).coerceAtMost(epgView.height)
                    binding.nowLineBar.root.layoutParams = nowLineParams
                }

                Log.e(TAG, "setupObservable: scroll :: $updatedValue")
            }
            epgView.setAdapter(adapter)
            epgView.setmOnEPGItemSelectedListener(LiveTvEpgSelectionListener(this))

            nowIndicator = epg_now_indicator
            autoUpdateTime()
            // Observers are registered only after rows are sized and the adapter is attached,
            // because applyData and fillData write into epgView.
            setupObservable()
        }
        homeViewModel.getChannels()
        // After a restore, the frames are rebuilt for the current orientation.
        if(savedInstanceState!=null){
            refreshEPGOrientation()
        }
    }
    private var isFirstData = true
    private var nowIndicator : AppCompatTextView? = null

    override fun onAttach(context: Context) {
        // Throws ClassCastException if the host activity does not implement EpgInterFace.
        epgInterFace = context as EpgInterFace
        super.onAttach(context)
    }


    private fun setupObservable() {
        // Each emission rounds startTime up to the next hour. Example: 9:20 gets 60 − 20 = 40
        // minutes added, giving 10:00. The group list is then replaced and loading starts again.
        homeViewModel.contentChannels.observe(viewLifecycleOwner) {
            loadGroupsProgress?.visibility = View.GONE
            val date = Date(startTime)
            calendar.time = date
            val minute = 60 - calendar.get(Calendar.MINUTE)
            startTime += minute * 60 * 1000
            groupWrapperList.clear()
            groupWrapperList.addAll(it)
            applyData()
        }
        // A value held from before this view existed does not answer a request of this view.
        var stopReplayed = liveModel.stopEpgLoading.value != null
        liveModel.stopEpgLoading.observe(viewLifecycleOwner){
            if (stopReplayed) stopReplayed = false else stopEpgLoading = true
        }
        // observe delivers the schedule already held in liveModel, which was for a request of an
        // earlier view. Its identity is kept so that one replay can be skipped.
        var replayed = liveModel.schedule.value
        liveModel.schedule.observe(viewLifecycleOwner) {
            if (it === replayed) {
                replayed = null
                return@observe
            }
            // A reply that belongs to a chain that was replaced is used up here, without filling a
            // row or advancing counter.
            if (staleSchedules > 0) {
                staleSchedules--
                return@observe
            }
            // With more than eight channels, the grid is revealed only when the reply for index 9
            // arrives, after nine rows are done. With eight or fewer, the first reply reveals it.
            val minIndex = 8
            if (channelArrayList.size > minIndex) {
                if (counter > minIndex) {
                    loadGroupsProgress?.visibility = View.GONE
                    epgView.visibility = View.VISIBLE
                    binding.nowLineBar.root.visibility = View.VISIBLE
                }
            } else {
                loadGroupsProgress?.visibility = View.GONE
                epgView.visibility = View.VISIBLE
                binding.nowLineBar.root.visibility = View.VISIBLE
            }
            // Only a live chain that is still within the list fills a row. Otherwise this reply
            // ends the chain and the forced refresh is cleared.
            if (counter < channelArrayList.size && !stopEpgLoading) {
                val chInfo = channelArrayList[counter]
                fillData(chInfo, it)
            } else {
                forceFetchFromServer = false
            }
        }
    }

    /**
     * The left edge of every row: thirty minutes before the call, not rounded. A call at 10:20
     * gives 9:50.
     */
    fun getViewStartTime(): Long {
        val c = Calendar.getInstance().timeInMillis.toDouble()
        return (c - TimeUnit.MINUTES.toMillis(30)).toLong()
    }

    /**
     * Always loads the first group. It needs at least one channel in that group, because it reads
     * channelArrayList[0] right away.
     */
    private fun applyData() {
        chCounter = 0
        viewStartTime = getViewStartTime()
        // Check if the channel group list is empty
        if (groupWrapperList.isNotEmpty()) {
            val channelGroup = groupWrapperList.first()

            channelArrayList = channelGroup.payLoad as List<ChannelItem>
            channelArrayFilteredList.clear()
            binding.txtSelectedCategoryName.text = channelGroup.name
            binding.grpEpg.visibility = View.VISIBLE
            Glide.with(this).load(R.drawable.drop_arrow_default).into(binding.dropdown)

            // Runs before the first fetch, so a refresh that is already due makes the very first
            // pass skip the cache.
            checkAndScheduleTimer()

            counter = 0
            binding.clSelections.setOnClickListener {
                openLongPressedPopupWindow(
                    binding.clSelections,
                    binding.txtSelectedCategoryName,
                    binding.txtSelectedCategoryName.text.toString()
                )
            }
            loadGroupsProgress?.visibility = View.VISIBLE
            epgView.visibility = View.INVISIBLE
            binding.nowLineBar.root.visibility = View.INVISIBLE
            // Placeholder rows go in first, so every channel appears while its schedule is still
            // loading.
            setDummyDataWithChannel()
            fetchFromFileOrNetworkCall(channelArrayList[counter])
        } else {
            Log.e(TAG, "applyData: all filtered data is empty")
        }
    }

    private var isPaused = false
    // Replies still due for requests of a chain that has been replaced.
    private var staleSchedules = 0
    /**
     * Halts the chain at the next fetch or fill. It is set by the category popup, by
     * liveModel.stopEpgLoading, and in onDestroy and onDetach.
     */
    private var stopEpgLoading = false

    /** A request still in flight belongs to the chain being replaced: its reply is not filled in. */
    private fun retireRequestInFlight() {
        // A live chain that has not reached the end always has exactly one fetch awaiting its
        // reply. Callers must run this before they change counter or stopEpgLoading.
        if (counter < channelArrayList.size && !stopEpgLoading) staleSchedules++
    }

    /**
     * Whichever path is taken, only a schedule reply moves the chain on, through the schedule
     * observer and then fillData.
     */
    internal fun fetchFromFileOrNetworkCall(channelInfo: ChannelItem){
        if(stopEpgLoading)
            return
        Log.e(TAG, "fetchFromFileOrNetworkCall: channel >> ${channelInfo.name}" )
        if (forceFetchFromServer) {
            Log.e(
                TAG,
                "fetchFromFileOrNetworkCall: force call from server after 6 hours >> ${channelInfo.name} :: ${channelInfo.stationId}"
            )
            liveModel.fetchChannelEPGSchedule(channelInfo)
            return
        }
        // The file is read off the main thread, inside lifecycleScope, so the work is cancelled
        // with the fragment. The cache path matches the one saveInFile writes.
        lifecycleScope.launch(Dispatchers.IO) {
            try {
                val contentFolderPath = File(requireActivity().filesDir, "contents")
                val dataFile = File(contentFolderPath, "${channelInfo.stationId}.json")
                if (dataFile.exists()) {
                    Log.e(TAG, "fetchFromFileOrNetworkCall: channel exist >> ${channelInfo.name} :: ${channelInfo.stationId}")
                    val json = dataFile.readText()
                    val type = object : TypeToken<List<ScheduleItem>>() {}.type
                    val gson = Gson()
                    val data: List<ScheduleItem> = gson.fromJson(json, type)

                    withContext(Dispatchers.Main) {
                        // LiveData values must be set on the main thread, so the result is
                        // switched back before publishing it.
                        liveModel.schedule.value = data
                    }
                }else{
                    Log.e(TAG, "fetchFromFileOrNetworkCall: channel not exist >> ${channelInfo.name} :: ${channelInfo.stationId}")
                    withContext(Dispatchers.Main) {
                        liveModel.fetchChannelEPGSchedule(channelInfo)
                    }
                }
            } catch (ex: Exception) {
                ex.printStackTrace()
                withContext(Dispatchers.Main) {
                    liveModel.fetchChannelEPGSchedule(channelInfo)
                }
            }
        }
    }

    /**
     * Turns one channel's schedule into a single continuous row from viewStartTime to endTime, or
     * drops the row. It then caches the raw schedule and requests the next channel.
     */
    private fun fillData(channel: ChannelItem, prgList: List<ScheduleItem>) {
        val cd = ChannelData()
        cd.stationId = channel.stationId
        cd.mediaId = channel.mediaId
        cd.channelName = channel.name
        // Every channel gets 1 here; the row position is carried by chCounter instead.
        cd.channelNumber = 1
        cd.chCounter = chCounter
        cd.channelIcon = channel.largeImageUrl
        cd.location = channel.displayLocation
        val prgDataList = ArrayList<ProgramData>()
        var isMatchOffsetTime = true
        if (prgList.isNotEmpty()) {
            prgList.forEach { prgDat ->
                val prgStart = prgDat.startTime * 1000
                // Schedule times are in seconds, and the grid uses milliseconds.
                val prgEnd = prgDat.endtime * 1000

                // Only programs that overlap the window from viewStartTime to endTime are kept,
                // and the first one kept is clamped to start at viewStartTime. Example: with
                // viewStartTime 9:50, a 9:30–10:00 program becomes 9:50–10:00.
                if (prgStart < endTime && prgEnd > viewStartTime) {
                    val pd = ProgramData()
                    if(isMatchOffsetTime) {
                        pd.startTime = this.viewStartTime
                        isMatchOffsetTime = false
                    }else{
                        pd.startTime = prgStart
                    }
                    pd.endTime = prgDat.endtime * 1000
                    pd.title = prgDat.name
                    pd.chCounter = cd.chCounter
                    pd.description = prgDat.description
                    prgDataList.add(pd)
                }
            }

            // Above all statement will give the proper valid list of Epg from fetched list
        }
        var needToRemove = true
        //Check if the list have empty or not
        if (prgDataList.isNotEmpty() && spansAtLeast15Min(prgDataList)) {
            // Programs shorter than 15 minutes are dropped, counted after clamping. The clamped
            // 9:50–10:00 program above is removed, and the 10:00 program becomes first.
            var programData: List<ProgramData> = prgDataList.filter { it.endTime - it.startTime >= 15 * 60 * 1000L }
            programData = programData.toMutableList()

            val filledData = ArrayList<ProgramData>()
            if (programData.isNotEmpty()) {
                // Builds the row in order: the first program, then each later one, with fillers in
                // any gaps.
                programData.forEachIndexed { i, it ->
                    it.chCounter = chCounter
                    if (i == 0) {
                        if (it.startTime > viewStartTime) {
                            val time = viewStartTime
                            val timeDiff = viewStartTime - it.startTime
                            if(timeDiff >= 15 * 60 * 1000L ) {
                                val noItemEvent =
                                    ProgramData.NoItemEvent(time, it.startTime, it.chCounter)
                                filledData.add(noItemEvent)
                            }
                        }
                        // The first remaining program is stretched back to viewStartTime, so every
                        // row starts at the same left edge.
                        it.startTime = viewStartTime
                        filledData.add(it)
                    } else {
                        val prev = programData[i - 1]
                        // A program that does not start exactly where the previous one ended gets
                        // a NoItemEvent in front of it. Example: 11:00–11:30 followed by
                        // 12:00–12:30 gives a filler from 11:30 to 12:00.
                        if (it.startTime != prev.endTime) {
                            val noItemEvent =
                                ProgramData.NoItemEvent(prev.endTime, it.startTime, it.chCounter)
                            filledData.add(noItemEvent)
                            filledData.add(it)
                        } else {
                            filledData.add(it)
                        }
                    }
                }
                // the above statement ensure for the continuity of the fetched list of epg
                // or it will fill data in that list which are missing in range of time offset

                val endItem = filledData.last()
                // A row that ends before endTime is padded to it, so all rows share the same right
                // edge.
                if (endItem.endTime < endTime) {
                    val time = endItem.endTime
                    val noItemEvent = ProgramData.NoItemEvent(time, endTime, endItem.chCounter)
                    filledData.add(noItemEvent)
                }
                val map = mutableMapOf<ChannelData, List<ProgramData>>()
                map[cd] = filledData
                // setTime is called once per view; either setDummyDataWithChannel or this fill
                // does it, whichever runs first.
                if (isFirstData) {
                    isFirstData = false
                    adapter?.setTime(startTime)
                }
                // Only channels that get a visible row are collected in the filtered list.
                channelArrayFilteredList.add(channel)
                adapter?.update(map)
                epgView.startNowTimer()
                epgView.notifyDataSetChanged()
                chCounter++
                needToRemove = false
            }
        } else {
            Log.e(TAG, "fillData: empty found")
        }
        //remove the channel Data which don't have their epg
        if (needToRemove) {
            // This removes the placeholder row put in for a channel that ended up with no usable
            // programs.
            adapter?.removeData(cd)
            epgView.notifyDataSetChanged()
        }
        // This function is to save fetched data in file, Which are fetched from server
        saveInFile(channel, prgList)

        // Moves to the next channel. At the end of the list, or after a stop, the chain ends and
        // the forced refresh is cleared.
        counter++
        if (counter < channelArrayList.size && !stopEpgLoading) {
            fetchFromFileOrNetworkCall(channelArrayList[counter])
        }else{
            forceFetchFromServer = false
        }
    }

    /**
     * Adds a filler row from viewStartTime to endTime for each channel. The lambda's counter is
     * the list index, not the field, and it becomes each placeholder's chCounter.
     */
    internal fun setDummyDataWithChannel(){
        channelArrayList.forEachIndexed { counter, channelItem ->
            val cd = ChannelData()
            cd.stationId = channelItem.stationId
            cd.mediaId = channelItem.mediaId
            cd.channelName = channelItem.name
            cd.channelNumber = 1
            cd.chCounter = counter
            cd.channelIcon = channelItem.largeImageUrl
            cd.location = channelItem.displayLocation
            val map = mutableMapOf<ChannelData, List<ProgramData>>()
            val dt = mutableListOf<ProgramData>()
            dt.add(ProgramData.NoItemEvent(viewStartTime, endTime, counter))
            map[cd] = dt
            if (isFirstData) {
                isFirstData = false
                adapter?.setTime(startTime)
            }
            adapter?.updateDataWith(map)
        }
        epgView.notifyDataSetChanged()

    }
    /**
     * Replaces stationId.json under filesDir/contents on the IO dispatcher, creating the folder
     * when needed. Errors are only printed, and a later read that fails falls back to the network.
     */
    private fun saveInFile(channel: ChannelItem, list: List<ScheduleItem>){
        lifecycleScope.launch(Dispatchers.IO) {
            try {
                val contentFolderPath = File(requireActivity().filesDir, "contents")
                val dataFile = File(contentFolderPath, "${channel.stationId}.json")
                if (!contentFolderPath.exists()) {
                    contentFolderPath.mkdirs()
                }
                if (dataFile.exists()) {
                    dataFile.delete()
                }
                dataFile.createNewFile()
                val gson = Gson()
                val json = gson.toJson(list)
                dataFile.writeText(json)
            } catch (ex: Exception) {
                ex.printStackTrace()
            }
        }

    }

    /**
     * True when the first start to the last end covers at least 900,000 ms. Example: 10:00 to
     * 10:10 fails, and 10:00 to 10:20 passes.
     */
    private fun spansAtLeast15Min(prgList: List<ProgramData>): Boolean{
        val first = prgList[0]
        val last = prgList[prgList.size-1]
        return last.endTime - first.startTime >= 15 * 60 * 1000L

    }
    override fun onPause() {

        super.onPause()
        isPaused = true
        Log.e(TAG, "onPause: called")
    }

    /**
     * A resume that does not follow a pause does nothing. A forced refresh that fired during the
     * pause rebuilds the grid here and restarts the chain from channel zero.
     */
    override fun onResume() {
        super.onResume()
        if (isPaused) {
            isPaused = false
            if (isForceFetchPending && counter < channelArrayList.size) {
                isForceFetchPending = false
                requireActivity().runOnUiThread {
                    epgView.stopNowTimer()
                    epgView.adapter = null
                    channelArrayFilteredList.clear()
                    adapter?.updateDataWith(null)
                    setDummyDataWithChannel()
                    epgView.adapter = adapter
                    loadGroupsProgress?.visibility = View.VISIBLE
                    epgView.visibility = View.INVISIBLE
                    binding.nowLineBar.root.visibility = View.INVISIBLE
                    fetchFromFileOrNetworkCall(channelArrayList[counter])
                }
            }
        }
    }

    /**
     * Keeps one six-hour refresh schedule across app launches through a timestamp saved in
     * preferences. A missing or past timestamp forces a server pass now and saves a new one six
     * hours ahead.
     */
    private fun checkAndScheduleTimer() {
        // Get current time in milliseconds
        val currentTime = System.currentTimeMillis()
        // Get the stored timestamp for when to run the 6-hour task
        var storedTime = prefStorage.get6HourTimeStamp()

        // If no stored time OR time has already passed, set a new time
        if (currentTime >= storedTime || storedTime==0L) {
            forceFetchFromServer = true
            storedTime = currentTime + idealTimeForDataFetch // 6 hours from now
            prefStorage.set6HourTimeStamp(storedTime) // Save to shared preferences
        }

        // Calculate the delay for the task
        val delay = storedTime - currentTime // Time remaining for the task to run

        // Log the waiting time
        Log.e(TAG, "checkAndScheduleTimer: wait for $delay")

        // Schedule the TimerTask to run every 6 hours
        val repeatInterval = idealTimeForDataFetch // 6 hours in milliseconds

        // delay is how long is left until the saved time, between 0 and six hours. Example: saved
        // two hours ahead gives a first run in two hours, then one every six hours. Cancelling
        // first keeps only one timer alive.
        timerFor6Hour?.cancel()
        timerFor6Hour = Timer("timerfor6hour", false).apply {
            scheduleAtFixedRate(object : TimerTask() {
                // Runs on the Timer's own thread, so all state and view changes are posted to the
                // UI thread below.
                override fun run() {
                    // Log after waiting for the specified time
                    Log.e(TAG, "checkAndScheduleTimer: after waiting for $delay")

                    // Set the time for the next 6-hour interval
                    val nextRunTime = System.currentTimeMillis() + idealTimeForDataFetch
                    prefStorage.set6HourTimeStamp(nextRunTime)

                    requireActivity().runOnUiThread {
                        // This must come before counter and stopEpgLoading change, because it
                        // reads both to decide whether a reply is still in flight.
                        retireRequestInFlight()
                        forceFetchFromServer = true
                        counter = 0
                        chCounter = 0
                        // If not paused, update the UI and start the loader
                        if (!isPaused) {
                            epgView.stopNowTimer()
                            epgView.adapter = null
                            channelArrayFilteredList.clear()
                            adapter?.updateDataWith(null)
                            setDummyDataWithChannel()
                            epgView.adapter = adapter
                            loadGroupsProgress?.visibility = View.VISIBLE
                            epgView.visibility = View.INVISIBLE
                            binding.nowLineBar.root.visibility = View.INVISIBLE
                            // While not paused, the grid is cleared, placeholders are redrawn and
                            // the chain restarts from the first channel without using the cache.
                            fetchFromFileOrNetworkCall(channelArrayList[counter])
                        } else {
                            // If paused, mark it for later update
                            isForceFetchPending = true
                        }
                    }
                    // Log the interval for the next repetition
                    Log.e(TAG, "checkAndScheduleTimer: wait for $idealTimeForDataFetch")
                }
                // Schedule the task to repeat every 6 hours
            }, delay, repeatInterval)
        }
    }


    /**
     * The timer and the clock tick both reach views, so both stop with the view.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        timerFor6Hour?.cancel()
        handlerForCurrentTime.removeCallbacks(runnableForCurrentTime)
    }

    /**
     * Opens a dropdown under the selector, as wide as the selector, listing every group name. The
     * arrow icon is active while it is open and reset on dismiss.
     */
    private fun openLongPressedPopupWindow(
        clSelections: View,
        txtSelectedCategoryName: TextView,
        selectedText : String
    ) {
        Glide.with(this).load(R.drawable.drop_arrow_active).into(binding.dropdown)
        popupWindow?.dismiss()
        val layoutInflater =
            requireActivity().applicationContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val popupView: View =
            layoutInflater.inflate(R.layout.layout_popup, null)

        val recyclerPopup: RecyclerView = popupView.findViewById(R.id.recycler_popup)
        recyclerPopup.layoutManager = LinearLayoutManager(requireActivity())
        popupWindow = PopupWindow(
            popupView, clSelections.width, ViewGroup.LayoutParams.WRAP_CONTENT, true
        )
        popupWindow?.setBackgroundDrawable(
            ContextCompat.getDrawable(
                requireActivity(),
                R.drawable.dropdown_bg
            )
        )

        val nameList = groupWrapperList.map { it.name }
        val popupClickInterface: PopupAdapter.PopupClickInterface =
            object : PopupAdapter.PopupClickInterface {
                override fun onClick(holder: PopupAdapter.PopupViewHolder, position: Int) {
                    // retireRequestInFlight needs the old chain state, so it runs before
                    // stopEpgLoading is set and counter is reset in
                    // refreshDataAccordingToCategory.
                    retireRequestInFlight()
                    stopEpgLoading = true
                    val name = groupWrapperList[position].name
                    txtSelectedCategoryName.text = name
                    refreshDataAccordingToCategory(position)
                    popupWindow?.dismiss()
                }
            }
        val popupAdapter = PopupAdapter(
            nameList, popupClickInterface, selectedText
        )
        popupWindow?.setOnDismissListener {
            Log.e(TAG, "openLongPressedPopupWindow: dismisslistener")
            clSelections.background =
                ContextCompat.getDrawable(requireActivity(), R.drawable.bg_et)

            txtSelectedCategoryName.setTextColor(
                ResourcesCompat.getColor(
                    resources,
                    R.color.header_title_text_color,
                    null
                )
            )
            Glide.with(this).load(R.drawable.drop_arrow_default).into(binding.dropdown)
        }
        recyclerPopup.adapter = popupAdapter
        popupWindow?.showAsDropDown(clSelections, 0, 0)
    }

    /**
     * Clears all rows and frames, switches channelArrayList to the chosen group, draws its
     * placeholders and restarts the chain from index 0. Unlike applyData, it does not reset
     * viewStartTime or check the six-hour timer.
     */
    private fun refreshDataAccordingToCategory(position: Int){
        requireActivity().runOnUiThread {
            epgView.stopNowTimer()
            counter = 0
            chCounter = 0
            adapter?.updateDataWith(null)
            adapter?.update(mutableMapOf())
            epgView.adapter = null
            epgView.notifyDataSetChanged()
            epgView.clearFrames()
            channelArrayFilteredList.clear()
            val channelGroup = groupWrapperList[position]
            channelArrayList = channelGroup.payLoad as List<ChannelItem>
            epgView.setAdapter(adapter)
            setDummyDataWithChannel()
            stopEpgLoading = false
            loadGroupsProgress?.visibility = View.VISIBLE
            epgView.visibility = View.INVISIBLE
            binding.nowLineBar.root.visibility = View.INVISIBLE
            fetchFromFileOrNetworkCall(channelArrayList[counter])
        }

    }

    override fun onDestroy() {
        // Any cache read or fetch still running finds the chain stopped and does not request
        // further channels.
        stopEpgLoading = true
        super.onDestroy()
    }

    override fun onDetach() {
        stopEpgLoading = true
        super.onDetach()
    }


    /**
     * Only reached when the activity handles configuration changes itself. Row height is not
     * measured again here.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        refreshEPGOrientation()
    }
    private fun refreshEPGOrientation() {
        // to force reposition views and rebuild frames
        epgView.post {
            epgView.saveInstanceState()
            epgView.frames.clear()
            epgView.notifyDataSetChanged()
            epgView.invalidate()
        }
    }
}
