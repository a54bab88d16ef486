package com.rallatix.domain.api.syncbak.syncbaktv.api.models

/**
 * A market of the "localdata" response: its id and display name.
 */
data class Market(val id: Int, val name: String)
