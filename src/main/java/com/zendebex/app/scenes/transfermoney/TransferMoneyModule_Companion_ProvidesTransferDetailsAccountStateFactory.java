/*
 * Provides TransferMoneyState.Account values from the TransferMoneyModule companion. The factory
 * takes no dependencies, so a single instance is shared through a lazily initialised holder class.
 * get() calls the static provider method, which checks the companion's result for null.
 */
package com.zendebex.app.scenes.transfermoney;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class TransferMoneyModule_Companion_ProvidesTransferDetailsAccountStateFactory implements Factory {
    @Override
    public TransferMoneyState.Account get() {
        return TransferMoneyModule_Companion_ProvidesTransferDetailsAccountStateFactory.providesTransferDetailsAccountState();
    }

    public static TransferMoneyModule_Companion_ProvidesTransferDetailsAccountStateFactory create() {
        // Every call returns the same factory object, because it holds no state that differs
        // between callers.
        return InstanceHolder.instance();
    }

    public static TransferMoneyState.Account providesTransferDetailsAccountState() {
        // The companion result is passed through Preconditions.checkNotNullFromProvides. Each call asks the
        // companion again.
        return Preconditions.checkNotNullFromProvides(TransferMoneyModule.Companion.providesTransferDetailsAccountState());
    }

    // Holds the shared factory instance.
    private static final class InstanceHolder {
        /**
         * The instance is created when InstanceHolder is first initialised, on the first create()
         * call. JVM class initialisation ensures only one instance even with concurrent callers.
         */
        private static final TransferMoneyModule_Companion_ProvidesTransferDetailsAccountStateFactory INSTANCE = new TransferMoneyModule_Companion_ProvidesTransferDetailsAccountStateFactory();

        static TransferMoneyModule_Companion_ProvidesTransferDetailsAccountStateFactory instance() {
            return INSTANCE;
        }
    }
}
