package com.rallatix.utils

import android.os.Handler
import android.os.Looper
import java.util.concurrent.Executor
import java.util.concurrent.Executors
import java.util.concurrent.ScheduledExecutorService

/**
 * Global executor pools for the whole application.
 */
class AppExecutors
/**
 * @param diskIO The `Executor` for writing memory data to disk
 * @param networkIO The `Executor` for all networking
 * @param mainThread The `Executor` for methods that must run on the main thread (e.g., setting the text to UI, etc.)
 * @param scheduler The `Executor` for scheduling tasks
 */
(
    val diskIO: Executor, val networkIO: Executor, val mainThread: Executor,
    val scheduler: ScheduledExecutorService
) {

    companion object {

        private var instance: AppExecutors? = null

        /**
         * Built on first access and reused afterwards. diskIO runs tasks one at a time in
         * submission order, networkIO runs up to three at once, and scheduler has one thread.
         */
        val executors: AppExecutors
            get() {
                if (instance == null) {
                    val diskIO = Executors.newSingleThreadExecutor()
                    val networkIO = Executors.newFixedThreadPool(3)
                    // Posts to the main looper, so commands run later on the UI thread and never
                    // inline in the caller.
                    val mainThread = object : Executor {

                        private val handler = Handler(Looper.getMainLooper())

                        override fun execute(command: Runnable) {
                            handler.post(command)
                        }
                    }
                    val scheduler = Executors.newScheduledThreadPool(1)
                    instance = AppExecutors(diskIO, networkIO, mainThread, scheduler)
                }
                return instance!!
            }
    }

}
