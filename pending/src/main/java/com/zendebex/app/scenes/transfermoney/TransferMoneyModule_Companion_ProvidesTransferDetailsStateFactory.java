package com.zendebex.app.scenes.transfermoney;

import j9.e_2;
import j9.h_2;

/**
 * Has no dependencies, so a single shared factory instance serves every caller.
 */
public final class TransferMoneyModule_Companion_ProvidesTransferDetailsStateFactory implements e_2 {
    @Override
    public TransferMoneyState.Details get() {
        return TransferMoneyModule_Companion_ProvidesTransferDetailsStateFactory.providesTransferDetailsState();
    }

    public static TransferMoneyModule_Companion_ProvidesTransferDetailsStateFactory create() {
        return InstanceHolder.instance();
    }

    public static TransferMoneyState.Details providesTransferDetailsState() {
        // The companion result goes through h_2.e and is then cast to the details state type.
        return (TransferMoneyState.Details) h_2.e(TransferMoneyModule.Companion.providesTransferDetailsState());
    }

    // Holds the shared factory instance.
    private static final class InstanceHolder {
        private static final TransferMoneyModule_Companion_ProvidesTransferDetailsStateFactory INSTANCE = new TransferMoneyModule_Companion_ProvidesTransferDetailsStateFactory();

        static TransferMoneyModule_Companion_ProvidesTransferDetailsStateFactory instance() {
            return INSTANCE;
        }
    }
}
