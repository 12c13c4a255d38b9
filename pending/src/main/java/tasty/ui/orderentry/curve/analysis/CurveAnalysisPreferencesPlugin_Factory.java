package tasty.ui.orderentry.curve.analysis;

import dagger.Lazy;

import j9.d_2;
import j9.e_2;

import javax.inject.Provider;

/**
 * Builds the plugin from a provider of the analysis state; get wraps that provider so the state is
 * created only on first use, not when the plugin is made.
 */
public final class CurveAnalysisPreferencesPlugin_Factory implements e_2 {
  private final Provider<CurveAnalysisState> managerLazyProvider;

  public CurveAnalysisPreferencesPlugin_Factory(Provider<CurveAnalysisState> managerLazyProvider) {
    this.managerLazyProvider = managerLazyProvider;
  }

  @Override
  public CurveAnalysisPreferencesPlugin get() {
    return newInstance(d_2.a(managerLazyProvider));
  }

  public static CurveAnalysisPreferencesPlugin_Factory create(
      Provider<CurveAnalysisState> managerLazyProvider) {
    return new CurveAnalysisPreferencesPlugin_Factory(managerLazyProvider);
  }

  public static CurveAnalysisPreferencesPlugin newInstance(Lazy<CurveAnalysisState> managerLazy) {
    return new CurveAnalysisPreferencesPlugin(managerLazy);
  }
}
