/*
 * Captures the generic type List<ScheduleItem> so that Gson can deserialize schedule JSON into a
 * typed list.
 */
package com.rallatix.home.fragments

import com.google.gson.reflect.TypeToken
import com.rallatix.domain.api.syncbak.syncbaktv.api.models.ScheduleItem

class LiveTvScheduleListType : TypeToken<List<ScheduleItem>>()
