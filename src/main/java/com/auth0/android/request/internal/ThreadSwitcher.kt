package com.auth0.android.request.internal

import android.os.Looper
import androidx.annotation.VisibleForTesting
import androidx.core.os.HandlerCompat
import java.util.concurrent.Executor

/**
 * Utility for executing logic on the main thread or in the background. UI logic can be
 * executed on the main thread, while long-running, non-UI logic can be executed on a background
 * thread.
 */
public open class ThreadSwitcher @VisibleForTesting constructor(
    mainLooper: Looper,
    private val backgroundExecutor: Executor
) {
    /**
     * Created on first use. An async handler's posts skip sync barriers, so they aren't held
     * behind pending frame layout.
     */
    private val mainHandler by lazy {  HandlerCompat.createAsync(mainLooper) }

    public fun mainThread(runnable: Runnable) {
        mainHandler.post(runnable)
    }

    public fun backgroundThread(runnable: Runnable) {
        backgroundExecutor.execute(runnable)
    }

    public companion object {
        public const val MAX_CONCURRENT_THREADS = 4
    }
}
