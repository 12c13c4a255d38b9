/*
 * Holds the visibility state of the request-to-review prompt and the one pending request it
 * answers. showRequestToReviewPrompt stores the request and sets the Compose state to true.
 * onRequestToReviewResponse clears both and completes the stored request with the user's answer.
 * An answer reaches the request only if a show call came first.
 */
package com.zendebex.app.view

import androidx.appcompat.app.AppCompatActivity
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import com.cylania.util.WrappedRequestState
import com.zendebex.app.util.launchPlayStore
import dagger.Reusable
import javax.inject.Inject
import javax.inject.Named
import javax.inject.Provider
import tasty.mobile.requesttoreview.RequestToReviewResponse

/**
 * Backs [RequestToReviewPrompt]: the coordinator hands in the pending request, the prompt shows
 * until the user answers, and the answer completes that request for RequestToReviewManager.
 */
@Reusable
class RequestToReviewPromptViewModel @Inject constructor(
    // The app builds this model before any activity exists: the activity is read when it is needed.
    private val activity: Provider<AppCompatActivity>,
    @param:Named("isUnderTest")
    private val isUnderTest: Boolean,
) {
    /**
     * Compose state handed out by isRequestToReviewPromptVisible; writing it recomposes whatever
     * reads it.
     */
    private val isPromptVisible = mutableStateOf(false)

    /**
     * The request of the prompt on screen; null while no prompt is shown.
     */
    private var pendingResponse: WrappedRequestState<RequestToReviewResponse>? = null

    fun isRequestToReviewPromptVisible(): State<Boolean> = isPromptVisible

    /**
     * A second call before an answer replaces the stored request, so only the latest one is
     * completed.
     */
    fun showRequestToReviewPrompt(requestToReviewResponse: WrappedRequestState<RequestToReviewResponse>) {
        pendingResponse = requestToReviewResponse
        isPromptVisible.value = true
    }

    /**
     * Hides the prompt and reports [response] once; a YES also opens the store page, except under
     * test where no other app may be started.
     */
    fun onRequestToReviewResponse(response: RequestToReviewResponse) {
        isPromptVisible.value = false
        // With no pending request, as on a second answer to the same prompt, the prompt is only
        // hidden and nothing is reported.
        val request = pendingResponse ?: return
        // Cleared before the request is completed, so any later answer stops at the null check
        // above.
        pendingResponse = null
        request.setLoaded(response)
        if (response == RequestToReviewResponse.YES && !isUnderTest) {
            activity.get().launchPlayStore()
        }
    }
}
