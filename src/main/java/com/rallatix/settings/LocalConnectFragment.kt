/*
 * Shows a settings screen with a horizontal list of local channels, each of which opens live
 * playback, and a checkbox survey that the user can submit. The fragment observes LiveData from
 * LocalConnectViewModel: channel groups fill the channel adapter, and the first survey section is
 * stored in surveyGroup for the survey adapter to read. On submit, answers are read back from the
 * checkboxes of bound view holders and passed to the model. The submit result then either swaps
 * the form for a thank-you block or shows a snackbar that re-enables the button. All observers are
 * registered before the fetches are requested.
 */
package com.rallatix.settings

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.snackbar.Snackbar
import com.rallatix.R
import com.rallatix.databinding.ActivityLocalConnectBinding
import com.rallatix.domain.api.syncbak.syncbaktv.api.models.LocalConnectQuestion
import com.rallatix.domain.api.syncbak.syncbaktv.api.models.LocalConnectSection
import com.rallatix.domain.model.ChannelItem
import com.rallatix.domain.model.FunctionUtils
import com.rallatix.player.LiveChannelPlaybackActivity
import com.rallatix.settings.adapter.LocalChannelItemAdapterDelegate
import com.rallatix.utils.BaseFragment
import com.rallatix.utils.BaseViewModelFactory
import com.rallatix.utils.HorizontalItemDecoration
import com.rallatix.utils.InjectorUtils
import com.rallatix.utils.adapter.GeneralDelegatesAdapter
import com.rallatix.utils.adapter.model.DisplayableItem
import com.rallatix.utils.extensions.dpToPx
import com.rallatix.utils.logD

class LocalConnectFragment : BaseFragment() {

    companion object {
        const val TAG = "LocalConnectFragment"
    }

    /**
     * Assigned in onCreateView, so it is only usable from then on; reading it earlier throws.
     */
    internal lateinit var binding: ActivityLocalConnectBinding
    /**
     * Shared by the survey adapter and the submit listener; while null, the survey shows zero rows
     * and submit does nothing.
     */
    private var surveyGroup: LocalConnectSection? = null

    private val onItemClick: ((channel: DisplayableItem) -> Unit) = { displayableItem ->
        when (displayableItem) {
            is ChannelItem -> {
                val intent =
                    Intent(requireActivity(), LiveChannelPlaybackActivity::class.java)
                        .putExtra(
                            "com.syncbak.dwidio.ui.player.channelMediaId",
                            displayableItem.mediaId
                        )
                        .putExtra("com.syncbak.dwidio.ui.player.stationId", displayableItem.stationId)
                        .putExtra("com.syncbak.dwidio.ui.player.groupId", 45) // Hardcoded channel group ID
                startActivity(intent)
            }
        }
    }


    /**
     * Created lazily on first access and scoped to this fragment, with the factory supplying the
     * repository.
     */
    private val model: LocalConnectViewModel by viewModels {
        BaseViewModelFactory {
            LocalConnectViewModel(
                InjectorUtils.provideLocalConnectRepository(InjectorUtils.application)
            )
        }
    }

    private val vHandler = Handler()


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = ActivityLocalConnectBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        //Local connect RecyclerView
        val isTablet = resources.getBoolean(R.bool.isTablet)
        val channelAdapter =
            GeneralDelegatesAdapter(
                {},
                LocalChannelItemAdapterDelegate(isTablet, onItemClick)
            )
        // 8 dp gap between channel cards, with a 0 dp start padding, both converted to pixels for
        // the decoration.
        val marginSpacing = binding.root.context.dpToPx(8)
        val startPadding = binding.root.context.dpToPx(0)
        binding.lcChannelList.addItemDecoration(
            HorizontalItemDecoration(
               marginSpacing,
                0,
                startPadding
            )
        )
        binding.lcChannelList.adapter = channelAdapter

        // Survey questions list
        val lcAdapter = object : RecyclerView.Adapter<LocalConnectSurveyViewHolder>() {
            override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
                LocalConnectSurveyViewHolder(
                    LayoutInflater.from(parent.context).inflate(
                        R.layout.item_lc_preference_list,
                        parent,
                        false
                    )
                )

            // A null section or a null question list both give 0 rows, so no binding happens
            // before data arrives.
            override fun getItemCount() =
                surveyGroup?.questions?.size ?: 0

            // Only called when getItemCount is above 0, which means surveyGroup and its questions
            // are non-null here.
            override fun onBindViewHolder(holder: LocalConnectSurveyViewHolder, position: Int) {
                logD(this, " ${surveyGroup!!.questions!![position].answer} ")
                holder.lcItemLabel.text = surveyGroup!!.questions!![position].questionName
                holder.lcItemCheckBox.isChecked = surveyGroup!!.questions!![position].answer
            }
        }

        binding.surveyList.adapter = lcAdapter

        binding.submitButton.setOnClickListener {
            // Create list of user input to pass up to submitLocalConnect method
            val answers = mutableListOf<LocalConnectQuestion>()
            // findViewHolderForAdapterPosition returns null for positions without a bound view
            // holder, and those positions are skipped. For example, with three questions where
            // only rows 0 and 1 are bound, answers holds two entries.
            for (i in 0 until lcAdapter.itemCount) {
                val itemViewHolder =
                    binding.surveyList.findViewHolderForAdapterPosition(i) as LocalConnectSurveyViewHolder?
                itemViewHolder?.run {
                    // A new question is built from the id and name, with the answer taken from the
                    // checkbox; if the section or question is null, return@run adds nothing for
                    // this index.
                    answers.add(surveyGroup?.questions?.get(i)?.let {
                        LocalConnectQuestion(it.questionId, it.questionName).apply {
                            answer = lcItemCheckBox.isChecked
                        }
                    } ?: return@run)
                }
            }
            // Submits only once a section has loaded; the button stays disabled until a failure
            // snackbar is dismissed.
            surveyGroup?.let {
                model.submitLocalConnect(answers)
                binding.submitButton.isEnabled = false // Disable button while submitting
            }
        }

        model.loading.observe(viewLifecycleOwner) { loading ->

            if (loading) {
                // Raised above sibling views so the spinner is drawn over the content.
                binding.localConnectProgress.bringToFront()
                binding.localConnectProgress.show()
            } else {
                binding.localConnectProgress.hide()
            }

        }

        // Show the survey once its data has arrived
        model.localConnect.observe(viewLifecycleOwner) {
            // A non-null result stores the first section and shows the content after 300 ms, while
            // the rows refresh right away; a null result hides the content but keeps its layout
            // space.
            it?.let { localConnect ->
                surveyGroup = localConnect.sections.firstOrNull()
                vHandler.postDelayed({
                    binding.localConnectContent.visibility = View.VISIBLE
                }, 300)
                lcAdapter.notifyDataSetChanged()
            } ?: run {
                binding.localConnectContent.visibility = View.INVISIBLE
            }
        }

        model.submitResult.observe(viewLifecycleOwner) {
            if (it) {
                // Two chained 300 ms delays: the form is hidden at about 300 ms, then the view
                // scrolls to the top and the thank-you block appears at about 600 ms.
                vHandler.postDelayed({
                    binding.tvSubHeader.visibility = View.INVISIBLE
                    binding.lcChannelList.visibility = View.INVISIBLE
                    binding.surveyHeader.visibility = View.INVISIBLE
                    binding.surveyList.visibility = View.INVISIBLE
                    binding.submitButton.visibility = View.INVISIBLE
                    vHandler.postDelayed({
                        binding.lcScrollContainer.scrollTo(0,0)
                        binding.submissionMessage.visibility = View.VISIBLE
                        binding.contactUsHeader.visibility = View.VISIBLE
                        binding.contactUsAddress.visibility = View.VISIBLE
                    }, 300)
                }, 300)
            } else {
                // Anchored to the content view and shown for the long duration.
                val sb = Snackbar.make(
                    binding.localConnectContent,
                    "Something went wrong. Please try again later.",
                    Snackbar.LENGTH_LONG
                )

                with(sb) {
                    // Registered before show() so that the dismissal, whether by timeout or swipe,
                    // is always reported.
                    addCallback(object : Snackbar.Callback() {
                        override fun onDismissed(transientBottomBar: Snackbar?, event: Int) {
                            // Re-enable button once snackbar has been dismissed
                            binding.submitButton.isEnabled = true
                        }
                    })
                    show()
                }
            }
        }

        // Observers are attached before the two requests start, so the first results reach the UI.
        model.apply {
            localConnectGroups.observe(viewLifecycleOwner) { lcGroups ->
                lcGroups.firstOrNull()?.let {
                    // Only the first group is mapped; if the mapping returns null, the channel
                    // list keeps its current items.
                    val channelItems = FunctionUtils.mapChannelObjects(it)
                    channelItems?.let { channelAdapter.submitList(channelItems) }
                }
            }

            getLocalConnectGroups()

            getLocalConnectQuestions()
        }
    }
}
