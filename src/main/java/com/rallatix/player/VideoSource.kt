/*
 * Contract for a source that passes a playable URL, with optional type, resource id and ad
 * parameters, to a ready callback.
 */
package com.rallatix.player

interface VideoSource {
    /**
     * The failure callback defaults to an empty lambda, so callers may leave it out.
     */
    fun provideSource(
        sourceReady: (
            url: String,
            type: MediaType?,
            resourceId: String?,
            adParameters: HashMap<String, String>?
        ) -> Any,
        sourceLoadFailure: (error: String) -> Any = {
        }
    )

    fun assets(): HashMap<String, String>

    fun resourceId(): String

    fun getAdMetadata(podIndex: Int, adIndex: Int): Map<String, String>

    companion object {
        val ASSET_CAPTION = "CAPTION"

        val AD_METADATA_POD_ID = "AD_POD_ID"
        val AD_METADATA_AD_ID = "AD_ID"
        val AD_METADATA_AD_KEY = "AD_KEY"
    }
}
