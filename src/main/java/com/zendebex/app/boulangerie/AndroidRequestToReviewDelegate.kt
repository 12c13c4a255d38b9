/*
 * Bridges review prompt requests to the app coordinator.
 */
package com.zendebex.app.boulangerie

import com.cylania.util.WrappedRequestState
import com.zendebex.app.AppCoordinator
import dagger.Reusable
import javax.inject.Inject
import tasty.mobile.requesttoreview.RequestToReviewDelegate
import tasty.mobile.requesttoreview.RequestToReviewResponse

@Reusable
class AndroidRequestToReviewDelegate @Inject constructor(private val appCoordinator: AppCoordinator) : RequestToReviewDelegate {

    /**
     * The returned state is the same instance passed in the route, so whatever fills it in while
     * handling the route is what the caller observes.
     */
    override fun showPrompt(): WrappedRequestState<RequestToReviewResponse> {
        val delegate = WrappedRequestState<RequestToReviewResponse>()
        appCoordinator.trigger(AppCoordinator.Route.ShowRequestReviewPrompt(delegate))
        return delegate
    }
}
