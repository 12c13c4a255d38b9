/*
 * Keeps a NaturalPriceHelper in step with whichever order-entry leg the quote adapter holds. The
 * helper's quote is bound to the adapter's quote, and its position type is pushed from the leg
 * each time the leg is swapped or the leg's action changes. A single weak-wrapped observer moves
 * from the old leg to the new one on each swap. tearDown clears the leg before tearing down both
 * collaborators.
 */
package tasty.ui.orderentry.util;

import com.cylania.boule.BouleProperty;
import com.cylania.boule.ChangeEvent;
import com.cylania.boule.Observer;
import com.cylania.boule.ReadOnlyProperty;
import com.cylania.boule.TearDownable;
import com.cylania.boule.WeakObserver;
import com.cylania.trade.model.OrderEntryLeg;
import com.cylania.ui.bind.OrderEntryLegToQuoteAdapter;

import javax.inject.Inject;

public class OrderLegNaturalPriceHelper implements TearDownable
{
    private final NaturalPriceHelper naturalPriceHelper;
    private final OrderEntryLegToQuoteAdapter quoteAdapter;

    private final Observer<ChangeEvent> actionObserver;
    private final WeakObserver<ChangeEvent> weakActionObserver;

    @Inject
    public OrderLegNaturalPriceHelper(NaturalPriceHelper naturalPriceHelper, OrderEntryLegToQuoteAdapter quoteAdapter)
    {
        this.naturalPriceHelper = naturalPriceHelper;
        this.quoteAdapter = quoteAdapter;

        // Kept in a field so the observer lambda lives as long as this object; legs are only ever
        // given the weak wrapper.
        actionObserver = changeEvent -> updatePositionType();
        weakActionObserver = new WeakObserver<>(actionObserver);

        this.naturalPriceHelper.quoteProperty().bind(quoteAdapter.quoteProperty());

        // Moves the action observer so that only the current leg can trigger updates, then
        // refreshes the position type at once, because the new leg's type may differ from the old
        // one.
        quoteAdapter.orderEntryLegProperty().addListener((oldLeg, newLeg) -> {
            if (oldLeg != null)
            {
                oldLeg.actionProperty().removeObserver(weakActionObserver);
            }

            if (newLeg != null)
            {
                newLeg.actionProperty().addObserver(weakActionObserver);
            }

            updatePositionType();
        });
    }

    private void updatePositionType()
    {
        final OrderEntryLeg orderEntryLeg = quoteAdapter.getOrderEntryLeg();
        // A null leg sets the position type to null rather than leaving the previous leg's value
        // in place.
        naturalPriceHelper.setPositionType(orderEntryLeg == null ? null : orderEntryLeg.getPositionType());
    }

    public NaturalPriceHelper getNaturalPriceHelper()
    {
        return naturalPriceHelper;
    }

    public String getNaturalPriceText()
    {
        return naturalPriceHelper.getText();
    }

    public OrderEntryLeg getOrderEntryLeg()
    {
        return quoteAdapter.getOrderEntryLeg();
    }

    public ReadOnlyProperty<String> naturalPriceTextProperty()
    {
        return naturalPriceHelper.textProperty();
    }

    public BouleProperty<OrderEntryLeg> orderEntryLegProperty()
    {
        return quoteAdapter.orderEntryLegProperty();
    }

    public void setOrderEntryLeg(OrderEntryLeg orderEntryLeg)
    {
        quoteAdapter.setOrderEntryLeg(orderEntryLeg);
    }

    @Override
    public void tearDown()
    {
        // Runs before the adapter is torn down, so the leg listener added in the constructor can
        // still remove the action observer from the last leg.
        setOrderEntryLeg(null);
        
        naturalPriceHelper.tearDown();
        quoteAdapter.tearDown();
    }
}
