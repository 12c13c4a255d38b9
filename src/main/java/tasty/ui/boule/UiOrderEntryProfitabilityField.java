/*
 * Maps each probability-of-profit figure and the max gain and max loss of an order-entry
 * profitability state to the state property that signals a change and to a formatter that turns
 * the state into display text. The pop constants pass their probability getter straight to
 * DataFormatUtil.pop. MAX_GAIN and MAX_LOSS share the profitabilityResult property and pull their
 * Cost from the same result through profitabilityResultCostFormatter. Views read the pairing
 * through getKey and getFormatter from the UiBouleField contract.
 */
package tasty.ui.boule;

import com.cylania.profitability.ProfitabilityResult;
import com.cylania.trade.model.Cost;
import com.cylania.trade.util.CostFormatUtil;
import com.cylania.trade.util.DataFormatUtil;
import com.cylania.ui.orderEntry.manager.OrderEntryProfitabilityState;

import java.util.function.Function;

public enum UiOrderEntryProfitabilityField implements UiBouleField<OrderEntryProfitabilityState> {

    POP(OrderEntryProfitabilityState.Property.pop, s -> DataFormatUtil.pop(s.getPop())),
    POP15(OrderEntryProfitabilityState.Property.pop15, s -> DataFormatUtil.pop(s.getPop15())),
    POP30(OrderEntryProfitabilityState.Property.pop30, s -> DataFormatUtil.pop(s.getPop30())),
    POP45(OrderEntryProfitabilityState.Property.pop45, s -> DataFormatUtil.pop(s.getPop45())),
    POP60(OrderEntryProfitabilityState.Property.pop60, s -> DataFormatUtil.pop(s.getPop60())),

    MAX_GAIN(OrderEntryProfitabilityState.Property.profitabilityResult, s ->
                     profitabilityResultCostFormatter(s.getProfitabilityResult(), ProfitabilityResult::getMaxGain)),
    MAX_LOSS(OrderEntryProfitabilityState.Property.profitabilityResult, s ->
                     profitabilityResultCostFormatter(s.getProfitabilityResult(), ProfitabilityResult::getMaxLoss)),
    ;

    /**
     * Returns null while no profitability result exists, so the extractor is not applied to a null
     * result. Otherwise the extracted Cost is formatted as a total in the gain field style, and
     * MAX_LOSS uses that same style.
     */
    public static String profitabilityResultCostFormatter(ProfitabilityResult result, Function<ProfitabilityResult, Cost> extractor) {
        if (result == null) { return null; }
        return CostFormatUtil.Field.gain.formatTotal(extractor.apply(result));
    }

    private final OrderEntryProfitabilityState.Property key;
    private final UiFormatter<OrderEntryProfitabilityState> formatter;

    @Override
    public OrderEntryProfitabilityState.Property getKey() {
        return key;
    }

    UiOrderEntryProfitabilityField(OrderEntryProfitabilityState.Property key, UiFormatter<OrderEntryProfitabilityState> formatter) {
        this.key = key;
        this.formatter = formatter;
    }

    @Override
    public UiFormatter<OrderEntryProfitabilityState> getFormatter() {
        return formatter;
    }

}
