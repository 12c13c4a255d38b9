/*
 * Builds the sort order for capital-requirements rows, placing the root first and letting the
 * supplied comparator order rows only among siblings of the same kind. The enum's single constant
 * just makes the type a holder for static methods.
 */
package tasty.ui.position;

import java.util.Comparator;

public enum CapitalRequirementsUtil {
    $;

    /**
     * Position-entry rows are compared through their parent rows. A row that has a parent is
     * compared directly when both rows share level, class and parent; otherwise it is replaced by
     * its topmost ancestor, so rows in different branches sort by their top-level rows. Any
     * comparison that involves the root returns -1, whichever side the root is on.
     */
    public static Comparator<CapitalRequirementsRow> createComparator(final Comparator<CapitalRequirementsRow> tableRowComparator) {
        return (row1, row2) -> {
            if (row1 instanceof CapitalRequirementsRootRow || row2 instanceof CapitalRequirementsRootRow) {
                return -1;
            }
            CapitalRequirementsRow firstEntry = row1 instanceof CapitalRequirementsPositionEntryRow ?
                    row1.getParent() : row1;
            CapitalRequirementsRow secondEntry = row2 instanceof CapitalRequirementsPositionEntryRow ?
                    row2.getParent() : row2;
            CapitalRequirementsRow firstParent = firstEntry.getRootParent();
            if (firstParent != null) {
                if (isSameHierarchyAndType(firstEntry, secondEntry)) {
                    return tableRowComparator.compare(firstEntry, secondEntry);
                }
                firstEntry = firstEntry.getRootParent();
            }
            CapitalRequirementsRow secondParent = secondEntry.getRootParent();
            if (secondParent != null) {
                if (isSameHierarchyAndType(secondEntry, firstEntry)) {
                    return tableRowComparator.compare(firstEntry, secondEntry);
                }
                secondEntry = secondEntry.getRootParent();
            }
            return tableRowComparator.compare(firstEntry, secondEntry);
        };
    }

    /**
     * row1 must have a non-null parent, which the comparator ensures by checking getRootParent
     * before each call.
     */
    public static boolean isSameHierarchyAndType(final CapitalRequirementsRow row1, final CapitalRequirementsRow row2) {
        return row1.getIndentationLevel() == row2.getIndentationLevel() &&
                row1.getClass().equals(row2.getClass())
                && row1.getParent().equals(row2.getParent());
    }
}
