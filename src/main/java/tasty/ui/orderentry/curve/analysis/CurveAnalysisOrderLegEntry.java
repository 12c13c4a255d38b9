/*
 * Presents one leg of the order being entered as a row of the curve analysis table, keeping its
 * quantity, position type and security bound to the leg. Whenever the market-changed tracker
 * fires, updateCosts recomputes the row's cost and gain from the tracker's current order entry and
 * quotes. The account shown is the unified accounts manager's current account, not one taken from
 * the leg.
 */
package tasty.ui.orderentry.curve.analysis;

import com.cylania.boule.ReadOnlyProperty;
import com.cylania.trade.model.Account;
import com.cylania.trade.model.Cost;
import com.cylania.trade.model.CostEffect;
import com.cylania.trade.model.OptionQuote;
import com.cylania.trade.model.OrderEntry;
import com.cylania.trade.model.OrderEntryLeg;
import com.cylania.trade.model.Quote;
import com.cylania.trade.model.Security;
import com.cylania.trade.model.UnderlyingQuote;
import com.cylania.trade.util.PriceUtil;
import com.cylania.ui.orderEntry.MarketChangedTracker;

import tasty.common.Quantity;
import tasty.ui.account.UnifiedAccountsManager;

public class CurveAnalysisOrderLegEntry extends CurveAnalysisSecurityEntry {
    private final UnifiedAccountsManager unifiedAccountsManager;
    private final MarketChangedTracker marketChangedTracker;
    private final OrderEntryLeg orderEntryLeg;

    @Override
    public OrderEntryLeg getSecurityEntry() {
        return orderEntryLeg;
    }

    /**
     * The bindings make the inherited properties follow the leg, so edits to the leg appear in the
     * row with no extra listener. The tracker listener is registered for teardown so it is removed
     * together with the entry.
     */
    public CurveAnalysisOrderLegEntry(UnifiedAccountsManager unifiedAccountsManager, MarketChangedTracker marketChangedTracker, OrderEntryLeg orderEntryLeg) {
        quantity.bind(orderEntryLeg.quantityProperty());
        positionType.bind(orderEntryLeg.positionTypeProperty());
        security.bind(orderEntryLeg.securityProperty());

        this.unifiedAccountsManager = unifiedAccountsManager;
        this.marketChangedTracker = marketChangedTracker;
        this.orderEntryLeg = orderEntryLeg;

        registerForTearDown(marketChangedTracker.addSimpleListener(event -> updateCosts()));
    }

    @Override
    public ReadOnlyProperty<Account> accountProperty() {
        return unifiedAccountsManager.currentAccountProperty();
    }

    /**
     * For a single-leg order, cost uses the order's limit price, and gain uses the leg's opposite
     * price, falling back to the limit price when no quote exists. For multi-leg orders, both
     * prices come from the leg's natural and opposite prices. A null order entry, or a missing
     * underlying quote on a multi-leg order, returns early and leaves the previous cost and gain
     * untouched. A missing option quote clears both to null.
     */
    void updateCosts() {
        final double gainPrice;
        final double costPrice;

        Security security = getSecurity();
        OrderEntry orderEntry = marketChangedTracker.getOrderEntry();

        if (orderEntry == null) {
            return;
        }

        if (orderEntry.isSingleLeg()) {
            costPrice = orderEntry.getLimitPrice();

            Quote quote = security.getAssetType().isUnderlyingLike() ? marketChangedTracker.getUnderlyingStockQuote() : (Quote) marketChangedTracker.getOptionQuoteMap().get(security);

            gainPrice = quote != null ? PriceUtil.getOppositePrice(orderEntryLeg, quote) : costPrice;
        } else {
            if (security.getAssetType().isUnderlyingLike()) {
                UnderlyingQuote underlyingQuote = marketChangedTracker.getUnderlyingStockQuote();

                if (underlyingQuote == null) {
                    return;
                }

                costPrice = PriceUtil.getNaturalPrice(orderEntryLeg, underlyingQuote);
                gainPrice = PriceUtil.getOppositePrice(orderEntryLeg, underlyingQuote);
            } else {
                OptionQuote optionQuote = marketChangedTracker.getOptionQuote(security);

                if (optionQuote != null) {
                    costPrice = PriceUtil.getNaturalPrice(orderEntryLeg, optionQuote);
                    gainPrice = PriceUtil.getOppositePrice(orderEntryLeg, optionQuote);
                } else {
                    costPrice = Double.NaN;
                    gainPrice = Double.NaN;
                }
            }
        }

        CostEffect costEffect = orderEntryLeg.getCostEffect();
        Quantity quantity = orderEntryLeg.getDeliverableQuantity();

        if (Double.isNaN(costPrice)) {
            setCost(null);
        } else {
            // The cost is the single price tagged with the leg's cost effect, then scaled by the
            // deliverable quantity.
            setCost(Cost.create(costPrice, costEffect).multiply(quantity));
        }

        if (Double.isNaN(gainPrice) || getCost() == null) {
            setGain(null);
        } else {
            // The gain side is priced with the opposite cost effect and scaled the same way, then
            // combined with the cost through adjust. Gain is null whenever cost is null or the
            // gain price is NaN.
            Cost gainCost = Cost.create(gainPrice, costEffect.getOpposite()).multiply(quantity);

            setGain(getCost().adjust(gainCost));
        }
    }
}
