package com.rallatix.home.flix.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.AbstractSavedStateViewModelFactory
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.snackbar.Snackbar
import com.rallatix.databinding.FragmentFlixBinding
import com.rallatix.domain.repository.DefaultVideoDataRepository
import com.rallatix.domain.repository.DefaultVideoDataUpdater
import com.rallatix.home.adapter.PagerAdapter
import com.rallatix.home.flix.PlayerStateHandle
import com.rallatix.home.flix.VideoPagerViewModel
import com.rallatix.home.flix.models.LoadVideoDataEvent
import com.rallatix.home.flix.models.OnPageSettledEvent
import com.rallatix.home.flix.models.OnVideoEndEffect
import com.rallatix.home.flix.models.PageEffect
import com.rallatix.home.flix.models.PauseVideoEvent
import com.rallatix.home.flix.models.PlayerErrorEffect
import com.rallatix.home.flix.models.PlayerLifecycleEvent
import com.rallatix.home.flix.models.TappedPlayerEvent
import com.rallatix.home.flix.models.ViewEffect
import com.rallatix.home.flix.models.ViewState
import com.rallatix.home.flix.players.AppPlayer
import com.rallatix.utils.BaseFragment
import com.rallatix.utils.InjectorUtils
import com.rallatix.utils.extensions.awaitList
import com.rallatix.utils.extensions.events
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

/**
 * The Flix feed in FlixActivity: a vertical pager of videos, the one player view moving to the
 * page that plays.
 */
class VideoPagerFragment : BaseFragment() {

    private lateinit var binding: FragmentFlixBinding
    private lateinit var appPlayerView: AppPlayerView
    private val adapter = PagerAdapter(onHomeClick = { requireActivity().finish() }, onLikeClick = {})

    private val viewModel by viewModels<VideoPagerViewModel> {
        object : AbstractSavedStateViewModelFactory(this, arguments) {
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(key: String, modelClass: Class<T>, handle: SavedStateHandle): T {
                val app = InjectorUtils.getApplication()
                return VideoPagerViewModel(
                    DefaultVideoDataRepository(InjectorUtils.getChannelRepository(app)),
                    PlayerStateHandle(handle)
                ) { AppPlayer(app, DefaultVideoDataUpdater()) } as T
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentFlixBinding.inflate(inflater, container, false)
        binding.viewPager.adapter = adapter
        appPlayerView = AppPlayerView(requireContext())
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val scope = viewLifecycleOwner.lifecycleScope
        binding.viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                if (position != viewModel.states.value.page) viewModel.processEvent(PauseVideoEvent)
            }

            override fun onPageScrollStateChanged(state: Int) {
                if (state == ViewPager2.SCROLL_STATE_IDLE) {
                    viewModel.processEvent(OnPageSettledEvent(binding.viewPager.currentItem))
                }
            }
        })
        adapter.clicks().onEach { viewModel.processEvent(TappedPlayerEvent) }.launchIn(scope)
        viewLifecycleOwner.lifecycle.events().mapNotNull {
            when (it) {
                Lifecycle.Event.ON_START -> PlayerLifecycleEvent.Start
                Lifecycle.Event.ON_STOP -> PlayerLifecycleEvent.Stop(requireActivity().isChangingConfigurations)
                else -> null
            }
        }.onEach(viewModel::processEvent).launchIn(scope)
        scope.launch { viewModel.states.collectLatest(::render) }
        scope.launch { viewModel.effects.collect(::renderEffect) }
        if (viewModel.states.value.videoData == null) viewModel.processEvent(LoadVideoDataEvent)
    }

    private suspend fun render(state: ViewState) {
        val videoData = state.videoData ?: return
        if (adapter.currentList != videoData) {
            adapter.awaitList(videoData)
            binding.viewPager.setCurrentItem(state.page, false)
        }
        if (videoData.isEmpty()) return
        val appPlayer = state.appPlayer
        if (state.attachPlayer && appPlayer != null) {
            appPlayerView.attach(appPlayer)
            adapter.attachPlayerView(appPlayerView, state.page)
        } else {
            appPlayerView.detachPlayer()
        }
        if (state.showPlayer) adapter.showPlayerFor(state.page)
    }

    private suspend fun renderEffect(effect: ViewEffect) {
        when (effect) {
            is PageEffect -> adapter.renderEffect(binding.viewPager.currentItem, effect)
            is PlayerErrorEffect -> Snackbar.make(binding.root, effect.throwable.message.orEmpty(), Snackbar.LENGTH_LONG).show()
            is OnVideoEndEffect -> binding.viewPager.setCurrentItem(binding.viewPager.currentItem + 1, true)
        }
    }
}
