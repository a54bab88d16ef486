/*
 * Builds CDN image URLs from a nullable image guid. Each getter and buildUrlWithSize joins the
 * same base, a folder path derived from the guid, and a size file name. The small, regular and
 * large getters use IMAGE_SIZES entries 0, 1 and 2.
 */
package com.rallatix.domain.api.syncbak.syncbaktv.api.models

data class Image(val imageGuid: String?, val typeId: Int) : ImageProvider {
    companion object {
        private val IMAGE_SIZES = arrayOf("200x112.jpg", "400x224.jpg", "1920x650.png")
    }

    override fun getSmallImageUrl(): String
        = "https://cdn.example/img/${getImageFragmentPath()}/${IMAGE_SIZES[0]}"

    override fun getImageUrl(): String
        = "https://cdn.example/img/${getImageFragmentPath()}/${IMAGE_SIZES[1]}"

    override fun getLargeImageUrl(): String
        = "https://cdn.example/img/${getImageFragmentPath()}/${IMAGE_SIZES[2]}"

    // Dash-less guid split into a two-character folder and the remainder, lowercased
    private fun getImageFragmentPath(): String {
        // A null guid gives an empty fragment. A guid with fewer than two characters left after
        // dash removal makes substring throw. For example, "AB-CD12" becomes "ab/cd12".
        return imageGuid?.run {
            java.lang.String.format(
                "%s/%s",
                this.replace("-", "").substring(0, 2),
                this.replace("-", "").substring(2)
            ).lowercase()
        }
            ?: ""
    }

    /**
     * The caller supplies the whole file segment, extension included.
     */
    fun buildUrlWithSize(size: String): String {
        return "https://cdn.example/img/${getImageFragmentPath()}/${size}"
    }


}
