/*
 * Supplies a `PositionTableState` by passing the tablet-mode flag from a `Boolean` provider to
 * `MobileBouleTableModule.providePositionTableState`, with a null result rejected.
 */
package tasty.mobile.config;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import tasty.ui.position.PositionTableState;

public final class MobileBouleTableModule_ProvidePositionTableStateFactory implements Factory<PositionTableState> {
    private final MobileBouleTableModule module;
    /**
     * Boxed provider. `get()` unboxes its value into the primitive `boolean` parameter, so a null
     * from it throws `NullPointerException` before the module is called.
     */
    private final Provider<Boolean> isTabletModeProvider;

    public MobileBouleTableModule_ProvidePositionTableStateFactory(MobileBouleTableModule module, Provider<Boolean> isTabletModeProvider) {
        this.module = module;
        this.isTabletModeProvider = isTabletModeProvider;
    }

    @Override
    public PositionTableState get() {
        return providePositionTableState(module, isTabletModeProvider.get());
    }

    public static MobileBouleTableModule_ProvidePositionTableStateFactory create(MobileBouleTableModule module, Provider<Boolean> isTabletModeProvider) {
        return new MobileBouleTableModule_ProvidePositionTableStateFactory(module, isTabletModeProvider);
    }

    /**
     * Takes a primitive flag, so a caller that already knows the mode can call it directly, e.g.
     * `providePositionTableState(module, true)`.
     */
    public static PositionTableState providePositionTableState(MobileBouleTableModule instance, boolean isTabletMode) {
        // The module's result is passed through Preconditions.checkNotNullFromProvides before it is returned.
        return Preconditions.checkNotNullFromProvides(instance.providePositionTableState(isTabletMode));
    }

}
