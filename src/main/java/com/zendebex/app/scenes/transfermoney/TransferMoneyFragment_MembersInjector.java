/*
 * Fills the injected fields of an existing TransferMoneyFragment. injectMembers resolves an alerts
 * view model and a transfer money view model and stores them on the fragment. The alerts view
 * model is stored through the full-screen dialog fragment injector, and the fragment's own view
 * model through injectViewModel.
 */
package com.zendebex.app.scenes.transfermoney;

import com.zendebex.app.view.FullScreenDialogFragment_MembersInjector;
import com.zendebex.app.view.alerts.AlertsViewModel;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TransferMoneyFragment_MembersInjector implements MembersInjector<TransferMoneyFragment> {
    private final Provider<AlertsViewModel> alertsViewModelProvider;

    private final Provider<TransferMoneyViewModel> viewModelProvider;

    @Override
    public void injectMembers(TransferMoneyFragment fragment) {
        // The field declared for full-screen dialog fragments is set before the fragment's own
        // view model. Each call resolves fresh values from both providers.
        FullScreenDialogFragment_MembersInjector.injectAlertsViewModel(fragment, this.alertsViewModelProvider.get());
        TransferMoneyFragment_MembersInjector.injectViewModel(fragment, this.viewModelProvider.get());
    }

    public TransferMoneyFragment_MembersInjector(Provider<AlertsViewModel> alertsViewModelProvider, Provider<TransferMoneyViewModel> viewModelProvider) {
        this.alertsViewModelProvider = alertsViewModelProvider;
        this.viewModelProvider = viewModelProvider;
    }

    public static MembersInjector<TransferMoneyFragment> create(Provider<AlertsViewModel> alertsViewModelProvider, Provider<TransferMoneyViewModel> viewModelProvider) {
        return new TransferMoneyFragment_MembersInjector(alertsViewModelProvider, viewModelProvider);
    }

    public static void injectViewModel(TransferMoneyFragment fragment, TransferMoneyViewModel viewModel) {
        // This is a direct field write from the same package. The viewModel field must stay
        // non-private, or this line stops compiling.
        fragment.viewModel = viewModel;
    }
}
