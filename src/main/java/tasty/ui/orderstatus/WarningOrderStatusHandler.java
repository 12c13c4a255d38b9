/*
 * The messages WarningCancelOrderService shows: premarket warning and cancel failure.
 */
package tasty.ui.orderstatus;

public interface WarningOrderStatusHandler {

    void showPreMarketCancelWarningMessage();
    void showUnableToCancelOrderMessage(String errorMessage);
}
