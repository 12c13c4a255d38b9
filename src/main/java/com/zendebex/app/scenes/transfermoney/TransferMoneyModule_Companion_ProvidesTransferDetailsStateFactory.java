/*
 * Provides TransferMoneyState.Details values from the TransferMoneyModule companion. The factory
 * needs no providers, so one shared instance is handed out by create(). get() forwards to the
 * static provider method on every call.
 */
package com.zendebex.app.scenes.transfermoney;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class TransferMoneyModule_Companion_ProvidesTransferDetailsStateFactory implements Factory {
    @Override
    public TransferMoneyState.Details get() {
        return TransferMoneyModule_Companion_ProvidesTransferDetailsStateFactory.providesTransferDetailsState();
    }

    public static TransferMoneyModule_Companion_ProvidesTransferDetailsStateFactory create() {
        // Returns the single holder instance. Calling create() repeatedly allocates nothing new.
        return InstanceHolder.instance();
    }

    public static TransferMoneyState.Details providesTransferDetailsState() {
        // The companion result goes through Preconditions.checkNotNullFromProvides.
        return Preconditions.checkNotNullFromProvides(TransferMoneyModule.Companion.providesTransferDetailsState());
    }

    // Holds the shared factory instance.
    private static final class InstanceHolder {
        /**
         * Built on the holder class's first initialisation, which the JVM performs once, so
         * concurrent first calls still see one object.
         */
        private static final TransferMoneyModule_Companion_ProvidesTransferDetailsStateFactory INSTANCE = new TransferMoneyModule_Companion_ProvidesTransferDetailsStateFactory();

        static TransferMoneyModule_Companion_ProvidesTransferDetailsStateFactory instance() {
            return INSTANCE;
        }
    }
}
