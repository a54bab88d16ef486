/*
 * Plain, non-data class holding a setting's name, description and integer id, so it has no
 * value-based equality.
 */
package com.rallatix.domain.model

class SettingModel(
    val settingDescription: String,
    val settingName: String,
    val settingId: Int
)
