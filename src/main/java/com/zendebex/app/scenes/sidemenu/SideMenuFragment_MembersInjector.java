/*
 * Fills the controller field of an existing SideMenuFragment from a stored provider. injectMembers
 * resolves the provider once per call and delegates the assignment to the static injectController.
 */
package com.zendebex.app.scenes.sidemenu;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SideMenuFragment_MembersInjector implements MembersInjector<SideMenuFragment> {

    private final Provider<SideMenuController> controllerProvider;


    public SideMenuFragment_MembersInjector(Provider<SideMenuController> controllerProvider) {
        this.controllerProvider = controllerProvider;
    }

    public static MembersInjector<SideMenuFragment> create(
            Provider<SideMenuController> controllerProvider) {
        return new SideMenuFragment_MembersInjector(controllerProvider);
    }

    @Override
    public void injectMembers(SideMenuFragment instance) {
        injectController(instance, controllerProvider.get());
    }

    /**
     * Writes the field directly, so controller must be visible from this package. Calling this
     * again replaces the earlier controller, and a null controller is stored as is.
     */
    public static void injectController(SideMenuFragment instance, SideMenuController controller) {
        instance.controller = controller;
    }
}
