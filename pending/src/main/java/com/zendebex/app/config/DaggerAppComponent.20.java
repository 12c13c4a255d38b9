package com.zendebex.app.config;
import androidx.lifecycle.ViewModel;
import com.cylania.preference.PreferenceManager;
import com.cylania.tw.contentstack.CachingContentStackService;
import com.cylania.tw.contentstack.CachingContentStackService_Factory;
import com.cylania.tw.contentstack.HttpContentStackService;
import com.cylania.tw.contentstack.HttpContentStackService_Factory;
import com.cylania.util.AsyncTaskService;
import com.zendebex.app.AppCoordinator;
import com.zendebex.app.scenes.accountopening.AccountOpeningViewModel;
import com.zendebex.app.scenes.accountopening.AccountOpeningViewModel_Factory;
import com.zendebex.app.scenes.accountopening.AccountOpeningWebViewFragment;
import com.zendebex.app.scenes.accountopening.AccountOpeningWebViewFragment_MembersInjector;
import com.zendebex.app.scenes.launchexperience.LaunchExperienceFragment;
import com.zendebex.app.scenes.launchexperience.LaunchExperienceFragment_MembersInjector;
import com.zendebex.app.scenes.launchexperience.LaunchExperienceViewModel;
import com.zendebex.app.scenes.launchexperience.LaunchExperienceViewModel_Factory;
import com.zendebex.app.scenes.login.AtIGAuthCoordinatorImpl;
import com.zendebex.app.scenes.login.AtIGAuthCoordinatorImpl_Factory;
import com.zendebex.app.scenes.login.AtIGLoginFragment;
import com.zendebex.app.scenes.login.AtIGLoginFragment_MembersInjector;
import com.zendebex.app.scenes.login.AtIGLoginViewModel;
import com.zendebex.app.scenes.login.AtIGLoginViewModel_Factory;
import com.zendebex.app.scenes.login.AtIGLoginWebViewFragment;
import com.zendebex.app.scenes.login.AtIGLoginWebViewFragment_MembersInjector;
import com.zendebex.app.scenes.login.AtIGLoginWebViewModel;
import com.zendebex.app.scenes.login.AtIGLoginWebViewModel_Factory;
import com.zendebex.app.scenes.login.AuthCoordinatorImpl;
import com.zendebex.app.scenes.login.AuthCoordinatorImpl_Factory;
import com.zendebex.app.scenes.login.LoginFragment;
import com.zendebex.app.scenes.login.LoginFragment_MembersInjector;
import com.zendebex.app.scenes.login.LoginViewModel;
import com.zendebex.app.scenes.login.LoginViewModel_Factory;
import com.zendebex.app.scenes.login.PinFragment;
import com.zendebex.app.scenes.login.PinFragment_MembersInjector;
import com.zendebex.app.scenes.login.PinSecureCredentialStore;
import com.zendebex.app.scenes.onboarding.OnboardingAccountsEmptyControllerImpl;
import com.zendebex.app.scenes.onboarding.OnboardingAccountsEmptyFragment;
import com.zendebex.app.scenes.onboarding.OnboardingAccountsEmptyFragment_MembersInjector;
import com.zendebex.app.scenes.transfermoney.TransferMoneyComponent;
import com.zendebex.app.scenes.transfermoney.TransferMoneyCoordinator;
import com.zendebex.app.scenes.transfermoney.TransferMoneyFragment;
import com.zendebex.app.scenes.transfermoney.TransferMoneyFragment_MembersInjector;
import com.zendebex.app.scenes.transfermoney.TransferMoneyViewModel;
import com.zendebex.app.scenes.transfermoney.depositWithdraw.TransferMoneyConfirmationFragment;
import com.zendebex.app.scenes.transfermoney.depositWithdraw.TransferMoneyConfirmationFragment_MembersInjector;
import com.zendebex.app.scenes.transfermoney.depositWithdraw.TransferMoneyConfirmationViewModel;
import com.zendebex.app.scenes.transfermoney.depositWithdraw.TransferMoneyDepositWithdrawalFragment;
import com.zendebex.app.scenes.transfermoney.depositWithdraw.TransferMoneyDepositWithdrawalFragment_MembersInjector;
import com.zendebex.app.scenes.transfermoney.depositWithdraw.TransferMoneyDepositWithdrawalViewModel;
import com.zendebex.app.scenes.transfermoney.details.TransferMoneyDetailsFragment;
import com.zendebex.app.scenes.transfermoney.details.TransferMoneyDetailsFragment_MembersInjector;
import com.zendebex.app.scenes.transfermoney.details.TransferMoneyDetailsViewModel;
import com.zendebex.app.scenes.transfermoney.fundingV2.TransferMoneyV2Fragment;
import com.zendebex.app.scenes.transfermoney.fundingV2.TransferMoneyV2Fragment_MembersInjector;
import com.zendebex.app.scenes.transfermoney.overview.TransferMoneyOverviewFragment;
import com.zendebex.app.scenes.transfermoney.overview.TransferMoneyOverviewFragment_MembersInjector;
import com.zendebex.app.view.AppActivityViewModel;
import com.zendebex.app.view.FullScreenDialogFragment_MembersInjector;
import com.zendebex.app.view.alerts.AlertsViewModelImpl;
import com.zendebex.app.view.fragment.orderentry.CurveFragmentViewModel;

import dagger.internal.DoubleCheck;
import dagger.internal.MapProviderFactory;
import dagger.internal.Preconditions;

import java.util.Map;

import javax.inject.Provider;

/**
 * Holds the nested component implementations. Each child keeps a reference to its parent and
 * reaches the parent's bindings through its static accessors.
 */
public final class DaggerAppComponent {

  /**
   * Injects the transfer-money fragments. The view-model bindings come from this component, while
   * the coordinator is looked up in the enclosing TwComponentImpl on every injection.
   */
  private static final class TransferMoneyComponentImpl implements TransferMoneyComponent {
    private final TwComponentImpl twComponentImpl;

    private Provider<TransferMoneyViewModel> bindsTransferMoneyControllerProvider;

    private Provider<TransferMoneyConfirmationViewModel> bindsTransferConfirmationControllerProvider;

    private Provider<TransferMoneyDetailsViewModel> bindsTransferDetailsControllerProvider;

    private Provider<TransferMoneyDepositWithdrawalViewModel.Factory> provideControllerFactoryProvider;

    private Provider<ViewModelFactory> viewModelFactoryProvider;

    private TransferMoneyComponentImpl(AppComponentImpl appComponentImpl,
        TwComponentImpl twComponentImpl, String scope) {
      this.twComponentImpl = twComponentImpl;
    }

    @Override
    public void inject(TransferMoneyFragment fragment) {
      injectTransferMoneyFragment(fragment);
    }

    @Override
    public void inject(TransferMoneyV2Fragment fragment) {
      injectTransferMoneyV2Fragment(fragment);
    }

    @Override
    public void inject(TransferMoneyOverviewFragment fragment) {
      injectTransferMoneyOverviewFragment(fragment);
    }

    @Override
    public void inject(TransferMoneyDepositWithdrawalFragment fragment) {
      injectTransferMoneyDepositWithdrawalFragment(fragment);
    }

    @Override
    public void inject(TransferMoneyDetailsFragment fragment) {
      injectTransferMoneyDetailsFragment(fragment);
    }

    @Override
    public void inject(TransferMoneyConfirmationFragment fragment) {
      injectTransferMoneyConfirmationFragment(fragment);
    }

    /**
     * The superclass member, the alerts view model, is set before the subclass's factory. Each
     * injection creates its own AlertsViewModelImpl, so two fragments never share one.
     */
    private TransferMoneyV2Fragment injectTransferMoneyV2Fragment(
        TransferMoneyV2Fragment instance) {
      FullScreenDialogFragment_MembersInjector.injectAlertsViewModel(instance, new AlertsViewModelImpl());
      TransferMoneyV2Fragment_MembersInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
      return instance;
    }

    private TransferMoneyDetailsFragment injectTransferMoneyDetailsFragment(
        TransferMoneyDetailsFragment instance) {
      TransferMoneyDetailsFragment_MembersInjector.injectViewModel(instance, bindsTransferDetailsControllerProvider.get());
      return instance;
    }

    private TransferMoneyFragment injectTransferMoneyFragment(TransferMoneyFragment instance) {
      FullScreenDialogFragment_MembersInjector.injectAlertsViewModel(instance, new AlertsViewModelImpl());
      TransferMoneyFragment_MembersInjector.injectViewModel(instance, bindsTransferMoneyControllerProvider.get());
      return instance;
    }

    private TransferMoneyConfirmationFragment injectTransferMoneyConfirmationFragment(
        TransferMoneyConfirmationFragment instance) {
      TransferMoneyConfirmationFragment_MembersInjector.injectViewModel(instance, bindsTransferConfirmationControllerProvider.get());
      return instance;
    }

    private TransferMoneyDepositWithdrawalFragment injectTransferMoneyDepositWithdrawalFragment(
        TransferMoneyDepositWithdrawalFragment instance) {
      TransferMoneyDepositWithdrawalFragment_MembersInjector.injectFactory(instance, provideControllerFactoryProvider.get());
      // The coordinator is read from the parent component on each call rather than stored here.
      // The cast narrows the provider's declared type to the interface the fragment expects.
      TransferMoneyDepositWithdrawalFragment_MembersInjector.injectCoordinator(instance, (TransferMoneyCoordinator) TwComponentImpl.getTransferMoneyCoordinatorImplProvider(twComponentImpl).get());
      return instance;
    }

    private TransferMoneyOverviewFragment injectTransferMoneyOverviewFragment(
        TransferMoneyOverviewFragment instance) {
      TransferMoneyOverviewFragment_MembersInjector.injectViewModel(instance, bindsTransferMoneyControllerProvider.get());
      TransferMoneyOverviewFragment_MembersInjector.injectCoordinator(instance, (TransferMoneyCoordinator) TwComponentImpl.getTransferMoneyCoordinatorImplProvider(twComponentImpl).get());
      return instance;
    }
  }

  /**
   * Injects the login, launch, PIN, account-opening and onboarding fragments. The whole provider
   * graph is built once, in the constructor, and lives as long as this instance.
   */
  private static final class AuthComponentImpl implements AuthComponent {
    private final AppComponentImpl appComponentImpl;

    private final AuthComponentImpl authComponentImpl = this;

    private Provider<AuthCoordinatorImpl> authCoordinatorImplProvider;

    private Provider<CachingContentStackService> cachingContentStackServiceProvider;

    private Provider<HttpContentStackService> httpContentStackServiceProvider;

    private Provider<LaunchExperienceViewModel> launchExperienceViewModelProvider;

    private Provider<AtIGAuthCoordinatorImpl> atIGAuthCoordinatorImplProvider;

    private Provider<AtIGLoginViewModel> atIGLoginViewModelProvider;

    private Provider<AtIGLoginWebViewModel> atIGLoginWebViewModelProvider;

    private Provider<LoginViewModel> loginViewModelProvider;

    private Provider<Map<Class<? extends ViewModel>, Provider<ViewModel>>> mapOfClassOfAndProviderOfViewModelProvider;

    private Provider<ViewModelFactory> viewModelFactoryProvider;

    private Provider<AccountOpeningViewModel> accountOpeningViewModelProvider;

    /**
     * initialize() must run before any inject() call; until it does, every provider field is null.
     */
    private AuthComponentImpl(AppComponentImpl appComponentImpl) {
      this.appComponentImpl = appComponentImpl;
      initialize();
    }

    @Override
    public void inject(LoginFragment fragment) {
      injectLoginFragment(fragment);
    }

    @Override
    public void inject(LaunchExperienceFragment fragment) {
      injectLaunchExperienceFragment(fragment);
    }

    @Override
    public void inject(AtIGLoginFragment fragment) {
      injectAtIGLoginFragment(fragment);
    }

    @Override
    public void inject(AtIGLoginWebViewFragment fragment) {
      injectAtIGLoginWebViewFragment(fragment);
    }

    @Override
    public void inject(PinFragment fragment) {
      injectPinFragment(fragment);
    }

    @Override
    public void inject(AccountOpeningWebViewFragment fragment) {
      injectAccountOpeningWebViewFragment(fragment);
    }

    @Override
    public void inject(OnboardingAccountsEmptyFragment fragment) {
      injectOnboardingAccountsEmptyFragment(fragment);
    }

    /**
     * Order matters because each provider is built from ones assigned above it. For example,
     * cachingContentStackServiceProvider wraps httpContentStackServiceProvider, so swapping those
     * two lines would hand it a null provider. Providers wrapped in DoubleCheck.provider create
     * their object on first get() and return that same object afterwards, for this component only.
     */
    private void initialize() {
      this.authCoordinatorImplProvider = DoubleCheck.provider(AuthCoordinatorImpl_Factory.create(AppComponentImpl.getProvideAppActivityProvider(appComponentImpl), AppComponentImpl.getAppCoordinatorImplProvider(appComponentImpl)));
      this.httpContentStackServiceProvider = DoubleCheck.provider(HttpContentStackService_Factory.create(AppComponentImpl.getProvideContentStackDeliveryTokenProvider(appComponentImpl), AppComponentImpl.getProvideContentStackApiKeyProvider(appComponentImpl), AppComponentImpl.getProvidesTwEnvironmentProvider(appComponentImpl), AppComponentImpl.getOkHttpClientImplProvider(appComponentImpl), AppComponentImpl.getJsonResponseConverterImplProvider(appComponentImpl)));
      this.cachingContentStackServiceProvider = DoubleCheck.provider(CachingContentStackService_Factory.create(httpContentStackServiceProvider));
      // Launch, AtIG login, AtIG web and login view models are not wrapped in DoubleCheck, so each
      // get() builds a new view model. The raw Provider casts adapt the concrete implementation
      // types to the parameter types the factories declare.
      this.launchExperienceViewModelProvider = LaunchExperienceViewModel_Factory.create((Provider) authCoordinatorImplProvider, AppComponentImpl.getAppCoordinatorImplProvider(appComponentImpl), (Provider) cachingContentStackServiceProvider, AppComponentImpl.getProvideAppActivityProvider(appComponentImpl));
      this.atIGAuthCoordinatorImplProvider = DoubleCheck.provider(AtIGAuthCoordinatorImpl_Factory.create(AppComponentImpl.getProvideAppActivityProvider(appComponentImpl)));
      this.atIGLoginViewModelProvider = AtIGLoginViewModel_Factory.create(atIGAuthCoordinatorImplProvider, AppComponentImpl.getAtIGOAuthManagerProvider(appComponentImpl), AppComponentImpl.getAnalyticsManagerProvider(appComponentImpl));
      this.atIGLoginWebViewModelProvider = AtIGLoginWebViewModel_Factory.create(AppComponentImpl.getAtIGOAuthManagerProvider(appComponentImpl), AppComponentImpl.getAppProgressDialogViewModelProvider(appComponentImpl), (Provider) atIGAuthCoordinatorImplProvider);
      this.loginViewModelProvider = LoginViewModel_Factory.create(AppComponentImpl.getMobileSessionFacadeProvider(appComponentImpl), AppComponentImpl.getProvideAppTwSessionProvider(appComponentImpl), AppComponentImpl.getAppPrefsProvider(appComponentImpl), AppComponentImpl.getSecureCredentialsManagerProvider(appComponentImpl), AppComponentImpl.getLocalPreferencesProvider(appComponentImpl), AppComponentImpl.getAppProgressDialogViewModelProvider(appComponentImpl), AppComponentImpl.getProvideSecureCredentialsRequestAdapterProvider(appComponentImpl), (Provider) authCoordinatorImplProvider);
      // Only the six classes keyed here can be produced through viewModelFactoryProvider; 6 is the
      // expected entry count and matches the six put calls. AccountOpeningViewModel is not in this
      // map and is injected directly instead. Adding a view model means a new put, a matching
      // provider above, and a new count.
      this.mapOfClassOfAndProviderOfViewModelProvider = MapProviderFactory.<Class<? extends ViewModel>, ViewModel>builder(6).put(AppActivityViewModel.class, AppComponentImpl.getAppActivityViewModelProvider(appComponentImpl)).put(CurveFragmentViewModel.class, AppComponentImpl.getCurveFragmentViewModelProvider(appComponentImpl)).put(LaunchExperienceViewModel.class, (Provider) launchExperienceViewModelProvider).put(AtIGLoginViewModel.class, (Provider) atIGLoginViewModelProvider).put(AtIGLoginWebViewModel.class, (Provider) atIGLoginWebViewModelProvider).put(LoginViewModel.class, (Provider) loginViewModelProvider).build();
      // A single ViewModelFactory is shared by every fragment this component injects.
      this.viewModelFactoryProvider = DoubleCheck.provider(ViewModelFactory_Factory.create(mapOfClassOfAndProviderOfViewModelProvider));
      // Cached, so every AccountOpeningWebViewFragment injected by this component receives the
      // same AccountOpeningViewModel instance.
      this.accountOpeningViewModelProvider = DoubleCheck.provider(AccountOpeningViewModel_Factory.create(AppComponentImpl.getMobileSessionFacadeProvider(appComponentImpl), AppComponentImpl.getProvidesTwEnvironmentProvider(appComponentImpl), AppComponentImpl.getAppProgressDialogViewModelProvider(appComponentImpl), AppComponentImpl.getAnalyticsManagerProvider(appComponentImpl), AppComponentImpl.getProvideAppTwSessionProvider(appComponentImpl), AppComponentImpl.getJsonBuilderFactoryImplProvider(appComponentImpl), AppComponentImpl.getAccountOpeningApplicationStatusManagerProvider(appComponentImpl)));
    }

    private LoginFragment injectLoginFragment(LoginFragment instance) {
      LoginFragment_MembersInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
      // The fragment receives the provider itself, not an activity, so it can resolve the activity
      // at the moment it needs it.
      LoginFragment_MembersInjector.injectAppActivityProvider(instance, AppComponentImpl.getProvideAppActivityProvider(appComponentImpl));
      return instance;
    }

    private LaunchExperienceFragment injectLaunchExperienceFragment(LaunchExperienceFragment instance) {
      LaunchExperienceFragment_MembersInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
      return instance;
    }

    private AtIGLoginFragment injectAtIGLoginFragment(AtIGLoginFragment instance) {
      AtIGLoginFragment_MembersInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
      return instance;
    }

    private AtIGLoginWebViewFragment injectAtIGLoginWebViewFragment(
        AtIGLoginWebViewFragment instance) {
      // The FullScreenDialogFragment member is injected first, then the subclass's own factory,
      // and each injection gets a fresh AlertsViewModelImpl.
      FullScreenDialogFragment_MembersInjector.injectAlertsViewModel(instance, new AlertsViewModelImpl());
      AtIGLoginWebViewFragment_MembersInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
      return instance;
    }

    private AccountOpeningWebViewFragment injectAccountOpeningWebViewFragment(
        AccountOpeningWebViewFragment instance) {
      FullScreenDialogFragment_MembersInjector.injectAlertsViewModel(instance, new AlertsViewModelImpl());
      AccountOpeningWebViewFragment_MembersInjector.injectViewModel(instance, accountOpeningViewModelProvider.get());
      return instance;
    }

    private PinFragment injectPinFragment(PinFragment instance) {
      // The parent's accessors return providers of a wider type, hence the casts to the types
      // PinFragment declares.
      PinFragment_MembersInjector.injectAsyncTaskService(instance, (AsyncTaskService) AppComponentImpl.getAsyncTaskServiceProvider(appComponentImpl).get());
      PinFragment_MembersInjector.injectPreferenceManager(instance, (PreferenceManager) AppComponentImpl.getPreferenceManagerProvider(appComponentImpl).get());
      PinFragment_MembersInjector.injectPinSecureCredentialStore(instance, (PinSecureCredentialStore) AppComponentImpl.getProvidePinSecureCredentialStoreProvider(appComponentImpl).get());
      return instance;
    }

    private OnboardingAccountsEmptyFragment injectOnboardingAccountsEmptyFragment(
        OnboardingAccountsEmptyFragment instance) {
      OnboardingAccountsEmptyFragment_MembersInjector.injectController(instance, onboardingAccountsEmptyControllerImpl());
      return instance;
    }

    /**
     * A new controller is built on every injection. Its auth coordinator, though, comes from the
     * cached authCoordinatorImplProvider, so it is the same instance the launch and login view
     * models receive.
     */
    private OnboardingAccountsEmptyControllerImpl onboardingAccountsEmptyControllerImpl() {
      return new OnboardingAccountsEmptyControllerImpl((AppCoordinator) AppComponentImpl.getAppCoordinatorImplProvider(appComponentImpl).get(), authCoordinatorImplProvider.get());
    }
  }

  /**
   * A Dagger component factory for the TransferMoney component.
   */
  private static final class TransferMoneyComponentFactory implements TransferMoneyComponent.Factory {
    /**
     * Keeps both parents so that each create() call builds a separate TransferMoneyComponentImpl
     * tied to the same app and Tw components.
     */
    private final AppComponentImpl appComponentImpl;

    private final TwComponentImpl twComponentImpl;

    private TransferMoneyComponentFactory(AppComponentImpl appComponentImpl,
        TwComponentImpl twComponentImpl) {
      this.appComponentImpl = appComponentImpl;
      this.twComponentImpl = twComponentImpl;
    }

    /**
     * A null scope fails here with a NullPointerException before any component is built. A
     * non-null scope is passed through to the new component.
     */
    @Override
    public TransferMoneyComponent create(String scope) {
      Preconditions.checkNotNull(scope);
      return new TransferMoneyComponentImpl(appComponentImpl, twComponentImpl, scope);
    }
  }
}
