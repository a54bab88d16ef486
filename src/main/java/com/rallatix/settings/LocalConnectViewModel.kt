/*
 * Loads content groups and the survey from the repository, submits answers, and exposes each
 * result plus a shared loading flag as LiveData. Each request sets loading on before subscribing
 * and off in both its success and error paths. Submission edits and sends the survey already
 * loaded by getLocalConnectQuestions. All subscriptions share one CompositeDisposable, cleared
 * with the ViewModel.
 */
package com.rallatix.settings

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.rallatix.domain.api.syncbak.syncbaktv.api.models.ContentGroup
import com.rallatix.domain.api.syncbak.syncbaktv.api.models.LocalConnect
import com.rallatix.domain.api.syncbak.syncbaktv.api.models.LocalConnectQuestion
import com.rallatix.domain.repository.LocalConnectRepository

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable

class LocalConnectViewModel(
        private val localConnectRepository: LocalConnectRepository
) : ViewModel() {

    private val subs = CompositeDisposable()

    private val _localConnectGroups = MutableLiveData<List<ContentGroup>>()
    val localConnectGroups: LiveData<List<ContentGroup>> = _localConnectGroups

    private var _localConnect = MutableLiveData<LocalConnect>()
    var localConnect: LiveData<LocalConnect> = _localConnect

    private val _submitResult = MutableLiveData<Boolean>()
    val submitResult: LiveData<Boolean> = _submitResult

    private val _loading = MutableLiveData<Boolean>()
    val loading: LiveData<Boolean> = _loading

    /**
     * Groups are posted sorted ascending by order, so orders 3, 1, 2 arrive as 1, 2, 3; on error
     * the groups value stays unchanged.
     */
    fun getLocalConnectGroups() {
        _loading.postValue(true)
        subs.add(
                localConnectRepository.getLocalConnectGroups()
                        .observeOn(
                                AndroidSchedulers.mainThread())
                        .subscribe({
                            _loading.postValue(false)
                            _localConnectGroups.postValue(
                                    it.sortedBy { group ->
                                        group.order
                                    }
                            )
                        }, {
                            _loading.postValue(false)
                        })
        )
    }

    fun getLocalConnectQuestions() {
        _loading.postValue(true)
        subs.add(
                localConnectRepository.getLocalConnect()
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe({
                            _loading.postValue(false)
                            _localConnect.postValue(it)
                        }, {
                            _loading.postValue(false)
                            // On failure the survey becomes null, replacing any survey loaded
                            // earlier.
                            _localConnect.postValue(null)
                        })
        )
    }

    fun submitLocalConnect(questions: List<LocalConnectQuestion>) {
        // With no survey loaded yet, nothing happens, not even a loading change.
        localConnect.value?.let {
            _loading.postValue(true)
            // Only the first section's questions are replaced, in place; with no sections the
            // survey is sent unchanged.
            it.sections.firstOrNull()?.apply {
                this.questions = questions
            }
            subs.add(
                    localConnectRepository.submitLocalConnect(it)
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe({
                                _loading.postValue(false)
                                // Here it is the repository's Boolean outcome, not the survey;
                                // errors post false.
                                _submitResult.postValue(it)
                            }, {
                                _loading.postValue(false)
                                _submitResult.postValue(false)
                            })
            )
        }
    }

    override fun onCleared() {
        super.onCleared()
        // Disposes pending requests so no callbacks post after clearing.
        subs.clear()
    }
}
