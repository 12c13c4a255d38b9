/*
 * Sets up the year-to-date position statistics table on top of BoulePaginatedColumnsManager.
 * Symbol is the only fixed column, and six gain, commission and fee columns form the default
 * user-selected set; the constructor sets both.
 */
package tasty.ui.accounthistory;

import com.cylania.boule.TearDownable;
import com.cylania.trade.position.BouleablePositionStatistics;

import dagger.Reusable;

import javax.inject.Inject;

import tasty.runloop.RunLoop;
import tasty.ui.boule.table.BouleColumnMetaFactory;
import tasty.ui.boule.table.BouleColumnTextBundleFactory;
import tasty.ui.boule.table.BoulePaginatedColumnBasePreferences;
import tasty.ui.boule.table.BoulePaginatedColumnsManager;
import tasty.ui.boule.table.FixedYearToDateColumnType;
import tasty.ui.boule.table.YearToDateColumnType;

@Reusable
public class YearToDatePaginatedColumnsManager
        extends BoulePaginatedColumnsManager<
                BouleablePositionStatistics, FixedYearToDateColumnType, YearToDateColumnType> {

    @Inject
    public YearToDatePaginatedColumnsManager(
            RunLoop runLoop, BouleColumnMetaFactory columnFactory, BouleColumnTextBundleFactory columnTextBundleFactory) {
        super(runLoop, columnFactory, columnTextBundleFactory);

        setFixedColumnTypes(FixedYearToDateColumnType.SYMBOL);

        setUserSelectedColumnTypes(
                YearToDateColumnType.REALIZED_GAIN,
                YearToDateColumnType.UNREALIZED_YEAR_GAIN,
                YearToDateColumnType.YEAR_GAIN,
                YearToDateColumnType.COMMISSIONS,
                YearToDateColumnType.FEES,
                YearToDateColumnType.YEAR_GAIN_WITH_FEES);
    }

    /**
     * Any call throws UnsupportedOperationException, so this table keeps its constructor defaults
     * and cannot be bound to saved column preferences.
     */
    @Override
    public TearDownable loadAndBindToPreference(
            BoulePaginatedColumnBasePreferences<
                            BouleablePositionStatistics, FixedYearToDateColumnType, YearToDateColumnType>
                    columnPrefs) {
        throw new UnsupportedOperationException();
    }
}
