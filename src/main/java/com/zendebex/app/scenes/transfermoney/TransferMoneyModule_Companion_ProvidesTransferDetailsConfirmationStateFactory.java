/*
 * Provides TransferMoneyState.Confirmation values from the TransferMoneyModule companion. This
 * stateless factory is shared as one lazily created instance. get() delegates to a static method
 * that asks the companion on each call.
 */
package com.zendebex.app.scenes.transfermoney;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class TransferMoneyModule_Companion_ProvidesTransferDetailsConfirmationStateFactory implements Factory {
    @Override
    public TransferMoneyState.Confirmation get() {
        return TransferMoneyModule_Companion_ProvidesTransferDetailsConfirmationStateFactory.providesTransferDetailsConfirmationState();
    }

    public static TransferMoneyModule_Companion_ProvidesTransferDetailsConfirmationStateFactory create() {
        // The same shared object is returned every time. A second factory would hold nothing
        // different.
        return InstanceHolder.instance();
    }

    public static TransferMoneyState.Confirmation providesTransferDetailsConfirmationState() {
        // checkNotNullFromProvides throws NullPointerException if the companion returns null, so a
        // missing confirmation state fails at this point.
        return Preconditions.checkNotNullFromProvides(TransferMoneyModule.Companion.providesTransferDetailsConfirmationState());
    }

    // Holds the shared factory instance.
    private static final class InstanceHolder {
        private static final TransferMoneyModule_Companion_ProvidesTransferDetailsConfirmationStateFactory INSTANCE = new TransferMoneyModule_Companion_ProvidesTransferDetailsConfirmationStateFactory();

        static TransferMoneyModule_Companion_ProvidesTransferDetailsConfirmationStateFactory instance() {
            return INSTANCE;
        }
    }
}
