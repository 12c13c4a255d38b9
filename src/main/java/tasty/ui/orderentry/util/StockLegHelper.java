package tasty.ui.orderentry.util;

import com.cylania.trade.model.OrderEntry;
import com.cylania.trade.model.OrderStatus;
import com.cylania.trade.model.OrderType;
import com.cylania.trade.model.Quote;
import com.cylania.trade.model.UnderlyingQuote;
import com.cylania.ui.orderEntry.manager.OrderEntryLoadingState;
import com.cylania.ui.orderEntry.manager.OrderEntryManager;
import com.cylania.ui.orderEntry.manager.OrderEntryPricingState;

import dagger.Reusable;

import javax.inject.Inject;

/**
 * Reusable lets Dagger share an instance; the class holds no mutable state of its own.
 */
@Reusable
public class StockLegHelper
{
    private final OrderEntryManager orderEntryManager;
    private final OrderEntryPricingState pricingState;
    private final OrderEntryLoadingState loadingState;

    /**
     * Only a single-leg order with a locked limit price uses the limit price; every other case
     * uses the underlying's last price.
     */
    public static double determinePriceOfStockLeg(OrderEntry orderEntry, OrderEntryPricingState pricingState, UnderlyingQuote underlyingQuote)
    {
        if (orderEntry.isSingleLeg())
        {
            if (pricingState.isLimitPriceLocked())
            {
                return orderEntry.getLimitPrice();
            }
            else
            {
                return underlyingQuote.getLast();
            }
        }
        else
        {
            return underlyingQuote.getLast();
        }
    }

    /**
     * Returns the current price of the stock leg based on the given order status and quote.  If limit-like, returns the limit price.
     * Otherwise returns the mid or last price.  Returns Double.NaN if quote is not provided and undeterminable.
     *
     * @param orderStatus order status that can determine whether or not is limit
     * @param quote quote that can determine market price of stock
     * @return price of stock leg
     */
    public static double determinePriceOfStockLeg(OrderStatus orderStatus, Quote quote)
    {
        // Limit-like orders report the limit price regardless of the quote, so a null quote is
        // fine there.
        if (OrderType.isLimitLike(orderStatus.getOrderType()))
        {
            return orderStatus.getLimitPrice();
        }
        else
        {
            return quote != null ? quote.getMidOrLast() : Double.NaN;
        }
    }

    @Inject
    public StockLegHelper(OrderEntryManager orderEntryManager,
                          OrderEntryPricingState pricingState,
                          OrderEntryLoadingState loadingState)
    {
        this.orderEntryManager = orderEntryManager;
        this.pricingState = pricingState;
        this.loadingState = loadingState;
    }

    /**
     * Reads the current order entry, pricing state and underlying quote at call time, so the
     * result reflects the latest state.
     */
    public double determineCurrentPriceOfStockLeg()
    {
        return determinePriceOfStockLeg(orderEntryManager.getOrderEntry(), pricingState, loadingState.getUnderlyingQuote());
    }
}
