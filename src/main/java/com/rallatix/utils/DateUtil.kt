package com.rallatix.utils

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

object DateUtil {

    /**
     * The day of an air date given in epoch seconds, as "M/d/yy" in the device time zone.
     */
    fun getDay(epochSeconds: Int): String =
        SimpleDateFormat("M/d/yy", Locale.getDefault()).format(Date(epochSeconds * 1000L))
}
