/*
 * Pairs a media source of any type, possibly null, with a name that defaults to empty.
 */
package com.rallatix.domain.model

data class Media constructor(val source: Any?, val name: String = "")
