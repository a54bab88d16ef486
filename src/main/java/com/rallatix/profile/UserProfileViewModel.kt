/*
 * Fetches the current user's info and forwards edits to ChannelRepository. The fetch is an RxJava
 * stream whose result is posted to getUserInfo on the main thread. Its subscription is held in
 * subs until onCleared. Edits run as coroutines on the IO dispatcher in viewModelScope, so they
 * are cancelled when the ViewModel is cleared.
 */
package com.rallatix.profile

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.rallatix.domain.repository.ChannelRepository
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import okhttp3.RequestBody

class UserProfileViewModel(private val channelRepository: ChannelRepository) : ViewModel() {
    private val subs = CompositeDisposable()

    // MutableLDs
    private val _getUserInfo = MutableLiveData<JsonElement>()
    val getUserInfo: LiveData<JsonElement> = _getUserInfo


    /**
     * Each call starts a new subscription and adds it to subs, so repeated calls can leave several
     * fetches in flight until onCleared.
     */
    fun getUserInfo() {
        val getUserInfo =
                channelRepository.getUserInfo(object : ChannelRepository.onError {
                    override fun onForbidden() {
                    }
                })
                        .doOnError {
                            it.printStackTrace()
                        }
                        .observeOn(AndroidSchedulers.mainThread())
        // Setting value must happen on the main thread, which the observeOn above ensures. The
        // error callback logs the failure and leaves the last value unchanged.
        subs.add(getUserInfo.subscribe({ _getUserInfo.value = it }, { it.printStackTrace() }))
    }

    override fun onCleared() {
        super.onCleared()
        // Cancels any pending fetch. After dispose, a Disposable added to subs is disposed at
        // once.
        subs.dispose()
    }

    fun resendEmailVerification() {
        viewModelScope.launch(Dispatchers.IO) {
            channelRepository.resendEmailVerification()
        }
    }

    fun deleteUser() {
        viewModelScope.launch(Dispatchers.IO) {
            try {
                channelRepository.deleteUser()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    fun updateUserName(updatedJson: JsonObject) {
        viewModelScope.launch(Dispatchers.IO) {
            try {
                channelRepository.updateUserName(updatedJson)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    fun updateEmail(updatedJson: JsonObject) {
        viewModelScope.launch(Dispatchers.IO) {
            try {
                channelRepository.updateEmail(updatedJson)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    fun saveProfileImage(requestBody: RequestBody) {
        viewModelScope.launch(Dispatchers.IO) {
            try {
                channelRepository.saveProfileImage(requestBody)
                // Runs only if the save returned without throwing. It is safe from the IO thread
                // because the result is delivered on the main thread.
                getUserInfo()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }
}
