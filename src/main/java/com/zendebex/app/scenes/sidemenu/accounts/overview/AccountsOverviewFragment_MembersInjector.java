/*
 * Fills the controller field of an existing AccountsOverviewFragment. injectMembers asks the
 * stored provider for one controller per call and assigns it through the static injectController.
 */
package com.zendebex.app.scenes.sidemenu.accounts.overview;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AccountsOverviewFragment_MembersInjector implements MembersInjector<AccountsOverviewFragment> {

    private final Provider<AccountsOverviewController> controllerProvider;


    public AccountsOverviewFragment_MembersInjector(Provider<AccountsOverviewController> controllerProvider) {
        this.controllerProvider = controllerProvider;
    }

    public static MembersInjector<AccountsOverviewFragment> create(
            Provider<AccountsOverviewController> controllerProvider) {
        return new AccountsOverviewFragment_MembersInjector(controllerProvider);
    }

    @Override
    public void injectMembers(AccountsOverviewFragment instance) {
        injectController(instance, controllerProvider.get());
    }

    /**
     * Assigns the field directly, so controller cannot be private to the fragment. Repeated calls
     * overwrite the previous controller, and a null controller is not rejected.
     */
    public static void injectController(AccountsOverviewFragment instance, AccountsOverviewController controller) {
        instance.controller = controller;
    }
}
