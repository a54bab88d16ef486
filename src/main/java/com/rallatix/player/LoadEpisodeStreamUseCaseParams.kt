/*
 * Groups a show, its episode and an optional sponsor station id (null by default) into one input.
 */
package com.rallatix.player

import com.rallatix.domain.api.syncbak.syncbaktv.api.models.Episode
import com.rallatix.domain.api.syncbak.syncbaktv.api.models.Show

data class LoadEpisodeStreamUseCaseParams(
    val show: Show,
    val episode: Episode,
    val sponsorStationId: Int? = null,
)
