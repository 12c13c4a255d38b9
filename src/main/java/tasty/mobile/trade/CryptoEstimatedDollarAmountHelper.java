/*
 * Estimates the dollar value of a single-leg order on an underlying and pushes it to two
 * caller-supplied consumers, once as formatted text and once as a raw number.
 * setOrderEntryAndQuote moves the property watches from the old order entry, first leg and quote
 * to the new ones. A watched change, or the explicit schedule() call, triggers one debounced
 * recompute on the run loop. Instances come only from the nested Factory, and tearDown must run to
 * release the watches and the updater.
 */
package tasty.mobile.trade;

import androidx.annotation.NonNull;

import com.cylania.boule.TearDownable;
import com.cylania.orderEntry.util.OrderEntryUtil;
import com.cylania.runloop.RunLoopUpdater;
import com.cylania.trade.model.OrderEntry;
import com.cylania.trade.model.OrderEntryLeg;
import com.cylania.trade.model.OrderType;
import com.cylania.trade.model.Quote;
import com.cylania.util.FractionalQuantityUtil;
import com.cylania.util.OrderEntryFormatUtil;

import dagger.Reusable;

import java.util.function.Consumer;

import javax.inject.Inject;

import tasty.runloop.RunLoop;

public class CryptoEstimatedDollarAmountHelper implements TearDownable {

    /**
     * Debouncing through the run loop merges a burst of property changes into one recompute.
     */
    private final RunLoopUpdater dollarAmountUpdater;
    private OrderEntry orderEntry;

    private Quote quote;

    /**
     * Holds the shared RunLoop and is the only way to build a helper, because the constructor is
     * private.
     */
    @Reusable
    public static class Factory {
        private final RunLoop runLoop;

        @Inject
        public Factory(RunLoop runLoop){
            this.runLoop = runLoop;
        }

        @NonNull
        public CryptoEstimatedDollarAmountHelper create(Consumer<String> textViewUpdateConsumer,
                                                        Consumer<Double> estimatedDollarAmountUpdateConsumer) {

            return new CryptoEstimatedDollarAmountHelper(runLoop,
                                                         textViewUpdateConsumer,
                                                         estimatedDollarAmountUpdateConsumer);
        }
    }

    private CryptoEstimatedDollarAmountHelper(RunLoop runLoop,
                                              Consumer<String> textViewUpdateConsumer,
                                              Consumer<Double> estimatedDollarAmountUpdateConsumer) {
        // The job reads the orderEntry and quote fields when it fires, so it always works on the
        // pair that was set last.
        dollarAmountUpdater = RunLoopUpdater.wrap(runLoop.debounce(33, () -> {
            Double estimatedDollarAmount = calculateEstimatedDollarAmount();
            // A null estimate pushes nothing, so both consumers keep their previous values.
            if (estimatedDollarAmount != null) {
                String text = OrderEntryFormatUtil.formatDollarAmount(estimatedDollarAmount, null);
                textViewUpdateConsumer.accept(text);
                estimatedDollarAmountUpdateConsumer.accept(estimatedDollarAmount);
            }
        }));
    }

    /**
     * Returns null unless the order is a single-leg underlying order. Order types with no price at
     * all are estimated from the first leg and the quote. LIMIT orders use the first leg and the
     * limit price. Every other type yields null.
     */
    private Double calculateEstimatedDollarAmount() {
        if (!OrderEntryUtil.isSingleLegUnderlying(orderEntry)) {
            return null;
        }
        OrderType orderType = orderEntry.getOrderType();
        OrderEntryLeg firstLeg = orderEntry.getFirstLeg();
        if (OrderType.isNoPriceAtAll(orderType)) {
            return FractionalQuantityUtil.estimatedMarketDollarAmount(firstLeg, quote);
        } else if (orderType == OrderType.LIMIT) {
            return FractionalQuantityUtil.estimatedDollarAmount(firstLeg, orderEntry.getLimitPrice());
        }
        return null;
    }

    /**
     * Change the OrderEntry and Quote to track for changes.
     */
    public void setOrderEntryAndQuote(OrderEntry orderEntry, Quote quote) {
        // Watches are removed before the fields are overwritten, because once the old references
        // are lost their changes would keep triggering recomputes.
        if (this.orderEntry != null) {
            dollarAmountUpdater
                    .off(this.orderEntry, OrderEntry.Property.orderType)
                    .off(this.orderEntry, OrderEntry.Property.strategyPlay)
                    .off(this.orderEntry, OrderEntry.Property.limitPrice);
            if (this.orderEntry.getFirstLeg() != null) {
                dollarAmountUpdater.off(this.orderEntry.getFirstLeg(), OrderEntryLeg.Property.quantity);
            }
        }
        if (this.quote != null) {
            dollarAmountUpdater.off(this.quote, Quote.Property.midPrice);
        }
        this.orderEntry = orderEntry;
        this.quote = quote;
        if (this.orderEntry != null) {
            dollarAmountUpdater
                    .on(this.orderEntry, OrderEntry.Property.orderType)
                    .on(this.orderEntry, OrderEntry.Property.strategyPlay)
                    .on(this.orderEntry, OrderEntry.Property.limitPrice);
            if (this.orderEntry.getFirstLeg() != null) {
                dollarAmountUpdater.on(this.orderEntry.getFirstLeg(), OrderEntryLeg.Property.quantity);
            }
        }
        if (this.quote != null) {
            dollarAmountUpdater.on(this.quote, Quote.Property.midPrice);
        }
        // Forces one recompute for the new pair even if none of its watched properties change
        // later.
        dollarAmountUpdater.schedule();
    }

    @Override
    public void tearDown() {
        setOrderEntryAndQuote(null, null);
        dollarAmountUpdater.tearDown();
    }
}
