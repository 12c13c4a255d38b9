/*
 * A Dagger factory for the position action handler set. get() fetches a
 * MobileManagePositionActionHandler from its provider, passes it with the held module to the
 * module's provides method, and refuses a null result.
 */
package tasty.mobile.config;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.Set;

import javax.inject.Provider;

import tasty.mobile.position.MobileManagePositionActionHandler;
import tasty.ui.position.ManagePositionActionHandler;

public final class MobilePositionsModule_ProvideManagePositionActionHandlersFactory implements Factory {
    /**
     * Needed because provideManagePositionActionHandlers is an instance method of the module.
     */
    private final MobilePositionsModule module;
    private final Provider<MobileManagePositionActionHandler> actionHandlerProvider;

    @Override
    public Set<ManagePositionActionHandler> get() {
        return provideManagePositionActionHandlers(this.module, this.actionHandlerProvider.get());
    }

    public MobilePositionsModule_ProvideManagePositionActionHandlersFactory(MobilePositionsModule module, Provider<MobileManagePositionActionHandler> actionHandlerProvider) {
        this.module = module;
        this.actionHandlerProvider = actionHandlerProvider;
    }

    public static MobilePositionsModule_ProvideManagePositionActionHandlersFactory create(MobilePositionsModule module, Provider<MobileManagePositionActionHandler> actionHandlerProvider) {
        return new MobilePositionsModule_ProvideManagePositionActionHandlersFactory(module, actionHandlerProvider);
    }

    public static Set<ManagePositionActionHandler> provideManagePositionActionHandlers(MobilePositionsModule instance, MobileManagePositionActionHandler actionHandler) {
        // checkNotNullFromProvides throws a NullPointerException if the module hands back null, so
        // the injected set is never null.
        return (Set) Preconditions.checkNotNullFromProvides(instance.provideManagePositionActionHandlers(actionHandler));
    }
}
