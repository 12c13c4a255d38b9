/*
 * Row for a held position, which it passes to the SecurityEntryRowEntry base and also keeps with
 * its own type for getSecurityEntry. Its total cost is ProfitLossGraphCalculator.adjustByTotalCost
 * applied to a fresh empty CostBuilder, so the result comes from this position alone.
 */
package tasty.ui.portfolioanalysis;

import com.cylania.pricing.TheoPricingInput;
import com.cylania.trade.model.Cost;
import com.cylania.trade.model.CostBuilder;
import com.cylania.trade.model.PositionEntry;
import com.cylania.trade.model.Quote;

import tasty.ui.profitability.ProfitLossGraphCalculator;

public class PositionEntryRowEntry extends SecurityEntryRowEntry {
    private final PositionEntry positionEntry;

    @Override
    public PositionEntry getSecurityEntry() {
        return positionEntry;
    }

    public PositionEntryRowEntry(PriceSliceGroup priceSliceGroup, Quote quote,
                                 PositionEntry positionEntry, TheoPricingInput pricingInput,
                                 OptionExpirationHeaderRowEntry optionExpirationHeaderRowEntry) {
        super(priceSliceGroup, quote, pricingInput, positionEntry, optionExpirationHeaderRowEntry);
        this.positionEntry = positionEntry;
    }

    @Override
    Cost getTotalCost() {
        return ProfitLossGraphCalculator.adjustByTotalCost(positionEntry, new CostBuilder()).toCost();
    }
}
