/*
 * Builds view models by calling creator, whatever modelClass is asked for.
 */
package com.rallatix.utils

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

class BaseViewModelFactory(val creator: () -> ViewModel) : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // Unchecked: a wrong creator fails only where used.
        return creator() as T
    }
}
