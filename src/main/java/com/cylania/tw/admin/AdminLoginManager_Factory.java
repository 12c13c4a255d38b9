/*
 * Builds AdminLoginManager instances for Dagger from five providers, one per constructor
 * dependency, stored in constructor-parameter order. get pulls one value from every provider and
 * hands them to newInstance, which calls the constructor directly. create only wraps a given set
 * of providers and calls none of them. Nothing is cached here, so each get yields a new manager.
 */
package com.cylania.tw.admin;

import com.cylania.net.AppSession;
import com.cylania.preference.PreferenceManager;
import com.cylania.tw.service.TwSessionService;
import com.cylania.tw.ui.manager.TwOtpDelegate;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AdminLoginManager_Factory implements Factory<AdminLoginManager> {
  /**
   * Providers are kept as passed in and are not called until get runs.
   */
  private final Provider<AdminSession> adminSessionProvider;

  private final Provider<TwSessionService> twSessionServiceProvider;

  private final Provider<AppSession> appSessionProvider;

  private final Provider<PreferenceManager> preferenceManagerProvider;

  private final Provider<TwOtpDelegate> delegateProvider;

  public AdminLoginManager_Factory(Provider<AdminSession> adminSessionProvider,
      Provider<TwSessionService> twSessionServiceProvider,
      Provider<AppSession> appSessionProvider, Provider<PreferenceManager> preferenceManagerProvider,
      Provider<TwOtpDelegate> delegateProvider) {
    this.adminSessionProvider = adminSessionProvider;
    this.twSessionServiceProvider = twSessionServiceProvider;
    this.appSessionProvider = appSessionProvider;
    this.preferenceManagerProvider = preferenceManagerProvider;
    this.delegateProvider = delegateProvider;
  }

  @Override
  public AdminLoginManager get() {
    // Providers are queried left to right each time, so a provider that creates new objects
    // supplies fresh dependencies to every manager built here.
    return newInstance(adminSessionProvider.get(), twSessionServiceProvider.get(), appSessionProvider.get(), preferenceManagerProvider.get(), delegateProvider.get());
  }

  public static AdminLoginManager_Factory create(Provider<AdminSession> adminSessionProvider,
      Provider<TwSessionService> twSessionServiceProvider,
      Provider<AppSession> appSessionProvider, Provider<PreferenceManager> preferenceManagerProvider,
      Provider<TwOtpDelegate> delegateProvider) {
    return new AdminLoginManager_Factory(adminSessionProvider, twSessionServiceProvider, appSessionProvider, preferenceManagerProvider, delegateProvider);
  }

  public static AdminLoginManager newInstance(AdminSession adminSession,
      TwSessionService twSessionService, AppSession appSession, PreferenceManager preferences,
      TwOtpDelegate otpDelegate) {
    return new AdminLoginManager(adminSession, twSessionService, appSession, preferences, otpDelegate);
  }
}
