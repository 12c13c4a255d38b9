/*
 * Keeps a text consumer showing the estimated fractional quantity of a notional market order. It
 * recomputes whenever the entry's type, strategy play or notional value changes, or the quote's
 * mid price changes. setOrderEntryAndQuote moves the updater's subscriptions from the old pair to
 * the new one and schedules a refresh. Refreshes go through a debounced run-loop task, so bursts
 * of changes collapse into one recomputation.
 */
package tasty.mobile.trade;

import androidx.annotation.NonNull;

import com.cylania.boule.TearDownable;
import com.cylania.runloop.RunLoopUpdater;
import com.cylania.trade.model.OrderEntry;
import com.cylania.trade.model.OrderType;
import com.cylania.trade.model.Quote;
import com.cylania.util.OrderEntryFormatUtil;

import dagger.Reusable;

import java.util.function.Consumer;

import javax.inject.Inject;

import tasty.runloop.RunLoop;

public class EstimatedFractionalQuantityTextHelper implements TearDownable {
    private final RunLoopUpdater quantityUpdater;
    private OrderEntry orderEntry;
    private Quote quote;

    private EstimatedFractionalQuantityTextHelper(RunLoop runLoop, Consumer<String> setTextConsumer) {
        this.quantityUpdater = RunLoopUpdater.wrap(runLoop.debounce(33L, () -> {
            final String text = getEstimatedFractionalQuantityText();
            // Null means there is no entry or its type is not NOTIONAL_MARKET; the consumer is
            // then skipped, so it keeps the last text it received.
            if (text != null) {
                setTextConsumer.accept(text);
            }
        }));
    }

    private String getEstimatedFractionalQuantityText() {
        if (orderEntry != null && orderEntry.getOrderType() == OrderType.NOTIONAL_MARKET) {
            return OrderEntryFormatUtil.formatEstimatedFractionalQuantity(orderEntry, quote);
        }
        return null;
    }

    public void setOrderEntryAndQuote(OrderEntry orderEntry, Quote quote) {
        // Each on call below is matched here by an off on the outgoing objects, with the same
        // properties, so the previous entry and quote stop driving refreshes.
        if (this.orderEntry != null) {
            quantityUpdater
                .off(this.orderEntry, OrderEntry.Property.orderType).off(this.orderEntry, OrderEntry.Property.strategyPlay).off(this.orderEntry, OrderEntry.Property.notionalValue);
        }
        if (this.quote != null) {
            quantityUpdater.off(this.quote, Quote.Property.midPrice);
        }

        this.orderEntry = orderEntry;
        this.quote = quote;

        if (this.orderEntry != null) {
            quantityUpdater
                .on(this.orderEntry, OrderEntry.Property.orderType).on(this.orderEntry, OrderEntry.Property.strategyPlay).on(this.orderEntry, OrderEntry.Property.notionalValue);
        }
        if (this.quote != null) {
            quantityUpdater.on(this.quote, Quote.Property.midPrice);
        }

        // Runs even when both arguments are null, so every swap is followed by a refresh,
        // including the one made by tearDown.
        this.quantityUpdater.schedule();
    }

    @Override
    public void tearDown() {
        // Clearing the pair first drops the property subscriptions while the updater is still
        // live; only then is the updater itself torn down.
        setOrderEntryAndQuote(null, null);
        this.quantityUpdater.tearDown();
    }

    @Reusable
    public static class Factory {
        private final RunLoop runLoop;

        @Inject
        public Factory(RunLoop runLoop) {
            this.runLoop = runLoop;
        }

        @NonNull
        public EstimatedFractionalQuantityTextHelper create(Consumer<String> setTextConsumer) {
            return new EstimatedFractionalQuantityTextHelper(runLoop, setTextConsumer);
        }
    }
}
