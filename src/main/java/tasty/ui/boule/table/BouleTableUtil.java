/*
 * Lays table columns out from left to right and converts between sort directions and nullable
 * ascending flags. distributeLeftOverWidth shares the free width evenly among columns without a
 * custom width, positioning each one as it goes. When less than one pixel per column is free, it
 * falls back to updateColumnsToPlatformWidth, which packs the columns at their base widths.
 * Positions are rounded and widths rounded up to whole pixels.
 */
package tasty.ui.boule.table;

import com.cylania.boule.BouleArray;
import com.cylania.boule.Bouleable;
import com.cylania.model.SortDirection;

import java.util.Iterator;
import java.util.List;
import java.util.Objects;

public enum BouleTableUtil {
    $;

    public static <T extends Bouleable> void distributeLeftOverWidth(List<BouleColumnMeta<T>> columnsFor,
                                                                     double startX, double boundEndX,
                                                                     double usedWidth) {
        // Example: boundEndX 500 with usedWidth 380 leaves 120. Anything under one pixel is not
        // worth spreading, so the platform widths are used as they are.
        double remainingWidth = boundEndX - usedWidth;
        if (remainingWidth < 1) {
            updateColumnsToPlatformWidth(startX, columnsFor);
            return;
        }

        long countNotCustomWidth = columnsFor.stream()
                .filter(it -> !it.isCustomWidth())
                .count();

        // Example: 120 over 3 flexible columns adds 40 to each. With no flexible columns the
        // division gives infinity, but only flexible columns ever read plusWidth.
        double plusWidth = remainingWidth / countNotCustomWidth;
        if (plusWidth < 1) {
            updateColumnsToPlatformWidth(startX, columnsFor);
            return;
        }

        double endX = boundEndX;
        double currentX = startX;
        for (BouleColumnMeta<T> column : columnsFor) {
            if (column.isCustomWidth()) {
                // Custom widths keep their size; only the position is updated
                column.setViewLayoutX(snapPosition(currentX));
                currentX += column.getViewWidth();
                continue;
            }
            double fullPixelWidth = column.getPlatformWidth() + plusWidth;

            column.setViewLayoutX(snapPosition(currentX));
            currentX += fullPixelWidth;
            // The column that crosses endX is cut to end at endX. Example: endX 500, the column
            // starts at 460 with a full width of 60, so currentX becomes 520 and the width is 60 -
            // 520 + 500 = 40.
            if (currentX > endX) {
                column.setViewWidth(snapSize(fullPixelWidth - currentX + endX));
            } else {
                column.setViewWidth(snapSize(fullPixelWidth));
            }
        }
    }

    /**
     * Returns the first index at which the two column lists differ.
     */
    public static <T extends Bouleable> int firstDifferentIndex(final BouleArray<BouleColumnMeta<T>> firstState,
                                                                final List<BouleColumnMeta<T>> secondState) {
        // When one list is a prefix of the other, the result is the shorter length. Example: [a,b]
        // against [a,b,c] gives 2, [a,x] against [a,b,c] gives 1, and two equal lists give their
        // length.
        int i = 0;
        Iterator<BouleColumnMeta<T>> iterator = firstState.iterator();
        while (iterator.hasNext()) {
            BouleColumnMeta<T> next = iterator.next();
            if (i >= secondState.size()) {
                return i;
            }

            // Objects.equals treats two null entries as equal, so nulls at the same index do not
            // count as a difference.
            if (!Objects.equals(next, secondState.get(i))) {
                return i;
            }

            i++;
        }
        return i;
    }

    public static double snapPosition(double x) {
        // Math.round rounds halves upward, so 12.5 becomes 13. Its long result is widened back to
        // double.
        return Math.round(x);
    }

    public static double snapSize(double width) {
        // Rounding up means a column never shrinks below its computed width: 40.2 becomes 41.
        return Math.ceil(width);
    }

    /**
     * Inverse of toSortDirection. Null maps to null in both directions, so "no sort" survives a
     * round trip through preferences.
     */
    public static Boolean toSortAscending(final SortDirection sortDirection) {
        if (sortDirection == null) {
            return null;
        }

        return sortDirection == SortDirection.ASC;
    }

    public static SortDirection toSortDirection(final Boolean isSortAscending) {
        if (isSortAscending == null) {
            return null;
        }

        return isSortAscending ? SortDirection.ASC : SortDirection.DESC;
    }

    /**
     * Positions and widths here are used unrounded. Each column starts where the previous one
     * ended, beginning at startX.
     */
    private static void updateColumnsToPlatformWidth(double startX, List<? extends BouleColumnMeta<?>> columns) {
        for (BouleColumnMeta<?> nextColumn : columns) {
            double platformWidth;
            if (nextColumn.isCustomWidth()) {
                // Use the width the user has chosen
                platformWidth = nextColumn.getViewWidth();
            } else {
                // Leave this at the platform width
                platformWidth = nextColumn.getPlatformWidth();
            }

            nextColumn.setViewLayoutX(startX);
            nextColumn.setViewWidth(platformWidth);

            startX += platformWidth;
        }
    }
}
