package tasty.mobile.requesttoreview;

import com.cylania.util.WrappedRequestState;

/**
 * rate request prompt delegate
 */
public interface RequestToReviewDelegate {

    /**
     * show the prompt with 3 options
     * @return the prompt response, value
     *         either 1 of DISMISSED, YES, NO
     */
    WrappedRequestState<RequestToReviewResponse> showPrompt();

}
