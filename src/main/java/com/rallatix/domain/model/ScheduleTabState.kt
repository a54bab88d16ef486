package com.rallatix.domain.model

/**
 * Represents the current state/position of the schedule tab.
 *
 * - HIDDEN: Not visible
 * - ON_CLIPS_ROW: Positioned on the clips row
 * - ON_HEADER: Positioned on the row header
 */
enum class ScheduleTabState {
    HIDDEN,
    ON_CLIPS_ROW,
    ON_HEADER
}
