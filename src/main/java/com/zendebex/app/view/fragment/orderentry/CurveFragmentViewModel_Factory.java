/*
 * Builds CurveFragmentViewModel instances for Dagger: get() pulls a MobileAppSession from the
 * stored provider on every call and passes it to newInstance, so each call yields a new view
 * model.
 */
package com.zendebex.app.view.fragment.orderentry;

import dagger.internal.Factory;

import javax.inject.Provider;

import tasty.mobile.MobileAppSession;

public final class CurveFragmentViewModel_Factory implements Factory<CurveFragmentViewModel> {
  private final Provider<MobileAppSession> appSessionProvider;

  public CurveFragmentViewModel_Factory(Provider<MobileAppSession> appSessionProvider) {
    this.appSessionProvider = appSessionProvider;
  }

  @Override
  public CurveFragmentViewModel get() {
    return newInstance(appSessionProvider.get());
  }

  public static CurveFragmentViewModel_Factory create(Provider<MobileAppSession> appSessionProvider) {
    return new CurveFragmentViewModel_Factory(appSessionProvider);
  }

  /**
   * Static construction path shared by get(), usable without a factory instance.
   */
  public static CurveFragmentViewModel newInstance(MobileAppSession appSession) {
    return new CurveFragmentViewModel(appSession);
  }
}
