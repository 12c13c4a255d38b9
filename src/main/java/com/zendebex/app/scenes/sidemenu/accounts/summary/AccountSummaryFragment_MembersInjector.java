/*
 * Fills the controller field of an existing AccountSummaryFragment. injectMembers resolves the
 * stored provider once and hands the value to the static injectController, which performs the
 * assignment.
 */
package com.zendebex.app.scenes.sidemenu.accounts.summary;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AccountSummaryFragment_MembersInjector implements MembersInjector<AccountSummaryFragment> {

    private final Provider<AccountSummaryController> controllerProvider;


    public AccountSummaryFragment_MembersInjector(Provider<AccountSummaryController> controllerProvider) {
        this.controllerProvider = controllerProvider;
    }

    public static MembersInjector<AccountSummaryFragment> create(
            Provider<AccountSummaryController> controllerProvider) {
        return new AccountSummaryFragment_MembersInjector(controllerProvider);
    }

    @Override
    public void injectMembers(AccountSummaryFragment instance) {
        injectController(instance, controllerProvider.get());
    }

    /**
     * The direct field write means controller must be reachable from this package. A second call
     * replaces the earlier controller, and null is stored without complaint.
     */
    public static void injectController(AccountSummaryFragment instance, AccountSummaryController controller) {
        instance.controller = controller;
    }
}
