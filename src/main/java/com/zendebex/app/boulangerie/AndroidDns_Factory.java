/*
 * Dagger factory that, on each get, wraps an okhttp Dns in a new AndroidDns, taking the wrapped
 * resolver from its provider at that moment.
 */
package com.zendebex.app.boulangerie;

import dagger.internal.Factory;

import javax.inject.Provider;

import okhttp3.Dns;

public final class AndroidDns_Factory implements Factory<AndroidDns> {
  private final Provider<Dns> dnsProvider;

  public AndroidDns_Factory(Provider<Dns> dnsProvider) {
    this.dnsProvider = dnsProvider;
  }

  @Override
  public AndroidDns get() {
    return newInstance(dnsProvider.get());
  }

  public static AndroidDns_Factory create(Provider<Dns> dnsProvider) {
    return new AndroidDns_Factory(dnsProvider);
  }

  public static AndroidDns newInstance(Dns defaultDns) {
    return new AndroidDns(defaultDns);
  }
}
