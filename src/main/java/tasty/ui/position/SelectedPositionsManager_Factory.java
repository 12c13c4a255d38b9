/*
 * Dagger Factory for SelectedPositionsManager. It keeps a Provider for the detection service and
 * asks it for a service each time get builds a new manager, so whether managers share one service
 * is decided by that Provider. create and newInstance are static entry points that build the
 * factory or the manager directly.
 */
package tasty.ui.position;

import com.cylania.strategy.service.detection.StrategyPlayDetectionService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SelectedPositionsManager_Factory implements Factory<SelectedPositionsManager> {
  private final Provider<StrategyPlayDetectionService> strategyPlayDetectionServiceProvider;

  public SelectedPositionsManager_Factory(
      Provider<StrategyPlayDetectionService> strategyPlayDetectionServiceProvider) {
    this.strategyPlayDetectionServiceProvider = strategyPlayDetectionServiceProvider;
  }

  @Override
  public SelectedPositionsManager get() {
    return newInstance(strategyPlayDetectionServiceProvider.get());
  }

  public static SelectedPositionsManager_Factory create(
      Provider<StrategyPlayDetectionService> strategyPlayDetectionServiceProvider) {
    return new SelectedPositionsManager_Factory(strategyPlayDetectionServiceProvider);
  }

  public static SelectedPositionsManager newInstance(
      StrategyPlayDetectionService strategyPlayDetectionService) {
    return new SelectedPositionsManager(strategyPlayDetectionService);
  }
}
