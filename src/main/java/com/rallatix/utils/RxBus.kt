/*
 * Holds a process-wide BehaviorSubject, which replays the latest environment or location result to
 * each new subscriber.
 */
package com.rallatix.utils

import com.rallatix.domain.utils.ObserveUserEnvironmentUseCaseResults

import io.reactivex.subjects.BehaviorSubject

object RxBus {
    var changeEnvironmentOrLocation: BehaviorSubject<ObserveUserEnvironmentUseCaseResults> = BehaviorSubject.create<ObserveUserEnvironmentUseCaseResults>()
}
