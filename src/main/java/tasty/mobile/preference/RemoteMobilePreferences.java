/*
 * Groups the mobile app's server-side preferences into one namespace, each section built with this
 * object as its parent field and a fixed key string. The constructor passes update state and
 * plugin to the base class before creating any section, so the namespace exists when each section
 * attaches to it. The public final fields and the getters expose the same section objects.
 */
package tasty.mobile.preference;

import com.cylania.dx.model.ChartStatePreferences;
import com.cylania.preference.PreferenceNamespacePlugin;
import com.cylania.preference.model.NamespacePreferences;
import com.cylania.preference.model.PreferenceUpdateState;
import com.cylania.preference.ui.QuoteAlertsPreferences;

import tasty.ui.WatchlistPreferences;
import tasty.ui.account.AccountTablePreferences;
import tasty.ui.orderentry.preferences.OrderEntryPreferences;
import tasty.ui.position.PositionTablePreferences;

public class RemoteMobilePreferences extends NamespacePreferences {
    public final OrderEntryPreferences orderEntry;
    public final WatchlistPreferences watchlist;
    public final WatchlistPreferences sidebarWatchlist;
    public final PositionTablePreferences position;
    public final PositionTablePreferences positionIPad;
    public final PositionTablePreferences positionDetail;
    public final TableModePreferences tableMode;
    public final AccountTablePreferences account;
    public final ChartStatePreferences chart;
    public final QuoteAlertsPreferences quoteAlerts;

    public RemoteMobilePreferences(PreferenceUpdateState updateState, PreferenceNamespacePlugin plugin) {
        super(updateState, plugin);
        // Order entry is the only section created without a key string.
        orderEntry = new OrderEntryPreferences(this);
        // Main and sidebar watchlists share a type but use different factory methods and keys, so
        // their settings are kept apart.
        watchlist = WatchlistPreferences.createForMain(this, "watchlist");
        sidebarWatchlist = WatchlistPreferences.createForSidebar(this, "sidebarWatchlist");
        position = PositionTablePreferences.createMainPositionTablePreferences(this, "position");
        // positionIPad reuses the main-table setup under its own key, while positionDetail uses
        // the details-table setup.
        positionIPad = PositionTablePreferences.createMainPositionTablePreferences(this, "positionIPad");
        positionDetail = PositionTablePreferences.createPositionDetailsTablePreferences(this, "positionDetail");
        tableMode = new TableModePreferences(this, "tableMode");
        account = new AccountTablePreferences(this, "account");
        chart = new ChartStatePreferences(this, "chart");
        quoteAlerts = new QuoteAlertsPreferences(this, "quoteAlerts");
    }

    /**
     * Getters return the fields themselves; the sections are fixed once built.
     */
    public AccountTablePreferences getAccount() {
        return account;
    }

    public ChartStatePreferences getChart() {
        return chart;
    }

    public OrderEntryPreferences getOrderEntry() {
        return orderEntry;
    }

    public PositionTablePreferences getPosition() {
        return position;
    }

    public PositionTablePreferences getPositionDetail() {
        return positionDetail;
    }

    public PositionTablePreferences getPositionIPad() {
        return positionIPad;
    }

    public QuoteAlertsPreferences getQuoteAlerts() {
        return quoteAlerts;
    }

    public WatchlistPreferences getSidebarWatchlist() {
        return sidebarWatchlist;
    }

    public TableModePreferences getTableMode() {
        return tableMode;
    }

    public WatchlistPreferences getWatchlist() {
        return watchlist;
    }
}
