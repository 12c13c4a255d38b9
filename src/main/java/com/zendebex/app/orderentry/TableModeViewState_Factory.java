/*
 * Supplies TableModeViewState instances for Dagger: get and newInstance each build a new one,
 * while create returns one factory kept in a lazily loaded holder class.
 */
package com.zendebex.app.orderentry;

import dagger.internal.Factory;

public final class TableModeViewState_Factory implements Factory {
    @Override
    public TableModeViewState get() {
        return newInstance();
    }

    private static final class InstanceHolder {
        private static final TableModeViewState_Factory INSTANCE = new TableModeViewState_Factory();
    }

    public static TableModeViewState_Factory create() {
        return InstanceHolder.INSTANCE;
    }

    public static TableModeViewState newInstance() {
        return new TableModeViewState();
    }
}
