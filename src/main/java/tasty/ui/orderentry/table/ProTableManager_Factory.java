/*
 * Supplies ProTableManager objects to Dagger. The factory holds one Provider for each constructor
 * dependency, fourteen in all. Each get() call asks every provider for an instance and hands the
 * results, in constructor order, to newInstance. create() is the static entry point that builds
 * the factory from those same fourteen providers. newInstance() skips the providers entirely, so a
 * caller that already has the dependencies can construct the manager directly. No state is shared
 * beyond the provider references, which are set once in the constructor.
 */
package tasty.ui.orderentry.table;

import com.cylania.service.QuoteService;
import com.cylania.ui.orderEntry.StructureChangedTracker;
import com.cylania.ui.orderEntry.manager.OrderEntryLoadingState;
import com.cylania.ui.orderEntry.manager.OrderEntryManager;

import dagger.internal.Factory;

import javax.inject.Provider;

import tasty.runloop.RunLoop;
import tasty.ui.account.UnifiedAccountsManager;
import tasty.ui.boule.table.BouleColumnTextBundleFactory;
import tasty.ui.orderentry.OrderEntryFocusManager;
import tasty.ui.orderentry.util.DateIndicatorModelAdapter;

/**
 * Holds only provider references. Nothing is resolved until get() runs, so building the factory
 * creates none of the manager's dependencies.
 */
public final class ProTableManager_Factory implements Factory {
  /**
   * The provider fields below match the ProTableManager constructor parameters one for one. Their
   * order matters in get(), where positional arguments must line up with newInstance.
   */
  private final Provider<RunLoop> runLoopProvider;

  private final Provider<UnifiedAccountsManager> unifiedAccountsManagerProvider;

  private final Provider<OrderEntryManager> orderEntryManagerProvider;

  private final Provider<QuoteService> quoteServiceProvider;

  private final Provider<TableExpirationRangeState> expirationRangeStateProvider;

  private final Provider<OrderEntryLoadingState> loadingStateProvider;

  private final Provider<OrderEntryFocusManager> orderEntryFocusManagerProvider;

  private final Provider<ProTableExpirationOverlayFactory> expirationOverlayFactoryProvider;

  private final Provider<BouleColumnTextBundleFactory> columnTextBundleFactoryProvider;

  private final Provider<StructureChangedTracker> structureChangedTrackerProvider;

  private final Provider<DateIndicatorModelAdapter.Earnings> earningsDateIndicatorAdapterProvider;

  private final Provider<DateIndicatorModelAdapter.Dividends> dividendsDateIndicatorAdapterProvider;

  private final Provider<OptionExpirationDetailDataFactory> optionExpirationDetailDataFactoryProvider;

  private final Provider<ProTableOptionSideFilterState> proTableOptionSideFilterStateProvider;

  /**
   * Stores each provider as given, without resolving or checking it. A null provider shows up only
   * later, as a NullPointerException when get() calls it.
   */
  public ProTableManager_Factory(Provider<RunLoop> runLoopProvider,
      Provider<UnifiedAccountsManager> unifiedAccountsManagerProvider,
      Provider<OrderEntryManager> orderEntryManagerProvider,
      Provider<QuoteService> quoteServiceProvider,
      Provider<TableExpirationRangeState> expirationRangeStateProvider,
      Provider<OrderEntryLoadingState> loadingStateProvider,
      Provider<OrderEntryFocusManager> orderEntryFocusManagerProvider,
      Provider<ProTableExpirationOverlayFactory> expirationOverlayFactoryProvider,
      Provider<BouleColumnTextBundleFactory> columnTextBundleFactoryProvider,
      Provider<StructureChangedTracker> structureChangedTrackerProvider,
      Provider<DateIndicatorModelAdapter.Earnings> earningsDateIndicatorAdapterProvider,
      Provider<DateIndicatorModelAdapter.Dividends> dividendsDateIndicatorAdapterProvider,
      Provider<OptionExpirationDetailDataFactory> optionExpirationDetailDataFactoryProvider,
      Provider<ProTableOptionSideFilterState> proTableOptionSideFilterStateProvider) {
    this.runLoopProvider = runLoopProvider;
    this.unifiedAccountsManagerProvider = unifiedAccountsManagerProvider;
    this.orderEntryManagerProvider = orderEntryManagerProvider;
    this.quoteServiceProvider = quoteServiceProvider;
    this.expirationRangeStateProvider = expirationRangeStateProvider;
    this.loadingStateProvider = loadingStateProvider;
    this.orderEntryFocusManagerProvider = orderEntryFocusManagerProvider;
    this.expirationOverlayFactoryProvider = expirationOverlayFactoryProvider;
    this.columnTextBundleFactoryProvider = columnTextBundleFactoryProvider;
    this.structureChangedTrackerProvider = structureChangedTrackerProvider;
    this.earningsDateIndicatorAdapterProvider = earningsDateIndicatorAdapterProvider;
    this.dividendsDateIndicatorAdapterProvider = dividendsDateIndicatorAdapterProvider;
    this.optionExpirationDetailDataFactoryProvider = optionExpirationDetailDataFactoryProvider;
    this.proTableOptionSideFilterStateProvider = proTableOptionSideFilterStateProvider;
  }

  /**
   * Resolves all fourteen providers on every call, left to right, then builds the manager through
   * newInstance. Whether the manager gets shared or fresh dependencies depends on how each
   * provider is bound, not on this factory. A provider that throws stops the process before the
   * ProTableManager constructor runs.
   */
  @Override
  public ProTableManager get() {
    return newInstance(runLoopProvider.get(), unifiedAccountsManagerProvider.get(), orderEntryManagerProvider.get(), quoteServiceProvider.get(), expirationRangeStateProvider.get(), loadingStateProvider.get(), orderEntryFocusManagerProvider.get(), expirationOverlayFactoryProvider.get(), columnTextBundleFactoryProvider.get(), structureChangedTrackerProvider.get(), earningsDateIndicatorAdapterProvider.get(), dividendsDateIndicatorAdapterProvider.get(), optionExpirationDetailDataFactoryProvider.get(), proTableOptionSideFilterStateProvider.get());
  }

  /**
   * Static counterpart to the constructor, passing the providers through in the same order. Adding
   * a dependency means changing the fields, the constructor, this method, get() and newInstance
   * together.
   */
  public static ProTableManager_Factory create(Provider<RunLoop> runLoopProvider,
      Provider<UnifiedAccountsManager> unifiedAccountsManagerProvider,
      Provider<OrderEntryManager> orderEntryManagerProvider,
      Provider<QuoteService> quoteServiceProvider,
      Provider<TableExpirationRangeState> expirationRangeStateProvider,
      Provider<OrderEntryLoadingState> loadingStateProvider,
      Provider<OrderEntryFocusManager> orderEntryFocusManagerProvider,
      Provider<ProTableExpirationOverlayFactory> expirationOverlayFactoryProvider,
      Provider<BouleColumnTextBundleFactory> columnTextBundleFactoryProvider,
      Provider<StructureChangedTracker> structureChangedTrackerProvider,
      Provider<DateIndicatorModelAdapter.Earnings> earningsDateIndicatorAdapterProvider,
      Provider<DateIndicatorModelAdapter.Dividends> dividendsDateIndicatorAdapterProvider,
      Provider<OptionExpirationDetailDataFactory> optionExpirationDetailDataFactoryProvider,
      Provider<ProTableOptionSideFilterState> proTableOptionSideFilterStateProvider) {
    return new ProTableManager_Factory(runLoopProvider, unifiedAccountsManagerProvider, orderEntryManagerProvider, quoteServiceProvider, expirationRangeStateProvider, loadingStateProvider, orderEntryFocusManagerProvider, expirationOverlayFactoryProvider, columnTextBundleFactoryProvider, structureChangedTrackerProvider, earningsDateIndicatorAdapterProvider, dividendsDateIndicatorAdapterProvider, optionExpirationDetailDataFactoryProvider, proTableOptionSideFilterStateProvider);
  }

  /**
   * Builds a manager straight from resolved dependencies, bypassing Provider lookups. get() also
   * goes through here, so both paths construct the manager the same way. Arguments are forwarded
   * by position with no checks of their own.
   */
  public static ProTableManager newInstance(RunLoop runLoop,
      UnifiedAccountsManager unifiedAccountsManager, OrderEntryManager orderEntryManager,
      QuoteService quoteService, TableExpirationRangeState expirationRangeState,
      OrderEntryLoadingState loadingState, OrderEntryFocusManager orderEntryFocusManager,
      ProTableExpirationOverlayFactory expirationOverlayFactory,
      BouleColumnTextBundleFactory columnTextBundleFactory,
      StructureChangedTracker structureChangedTracker,
      DateIndicatorModelAdapter.Earnings earningsDateIndicatorAdapter,
      DateIndicatorModelAdapter.Dividends dividendsDateIndicatorAdapter,
      OptionExpirationDetailDataFactory optionExpirationDetailDataFactory,
      ProTableOptionSideFilterState proTableOptionSideFilterState) {
    return new ProTableManager(runLoop, unifiedAccountsManager, orderEntryManager, quoteService, expirationRangeState, loadingState, orderEntryFocusManager, expirationOverlayFactory, columnTextBundleFactory, structureChangedTracker, earningsDateIndicatorAdapter, dividendsDateIndicatorAdapter, optionExpirationDetailDataFactory, proTableOptionSideFilterState);
  }
}
