/*
 * Builds AtIGAuthCoordinatorImpl objects from a single activity provider. get resolves nothing
 * itself and passes the provider through newInstance to the constructor.
 */
package com.zendebex.app.scenes.login;

import androidx.appcompat.app.AppCompatActivity;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AtIGAuthCoordinatorImpl_Factory implements Factory<AtIGAuthCoordinatorImpl> {
  private final Provider<AppCompatActivity> appActivityProvider;

  public AtIGAuthCoordinatorImpl_Factory(Provider<AppCompatActivity> appActivityProvider) {
    this.appActivityProvider = appActivityProvider;
  }

  @Override
  public AtIGAuthCoordinatorImpl get() {
    // Each call creates a new coordinator that holds the same provider. Any activity lookup
    // therefore waits until the coordinator calls get.
    return newInstance(appActivityProvider);
  }

  public static AtIGAuthCoordinatorImpl_Factory create(
      Provider<AppCompatActivity> appActivityProvider) {
    return new AtIGAuthCoordinatorImpl_Factory(appActivityProvider);
  }

  public static AtIGAuthCoordinatorImpl newInstance(Provider<AppCompatActivity> appActivityProvider) {
    return new AtIGAuthCoordinatorImpl(appActivityProvider);
  }
}
