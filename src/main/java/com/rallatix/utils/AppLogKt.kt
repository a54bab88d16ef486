package com.rallatix.utils

/**
 * The tag is the receiver's simple class name, which is empty for anonymous classes.
 */
fun Any.logD(msg: String) {
    AppLog.DEBUG(msg, this.javaClass.simpleName)
}

fun Any.logE(msg: String) {
    AppLog.ERROR(msg, this.javaClass.simpleName)
}

fun Any.logE(TAG: String, msg: String) {
    AppLog.ERROR(msg, TAG)
}

fun Any.logV(msg: String) {
    AppLog.VERBOSE(msg, this.javaClass.simpleName)
}

/**
 * Forms that take the owner as the first argument, for callers that pass it explicitly.
 */
@JvmName("logDOf")
fun logD(owner: Any, msg: String) = owner.logD(msg)

@JvmName("logEOf")
fun logE(owner: Any, msg: String) = owner.logE(msg)

@JvmName("logEOf")
fun logE(owner: Any, tag: String, msg: String) = owner.logE(tag, msg)
