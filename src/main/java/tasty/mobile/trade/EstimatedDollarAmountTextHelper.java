/*
 * Keeps an estimated dollar amount text in step with an order entry and quote, pushing formatted
 * text to one consumer. setOrderEntryAndQuote moves watches on order type, strategy, limit price,
 * first-leg quantity and quote mid price to the new objects, then schedules a debounced refresh.
 * Each refresh formats the estimate from the whole entry and quote. Instances come only from the
 * nested Factory, and tearDown must run to drop the watches and the updater.
 */
package tasty.mobile.trade;

import androidx.annotation.NonNull;

import com.cylania.boule.TearDownable;
import com.cylania.runloop.RunLoopUpdater;
import com.cylania.trade.model.OrderEntry;
import com.cylania.trade.model.OrderEntryLeg;
import com.cylania.trade.model.OrderType;
import com.cylania.trade.model.Quote;
import com.cylania.util.OrderEntryFormatUtil;

import dagger.Reusable;

import java.util.function.Consumer;

import javax.inject.Inject;

import tasty.runloop.RunLoop;

public class EstimatedDollarAmountTextHelper implements TearDownable {

    private final RunLoopUpdater dollarAmountUpdater;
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
        public EstimatedDollarAmountTextHelper create(Consumer<String> textViewUpdateConsumer) {
            return new EstimatedDollarAmountTextHelper(runLoop, textViewUpdateConsumer);
        }
    }

    private EstimatedDollarAmountTextHelper(RunLoop runLoop, Consumer<String> textViewUpdateConsumer) {
        dollarAmountUpdater = RunLoopUpdater.wrap(runLoop.debounce(33, () -> {
            String text = getEstimatedDollarAmountText();
            // Null text pushes nothing, so the view keeps the text it last showed.
            if (text != null) {
                textViewUpdateConsumer.accept(text);
            }
        }));
    }

    private String getEstimatedDollarAmountText() {
        // Yields null when there is no order entry or the order type is NOTIONAL_MARKET. Otherwise
        // the quote is passed to the formatter even when it is null, and no single-leg check is
        // made here.
        if (orderEntry == null || orderEntry.getOrderType() == OrderType.NOTIONAL_MARKET) {
            return null;
        }
        return OrderEntryFormatUtil.formatEstimatedDollarAmount(orderEntry, quote);
    }

    /**
     * Change the OrderEntry and Quote to track for changes.
     */
    public void setOrderEntryAndQuote(OrderEntry orderEntry, Quote quote) {
        // Old watches are removed before the fields change, because after assignment the old
        // references are gone and would keep triggering refreshes.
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

        // Refreshes once for the new pair right away, without waiting for a property change.
        dollarAmountUpdater.schedule();
    }

    @Override
    public void tearDown() {
        // Passing nulls drops every watch before the updater is torn down.
        setOrderEntryAndQuote(null, null);
        dollarAmountUpdater.tearDown();
    }
}
