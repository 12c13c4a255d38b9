/*
 * Estimates the fractional quantity for an order from its notional value, its first leg and the
 * quote, then pushes that Quantity and its text to two consumers. setOrderEntryAndQuote moves the
 * property watches to a new order entry and quote and schedules a debounced recompute. tearDown
 * releases the watches and the updater. A recompute does anything only while both the order entry
 * and the quote are set.
 */
package tasty.mobile.trade;

import androidx.annotation.NonNull;

import com.cylania.boule.TearDownable;
import com.cylania.runloop.RunLoopUpdater;
import com.cylania.trade.model.OrderEntry;
import com.cylania.trade.model.Quote;
import com.cylania.util.FractionalQuantityUtil;

import dagger.Reusable;

import java.util.function.Consumer;

import javax.inject.Inject;

import tasty.common.Quantity;
import tasty.runloop.RunLoop;

public class CryptoEstimatedFractionalQuantityHelper implements TearDownable {

    private final RunLoopUpdater quantityUpdater;
    private OrderEntry orderEntry;

    private Quote quote;

    @Reusable
    public static class Factory {
        private final RunLoop runLoop;

        @Inject
        public Factory(RunLoop runLoop) {
            this.runLoop = runLoop;
        }

        @NonNull
        public CryptoEstimatedFractionalQuantityHelper create(Consumer<String> textViewUpdateConsumer, Consumer<Quantity> estimatedDollarAmountUpdateConsumer) {

            return new CryptoEstimatedFractionalQuantityHelper(runLoop, textViewUpdateConsumer, estimatedDollarAmountUpdateConsumer);
        }
    }

    private CryptoEstimatedFractionalQuantityHelper(RunLoop runLoop, Consumer<String> textViewUpdateConsumer, Consumer<Quantity> quantityUpdateConsumer) {
        quantityUpdater = RunLoopUpdater.wrap(runLoop.debounce(33, () -> {
            // If either object is null, nothing is pushed and the consumers keep their last
            // values.
            if (orderEntry != null && quote != null) {
                Quantity estimatedQuantity = FractionalQuantityUtil.estimatedFractionalQuantity(orderEntry.getNotionalValue(), orderEntry.getFirstLeg(), quote);
                String text = FractionalQuantityUtil.stringify(orderEntry.getUnderlyingSecurity(), estimatedQuantity);
                // The Quantity is pushed before its text, so the quantity consumer runs first on
                // each update.
                quantityUpdateConsumer.accept(estimatedQuantity);
                textViewUpdateConsumer.accept(text);
            }
        }));
    }

    /**
     * Change the OrderEntry and Quote to track for changes.
     */
    public void setOrderEntryAndQuote(OrderEntry orderEntry, Quote quote) {
        if (this.orderEntry != null) {
            quantityUpdater.off(this.orderEntry, OrderEntry.Property.strategyPlay)
                           .off(this.orderEntry, OrderEntry.Property.notionalValue);
        }
        if (this.quote != null) {
            quantityUpdater.off(this.quote, Quote.Property.midPrice);
        }
        // Fields are replaced only after the watches on the old objects are dropped, so objects no
        // longer tracked stop triggering recomputes.
        this.orderEntry = orderEntry;
        this.quote = quote;
        if (this.orderEntry != null) {
            quantityUpdater.on(this.orderEntry, OrderEntry.Property.orderType)
                           .on(this.orderEntry, OrderEntry.Property.strategyPlay)
                           .on(this.orderEntry, OrderEntry.Property.notionalValue);
        }
        if (this.quote != null) {
            quantityUpdater.on(this.quote, Quote.Property.midPrice).schedule();
        }
        quantityUpdater.schedule();
    }

    @Override
    public void tearDown() {
        // Passing nulls clears the tracked objects before the updater itself is torn down.
        setOrderEntryAndQuote(null, null);
        quantityUpdater.tearDown();
    }
}
