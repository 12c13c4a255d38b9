/*
 * Splits an ordered list of column metas into pages for a given table width, and sets each
 * column's view width so that it fills its page. createColumnPages keeps filling a page until the
 * next column would overflow and the page already holds its minimum count, then closes that page.
 * distributeLeftOverWidth spreads each closed page's unused width evenly, with the fractional
 * remainder going to the last column.
 */
package tasty.mobile.bouletable;

import com.cylania.boule.BouleArray;
import com.cylania.boule.Bouleable;
import com.cylania.util.ArrayProxy;

import java.util.List;

import tasty.common.util.ListUtil;
import tasty.ui.boule.table.BouleColumnMeta;

public enum  BouleTableUtil {
    $;

    public static <T extends Bouleable> BouleArray<BouleTableColumnPage<T>> createColumnPages(double tableWidth, int minNumberColumnsPerPage, List<BouleColumnMeta<T>> columns) {
        ArrayProxy<BouleTableColumnPage<T>> pages = new ArrayProxy<>();
        BouleTableColumnPage<T> page = new BouleTableColumnPage<>(tableWidth, minNumberColumnsPerPage);
        for(BouleColumnMeta<T> column : columns) {
            // A page below its minimum keeps taking columns even past the width. Example: with
            // width 400, a minimum of 2 and widths 300, 200, 100, the 200 column still joins the
            // first page (500 total), and the 100 column starts a second page.
            if(page.exceedsTableWidth(column) && page.hasEnoughColumns()) {
                distributeLeftOverWidth(page);
                pages.add(page);
                page = new BouleTableColumnPage<>(tableWidth, minNumberColumnsPerPage, column);
            } else {
                page.addColumn(column);
            }
        }

        // The last page is empty only when the input list is empty, in which case no page is
        // added.
        if (!page.isEmpty()) {
            distributeLeftOverWidth(page);
            pages.add(page);
        }

        return pages;
    }

    private static <T extends Bouleable> void distributeLeftOverWidth(BouleTableColumnPage<T> page) {

        double availableWidth = page.getTableWidth();
        for (BouleColumnMeta<T> column : page.getColumns()) {
            availableWidth -= column.getPlatformWidth();
        }

        // Example: a 400-wide page with columns of 120 and 150 leaves 130, so each gets 65 and
        // their view widths become 185 and 215. With 131 left, floor(65.5) gives 65 each and the
        // 0.5 remainder goes to the last column. On an overfull page the share is negative, which
        // shrinks the view widths.
        double widthPerColumn = availableWidth / page.getSize();
        widthPerColumn = Math.floor(widthPerColumn);
        final double widthPerColumnFinal = widthPerColumn;
        for (BouleColumnMeta<T> column : page.getColumns()) {
            column.setViewWidth(column.getPlatformWidth() + widthPerColumnFinal);
        }

        // Account for remainder
        double remainder = (availableWidth / page.getSize()) - widthPerColumn;
        // Add it to the last column
        BouleColumnMeta<T> lastColumn = ListUtil.last(page.getColumns());
        if (lastColumn != null) {
            lastColumn.setViewWidth(lastColumn.getViewWidth() + remainder);
        }
    }
}
