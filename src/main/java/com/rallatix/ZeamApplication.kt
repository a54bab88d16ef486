/*
 * Hands the Application instance to InjectorUtils in onCreate, which runs once when the process
 * starts.
 */
package com.rallatix

import android.app.Application
import com.rallatix.utils.InjectorUtils

class ZeamApplication : Application() {

    override fun onCreate() {
        super.onCreate()
        InjectorUtils.setApplication(this@ZeamApplication)
    }
}
