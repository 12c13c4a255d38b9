/*
 * Lays out the span scenarios table's columns for a given width: fixed columns sit at the left of
 * every page, and user-selected columns are split into overlapping pages that fill the remaining
 * width. updateColumnPages rebuilds the visible fixed columns and the page list, then makes page 0
 * current. handleColumnPageChange stretches the current page to the table width before the base
 * class handles the switch. All fixed and user-selected column types are enabled at construction.
 */
package tasty.ui.position;

import com.cylania.tw.amargination.SpanScenariosUnderlyingGroup;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import tasty.runloop.RunLoop;
import tasty.ui.boule.table.BouleColumnMeta;
import tasty.ui.boule.table.BouleColumnMetaFactory;
import tasty.ui.boule.table.BouleColumnTextBundleFactory;
import tasty.ui.boule.table.BoulePaginatedColumnPage;
import tasty.ui.boule.table.BoulePaginatedColumnsManager;
import tasty.ui.boule.table.BouleTableUtil;
import tasty.ui.boule.table.FixedSpanScenariosColumnType;
import tasty.ui.boule.table.SpanScenariosColumnType;

public class SpanScenariosPaginatedColumnsManager
		extends
		BoulePaginatedColumnsManager<SpanScenariosUnderlyingGroup, FixedSpanScenariosColumnType, SpanScenariosColumnType> {

	@Inject
	public SpanScenariosPaginatedColumnsManager(RunLoop runLoop, BouleColumnMetaFactory columnMetaFactory,
			BouleColumnTextBundleFactory columnTextBundleFactory) {
		super(runLoop, columnMetaFactory, columnTextBundleFactory);

		setFixedColumnTypes(FixedSpanScenariosColumnType.values());
		setUserSelectedColumnTypes(SpanScenariosColumnType.values());
	}

	@Override
	public void handleColumnPageChange() {
		// Requires the page index to point into the page list; with zero pages this lookup fails.
		BoulePaginatedColumnPage<SpanScenariosUnderlyingGroup> boulePaginatedColumnPage = getColumnPages().get(getColumnPageIndex());
		boulePaginatedColumnPage.distributeLeftOverWidth(getWidth());

		super.handleColumnPageChange();
	}

	@Override
	public void updateColumnPages() {
		double tableWidth = getWidth();

		setPreviousWidth(tableWidth);

		getVisibleFixedColumns().clear();

		double fixedColumnPlatformXOffset = 0;
		// Set when the fixed columns alone overflow the width; then no user-selected columns are
		// shown at all.
		boolean singleGroupNeeded = false;

		for (BouleColumnMeta<SpanScenariosUnderlyingGroup> fixedColumnMeta : getFixedColumnMetas()) {
			double platformWidth = fixedColumnMeta.getPlatformWidth();

			// Stops at the first fixed column that would cross the right edge, so later fixed
			// columns are dropped even if they are narrower.
			if (fixedColumnPlatformXOffset + platformWidth > tableWidth) {
				singleGroupNeeded = true;
				break;
			}

			fixedColumnMeta.setViewLayoutX(BouleTableUtil.snapPosition(fixedColumnPlatformXOffset));
			fixedColumnMeta.setViewWidth(BouleTableUtil.snapSize(platformWidth));

			getVisibleFixedColumns().add(fixedColumnMeta);

			fixedColumnPlatformXOffset += platformWidth;
		}

		getColumnPages().clear();

		if (singleGroupNeeded) {
			// Only the fitting fixed columns are shown, spread over the full width, with zero
			// pages.
			BouleTableUtil.distributeLeftOverWidth(getVisibleFixedColumns(), 0, tableWidth, fixedColumnPlatformXOffset);

			getCurrentVisibleColumns().setAll(getVisibleFixedColumns());

			setColumnPageIndex(0);
			setColumnPageCount(0);
		} else {
			List<BouleColumnMeta<SpanScenariosUnderlyingGroup>> groupColumns = new ArrayList<>();

			double platformXOffset = fixedColumnPlatformXOffset;

			// Pages overlap: when a column does not fit, the current group becomes a page and the
			// next group keeps all but its first column. Example with fixed width 100, table width
			// 400 and user columns A to E each 100 wide: the pages come out as [A,B,C], [B,C,D],
			// [C,D,E].
			for (BouleColumnMeta<SpanScenariosUnderlyingGroup> columnMeta : getUserSelectedColumnMetas()) {
				double platformWidth = columnMeta.getPlatformWidth();

				if (platformXOffset + platformWidth > tableWidth) {
					BoulePaginatedColumnPage<SpanScenariosUnderlyingGroup> columnPage = new BoulePaginatedColumnPage<>(
							groupColumns, fixedColumnPlatformXOffset, platformXOffset, platformXOffset + platformWidth);
					getColumnPages().add(columnPage);

					platformXOffset = fixedColumnPlatformXOffset + (platformWidth * (groupColumns.size() - 1));

					if (!groupColumns.isEmpty()) {
						// A new list is made so later adds do not reach the list handed to the
						// page just created.
						groupColumns = new ArrayList<>(groupColumns.subList(1, groupColumns.size()));
					}
				}

				platformXOffset += platformWidth;

				groupColumns.add(columnMeta);
			}

			if (!groupColumns.isEmpty()) {
				BoulePaginatedColumnPage<SpanScenariosUnderlyingGroup> columnPage = new BoulePaginatedColumnPage<>(
						groupColumns, fixedColumnPlatformXOffset, platformXOffset, Double.NaN);
				getColumnPages().add(columnPage);
			}

			setColumnPageCount(getColumnPages().size());

			// When the index is already 0, the first page is stretched and handleColumnPageChange
			// is called here directly; otherwise the index is reset to 0.
			if (getColumnPageIndex() == 0) {
				BoulePaginatedColumnPage<SpanScenariosUnderlyingGroup> boulePaginatedColumnPage = getColumnPages().get(0);
				boulePaginatedColumnPage.distributeLeftOverWidth(getWidth());

				handleColumnPageChange();
			} else {
				setColumnPageIndex(0);
			}
		}
	}

}
