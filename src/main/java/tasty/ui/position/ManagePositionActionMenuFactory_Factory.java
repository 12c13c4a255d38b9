/*
 * Builds a ManagePositionActionMenuFactory for Dagger from twelve providers held in fields. The
 * constructor and create only store the providers, so nothing is resolved until get runs. Each get
 * call pulls a value from ten providers and wraps the last two in DoubleCheck.lazy, so the custom
 * group manager and the curve analysis manager are only obtained when the menu factory first asks
 * for them. Both get and outside callers that already hold the dependencies end in newInstance,
 * the single place here that calls the menu factory's constructor.
 */
package tasty.ui.position;

import com.cylania.net.AppSession;
import com.cylania.trade.model.TradeSession;
import com.cylania.ui.manager.SelectedSecurityManager;
import com.cylania.ui.orderEntry.manager.OrderEntryLegHelper;
import com.cylania.ui.orderEntry.manager.OrderEntryPermutator;

import dagger.Lazy;

import dagger.internal.DoubleCheck;
import dagger.internal.Factory;

import java.util.Set;

import javax.inject.Provider;

import tasty.ui.orderentry.curve.analysis.CurveAnalysisManager;
import tasty.ui.orderentry.futuresroll.FuturesRollEntryManager;

/**
 * Implements the raw Dagger Factory type, but get is declared to return
 * ManagePositionActionMenuFactory, so callers holding this class see the concrete type without a
 * cast.
 */
public final class ManagePositionActionMenuFactory_Factory implements Factory {
  /**
   * Read once per get call, never at construction, like every provider field here.
   */
  private final Provider<SelectedSecurityManager> selectedSecurityManagerProvider;

  private final Provider<SelectedPositionsManager> selectedPositionsManagerProvider;

  /**
   * One get on this provider yields the whole set of action handlers, which reaches the menu
   * factory as a single argument.
   */
  private final Provider<Set<ManagePositionActionHandler>> managePositionActionHandlersProvider;

  private final Provider<OrderEntryLegHelper> orderEntryLegHelperProvider;

  private final Provider<OrderEntryPermutator> orderEntryPermutatorProvider;

  private final Provider<AppSession> appSessionProvider;

  private final Provider<TradeSession> tradeSessionProvider;

  private final Provider<FuturesRollEntryManager> futuresRollEntryManagerProvider;

  private final Provider<UnderlyingPositionEntriesMapManager> underlyingPositionEntriesMapManagerProvider;

  private final Provider<PositionTableState> tableStateProvider;

  /**
   * Despite the Lazy in its name this holds a plain Provider; it becomes a Lazy only inside get,
   * through DoubleCheck.lazy, and the same holds for the curve analysis provider below.
   */
  private final Provider<CustomPositionGroupManager> customGroupsManagerLazyProvider;

  private final Provider<CurveAnalysisManager> curveAnalysisManagerLazyProvider;

  /**
   * Stores the providers without calling get on any of them, so building this factory creates none
   * of the dependencies and cannot fail because of them.
   */
  public ManagePositionActionMenuFactory_Factory(
      Provider<SelectedSecurityManager> selectedSecurityManagerProvider,
      Provider<SelectedPositionsManager> selectedPositionsManagerProvider,
      Provider<Set<ManagePositionActionHandler>> managePositionActionHandlersProvider,
      Provider<OrderEntryLegHelper> orderEntryLegHelperProvider,
      Provider<OrderEntryPermutator> orderEntryPermutatorProvider,
      Provider<AppSession> appSessionProvider,
      Provider<TradeSession> tradeSessionProvider,
      Provider<FuturesRollEntryManager> futuresRollEntryManagerProvider,
      Provider<UnderlyingPositionEntriesMapManager> underlyingPositionEntriesMapManagerProvider,
      Provider<PositionTableState> tableStateProvider,
      Provider<CustomPositionGroupManager> customGroupsManagerLazyProvider,
      Provider<CurveAnalysisManager> curveAnalysisManagerLazyProvider) {
    this.selectedSecurityManagerProvider = selectedSecurityManagerProvider;
    this.selectedPositionsManagerProvider = selectedPositionsManagerProvider;
    this.managePositionActionHandlersProvider = managePositionActionHandlersProvider;
    this.orderEntryLegHelperProvider = orderEntryLegHelperProvider;
    this.orderEntryPermutatorProvider = orderEntryPermutatorProvider;
    this.appSessionProvider = appSessionProvider;
    this.tradeSessionProvider = tradeSessionProvider;
    this.futuresRollEntryManagerProvider = futuresRollEntryManagerProvider;
    this.underlyingPositionEntriesMapManagerProvider = underlyingPositionEntriesMapManagerProvider;
    this.tableStateProvider = tableStateProvider;
    this.customGroupsManagerLazyProvider = customGroupsManagerLazyProvider;
    this.curveAnalysisManagerLazyProvider = curveAnalysisManagerLazyProvider;
  }

  /**
   * Resolves the dependencies in the order of newInstance's parameters and returns a new menu
   * factory on every call; nothing is cached by this factory.
   */
  @Override
  public ManagePositionActionMenuFactory get() {
    // Each DoubleCheck.lazy wrapper is new per call and caches the first value it gets, so two
    // menu factories from two get calls never share a cached Lazy value, though the underlying
    // provider may still hand back the same object.
    return newInstance(
        selectedSecurityManagerProvider.get(),
        selectedPositionsManagerProvider.get(),
        managePositionActionHandlersProvider.get(),
        orderEntryLegHelperProvider.get(),
        orderEntryPermutatorProvider.get(),
        appSessionProvider.get(),
        tradeSessionProvider.get(),
        futuresRollEntryManagerProvider.get(),
        underlyingPositionEntriesMapManagerProvider.get(),
        tableStateProvider.get(),
        DoubleCheck.lazy(customGroupsManagerLazyProvider),
        DoubleCheck.lazy(curveAnalysisManagerLazyProvider));
  }

  /**
   * Static entry for building this factory from providers; it only forwards to the constructor in
   * the same parameter order and resolves nothing.
   */
  public static ManagePositionActionMenuFactory_Factory create(Provider<SelectedSecurityManager> selectedSecurityManagerProvider, Provider<SelectedPositionsManager> selectedPositionsManagerProvider, Provider<Set<ManagePositionActionHandler>> managePositionActionHandlersProvider, Provider<OrderEntryLegHelper> orderEntryLegHelperProvider, Provider<OrderEntryPermutator> orderEntryPermutatorProvider, Provider<AppSession> appSessionProvider, Provider<TradeSession> tradeSessionProvider, Provider<FuturesRollEntryManager> futuresRollEntryManagerProvider, Provider<UnderlyingPositionEntriesMapManager> underlyingPositionEntriesMapManagerProvider, Provider<PositionTableState> tableStateProvider, Provider<CustomPositionGroupManager> customGroupsManagerLazyProvider, Provider<CurveAnalysisManager> curveAnalysisManagerLazyProvider) {
    return new ManagePositionActionMenuFactory_Factory(selectedSecurityManagerProvider, selectedPositionsManagerProvider, managePositionActionHandlersProvider, orderEntryLegHelperProvider, orderEntryPermutatorProvider, appSessionProvider, tradeSessionProvider, futuresRollEntryManagerProvider, underlyingPositionEntriesMapManagerProvider, tableStateProvider, customGroupsManagerLazyProvider, curveAnalysisManagerLazyProvider);
  }

  /**
   * Builds the menu factory directly from resolved values, for callers that already hold them; the
   * last two dependencies must be supplied as Lazy, so a caller with eager instances has to wrap
   * them first.
   */
  public static ManagePositionActionMenuFactory newInstance(
      SelectedSecurityManager selectedSecurityManager,
      SelectedPositionsManager selectedPositionsManager,
      Set<ManagePositionActionHandler> managePositionActionHandlers,
      OrderEntryLegHelper orderEntryLegHelper,
      OrderEntryPermutator orderEntryPermutator, AppSession appSession,
      TradeSession tradeSession, FuturesRollEntryManager futuresRollEntryManager,
      UnderlyingPositionEntriesMapManager underlyingPositionEntriesMapManager,
      PositionTableState tableState, Lazy<CustomPositionGroupManager> customGroupsManagerLazy,
      Lazy<CurveAnalysisManager> curveAnalysisManagerLazy) {
    return new ManagePositionActionMenuFactory(selectedSecurityManager, selectedPositionsManager, managePositionActionHandlers, orderEntryLegHelper, orderEntryPermutator, appSession, tradeSession, futuresRollEntryManager, underlyingPositionEntriesMapManager, tableState, customGroupsManagerLazy, curveAnalysisManagerLazy);
  }
}
