/*
 * Holds one channel suggestion; imageUrl and duration have no defaults, so callers must always
 * pass them.
 */
package com.rallatix.domain.model

data class ChannelSuggestion(val title: String = "", val description: String = "",
                             val startTime: Long = 0, val imageUrl: String,
                             val duration: Long)
