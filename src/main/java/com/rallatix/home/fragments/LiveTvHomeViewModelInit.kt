/*
 * Creates a HomeViewModel backed by the channel repository that InjectorUtils returns for the
 * application.
 */
package com.rallatix.home.fragments

import com.rallatix.utils.InjectorUtils

internal object LiveTvHomeViewModelInit : () -> HomeViewModel {
    override fun invoke(): HomeViewModel =
        HomeViewModel(InjectorUtils.getChannelRepository(InjectorUtils.getApplication()))
}
