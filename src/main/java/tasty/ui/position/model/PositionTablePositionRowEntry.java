/*
 * Table row for a single position entry. The entry also serves as the row's statistics and
 * determines the row's identity. Account and security come straight from that entry.
 */
package tasty.ui.position.model;

import com.cylania.trade.model.Account;
import com.cylania.trade.model.PositionEntry;
import com.cylania.trade.model.Quote;
import com.cylania.trade.model.Security;
import com.cylania.trade.model.UnderlyingQuote;

import tasty.ui.position.PositionTableRowManager;

public class PositionTablePositionRowEntry extends PositionTableRowEntry {
    private final PositionEntry positionEntry;

    public PositionTablePositionRowEntry(PositionTableRowManager rowManager, PositionEntry position, Quote quote, UnderlyingQuote underlyingQuote) {
        super(position, rowManager, position, quote, underlyingQuote);
        this.positionEntry = position;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof PositionTablePositionRowEntry)) {
            return false;
        }
        return this.positionEntry.equals(((PositionTablePositionRowEntry) o).positionEntry);
    }

    @Override
    public Account getAccount() {
        return this.positionEntry.getAccount();
    }

    @Override
    public PositionEntry getPositionEntry() {
        return this.positionEntry;
    }

    @Override
    public Security getSecurity() {
        if (this.positionEntry == null) {
            return null;
        }
        return this.positionEntry.getSecurity();
    }

    @Override
    public int hashCode() {
        return this.positionEntry.hashCode() * 31;
    }
}
