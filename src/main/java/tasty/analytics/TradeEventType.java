/*
 * Trade-flow analytics events, mostly grouped in threes per order screen (Shown, ReviewTapped,
 * SubmitTapped), plus first order submitted and filled. context() returns the fixed string
 * "TradeEventType" for every constant.
 */
package tasty.analytics;


public enum TradeEventType implements EventType {
    FirstOrderSubmitted,
    FirstOrderFilled,
    UnderlyingOrderShown,
    UnderlyingOrderReviewTapped,
    UnderlyingOrderSubmitTapped,
    CryptoTradingShown,
    CryptoOrderReviewTapped,
    CryptoOrderSubmitTapped,
    RollFuturesOrderShown,
    RollFuturesOrderReviewTapped,
    RollFuturesOrderSubmitTapped,
    BracketOrderShown,
    BracketOrderReviewTapped,
    BracketOrderSubmitTapped,
    OptionsTableOrderShown,
    OptionsTableOrderReviewTapped,
    OptionsTableOrderSubmitTapped,
    OptionsCurveOrderShown,
    OptionsCurveReviewTapped,
    OptionsCurveSubmitTapped;

    @Override
    public String context() {
        return "TradeEventType";
    }
}
