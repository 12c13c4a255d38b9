/*
 * Binds Dagger providers for the mobile app's tables. It supplies fixed column configurations for
 * the capital requirements, order chains, transaction and year-to-date tables. It also supplies
 * preference-backed configuration managers for the account header, position, pro trader and
 * watchlist tables. Each preference-backed provider builds one supplier over a section of the
 * session's remote preferences with getPreferences. It hands that same supplier to the manager and
 * to a lambda that constructs a BouleTableConfiguration.Preference on demand. The remaining
 * providers set up position and watchlist table state and switch the injected watchlist table
 * managers to simple filter descriptions.
 */
package tasty.mobile.config;

import com.cylania.trade.model.OptionQuote;
import com.cylania.trade.model.Quote;
import com.cylania.trade.model.Transaction;
import com.cylania.trade.position.BouleablePositionStatistics;
import com.cylania.trade.position.MutableBouleableAccountStatistics;
import com.cylania.tw.orderchain.OrderChainStatistics;

import dagger.Provides;
import dagger.Reusable;

import java.util.Arrays;
import java.util.List;
import java.util.Optional;
import java.util.function.Function;
import java.util.function.Supplier;

import javax.inject.Named;

import tasty.mobile.MobileAppSession;
import tasty.mobile.bouletable.BouleTableConfiguration;
import tasty.mobile.bouletable.BouleTableConfigurationManager;
import tasty.mobile.preference.LocalPreferences;
import tasty.mobile.preference.RemoteMobilePreferences;
import tasty.mobile.preference.TableModePreferences;
import tasty.runloop.RunLoop;
import tasty.ui.WatchlistPreferences;
import tasty.ui.WatchlistTableManager;
import tasty.ui.WatchlistTableState;
import tasty.ui.account.AccountTablePreferences;
import tasty.ui.boule.table.AccountColumnType;
import tasty.ui.boule.table.BouleColumnMetaFactory;
import tasty.ui.boule.table.BouleColumnType;
import tasty.ui.boule.table.CapitalRequirementsColumnType;
import tasty.ui.boule.table.FixedOrderChainsColumnType;
import tasty.ui.boule.table.PositionRowColumnType;
import tasty.ui.boule.table.ProTableTradingColumnType;
import tasty.ui.boule.table.TransactionColumnType;
import tasty.ui.boule.table.WatchlistColumnType;
import tasty.ui.boule.table.YearToDateColumnType;
import tasty.ui.position.CapitalRequirementsRow;
import tasty.ui.position.PositionTablePreferences;
import tasty.ui.position.PositionTableState;
import tasty.ui.position.model.BasePositionRowEntry;

@dagger.Module
public class MobileBouleTableModule {

    // Reads one section of the session's remote preferences on each call; null while none are loaded.
    private <T> Supplier<T> getPreferences(
            final MobileAppSession mobileAppSession,
            final Function<RemoteMobilePreferences,T> function) {
        // The supplier reads the session's remote preferences each time get() runs, so it sees
        // whatever is loaded at that moment. It yields null when the session holds no remote
        // preferences, and also when the selector returns null, because Optional.map turns a null
        // result into an empty Optional. For example, getAccount returning null gives null here
        // rather than an exception.
        return () -> Optional.ofNullable(mobileAppSession.getRemoteMobilePreferences())
                .map(function)
                .orElse(null);
    }

    @Provides
    @Reusable
    public BouleTableConfigurationManager<
            MutableBouleableAccountStatistics,
            AccountTablePreferences> provideAccountHeaderConfigManager(
            BouleColumnMetaFactory metaFactory,
            MobileAppSession mobileAppSession,
            RunLoop runLoop,
            LocalPreferences localPreferences) {
        // This one supplier is shared by the manager and by the configuration lambda below, so
        // both read the account section of the same session.
        final Supplier<AccountTablePreferences> preferences =
                getPreferences(mobileAppSession, RemoteMobilePreferences::getAccount);
        // The second argument is a factory rather than a configuration. Each call to it builds a
        // new Preference over every AccountColumnType, with null in the third slot and the
        // preference field's default selection in the fourth. The lambda calls preferences.get()
        // directly, so it needs the account section to be loaded whenever it runs. This is the one
        // preference-backed table here that passes 1 where the others pass 2.
        return new BouleTableConfigurationManager<>(
                preferences,
                () -> new BouleTableConfiguration.Preference<>(
                        AccountColumnType.values(),
                        preferences,
                        null,
                        preferences.get().userSelectedColumnsField().getDefaultValue(),
                        1,
                        metaFactory,
                        runLoop,
                        localPreferences),
                metaFactory,
                runLoop,
                mobileAppSession);
    }

    @Provides
    @Reusable
    public BouleTableConfiguration<
            CapitalRequirementsRow> provideCapitalRequirementsTableConfig(
            BouleColumnMetaFactory metaFactory,
            RunLoop runLoop,
            LocalPreferences localPreferences) {
        // Fixed configuration over every CapitalRequirementsColumnType in declaration order. It
        // needs no session, since nothing is read from remote preferences.
        return new BouleTableConfiguration.Fixed<>(
                CapitalRequirementsColumnType.values(),
                2,
                metaFactory,
                runLoop,
                localPreferences);
    }

    @Provides
    @Reusable
    public BouleTableConfiguration<
            OrderChainStatistics> provideOrderChainsTableConfig(
            BouleColumnMetaFactory metaFactory,
            RunLoop runLoop,
            LocalPreferences localPreferences) {
        // Same fixed shape as the capital requirements table, over all FixedOrderChainsColumnType
        // values.
        return new BouleTableConfiguration.Fixed<>(
                FixedOrderChainsColumnType.values(),
                2,
                metaFactory,
                runLoop,
                localPreferences);
    }

    /**
     * Qualified as positionDetail so it does not clash with the unqualified and positionIPad
     * managers of the same type. The three differ only in which remote preference section their
     * supplier reads.
     */
    @Provides
    @Reusable
    @Named("positionDetail")
    public BouleTableConfigurationManager<
            BasePositionRowEntry,
            PositionTablePreferences> providePositionDetailTableConfigManager(
            BouleColumnMetaFactory metaFactory,
            RunLoop runLoop,
            final MobileAppSession mobileAppSession,
            LocalPreferences localPreferences) {
        // Reads the position-detail section. As with the account header, the lambda below needs
        // that section non-null whenever it builds a configuration.
        final Supplier<PositionTablePreferences> preferences =
                getPreferences(mobileAppSession, RemoteMobilePreferences::getPositionDetail);
        return new BouleTableConfigurationManager<>(
                preferences,
                () -> new BouleTableConfiguration.Preference<>(
                        PositionRowColumnType.values(),
                        preferences,
                        null,
                        preferences.get().userSelectedColumnsField().getDefaultValue(),
                        2,
                        metaFactory,
                        runLoop,
                        localPreferences),
                metaFactory,
                runLoop,
                mobileAppSession);
    }

    @Provides
    @Reusable
    @Named("positionIPad")
    public BouleTableConfigurationManager<
            BasePositionRowEntry,
            PositionTablePreferences> providePositionIPadTableConfigManager(
            BouleColumnMetaFactory metaFactory,
            RunLoop runLoop,
            final MobileAppSession mobileAppSession,
            LocalPreferences localPreferences) {
        // positionIPad variant: identical to the detail manager except that the supplier selects
        // getPositionIPad.
        final Supplier<PositionTablePreferences> preferences =
                getPreferences(mobileAppSession, RemoteMobilePreferences::getPositionIPad);
        return new BouleTableConfigurationManager<>(
                preferences,
                () -> new BouleTableConfiguration.Preference<>(
                        PositionRowColumnType.values(),
                        preferences,
                        null,
                        preferences.get().userSelectedColumnsField().getDefaultValue(),
                        2,
                        metaFactory,
                        runLoop,
                        localPreferences),
                metaFactory,
                runLoop,
                mobileAppSession);
    }

    /**
     * Unqualified binding for this manager type, reading the general position section. Injection
     * sites that give no name receive this one rather than positionDetail or positionIPad.
     */
    @Provides
    @Reusable
    public BouleTableConfigurationManager<
            BasePositionRowEntry,
            PositionTablePreferences> providePositionTableConfigManager(
            BouleColumnMetaFactory metaFactory,
            RunLoop runLoop,
            final MobileAppSession mobileAppSession,
            LocalPreferences localPreferences) {
        final Supplier<PositionTablePreferences> preferences =
                getPreferences(mobileAppSession, RemoteMobilePreferences::getPosition);
        return new BouleTableConfigurationManager<>(
                preferences,
                () -> new BouleTableConfiguration.Preference<>(
                        PositionRowColumnType.values(),
                        preferences,
                        null,
                        preferences.get().userSelectedColumnsField().getDefaultValue(),
                        2,
                        metaFactory,
                        runLoop,
                        localPreferences),
                metaFactory,
                runLoop,
                mobileAppSession);
    }

    @Provides
    @Reusable
    public PositionTableState providePositionTableState(@Named("isTabletMode") boolean isTabletMode) {
        final PositionTableState positionTableState = new PositionTableState();
        // Working orders are summarized only outside tablet mode: isTabletMode true sets false,
        // and false sets true.
        positionTableState.setSummarizeWorkingOrders(!isTabletMode);
        return positionTableState;
    }

    @Provides
    @Reusable
    public BouleTableConfigurationManager<
            OptionQuote,
            TableModePreferences> provideProTraderTableConfigManager(
            BouleColumnMetaFactory metaFactory,
            RunLoop runLoop,
            final MobileAppSession mobileAppSession,
            LocalPreferences localPreferences) {
        // Arrays.asList gives a fixed-size list. The same list is passed as both the third and
        // fourth Preference arguments and is shared by every configuration the lambda builds.
        final List<ProTableTradingColumnType> defaultColumns = Arrays.asList(
                ProTableTradingColumnType.BID,
                ProTableTradingColumnType.ASK);
        final Supplier<TableModePreferences> tableModePreferences =
                getPreferences(mobileAppSession, RemoteMobilePreferences::getTableMode);
        // Unlike the other preference-backed tables, the lambda here does not call
        // tableModePreferences.get() to fetch a default selection. BID and ASK fill both default
        // slots instead.
        return new BouleTableConfigurationManager<>(
                tableModePreferences,
                () -> new BouleTableConfiguration.Preference<>(
                        ProTableTradingColumnType.values(),
                        tableModePreferences,
                        defaultColumns,
                        defaultColumns,
                        2,
                        metaFactory,
                        runLoop,
                        localPreferences),
                metaFactory,
                runLoop,
                mobileAppSession);
    }

    @Provides
    @Reusable
    @Named("SidebarWatchlistTableManager")
    public WatchlistTableManager provideSidebarWatchlistManager(final WatchlistTableManager watchlistTableManager) {
        // Takes the unqualified WatchlistTableManager binding, turns on simple descriptions in its
        // filter collection and returns that same object under the sidebar name. The change
        // applies to the passed instance itself.
        watchlistTableManager.getFilterCollection().setSimpleDescription(true);
        return watchlistTableManager;
    }

    @Provides
    @Reusable
    @Named("SidebarWatchlistTableConfigurationManager")
    public BouleTableConfigurationManager<
            Quote,
            WatchlistPreferences> provideSidebarWatchlistTableConfigManager(
            BouleColumnMetaFactory metaFactory,
            RunLoop runLoop,
            final MobileAppSession mobileAppSession,
            LocalPreferences localPreferences) {
        // Reads the sidebar watchlist section, which is separate from the getWatchlist section
        // used by the main watchlist manager.
        final Supplier<WatchlistPreferences> preferences =
                getPreferences(mobileAppSession, RemoteMobilePreferences::getSidebarWatchlist);
        // The allowed column set comes from WatchlistColumnType.ALLOWED_COLUMNS rather than
        // values(). The defaults come from the sidebar section's userSelectedColumnsField, so that
        // section must be loaded when the lambda runs.
        return new BouleTableConfigurationManager<>(
                preferences,
                () -> new BouleTableConfiguration.Preference<>(
                        WatchlistColumnType.ALLOWED_COLUMNS,
                        preferences,
                        null,
                        preferences.get().userSelectedColumnsField().getDefaultValue(),
                        2,
                        metaFactory,
                        runLoop,
                        localPreferences),
                metaFactory,
                runLoop,
                mobileAppSession);
    }

    @Provides
    @Reusable
    public BouleTableConfiguration<
            Transaction> provideTransactionTableConfig(
            BouleColumnMetaFactory metaFactory,
            RunLoop runLoop,
            LocalPreferences localPreferences) {
        // Only these four transaction columns, in this order, go into the fixed configuration. The
        // other fixed tables in this module take every value of their enum instead.
        final TransactionColumnType[] columns = {
                TransactionColumnType.VALUE_WITHOUT_FEES,
                TransactionColumnType.TRANSACTION_FEES,
                TransactionColumnType.COMMISSION,
                TransactionColumnType.TRANSACTION_TYPE
        };
        // Passes 1 where the other fixed configurations here pass 2.
        return new BouleTableConfiguration.Fixed<>(
                columns,
                1,
                metaFactory,
                runLoop,
                localPreferences);
    }

    @Provides
    @Reusable
    public BouleTableConfigurationManager<
            Quote,
            WatchlistPreferences> provideWatchlistTableConfigManager(
            BouleColumnMetaFactory metaFactory,
            RunLoop runLoop,
            final MobileAppSession mobileAppSession,
            LocalPreferences localPreferences) {
        // Main watchlist section, kept apart from the sidebar's getSidebarWatchlist section.
        final Supplier<WatchlistPreferences> preferences =
                getPreferences(mobileAppSession, RemoteMobilePreferences::getWatchlist);
        return new BouleTableConfigurationManager<>(
                preferences,
                () -> new BouleTableConfiguration.Preference<>(
                        WatchlistColumnType.ALLOWED_COLUMNS,
                        preferences,
                        null,
                        preferences.get().userSelectedColumnsField().getDefaultValue(),
                        2,
                        metaFactory,
                        runLoop,
                        localPreferences),
                metaFactory,
                runLoop,
                mobileAppSession);
    }

    @Provides
    @Reusable
    @Named("WatchlistTableManager")
    public WatchlistTableManager provideWatchlistTableManager(final WatchlistTableManager watchlistTableManager) {
        // Same adjustment as the sidebar provider: simple filter descriptions are switched on, and
        // the received manager is returned under the WatchlistTableManager name.
        watchlistTableManager.getFilterCollection().setSimpleDescription(true);
        return watchlistTableManager;
    }

    @Provides
    @Reusable
    public WatchlistTableState provideWatchlistTableState(
            @Named("WatchlistTableManager") WatchlistTableManager watchlistTableManager) {
        // The table state is whatever getTableState returns on the manager qualified as
        // WatchlistTableManager. That manager has already had simple descriptions switched on by
        // the provider above.
        return watchlistTableManager.getTableState();
    }

    @Provides
    @Reusable
    public BouleTableConfiguration<
            BouleablePositionStatistics> provideYearToDateTableConfig(
            BouleColumnMetaFactory metaFactory,
            RunLoop runLoop,
            LocalPreferences localPreferences) {
        // Fixed configuration over all YearToDateColumnType values.
        return new BouleTableConfiguration.Fixed<>(
                YearToDateColumnType.values(),
                2,
                metaFactory,
                runLoop,
                localPreferences);
    }

}
