package com.zendebex.app.fragment.orderentry;

/**
 * Lets the host react to the close button of the order summary.
 */
interface OrderSummaryFragmentInterface {


    /**
     * Close button click callback
     */

    void onCloseButtonClickedCallback();
}
