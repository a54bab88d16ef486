/*
 * Builds a new BaseViewModelFactory on every call and hands it LiveTvHomeViewModelInit, the
 * function returning HomeViewModel.
 */
package com.rallatix.home.fragments

import androidx.lifecycle.ViewModelProvider
import com.rallatix.utils.BaseViewModelFactory

internal object LiveTvHomeViewModelFactory : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory = BaseViewModelFactory(LiveTvHomeViewModelInit)
}
