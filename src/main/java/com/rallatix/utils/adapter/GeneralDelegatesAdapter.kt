/*
 * Builds a DelegatesAdapter from the caller's delegates followed by six common ones for loading,
 * empty, error, space, header and divider rows. Each common delegate can be replaced through its
 * named parameter, and the default error delegate gets onRetryClick.
 */
package com.rallatix.utils.adapter

import com.rallatix.utils.adapter.delegate.ItemDelegate
import com.rallatix.utils.adapter.delegate.common.GeneralDividerAdapterDelegate
import com.rallatix.utils.adapter.delegate.common.GeneralEmptyAdapterDelegate
import com.rallatix.utils.adapter.delegate.common.GeneralErrorAdapterDelegate
import com.rallatix.utils.adapter.delegate.common.GeneralHeaderDelegate
import com.rallatix.utils.adapter.delegate.common.GeneralProgressAdapterDelegate
import com.rallatix.utils.adapter.delegate.common.GeneralSpaceAdapterDelegate

/**
 * View types are list indices, so the caller's delegates take types 0 to n-1 and the common ones
 * follow. With two caller delegates, the progress delegate gets type 2 and the divider gets type
 * 7. A caller delegate that also claims a common item wins, because lower types are checked first.
 */
open class GeneralDelegatesAdapter(
    onRetryClick: () -> Unit,
    vararg itemDelegates: ItemDelegate,
    loadingItemDelegate: GeneralProgressAdapterDelegate = GeneralProgressAdapterDelegate(),
    emptyItemDelegate: GeneralEmptyAdapterDelegate = GeneralEmptyAdapterDelegate(),
    errorItemDelegate: GeneralErrorAdapterDelegate = GeneralErrorAdapterDelegate(onRetryClick),
    spaceItemDelegate: GeneralSpaceAdapterDelegate = GeneralSpaceAdapterDelegate(),
    headerDelegate: GeneralHeaderDelegate = GeneralHeaderDelegate(),
    dividerItemDelegate: GeneralDividerAdapterDelegate = GeneralDividerAdapterDelegate(),
) : DelegatesAdapter(
    *mutableListOf(
        *itemDelegates,
        loadingItemDelegate,
        emptyItemDelegate,
        errorItemDelegate,
        spaceItemDelegate,
        headerDelegate,
        dividerItemDelegate,
    ).toTypedArray(),
) {
    /**
     * Takes the caller delegates as one array, with the default common delegates.
     */
    constructor(onRetryClick: () -> Unit, itemDelegates: Array<out ItemDelegate>) : this(onRetryClick, *itemDelegates)
}
