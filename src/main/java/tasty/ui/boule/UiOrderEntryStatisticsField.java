/*
 * Pairs each order-entry statistic (extrinsic value, theta, delta, beta-weighted delta, vega and
 * gamma) with the state property that signals its change and a formatter that builds its text from
 * an OrderEntryStatisticsState. Views read both through UiBouleField.
 */
package tasty.ui.boule;

import com.cylania.trade.util.DataFormatUtil;
import com.cylania.ui.orderEntry.manager.OrderEntryStatisticsState;

public enum UiOrderEntryStatisticsField implements UiBouleField<OrderEntryStatisticsState> {

    // Statistics
    EXT(OrderEntryStatisticsState.Property.extrinsicValue, s ->
            s.getExtrinsicValue() == null ? null : DataFormatUtil.extTotal(s.getExtrinsicValue())),
    TOTAL_THETA(OrderEntryStatisticsState.Property.totalTheta, s -> DataFormatUtil.theta(s.getTotalTheta())),
    TOTAL_DELTA(OrderEntryStatisticsState.Property.totalDelta, s -> DataFormatUtil.delta(s.getTotalDelta())),
    BETA_WEIGHTED_DELTA(OrderEntryStatisticsState.Property.totalBetaWeightedDelta, s -> DataFormatUtil.delta(s.getTotalBetaWeightedDelta())),
    /**
     * Vega and gamma are unwrapped with getValue before formatting, and false is passed as the
     * formatter's second argument. The other statistics hand their getter result directly to
     * DataFormatUtil.
     */
    TOTAL_VEGA(OrderEntryStatisticsState.Property.totalVega, s -> DataFormatUtil.vega(s.getTotalVega().getValue(), false)),
    TOTAL_GAMMA(OrderEntryStatisticsState.Property.totalGamma, s -> DataFormatUtil.gamma(s.getTotalGamma().getValue(), false)),
    ;

    private final OrderEntryStatisticsState.Property key;
    private final UiFormatter<OrderEntryStatisticsState> formatter;

    @Override
    public OrderEntryStatisticsState.Property getKey() {
        return key;
    }

    UiOrderEntryStatisticsField(OrderEntryStatisticsState.Property key, UiFormatter<OrderEntryStatisticsState> formatter) {
        this.key = key;
        this.formatter = formatter;
    }

    @Override
    public UiFormatter<OrderEntryStatisticsState> getFormatter() {
        return formatter;
    }

}
