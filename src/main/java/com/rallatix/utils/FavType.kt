package com.rallatix.utils

/**
 * The name is matched against group names and travels as the "FAVORITE_TYPE" string.
 */
enum class FavType { Stations, Shows }
