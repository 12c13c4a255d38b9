/*
 * Header-style row that stands for a set of unique position entries rather than one entry. It has
 * no position entry of its own and reports the underlying security of that set. It borrows its
 * account from the first visible ordinary row of its manager.
 */
package tasty.ui.position.model;

import com.cylania.trade.model.Account;
import com.cylania.trade.model.PositionEntry;
import com.cylania.trade.model.Quote;
import com.cylania.trade.model.Security;
import com.cylania.trade.model.UnderlyingQuote;
import com.cylania.trade.position.BouleablePositionStatistics;
import com.cylania.ui.manager.UniquePositionEntries;

import tasty.ui.position.PositionTableRowManager;

public class PositionTableUniqueRowEntry extends PositionTableRowEntry {
    private final UniquePositionEntries uniquePositionEntries;

    @Override
    public PositionTableRowManager getRowManager() {
        return (PositionTableRowManager) super.getRowManager();
    }

    public PositionTableUniqueRowEntry(PositionTableRowManager rowManager, UniquePositionEntries uniquePositionEntries, BouleablePositionStatistics positionStatistics, Quote quote, UnderlyingQuote underlyingQuote) {
        super(null, rowManager, positionStatistics, quote, underlyingQuote);
        this.uniquePositionEntries = uniquePositionEntries;
    }

    @Override
    public Account getAccount() {
        // Scans the manager's visible rows, skipping unique rows such as this one. Returns the
        // first remaining row's account, or null when there is none.
        return getRowManager().getVisibleRowEntries().stream().filter(row -> {
            return !(row instanceof PositionTableUniqueRowEntry);
        }).findFirst().map(BasePositionRowEntry::getAccount).orElse(null);
    }

    @Override
    public PositionEntry getPositionEntry() {
        return null;
    }

    @Override
    public Security getSecurity() {
        if (this.uniquePositionEntries == null) {
            return null;
        }
        return this.uniquePositionEntries.getUnderlyingSecurity();
    }

    public UniquePositionEntries getUniquePositionEntries() {
        return this.uniquePositionEntries;
    }

    @Override
    public boolean isHeader() {
        return true;
    }
}
