/*
 * Column manager for the paginated account-statistics table, typed with the fixed and selectable
 * account column types. The constructor sorts every AccountColumnType value once with the
 * inherited sortColumns and keeps the result. getSortedSelectableColumns therefore returns the
 * same stored list on each call without sorting again.
 */
package tasty.ui.account;

import com.cylania.trade.position.MutableBouleableAccountStatistics;

import dagger.Reusable;

import java.util.List;

import javax.inject.Inject;

import tasty.runloop.RunLoop;
import tasty.ui.boule.table.AccountColumnType;
import tasty.ui.boule.table.BouleColumnMetaFactory;
import tasty.ui.boule.table.BouleColumnTextBundleFactory;
import tasty.ui.boule.table.BouleColumnType;
import tasty.ui.boule.table.BoulePaginatedColumnsManager;
import tasty.ui.boule.table.FixedAccountColumnType;

@Reusable
public class AccountTablePaginatedColumnsManager
        extends BoulePaginatedColumnsManager<MutableBouleableAccountStatistics, FixedAccountColumnType, AccountColumnType> {
    private final List<BouleColumnType<MutableBouleableAccountStatistics>> sortedSelectableColumns;

    @Inject
    public AccountTablePaginatedColumnsManager(final RunLoop runLoop, final BouleColumnMetaFactory columnMetaFactory,
                                               final BouleColumnTextBundleFactory columnTextBundleFactory) {
        super(runLoop, columnMetaFactory, columnTextBundleFactory);

        // Runs after super(...), so the base class is set up before its sortColumns is used.
        sortedSelectableColumns = sortColumns(AccountColumnType.values());
    }

    List<BouleColumnType<MutableBouleableAccountStatistics>> getSortedSelectableColumns() {
        return sortedSelectableColumns;
    }
}
