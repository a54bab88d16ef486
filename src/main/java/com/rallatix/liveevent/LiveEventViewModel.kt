/*
 * Fetches the details of one event by its content id and exposes them through liveEvent.
 * setContentId records the requested id and starts a repository call. The callback publishes a
 * result only if that id is still the latest one requested, so an older reply cannot overwrite a
 * newer selection.
 */
package com.rallatix.liveevent

import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.rallatix.domain.api.syncbak.syncbaktv.api.Callback
import com.rallatix.domain.api.syncbak.syncbaktv.api.Result
import com.rallatix.domain.api.syncbak.syncbaktv.api.models.EventItem
import com.rallatix.domain.repository.EventsRepository

class LiveEventViewModel(
    private val eventsRepository: EventsRepository
) : ViewModel() {
    private val event: MutableLiveData<EventItem> = MutableLiveData()
    var contentId: Int? = null

    var groupId: Int? = null

    var publisherId: Int? = null

    val liveEvent: LiveData<EventItem>
        get() = event

    companion object {
        const val TAG = "LiveEventViewModel"
    }

    fun setContentId(contentId: Int) {
        Log.e(TAG, "setContentId: called->  $contentId")
        this.contentId = contentId
        eventsRepository.getEventDetails(
            contentId,
            object : Callback<EventItem>() {
                override fun success(result: Result<EventItem>) {
                    // If setContentId(5) is followed by setContentId(7), a late reply for 5 sees
                    // contentId 7 and is dropped.
                    if (this@LiveEventViewModel.contentId != contentId) return
                    // postValue can be called from any thread. Null data posts nothing, so
                    // liveEvent keeps its previous event.
                    result.data?.let {
                        event.postValue(it)
                    }
                }

                // A forbidden response posts no value, so liveEvent keeps whatever it held.
                override fun onForbidden(t: Any) {
                }

            }
        )
    }
}
