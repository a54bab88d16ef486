/*
 * Builds a LiveChannelPlaybackViewModel from InjectorUtils dependencies. These are closed-caption
 * settings backed by the app's shared preferences, the channel and stream repositories, and a
 * media-session logging use case built over the session and live-log repositories and the app
 * executors.
 */
package com.rallatix.home.fragments

import com.rallatix.player.LiveChannelPlaybackViewModel
import com.rallatix.player.LogMediaSessionEventUseCase
import com.rallatix.utils.ClosedCaptionPreference
import com.rallatix.utils.InjectorUtils

internal object LiveTvPlaybackViewModelInit : () -> LiveChannelPlaybackViewModel {
    override fun invoke(): LiveChannelPlaybackViewModel = LiveChannelPlaybackViewModel(
        ClosedCaptionPreference(InjectorUtils.provideSharedPreferences(InjectorUtils.getApplication())),
        InjectorUtils.getChannelRepository(InjectorUtils.getApplication()),
        InjectorUtils.getStreamRepository(InjectorUtils.getApplication()),
        LogMediaSessionEventUseCase(
            InjectorUtils.provideSessionRepository(),
            InjectorUtils.provideLiveLogRepository(),
            InjectorUtils.provideAppExecutors(),
        ),
    )
}
