/*
 * Builds CurveAnalysisPreferencesPlugin instances from a provider of CurveAnalysisState. The
 * static create method wraps the provider, and newInstance calls the constructor directly.
 */
package tasty.ui.orderentry.curve.analysis;

import dagger.Lazy;

import dagger.internal.DoubleCheck;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class CurveAnalysisPreferencesPlugin_Factory implements Factory {
  private final Provider<CurveAnalysisState> managerLazyProvider;

  public CurveAnalysisPreferencesPlugin_Factory(Provider<CurveAnalysisState> managerLazyProvider) {
    this.managerLazyProvider = managerLazyProvider;
  }

  @Override
  public CurveAnalysisPreferencesPlugin get() {
    // DoubleCheck.lazy wraps the provider so that the state is fetched only on the first get and
    // reused afterwards. Each call to get still builds a new plugin.
    return newInstance(DoubleCheck.lazy(managerLazyProvider));
  }

  public static CurveAnalysisPreferencesPlugin_Factory create(
      Provider<CurveAnalysisState> managerLazyProvider) {
    return new CurveAnalysisPreferencesPlugin_Factory(managerLazyProvider);
  }

  public static CurveAnalysisPreferencesPlugin newInstance(Lazy<CurveAnalysisState> managerLazy) {
    return new CurveAnalysisPreferencesPlugin(managerLazy);
  }
}
