/*
 * Decides which selectable position rows a table row's check box stands for, and whether that
 * check box shows at all. Setting the row clears any earlier subscription, then picks items by row
 * type. A single position row gives itself if PopUtil supports its position, a group header gives
 * its filtered children, and a unique row tracks its row manager's live visible entries. The items
 * go into a ContainsItemsHelper built over the manager's selected entries. Visibility follows
 * whether that helper's item list is non-empty. The tearDownListener field is shared state between
 * the row listener and the object's own teardown, holding at most one live subscription at a time.
 */
package tasty.ui.profitability;

import com.cylania.boule.ArrayEvent;
import com.cylania.boule.BouleBooleanProperty;
import com.cylania.boule.BouleBooleanReadOnlyProperty;
import com.cylania.boule.BouleObject;
import com.cylania.boule.BouleProperty;
import com.cylania.boule.Key;
import com.cylania.boule.Observer;
import com.cylania.boule.TearDownable;
import com.cylania.boule.WeakObserver;
import com.cylania.boule.util.BouleUtil;
import com.cylania.boule.util.ContainsItemsHelper;
import com.cylania.pop.PopUtil;

import java.util.Collection;
import java.util.List;

import tasty.common.util.CollectionUtil;
import tasty.common.util.StreamUtil;
import tasty.ui.position.PositionTableRowManager;
import tasty.ui.position.model.BasePositionRowEntry;
import tasty.ui.position.model.PositionTableGroupHeaderRowEntry;
import tasty.ui.position.model.PositionTablePositionRowEntry;
import tasty.ui.position.model.PositionTableRowEntry;
import tasty.ui.position.model.PositionTableUniqueRowEntry;

public class TheoAccountProfitLossPositionRowCheckBoxHelper extends BouleObject {

    private final BouleProperty<BasePositionRowEntry> row = new BouleProperty<>(this, Property.row);
    /**
     * Written only by the items listener in the constructor; outside code reads it through the
     * read-only view from visibleProperty().
     */
    private final BouleBooleanProperty visible = new BouleBooleanProperty(this, Property.visible);

    /**
     * Held in a field so the lambda wrapped by the WeakObserver stays referenced for as long as
     * this helper lives.
     */
    private final Observer<ArrayEvent<PositionTableRowEntry>> visibleRowEntriesObserver;
    private final WeakObserver<ArrayEvent<PositionTableRowEntry>> weakVisibleRowEntriesObserver;
    private final ContainsItemsHelper<PositionTablePositionRowEntry> containsItems;

    private TearDownable tearDownListener;

    TheoAccountProfitLossPositionRowCheckBoxHelper(final TheoAccountProfitLossManager manager) {
        // Each change to the observed list re-filters the whole list, event.getSource(), rather
        // than applying the change itself.
        visibleRowEntriesObserver = event -> setItems(event.getSource());
        weakVisibleRowEntriesObserver = new WeakObserver<>(visibleRowEntriesObserver);

        containsItems = BouleUtil.createContainsItems(manager.getSelectedEntries());
        // Any non-empty item list shows the check box, and an empty or cleared list hides it.
        containsItems.itemsProperty().addSimpleListener(items -> setVisible(CollectionUtil.isNotEmpty(items)));

        row.addSimpleListener(value -> {
            // The previous row's subscription is dropped first so that a helper reused for another
            // row stops reacting to the old row manager's list.
            if (tearDownListener != null) {
                tearDownListener.tearDown();
                tearDownListener = null;
            }

            // A null row fails every instanceof test and lands in the final else, which clears the
            // items.
            if (value instanceof PositionTablePositionRowEntry) {
                final PositionTablePositionRowEntry entry = (PositionTablePositionRowEntry) value;
                // An unsupported position still clears the items, so that a helper reused from a
                // supported row does not keep the stale entry.
                if (PopUtil.isSupported(entry.getPositionEntry())) {
                    containsItems.setItem(entry);
                }
                else {
                    containsItems.clearItems();
                }
            }
            else if (value instanceof PositionTableGroupHeaderRowEntry) {
                setItems(((PositionTableGroupHeaderRowEntry) value).getChildEntries());
            }
            else if (value instanceof PositionTableUniqueRowEntry) {
                final PositionTableUniqueRowEntry uniqueRowEntry = (PositionTableUniqueRowEntry) value;
                final PositionTableRowManager rowManager = uniqueRowEntry.getRowManager();
                setItems(rowManager.getVisibleRowEntries());
                // The list is read and filtered once before the observer is attached, so the first
                // state is right without waiting for a change event.
                rowManager.getVisibleRowEntries().addArrayObserver(weakVisibleRowEntriesObserver);

                // Recorded so that the next row change, or this object's teardown, removes the
                // observer from that same row manager's list.
                tearDownListener = () -> rowManager.getVisibleRowEntries().removeArrayObserver(weakVisibleRowEntriesObserver);
            }
            else {
                containsItems.clearItems();
            }
        });

        // Runs when the helper is torn down, detaching any observer still on a row manager's list.
        registerForTearDown(() -> {
            if (tearDownListener != null) {
                tearDownListener.tearDown();
            }
        });
    }

    private void setItems(final List<? extends PositionTableRowEntry> value) {
        // Filters through TheoAccountProfitLossManager.toValidRows and collects into a list sized
        // from the input; the raw Collection cast lets the result be passed to the helper's
        // setItems.
        containsItems.setItems((Collection) TheoAccountProfitLossManager.toValidRows(value).collect(StreamUtil.toListSized(value)));
    }

    private void setVisible(final boolean value) {
        visible.setValue(value);
    }

    public boolean areItemsPresent() {
        return containsItems.areItemsPresent();
    }

    public ContainsItemsHelper<PositionTablePositionRowEntry> getContainsItems() {
        return containsItems;
    }

    public BasePositionRowEntry getRow() {
        return row.get();
    }

    public boolean isVisible() {
        return visible.getValue();
    }

    public BouleBooleanReadOnlyProperty itemsPresentProperty() {
        return containsItems.itemsPresentProperty();
    }

    public BouleProperty<BasePositionRowEntry> rowProperty() {
        return row;
    }

    public void setRow(final BasePositionRowEntry value) {
        row.set(value);
    }

    public BouleBooleanReadOnlyProperty visibleProperty() {
        return visible.getReadOnlyProperty();
    }

    enum Property implements Key {
        row,
        visible
    }
}
