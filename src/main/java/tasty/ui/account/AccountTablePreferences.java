/*
 * Column settings for the account table, stored under the given name within a parent preference
 * field. The base class receives all fixed column types, all selectable column types, and a
 * separate list of six chosen selectable columns.
 */
package tasty.ui.account;

import com.cylania.preference.model.NestedField;
import com.cylania.trade.position.MutableBouleableAccountStatistics;

import tasty.ui.boule.table.AccountColumnType;
import tasty.ui.boule.table.BoulePaginatedColumnBasePreferences;
import tasty.ui.boule.table.FixedAccountColumnType;

public class AccountTablePreferences
        extends BoulePaginatedColumnBasePreferences<MutableBouleableAccountStatistics, FixedAccountColumnType, AccountColumnType> {
    public AccountTablePreferences(final NestedField parent, final String name) {
        // The third array names six columns: gain, completed trades, round trips, net delta, net
        // theta and extrinsic value.
        super(parent, name, FixedAccountColumnType.values(), AccountColumnType.values(), new AccountColumnType[] {
                AccountColumnType.GAIN,
                AccountColumnType.COMPLETED_TRADES_COUNT,
                AccountColumnType.ROUND_TRIP_COUNT,
                AccountColumnType.NET_DELTA,
                AccountColumnType.NET_THETA,
                AccountColumnType.EXTRINSIC_VALUE
        });
    }
}
