/*
 * Stores the schedule, null included, in liveModel's schedule holder through setValue.
 */
package com.rallatix.home.fragments

import com.rallatix.domain.api.syncbak.syncbaktv.api.models.ScheduleItem

internal fun LiveTvFragment.setLiveSchedule(schedule: List<ScheduleItem>?) {
    liveModel.schedule.setValue(schedule)
}
