/*
 * Supplies a FragmentManager from AppModule.Companion, which receives the activity provider itself
 * rather than a resolved activity.
 */
package com.zendebex.app.config;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_Companion_ProvideAppFragmentManagerFactory implements Factory<FragmentManager> {
  private final Provider<AppCompatActivity> appActivityProvider;

  public AppModule_Companion_ProvideAppFragmentManagerFactory(
      Provider<AppCompatActivity> appActivityProvider) {
    this.appActivityProvider = appActivityProvider;
  }

  @Override
  public FragmentManager get() {
    // Unlike most factories here, get() passes the provider unresolved, so the companion method
    // decides whether and when to fetch the AppCompatActivity.
    return provideAppFragmentManager(appActivityProvider);
  }

  public static AppModule_Companion_ProvideAppFragmentManagerFactory create(
      Provider<AppCompatActivity> appActivityProvider) {
    return new AppModule_Companion_ProvideAppFragmentManagerFactory(appActivityProvider);
  }

  /**
   * A null FragmentManager from the companion method is rejected with a NullPointerException.
   */
  public static FragmentManager provideAppFragmentManager(Provider<AppCompatActivity> appActivity) {
    return Preconditions.checkNotNullFromProvides(AppModule.Companion.provideAppFragmentManager(appActivity));
  }
}
