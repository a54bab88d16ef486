package com.rallatix.utils

import com.rallatix.domain.model.HomeContentGroup

/**
 * Process-wide mutable map of favorite content groups keyed by FavType.
 */
object Constant {
    var favoriteData:HashMap<FavType,HomeContentGroup> = hashMapOf()
}
