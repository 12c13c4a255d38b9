/*
 * Supplies the network event bus by delegating to a stored NetworkModule. get() and the static
 * networkEventBus method share one path, and a null bus from the module fails Dagger's null check
 * with a NullPointerException.
 */
package com.zendebex.app.config;

import com.zendebex.app.bus.EventBus;
import com.zendebex.app.bus.events.NetworkEvent;

public final class NetworkModule_NetworkEventBusFactory implements dagger.internal.Factory {
  /**
   * The module is kept for the factory's lifetime and asked again on every get(), because no bus
   * is cached here.
   */
  private final NetworkModule module;

  public NetworkModule_NetworkEventBusFactory(NetworkModule module) {
    this.module = module;
  }

  @Override
  public EventBus<NetworkEvent> get() {
    return networkEventBus(module);
  }

  public static NetworkModule_NetworkEventBusFactory create(NetworkModule module) {
    return new NetworkModule_NetworkEventBusFactory(module);
  }

  public static EventBus<NetworkEvent> networkEventBus(NetworkModule instance) {
    return (EventBus) dagger.internal.Preconditions.checkNotNullFromProvides(instance.networkEventBus());
  }
}
