/*
 * Calls the wrapped producer on every invoke and keeps no result, so nothing is cached here.
 */
package com.rallatix.home.fragments

import androidx.lifecycle.ViewModelStoreOwner

class LiveTvOwnerStoreProvider(
    private val ownerProducer: () -> ViewModelStoreOwner,
) : () -> ViewModelStoreOwner {
    override fun invoke(): ViewModelStoreOwner = ownerProducer()
}
