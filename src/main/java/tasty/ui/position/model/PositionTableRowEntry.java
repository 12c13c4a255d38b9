/*
 * Base for rows owned by a table row manager. Expansion state and the expand and collapse actions
 * are delegated to that manager, so every row sharing a manager expands and collapses together.
 * The manager is fixed at construction.
 */
package tasty.ui.position.model;

import com.cylania.trade.model.PositionEntry;
import com.cylania.trade.model.Quote;
import com.cylania.trade.model.UnderlyingQuote;
import com.cylania.trade.position.BouleablePositionStatistics;

import tasty.ui.position.AbstractPositionTableRowManager;

public abstract class PositionTableRowEntry extends BasePositionRowEntry {
    private final AbstractPositionTableRowManager rowManager;

    public PositionTableRowEntry(PositionEntry positionEntry, AbstractPositionTableRowManager rowManager, BouleablePositionStatistics positionStatistics, Quote quote, UnderlyingQuote underlyingQuote) {
        super(positionEntry, positionStatistics, quote, underlyingQuote);
        this.rowManager = rowManager;
    }

    @Override
    public void collapse() {
        this.rowManager.collapse();
    }

    @Override
    public void expand() {
        this.rowManager.expand();
    }

    public AbstractPositionTableRowManager getRowManager() {
        return this.rowManager;
    }

    @Override
    public boolean isExpanded() {
        return this.rowManager.isExpanded();
    }

    @Override
    public boolean isHeader() {
        // Defaults to a non-header row; header subclasses such as the unique and category rows
        // override this to return true.
        return false;
    }
}
