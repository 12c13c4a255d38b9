/*
 * Group header row that collects child position rows under one position group, using the group
 * itself as its statistics. Children are added through addChildEntry, which updates the entry
 * list, the child rows and the unique-entries set together. sortChildEntries then orders the
 * children and makes the first child's entry the header's reported position and security. Before
 * any sort, the position entry is null and the security falls back to the underlying security.
 */
package tasty.ui.position.model;

import com.cylania.trade.model.Account;
import com.cylania.trade.model.PositionEntry;
import com.cylania.trade.model.PositionEntryDelegated;
import com.cylania.trade.model.PositionGroup;
import com.cylania.trade.model.Security;
import com.cylania.ui.manager.UniquePositionEntries;
import com.cylania.util.SortUtil;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import tasty.common.util.CollectionUtil;
import tasty.ui.position.PositionTableRowManager;

public class PositionTableGroupHeaderRowEntry extends PositionTableUniqueRowEntry {
    private final List<PositionTableRowEntry> childEntries = new ArrayList();
    private PositionEntry sortTarget;
    private final List<PositionEntry> positionEntries = new ArrayList();
    private final PositionGroup positionGroup;

    public PositionTableGroupHeaderRowEntry(PositionTableRowManager rowManager, PositionGroup positionGroup) {
        super(rowManager, new UniquePositionEntries(rowManager.getHeader().getUnderlyingSecurity()), positionGroup, rowManager.getHeader().getQuote(), rowManager.getHeader().getUnderlyingQuote());
        this.positionGroup = positionGroup;
        // A group with entries is highlighted as SECONDARY; a null or empty group gets NONE.
        setHighlightType((positionGroup == null || positionGroup.getEntries().isEmpty()) ? HighlightType.NONE : HighlightType.SECONDARY);
    }

    public void addChildEntry(PositionEntryDelegated entry, PositionTableRowEntry row) {
        this.positionEntries.add(entry);
        // Each child row shares this header's row manager but takes its quotes from the given row.
        this.childEntries.add(new PositionTablePositionRowEntry(getRowManager(), entry, row.getQuote(), row.getUnderlyingQuote()));
        getUniquePositionEntries().add(entry);
    }

    @Override
    public Account getAccount() {
        PositionGroup group = getPositionGroup();
        if (group == null) {
            return null;
        }
        // Returns the first entry's account in group order, or null for a missing or empty group.
        return group.getEntries().stream().map(PositionEntry::getAccount).findFirst().orElse(null);
    }

    public List<PositionTableRowEntry> getChildEntries() {
        return this.childEntries;
    }

    @Override
    public PositionEntry getPositionEntry() {
        return this.sortTarget;
    }

    public PositionGroup getPositionGroup() {
        return this.positionGroup;
    }

    @Override
    public Security getSecurity() {
        return this.sortTarget == null ? super.getSecurity() : this.sortTarget.getSecurity();
    }

    @Override
    public boolean isHeader() {
        // Reports false even though the unique-row parent reports true.
        return false;
    }

    public void sortChildEntries(Comparator<? super BasePositionRowEntry> comparator) {
        SortUtil.sort(this.childEntries, comparator);
        PositionTableRowEntry first = CollectionUtil.first(this.childEntries);
        // With no children the sort target becomes null, so getPositionEntry returns null and
        // getSecurity returns the underlying security again.
        this.sortTarget = first == null ? null : first.getPositionEntry();
    }
}
