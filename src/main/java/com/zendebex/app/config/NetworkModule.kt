/*
 * Pulls the OkHttp and WebSocket modules into the graph and exposes NetworkEventBus as
 * EventBus<NetworkEvent>. It is referenced directly rather than constructed, so every consumer
 * receives that same object.
 */
package com.zendebex.app.config

import com.cylania.config.OkHttpClientModule
import com.cylania.config.WebSocketModule
import com.zendebex.app.bus.EventBus
import com.zendebex.app.bus.NetworkEventBus
import com.zendebex.app.bus.events.NetworkEvent

import dagger.Module
import dagger.Provides
import dagger.Reusable

@Module(
    includes = [
        OkHttpClientModule::class,
        WebSocketModule::class
    ]
)
class NetworkModule {

    @Provides @Reusable fun networkEventBus(): EventBus<NetworkEvent> = NetworkEventBus

}
