/*
 * Keeps a formatted text copy of one price of the current order entry, and lets that price be
 * stepped up or down or set from typed text. The constructor listens to the order-entry property.
 * On each change, handleOrderEntryChange moves a price listener to the property that priceSupplier
 * picks for the new entry, so the text follows whichever entry is current. increment and decrement
 * go through stepPrice, which asks the manager's PriceStepConfig for the next price. Writing that
 * price back fires the price listener, which refreshes the text.
 */
package tasty.ui.orderentry.complex.bracket;

import com.cylania.boule.BouleDoubleProperty;
import com.cylania.boule.BouleObject;
import com.cylania.boule.BouleReadOnlyWrapperProperty;
import com.cylania.boule.Key;
import com.cylania.boule.ReadOnlyProperty;
import com.cylania.boule.TearDownable;
import com.cylania.orderEntry.util.OrderEntryUtil;
import com.cylania.trade.model.OrderEntry;
import com.cylania.trade.util.pricestep.PriceStepConfig;
import com.cylania.util.QuotePriceFormatter;

import java.util.function.Function;

import tasty.common.util.NumberUtil;
import tasty.ui.orderentry.complex.BracketOrderEntryManager;

public class BracketPriceStepHelper extends BouleObject {

    enum Property implements Key { text }

    private final BouleReadOnlyWrapperProperty<String> text = new BouleReadOnlyWrapperProperty<>(this, Property.text);

    private final BracketOrderEntryManager manager;
    private final ReadOnlyProperty<OrderEntry> orderEntry;
    /**
     * Picks which price property of an entry this helper drives. The property listened to in
     * handleOrderEntryChange and the one written in stepPrice come from separate calls, so they
     * match only if this returns the same property for the same entry.
     */
    private final Function<OrderEntry, BouleDoubleProperty> priceSupplier;

    private static final int LARGE_MULTIPLE = 10;

    /**
     * Turns the large-step flag into a step count: increment(true) asks PriceStepConfig for a
     * 10-step move, increment(false) for a 1-step move.
     */
    private static int getMultiple(boolean largeMultiple) {
        return largeMultiple ? LARGE_MULTIPLE : 1;
    }

    public BracketPriceStepHelper(BracketOrderEntryManager manager,
                                  ReadOnlyProperty<OrderEntry> orderEntry,
                                  Function<OrderEntry, BouleDoubleProperty> priceSupplier) {
        this.manager = manager;
        this.orderEntry = orderEntry;
        this.priceSupplier = priceSupplier;
        // The listener only fires on later changes, so the direct call below fills the text for
        // the entry already present when the helper is built.
        orderEntry.addListener((oldOrderEntry, newOrderEntry)->{
            handleOrderEntryChange(newOrderEntry);
        });

        handleOrderEntryChange(orderEntry.get());
    }

    private OrderEntry getOrderEntry() {
        return orderEntry.get();
    }

    private PriceStepConfig getPriceStepConfig() {
        return manager.getPriceStepConfig();
    }

    private void setText(String text) {
        this.text.set(text);
    }

    private void stepPrice(boolean up, int multiple) {
        final OrderEntry orderEntry = getOrderEntry();
        // Steps on an empty entry are ignored, and the input mode is left unchanged.
        if (OrderEntryUtil.isEmpty(orderEntry)) {
            return;
        }
        manager.setInputMode(BracketOrderEntryManager.InputMode.PRICE);

        final BouleDoubleProperty priceProperty = priceSupplier.apply(orderEntry);
        final PriceStepConfig priceStepConfig = getPriceStepConfig();
        // Whether the entry counts as complex is passed to PriceStepConfig with the old price and
        // the multiple.
        final boolean isComplexOrder = PriceStepConfig.isComplexOrder(orderEntry);
        final double oldPrice = priceProperty.getValue();
        final double newPrice;
        if (up) {
            newPrice = priceStepConfig.increment(oldPrice, isComplexOrder, multiple);
        } else {
            newPrice = priceStepConfig.decrement(oldPrice, isComplexOrder, multiple);
        }

        // No setText here: the price listener attached in handleOrderEntryChange sees this write
        // and reformats the text.
        priceProperty.setValue(newPrice);
    }

    private String toText(double price, OrderEntry orderEntry) {
        return QuotePriceFormatter.format(price, orderEntry);
    }

    private void updateText(OrderEntry orderEntry, Double price) {
        setText(toText(price, orderEntry));
    }

    /**
     * Handle for the listener on the current entry's price property; it is null while no entry is
     * set.
     */
    private TearDownable priceListener;

    public void decrement(boolean largeMultiple) {
        stepPrice(false, getMultiple(largeMultiple));
    }

    public String getText() {
        return text.get();
    }

    protected void handleOrderEntryChange(OrderEntry newOrderEntry) {
        // The old registration is torn down first, so price changes on a previous entry can no
        // longer overwrite the text.
        if (priceListener != null) {
            priceListener.tearDown();
            priceListener = null;
        }

        if (newOrderEntry != null) {
            BouleDoubleProperty priceProperty = priceSupplier.apply(newOrderEntry);
            // The lambda captures newOrderEntry, so each price is formatted against the entry it
            // belongs to.
            priceListener = priceProperty.addSimpleListener((newPrice)->{
                updateText(newOrderEntry, newPrice);
            });
            updateText(newOrderEntry, priceProperty.getValue());
        } else {
            // With no entry there is no price to format, so a placeholder is shown.
            setText("--");
        }
    }

    public void increment(boolean largeMultiple) {
        stepPrice(true, getMultiple(largeMultiple));
    }

    public ReadOnlyProperty<String> textProperty() {
        return text.getReadOnlyProperty();
    }

    public void updatePriceFromInput(String inputText) {
        final OrderEntry orderEntry = getOrderEntry();
        // Only null is rejected here, unlike stepPrice, which also skips entries that
        // OrderEntryUtil reports as empty, and the input mode is not changed.
        if (orderEntry==null) {
            return;
        }

        final BouleDoubleProperty priceProperty = priceSupplier.apply(orderEntry);

        final double newPrice = QuotePriceFormatter.formatToDouble(inputText, orderEntry);
        // A non-finite parse result leaves both the price and the text as they were; a finite one
        // is written and reaches the text through the price listener.
        if (NumberUtil.isFinite(newPrice)) {
            priceProperty.setValue(newPrice);
        }
    }

}
