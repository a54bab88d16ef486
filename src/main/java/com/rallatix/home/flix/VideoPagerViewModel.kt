package com.rallatix.home.flix

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.rallatix.R
import com.rallatix.domain.repository.VideoDataRepository
import com.rallatix.home.flix.models.AttachPlayerToViewResult
import com.rallatix.home.flix.models.CreatePlayerResult
import com.rallatix.home.flix.models.LoadVideoDataEvent
import com.rallatix.home.flix.models.LoadVideoDataResult
import com.rallatix.home.flix.models.OnNewPageSettledResult
import com.rallatix.home.flix.models.OnPlayerRenderingResult
import com.rallatix.home.flix.models.OnVideoEndResult
import com.rallatix.home.flix.models.PauseVideoEvent
import com.rallatix.home.flix.models.PlayerErrorResult
import com.rallatix.home.flix.models.PlayerLifecycleEvent
import com.rallatix.home.flix.models.TappedPlayerResult
import com.rallatix.home.flix.models.TearDownPlayerResult
import com.rallatix.home.flix.models.ViewEffect
import com.rallatix.home.flix.models.ViewEvent
import com.rallatix.home.flix.models.ViewState
import com.rallatix.home.flix.players.AppPlayer
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.transform
import kotlinx.coroutines.flow.transformLatest

/**
 * The Flix feed: events come in through processEvent, each becomes results, and the results make
 * the view state and the one-off effects.
 */
@OptIn(ExperimentalCoroutinesApi::class)
class VideoPagerViewModel(
    val repository: VideoDataRepository,
    val handle: PlayerStateHandle,
    private val newAppPlayer: () -> AppPlayer
) : ViewModel() {

    private val events = MutableSharedFlow<ViewEvent>(extraBufferCapacity = 64)
    private val results = MutableSharedFlow<Any?>(extraBufferCapacity = 64)
    private val _states = MutableStateFlow(ViewState())
    val states: StateFlow<ViewState> = _states.asStateFlow()
    val effects: Flow<ViewEffect> = results.toEffects()

    init {
        // The state is reduced before the result goes on to the effects.
        events.toResults()
            .onEach { result ->
                _states.value = _states.value.reduce(result)
                results.emit(result)
            }
            .launchIn(viewModelScope)
    }

    fun processEvent(viewEvent: ViewEvent) {
        events.tryEmit(viewEvent)
    }

    /**
     * Makes a player, sets it up with the videos already loaded, and reports what it does until the
     * next lifecycle event replaces this flow.
     */
    suspend fun createPlayer(): Flow<Any?> {
        val appPlayer = newAppPlayer()
        states.value.videoData?.let { appPlayer.setUpWith(it, handle.get()) }
        return merge(
            flowOf(CreatePlayerResult(appPlayer)),
            appPlayer.onPlayerRendering().map { OnPlayerRenderingResult },
            VideoPagerViewModelCreatePlayerMappedFlow(appPlayer.errors()),
            appPlayer.videoEnds().map { OnVideoEndResult }
        )
    }

    /**
     * Saves where the player was, so the next player starts there, and releases it.
     */
    fun tearDownPlayer(): Flow<Any?> = flow {
        states.value.appPlayer?.let { appPlayer ->
            handle.set(appPlayer.currentPlayerState)
            appPlayer.release()
        }
        emit(TearDownPlayerResult)
    }

    override fun onCleared() {
        states.value.appPlayer?.release()
    }

    private fun Flow<ViewEvent>.toResults(): Flow<Any?> = merge(
        toLoadVideoDataResults(),
        toPlayerLifecycleResults(),
        toPageSettledResults(),
        toPauseVideoResults(),
        toTappedPlayerResults()
    )

    private fun Flow<ViewEvent>.toLoadVideoDataResults(): Flow<LoadVideoDataResult> = LoadVideoDataResultsMapFlow(
        filterIsInstance<LoadVideoDataEvent>()
            .transformLatest(VideoPagerViewModelToLoadVideoDataResultsFlatMapLatest(this@VideoPagerViewModel)),
        this@VideoPagerViewModel
    )

    /**
     * Start and Stop make and tear down the player; every one of them also attaches the player's
     * view or takes it away.
     */
    private fun Flow<ViewEvent>.toPlayerLifecycleResults(): Flow<Any?> {
        val lifecycleEvents = PlayerLifecycleEventFlow(this)
        return merge(
            PlayerLifecycleResultsFilterNotFlow(lifecycleEvents, this@VideoPagerViewModel)
                .transformLatest(PlayerLifecycleResultsFlatMapTransform(this@VideoPagerViewModel)),
            lifecycleEvents.filterIsInstance<PlayerLifecycleEvent>().map(PlayerLifecycleResultsLambda())
        )
    }

    /**
     * Only a page other than the current one moves the player there.
     */
    private fun Flow<ViewEvent>.toPageSettledResults(): Flow<OnNewPageSettledResult> =
        getPageSettledEvent().transform { event ->
            if (event.page != states.value.page) {
                states.value.appPlayer?.playMediaAt(event.page)
                emit(OnNewPageSettledResult(event.page))
            }
        }

    private fun Flow<ViewEvent>.toPauseVideoResults(): Flow<Any?> =
        getPauseVideoEvent().transform<PauseVideoEvent, Any?> { states.value.appPlayer?.pause() }

    /**
     * A tap pauses a playing video and plays a paused one; without a player it does nothing.
     */
    private fun Flow<ViewEvent>.toTappedPlayerResults(): Flow<TappedPlayerResult> =
        getTappedPlayerEvent().mapNotNull {
            val appPlayer = states.value.appPlayer ?: return@mapNotNull null
            if (appPlayer.currentPlayerState.isPlaying) {
                appPlayer.pause()
                TappedPlayerResult(R.drawable.ic_pause_white_24dp, isPause = true)
            } else {
                appPlayer.play()
                TappedPlayerResult(R.drawable.ic_play_arrow_white_24dp, isPause = false)
            }
        }

    private fun Flow<Any?>.toEffects(): Flow<ViewEffect> = merge(
        filterIsInstance<TappedPlayerResult>().map(TappedPlayerEffectLambda()),
        filterIsInstance<OnNewPageSettledResult>().map(NewPageSettledEffectsLambda()),
        filterIsInstance<OnVideoEndResult>().map(VideoEndEffectLambda()),
        filterIsInstance<PlayerErrorResult>().map(PlayerErrorEffectsLambda())
    )

    private fun ViewState.reduce(result: Any?): ViewState = when (result) {
        is LoadVideoDataResult -> copy(videoData = result.videoData, page = result.currentMediaItemIndex)
        is CreatePlayerResult -> copy(appPlayer = result.appPlayer)
        is TearDownPlayerResult -> copy(appPlayer = null, showPlayer = false)
        is AttachPlayerToViewResult -> copy(attachPlayer = result.doAttach)
        is OnPlayerRenderingResult -> copy(showPlayer = true)
        is OnNewPageSettledResult -> copy(page = result.page, showPlayer = false)
        else -> this
    }
}
