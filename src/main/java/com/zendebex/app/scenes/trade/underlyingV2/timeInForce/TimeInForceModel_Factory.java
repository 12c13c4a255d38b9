/*
 * Supplies TimeInForceModel objects whose only dependency is the run loop. get() resolves it and
 * builds a new model on every call, while create and newInstance are static entry points for the
 * factory and for the model.
 */
package com.zendebex.app.scenes.trade.underlyingV2.timeInForce;

import dagger.internal.Factory;

import javax.inject.Provider;

import tasty.runloop.RunLoop;

public final class TimeInForceModel_Factory implements Factory {
    private final Provider<RunLoop> runLoopProvider;

    @Override
    public TimeInForceModel get() {
        return TimeInForceModel_Factory.newInstance(this.runLoopProvider.get());
    }

    public TimeInForceModel_Factory(Provider<RunLoop> runLoopProvider) {
        this.runLoopProvider = runLoopProvider;
    }

    public static TimeInForceModel_Factory create(Provider<RunLoop> provider) {
        return new TimeInForceModel_Factory(provider);
    }

    public static TimeInForceModel newInstance(RunLoop loop) {
        return new TimeInForceModel(loop);
    }
}
