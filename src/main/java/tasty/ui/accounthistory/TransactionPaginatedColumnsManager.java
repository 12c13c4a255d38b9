/*
 * Sets up the transaction table's columns on top of BoulePaginatedColumnsManager. Date and symbol
 * are fixed, and seven transaction columns form the default user-selected set. The constructor
 * sets both sets, and binding to saved column preferences is not supported.
 */
package tasty.ui.accounthistory;

import com.cylania.boule.TearDownable;
import com.cylania.trade.model.Transaction;

import dagger.Reusable;

import javax.inject.Inject;

import tasty.runloop.RunLoop;
import tasty.ui.boule.table.BouleColumnMetaFactory;
import tasty.ui.boule.table.BouleColumnTextBundleFactory;
import tasty.ui.boule.table.BoulePaginatedColumnBasePreferences;
import tasty.ui.boule.table.BoulePaginatedColumnsManager;
import tasty.ui.boule.table.FixedTransactionColumnType;
import tasty.ui.boule.table.TransactionColumnType;

@Reusable
public class TransactionPaginatedColumnsManager
        extends BoulePaginatedColumnsManager<Transaction, FixedTransactionColumnType, TransactionColumnType> {

    @Inject
    public TransactionPaginatedColumnsManager(
            RunLoop runLoop, BouleColumnMetaFactory columnFactory, BouleColumnTextBundleFactory columnTextBundleFactory) {
        super(runLoop, columnFactory, columnTextBundleFactory);

        setFixedColumnTypes(FixedTransactionColumnType.DATE, FixedTransactionColumnType.SYMBOL);

        // The defaults include the three cost columns that TransactionManager totals: commission,
        // transaction fees and value without fees.
        setUserSelectedColumnTypes(
                TransactionColumnType.TRANSACTION_TYPE,
                TransactionColumnType.ENRICHED_DESCRIPTION,
                TransactionColumnType.COMMISSION,
                TransactionColumnType.TRANSACTION_FEES,
                TransactionColumnType.VALUE_WITHOUT_FEES,
                TransactionColumnType.TOTAL,
                TransactionColumnType.CURRENCY);
    }

    /**
     * Any call throws UnsupportedOperationException, so this table keeps the defaults set in the
     * constructor.
     */
    @Override
    public TearDownable loadAndBindToPreference(
            BoulePaginatedColumnBasePreferences<Transaction, FixedTransactionColumnType, TransactionColumnType>
                    columnPrefs) {
        throw new UnsupportedOperationException();
    }
}
