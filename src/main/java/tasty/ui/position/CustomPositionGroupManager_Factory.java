/*
 * Builds CustomPositionGroupManager instances for dependency injection from seven providers, one
 * per constructor argument. get resolves each provider in constructor order and hands the results
 * to newInstance, which calls the constructor.
 */
package tasty.ui.position;

import com.cylania.strategy.service.detection.StrategyPlayDetectionService;
import com.cylania.tw.net.AppTwSession;
import com.cylania.tw.service.TwPositionGroupService;
import com.cylania.ui.manager.AccountStatisticsUpdateManager;
import com.cylania.ui.manager.SelectedAccountsManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CustomPositionGroupManager_Factory implements Factory<CustomPositionGroupManager> {
  /**
   * Providers are kept rather than resolved values, so each call to get asks every provider again.
   */
  private final Provider<PositionManager> positionManagerProvider;

  private final Provider<SelectedAccountsManager> selectedAccountsManagerProvider;

  private final Provider<SelectedPositionsManager> selectedPositionsManagerProvider;

  private final Provider<TwPositionGroupService> positionGroupServiceProvider;

  private final Provider<AccountStatisticsUpdateManager> accountStatisticsUpdateManagerProvider;

  private final Provider<AppTwSession> appTwSessionProvider;

  private final Provider<StrategyPlayDetectionService> strategyPlayDetectionServiceProvider;

  public CustomPositionGroupManager_Factory(
      Provider<PositionManager> positionManagerProvider,
      Provider<SelectedAccountsManager> selectedAccountsManagerProvider,
      Provider<SelectedPositionsManager> selectedPositionsManagerProvider,
      Provider<TwPositionGroupService> positionGroupServiceProvider,
      Provider<AccountStatisticsUpdateManager> accountStatisticsUpdateManagerProvider,
      Provider<AppTwSession> appTwSessionProvider,
      Provider<StrategyPlayDetectionService> strategyPlayDetectionServiceProvider) {
    this.positionManagerProvider = positionManagerProvider;
    this.selectedAccountsManagerProvider = selectedAccountsManagerProvider;
    this.selectedPositionsManagerProvider = selectedPositionsManagerProvider;
    this.positionGroupServiceProvider = positionGroupServiceProvider;
    this.accountStatisticsUpdateManagerProvider = accountStatisticsUpdateManagerProvider;
    this.appTwSessionProvider = appTwSessionProvider;
    this.strategyPlayDetectionServiceProvider = strategyPlayDetectionServiceProvider;
  }

  /**
   * Each call builds a new manager; any sharing comes from the Reusable binding, not from this
   * factory.
   */
  @Override
  public CustomPositionGroupManager get() {
    return newInstance(
        positionManagerProvider.get(),
        selectedAccountsManagerProvider.get(),
        selectedPositionsManagerProvider.get(),
        positionGroupServiceProvider.get(),
        accountStatisticsUpdateManagerProvider.get(),
        appTwSessionProvider.get(),
        strategyPlayDetectionServiceProvider.get());
  }

  /**
   * Static entry point that only wraps the seven providers in a new factory, without building a
   * manager.
   */
  public static CustomPositionGroupManager_Factory create(
      Provider<PositionManager> positionManagerProvider,
      Provider<SelectedAccountsManager> selectedAccountsManagerProvider,
      Provider<SelectedPositionsManager> selectedPositionsManagerProvider,
      Provider<TwPositionGroupService> positionGroupServiceProvider,
      Provider<AccountStatisticsUpdateManager> accountStatisticsUpdateManagerProvider,
      Provider<AppTwSession> appTwSessionProvider,
      Provider<StrategyPlayDetectionService> strategyPlayDetectionServiceProvider) {
    return new CustomPositionGroupManager_Factory(
        positionManagerProvider,
        selectedAccountsManagerProvider,
        selectedPositionsManagerProvider,
        positionGroupServiceProvider,
        accountStatisticsUpdateManagerProvider,
        appTwSessionProvider,
        strategyPlayDetectionServiceProvider);
  }

  /**
   * Builds a manager directly from already resolved dependencies. The constructor immediately
   * starts group fetching and registers its observers and session listener.
   */
  public static CustomPositionGroupManager newInstance(
      PositionManager positionManager,
      SelectedAccountsManager selectedAccountsManager,
      SelectedPositionsManager selectedPositionsManager,
      TwPositionGroupService positionGroupService,
      AccountStatisticsUpdateManager accountStatisticsUpdateManager,
      AppTwSession session,
      StrategyPlayDetectionService strategyPlayDetectionService) {
    return new CustomPositionGroupManager(
        positionManager,
        selectedAccountsManager,
        selectedPositionsManager,
        positionGroupService,
        accountStatisticsUpdateManager,
        session,
        strategyPlayDetectionService);
  }
}
