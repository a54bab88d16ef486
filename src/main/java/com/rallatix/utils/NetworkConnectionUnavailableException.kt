package com.rallatix.utils

/**
 * An exception to throw when attempting to load data when there isn't an Internet connection.
 */
class NetworkConnectionUnavailableException : Exception() {

    /**
     * DEFAULT_MSG is not passed to Exception(), so message stays null.
     */
    companion object {
        const val DEFAULT_MSG = "Network Unavailable"
    }
}
