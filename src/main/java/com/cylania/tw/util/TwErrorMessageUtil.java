/*
 * Recognizes two order failures by searching a failed request's error message for a code
 * substring, and supplies user-facing text for each.
 */
package com.cylania.tw.util;

import com.cylania.util.RequestState;

public enum  TwErrorMessageUtil {

    $;

    public static final String CANNOT_UPDATE_ORDER_MESSAGE = "There's an issue with order update. Please check your Internet and try again. ";
    public static final String PREFLIGHT_FAILURE_MESSAGE = "Please check preflight warnings before trying to place the order again. ";

    public static boolean isCannotUpdateOrder(RequestState requestState) {
        // This is a substring match, so any message containing the code qualifies, wherever the
        // code appears.
        return requestState.isError() && requestState.getErrorMessage().contains("cannot_update_order");
    }

    public static boolean isOrderPreflightFailure(RequestState requestState) {
        return requestState.isError() && requestState.getErrorMessage().contains("preflight_check_failure");
    }

}
