/*
 * Wraps a single capital-requirements position entry as a leaf row of the capital-requirements
 * table. The factory builds it from only the underlying, type, indentation and the security
 * symbol, so every cost column stays null and the row has no children, which means it is never
 * expandable. Quantity, instrument type, security and expiry are read from the wrapped entry, and
 * lookupPositionEntries maps the row back to the account's matching position.
 */
package tasty.ui.position;

import com.cylania.trade.model.Account;
import com.cylania.trade.model.PositionEntry;
import com.cylania.trade.model.Security;
import com.cylania.trade.util.DataFormatUtil;
import com.cylania.trade.util.OptionUtil;
import com.cylania.trade.util.TwSymbolUtil;
import com.cylania.tw.amargination.CapitalRequirementsPositionEntry;

import java.util.Collections;
import java.util.Date;
import java.util.List;

public class CapitalRequirementsPositionEntryRow extends CapitalRequirementsRow {
    /**
     * Must be non-null, because the constructor reads its security before storing it.
     */
    private CapitalRequirementsPositionEntry capitalRequirementsPositionEntry;
    private String instrumentType;

    public static CapitalRequirementsRow positionEntry(
            final CapitalRequirementsPositionEntry entry,
            final String underlyingSecurity,
            final String type,
            final int indentationLevel) {
        return new CapitalRequirementsPositionEntryRow(entry, underlyingSecurity, type, indentationLevel);
    }

    private CapitalRequirementsPositionEntryRow(
            final CapitalRequirementsPositionEntry capitalRequirementsPositionEntry,
            final String underlyingSecurity,
            final String type,
            final int indentationLevel) {
        // The security symbol becomes the detailed description, and the base constructor then
        // supplies an empty child list and a collapsed expanded state.
        super(null, null, null, null, null, null, null, null, null, underlyingSecurity, type, indentationLevel, capitalRequirementsPositionEntry.getSecurity().getSymbol(), null,null, null, false);
        this.capitalRequirementsPositionEntry = capitalRequirementsPositionEntry;
        // Converted once at construction and cached, rather than recomputed on each
        // getInstrumentType call.
        this.instrumentType = TwSymbolUtil.toTwAssetType(capitalRequirementsPositionEntry.getSecurity().getAssetType());
    }

    @Override
    public List<CapitalRequirementsPositionEntry> getCapReqPositionEntries() {
        return capitalRequirementsPositionEntry == null ? Collections.emptyList() : Collections.singletonList(capitalRequirementsPositionEntry);
    }

    public CapitalRequirementsPositionEntry getCapitalRequirementsPositionEntry() { return capitalRequirementsPositionEntry; }

    public String getInstrumentType() { return instrumentType; }

    public String getQuantity() { return DataFormatUtil.quantity(capitalRequirementsPositionEntry.getQuantity(), capitalRequirementsPositionEntry.getPositionType(), capitalRequirementsPositionEntry.getSecurity()); }

    public Security getSecurity() { return capitalRequirementsPositionEntry.getSecurity(); }

    /**
     * Checked against the current time on every call, so the result can change while the row stays
     * on screen.
     */
    public boolean isExpired() { return OptionUtil.isExpired(capitalRequirementsPositionEntry.getSecurity(), new Date()); }

    @Override
    public List<PositionEntry> lookupPositionEntries(Account account) {
        PositionEntry entry = lookupPositionEntry(capitalRequirementsPositionEntry, account);
        // Follows the same rule as appendEntries: if there is no matching account position, or the
        // asset type is fixed-income-like, the result is an empty list.
        return entry == null || entry.getSecurity().getAssetType().isFixedIncomeLike() ? Collections.emptyList() :
                Collections.singletonList(entry);
    }
}
