/*
 * Wraps a value so that the first read through either accessor returns it and marks it handled,
 * and every later read returns null.
 */
package com.rallatix.domain.location.result

class SingleUseEvent<out T>(private val content: T) {
    var isHandled: Boolean = false
        private set // Allow external read but not write

    fun getContentIfNotHandled(): T? {
        return if (isHandled) null else {
            isHandled = true
            content
        }
    }

    @get:JvmName("contentIfNotHandled")
    val contentIfNotHandled: T? get() = getContentIfNotHandled()
}
