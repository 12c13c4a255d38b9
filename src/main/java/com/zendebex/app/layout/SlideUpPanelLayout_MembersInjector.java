/*
 * Sets the event bus of a SlideUpPanelLayout: injectMembers takes a Bus from the provider on each
 * call and assigns it through injectBus. The layout posts state events to that field, so injection
 * must come before any state change.
 */
package com.zendebex.app.layout;

import com.squareup.otto.Bus;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SlideUpPanelLayout_MembersInjector implements MembersInjector<SlideUpPanelLayout> {
  private final Provider<Bus> busProvider;

  public SlideUpPanelLayout_MembersInjector(Provider<Bus> busProvider) {  
    this.busProvider = busProvider;
  }

  public static MembersInjector<SlideUpPanelLayout> create(Provider<Bus> busProvider) {  
      return new SlideUpPanelLayout_MembersInjector(busProvider);
  }

  @Override
  public void injectMembers(SlideUpPanelLayout instance) {  
    injectBus(instance, busProvider.get());
  }

  public static void injectBus(SlideUpPanelLayout instance, Bus bus) {
    instance.bus = bus;
  }
}
