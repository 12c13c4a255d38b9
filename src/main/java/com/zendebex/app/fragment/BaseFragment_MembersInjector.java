/*
 * Dagger MembersInjector that fills BaseFragment's bus field. injectMembers fetches a Bus from the
 * provider on each call and hands it to injectBus, which assigns the field directly.
 */
package com.zendebex.app.fragment;

import com.squareup.otto.Bus;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BaseFragment_MembersInjector implements MembersInjector<BaseFragment> {
  private final Provider<Bus> busProvider;

  public BaseFragment_MembersInjector(Provider<Bus> busProvider) {
    this.busProvider = busProvider;
  }

  public static MembersInjector<BaseFragment> create(Provider<Bus> busProvider) {
    return new BaseFragment_MembersInjector(busProvider);
  }

  @Override
  public void injectMembers(BaseFragment instance) {
    injectBus(instance, busProvider.get());
  }

  public static void injectBus(BaseFragment instance, Bus bus) {
    // Works because the protected field is visible within this package.
    instance.bus = bus;
  }
}
