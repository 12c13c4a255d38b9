/*
 * Lays out the active trader ladder table using fixed columns only. Each layout pass places the
 * fixed columns left to right, hands the remaining width to BouleTableUtil, makes the fixed
 * columns the whole visible set, and reports a single page with no paging.
 */
package tasty.ui.activetrader;

import dagger.Reusable;

import javax.inject.Inject;

import tasty.runloop.RunLoop;
import tasty.ui.boule.table.ActiveTraderLadderColumnType;
import tasty.ui.boule.table.BouleColumnMeta;
import tasty.ui.boule.table.BouleColumnMetaFactory;
import tasty.ui.boule.table.BouleColumnTextBundleFactory;
import tasty.ui.boule.table.BoulePaginatedColumnsManager;
import tasty.ui.boule.table.BouleTableUtil;
import tasty.ui.boule.table.FixedActiveTraderLadderColumnType;

@Reusable
public class ActiveTraderColumnsManager extends BoulePaginatedColumnsManager<
    ActiveTraderLadderRow,
    FixedActiveTraderLadderColumnType,
    ActiveTraderLadderColumnType> {
    
    @Inject
    public ActiveTraderColumnsManager(
        final RunLoop runLoop,
        final BouleColumnMetaFactory columnMetaFactory,
        final BouleColumnTextBundleFactory textBundleFactory) {
        super(runLoop, columnMetaFactory, textBundleFactory);
        
        // Every FixedActiveTraderLadderColumnType value is registered as a fixed column when the
        // manager is built.
        setFixedColumnTypes(FixedActiveTraderLadderColumnType.values());
    }
    
    @Override
    protected void updateColumnPages() {
        final double width = getWidth();
        
        // The visible fixed list is rebuilt from scratch on each pass, so no column is carried
        // over from the last layout.
        getVisibleFixedColumns().clear();
        // Running sum of the unsnapped column widths; it also gives each column's x offset, so
        // widths 40 and 60 put the columns at x 0 and x 40, leaving a total of 100.
        double leftOverWidth = 0.0;
        
        for (final BouleColumnMeta<ActiveTraderLadderRow> fixedColumnMeta : getFixedColumnMetas()) {
            // A width the user set on the view wins over the platform default.
            final double columnWidth = fixedColumnMeta.isCustomWidth() ? fixedColumnMeta.getViewWidth() : fixedColumnMeta.getPlatformWidth();
            
            fixedColumnMeta.setViewLayoutX(BouleTableUtil.snapPosition(leftOverWidth));
            fixedColumnMeta.setViewWidth(BouleTableUtil.snapSize(columnWidth));
            
            leftOverWidth += columnWidth;
            getVisibleFixedColumns().add(fixedColumnMeta);
        }
        
        // The table width and the summed column width are passed so the gap between them can be
        // spread over the visible fixed columns.
        BouleTableUtil.distributeLeftOverWidth(getVisibleFixedColumns(), 0.0, width, leftOverWidth);
        
        getCurrentVisibleColumns().setAll(getVisibleFixedColumns());
        
        // With no paginated columns, the page index and count are both reset to 0.
        setColumnPageIndex(0);
        setColumnPageCount(0);
        
        // Records the width this layout was computed for.
        setPreviousWidth(width);
    }
}
