/*
 * Creates TwMobileSessionManager instances by taking twenty-seven dependencies from javax.inject
 * Providers and passing them to the manager's constructor. The constructor and create only store
 * the providers, and nothing is resolved until get runs. get calls every provider once, in field
 * order, and hands the results to newInstance. Each get call therefore builds a new manager from
 * whatever the providers return at that moment, and this class caches nothing. newInstance can
 * also be called directly with ready-made dependencies, which skips the providers entirely.
 */
package tasty.mobile.tw;

import com.cylania.dx.service.DxFeedNativeQuoteService;
import com.cylania.marketmetrics.MarketMetricsStreamerManager;
import com.cylania.permission.PlatformConfigurationManager;
import com.cylania.preference.PreferenceManager;
import com.cylania.tw.amargination.TwAmarginationService;
import com.cylania.tw.net.AppTwSession;
import com.cylania.tw.service.TwAccountService;
import com.cylania.tw.service.TwInstrumentsService;
import com.cylania.tw.service.TwQuoteStreamerTokenService;
import com.cylania.tw.service.TwSessionService;
import com.cylania.tw.ui.TwQuoteStreamerManager;
import com.cylania.tw.ui.manager.DxFeedNativeQuoteStreamerManager;
import com.cylania.tw.ui.manager.TwSessionKeepAliveManager;
import com.cylania.tw.ui.manager.TwStreamerManager;
import com.cylania.ui.manager.NestedWatchlistsManager;
import com.cylania.ui.manager.OptionStatisticsManager;
import com.cylania.ui.manager.SecureCredentialsStorageManager;
import com.cylania.ui.manager.SelectedAccountsManager;
import com.cylania.util.DoughLoggerFactory;

import dagger.internal.Factory;

import javax.inject.Provider;

import tasty.mobile.StreamerStateManager;
import tasty.mobile.preference.LocalPreferences;
import tasty.mobile.requesttoreview.RequestToReviewManager;
import tasty.runloop.RunLoop;
import tasty.ui.AccountOpeningApplicationStatusManager;
import tasty.ui.SecureCredentialsRequestAdapter;
import tasty.ui.orderentry.CryptoPositionsManager;

/**
 * Declared against the raw dagger Factory interface. The covariant get below still returns
 * TwMobileSessionManager to callers that hold this concrete type, while callers that see only the
 * raw interface receive it as Object.
 */
public final class TwMobileSessionManager_Factory implements Factory {
  /**
   * Every provider field is final and assigned once by the constructor. Each is read only in get,
   * where its value becomes the argument in the matching position of newInstance.
   */
  private final Provider<DoughLoggerFactory> loggerFactoryProvider;

  /**
   * Its value becomes the twSession argument, the second position in newInstance.
   */
  private final Provider<AppTwSession> twSessionProvider;

  private final Provider<TwAccountService> accountServiceProvider;

  private final Provider<TwSessionService> sessionServiceProvider;

  private final Provider<TwStreamerManager> twStreamerManagerProvider;

  private final Provider<TwQuoteStreamerTokenService> quoteStreamerTokenServiceProvider;

  private final Provider<TwSessionKeepAliveManager> twSessionKeepAliveManagerProvider;

  /**
   * Its value is passed as the fractionalQuantityService argument, whose declared type is
   * TwInstrumentsService.
   */
  private final Provider<TwInstrumentsService> fractionalQuantityServiceProvider;

  private final Provider<PreferenceManager> preferenceManagerProvider;

  private final Provider<TwAmarginationService> amarginationServiceProvider;

  private final Provider<TwQuoteStreamerManager> twQuoteStreamerManagerProvider;

  private final Provider<SelectedAccountsManager> selectedAccountsManagerProvider;

  /**
   * Its value becomes the secureCredentialStorageManager argument. The one after it feeds the
   * separate secureCredentialsRequestAdapter argument, so the two must not be swapped when this
   * list is edited.
   */
  private final Provider<SecureCredentialsStorageManager> secureCredentialStorageManagerProvider;

  private final Provider<SecureCredentialsRequestAdapter> secureCredentialsRequestAdapterProvider;

  private final Provider<LocalPreferences> localPreferencesProvider;

  private final Provider<AccountOpeningApplicationStatusManager>
      openingApplicationStatusManagerProvider;

  private final Provider<RunLoop> runLoopProvider;

  /**
   * Yields a boxed Boolean that get unboxes into the primitive isTabletMode parameter of
   * newInstance. A provider that returns null makes get throw NullPointerException at that point,
   * before any manager is created.
   */
  private final Provider<Boolean> isTabletModeProvider;

  private final Provider<RequestToReviewManager> requestToReviewManagerProvider;

  private final Provider<OptionStatisticsManager> optionStatisticsManagerProvider;

  private final Provider<StreamerStateManager> streamerStateManagerProvider;

  /**
   * This provider and the next feed the quoteStreamerManager and quoteService arguments. They are
   * distinct from the TwQuoteStreamerManager provider above, which fills its own earlier position.
   */
  private final Provider<DxFeedNativeQuoteStreamerManager> quoteStreamerManagerProvider;

  private final Provider<DxFeedNativeQuoteService> quoteServiceProvider;

  private final Provider<CryptoPositionsManager> cryptoPositionsManagerProvider;

  private final Provider<MarketMetricsStreamerManager> marketMetricsStreamerManagerProvider;

  private final Provider<NestedWatchlistsManager> nestedWatchlistsManagerProvider;

  /**
   * Last in the order shared by the constructor, create, get and newInstance. Adding a dependency
   * means extending all four lists at the same position.
   */
  private final Provider<PlatformConfigurationManager> platformConfigurationManagerProvider;

  /**
   * Stores the providers without calling any of them, so building the factory never constructs a
   * dependency. A null provider is not rejected here; it only fails later, when get dereferences
   * it.
   */
  public TwMobileSessionManager_Factory(
      Provider<DoughLoggerFactory> loggerFactoryProvider,
      Provider<AppTwSession> twSessionProvider,
      Provider<TwAccountService> accountServiceProvider,
      Provider<TwSessionService> sessionServiceProvider,
      Provider<TwStreamerManager> twStreamerManagerProvider,
      Provider<TwQuoteStreamerTokenService> quoteStreamerTokenServiceProvider,
      Provider<TwSessionKeepAliveManager> twSessionKeepAliveManagerProvider,
      Provider<TwInstrumentsService> fractionalQuantityServiceProvider,
      Provider<PreferenceManager> preferenceManagerProvider,
      Provider<TwAmarginationService> amarginationServiceProvider,
      Provider<TwQuoteStreamerManager> twQuoteStreamerManagerProvider,
      Provider<SelectedAccountsManager> selectedAccountsManagerProvider,
      Provider<SecureCredentialsStorageManager> secureCredentialStorageManagerProvider,
      Provider<SecureCredentialsRequestAdapter> secureCredentialsRequestAdapterProvider,
      Provider<LocalPreferences> localPreferencesProvider,
      Provider<AccountOpeningApplicationStatusManager> openingApplicationStatusManagerProvider,
      Provider<RunLoop> runLoopProvider,
      Provider<Boolean> isTabletModeProvider,
      Provider<RequestToReviewManager> requestToReviewManagerProvider,
      Provider<OptionStatisticsManager> optionStatisticsManagerProvider,
      Provider<StreamerStateManager> streamerStateManagerProvider,
      Provider<DxFeedNativeQuoteStreamerManager> quoteStreamerManagerProvider,
      Provider<DxFeedNativeQuoteService> quoteServiceProvider,
      Provider<CryptoPositionsManager> cryptoPositionsManagerProvider,
      Provider<MarketMetricsStreamerManager> marketMetricsStreamerManagerProvider,
      Provider<NestedWatchlistsManager> nestedWatchlistsManagerProvider,
      Provider<PlatformConfigurationManager> platformConfigurationManagerProvider) {
    // Each parameter has a distinct Provider type, so passing providers to this constructor in the
    // wrong order fails to compile rather than silently miswiring the manager.
    this.loggerFactoryProvider = loggerFactoryProvider;
    this.twSessionProvider = twSessionProvider;
    this.accountServiceProvider = accountServiceProvider;
    this.sessionServiceProvider = sessionServiceProvider;
    this.twStreamerManagerProvider = twStreamerManagerProvider;
    this.quoteStreamerTokenServiceProvider = quoteStreamerTokenServiceProvider;
    this.twSessionKeepAliveManagerProvider = twSessionKeepAliveManagerProvider;
    this.fractionalQuantityServiceProvider = fractionalQuantityServiceProvider;
    this.preferenceManagerProvider = preferenceManagerProvider;
    this.amarginationServiceProvider = amarginationServiceProvider;
    this.twQuoteStreamerManagerProvider = twQuoteStreamerManagerProvider;
    this.selectedAccountsManagerProvider = selectedAccountsManagerProvider;
    this.secureCredentialStorageManagerProvider = secureCredentialStorageManagerProvider;
    this.secureCredentialsRequestAdapterProvider = secureCredentialsRequestAdapterProvider;
    this.localPreferencesProvider = localPreferencesProvider;
    this.openingApplicationStatusManagerProvider = openingApplicationStatusManagerProvider;
    this.runLoopProvider = runLoopProvider;
    this.isTabletModeProvider = isTabletModeProvider;
    this.requestToReviewManagerProvider = requestToReviewManagerProvider;
    this.optionStatisticsManagerProvider = optionStatisticsManagerProvider;
    this.streamerStateManagerProvider = streamerStateManagerProvider;
    this.quoteStreamerManagerProvider = quoteStreamerManagerProvider;
    this.quoteServiceProvider = quoteServiceProvider;
    this.cryptoPositionsManagerProvider = cryptoPositionsManagerProvider;
    this.marketMetricsStreamerManagerProvider = marketMetricsStreamerManagerProvider;
    this.nestedWatchlistsManagerProvider = nestedWatchlistsManagerProvider;
    // Once this assignment runs every field is set, and get may then be called any number of
    // times.
    this.platformConfigurationManagerProvider = platformConfigurationManagerProvider;
  }

  /**
   * Resolves all dependencies afresh on each call and returns a newly constructed manager. Whether
   * two calls share dependency objects depends only on what the providers return.
   */
  @Override
  public TwMobileSessionManager get() {
    // Java evaluates these arguments left to right. If one provider throws, the providers after it
    // are never called and no manager is built.
    return newInstance(loggerFactoryProvider.get(), twSessionProvider.get(), accountServiceProvider.get(), sessionServiceProvider.get(), twStreamerManagerProvider.get(), quoteStreamerTokenServiceProvider.get(), twSessionKeepAliveManagerProvider.get(), fractionalQuantityServiceProvider.get(), preferenceManagerProvider.get(), amarginationServiceProvider.get(), twQuoteStreamerManagerProvider.get(), selectedAccountsManagerProvider.get(), secureCredentialStorageManagerProvider.get(), secureCredentialsRequestAdapterProvider.get(), localPreferencesProvider.get(), openingApplicationStatusManagerProvider.get(), runLoopProvider.get(), isTabletModeProvider.get(), requestToReviewManagerProvider.get(), optionStatisticsManagerProvider.get(), streamerStateManagerProvider.get(), quoteStreamerManagerProvider.get(), quoteServiceProvider.get(), cryptoPositionsManagerProvider.get(), marketMetricsStreamerManagerProvider.get(), nestedWatchlistsManagerProvider.get(), platformConfigurationManagerProvider.get());
  }

  /**
   * Static counterpart of the constructor with the same parameter order; each call returns a new
   * factory holding the given providers.
   */
  public static TwMobileSessionManager_Factory create(
      Provider<DoughLoggerFactory> loggerFactoryProvider,
      Provider<AppTwSession> twSessionProvider,
      Provider<TwAccountService> accountServiceProvider,
      Provider<TwSessionService> sessionServiceProvider,
      Provider<TwStreamerManager> twStreamerManagerProvider,
      Provider<TwQuoteStreamerTokenService> quoteStreamerTokenServiceProvider,
      Provider<TwSessionKeepAliveManager> twSessionKeepAliveManagerProvider,
      Provider<TwInstrumentsService> fractionalQuantityServiceProvider,
      Provider<PreferenceManager> preferenceManagerProvider,
      Provider<TwAmarginationService> amarginationServiceProvider,
      Provider<TwQuoteStreamerManager> twQuoteStreamerManagerProvider,
      Provider<SelectedAccountsManager> selectedAccountsManagerProvider,
      Provider<SecureCredentialsStorageManager> secureCredentialStorageManagerProvider,
      Provider<SecureCredentialsRequestAdapter> secureCredentialsRequestAdapterProvider,
      Provider<LocalPreferences> localPreferencesProvider,
      Provider<AccountOpeningApplicationStatusManager> openingApplicationStatusManagerProvider,
      Provider<RunLoop> runLoopProvider,
      Provider<Boolean> isTabletModeProvider,
      Provider<RequestToReviewManager> requestToReviewManagerProvider,
      Provider<OptionStatisticsManager> optionStatisticsManagerProvider,
      Provider<StreamerStateManager> streamerStateManagerProvider,
      Provider<DxFeedNativeQuoteStreamerManager> quoteStreamerManagerProvider,
      Provider<DxFeedNativeQuoteService> quoteServiceProvider,
      Provider<CryptoPositionsManager> cryptoPositionsManagerProvider,
      Provider<MarketMetricsStreamerManager> marketMetricsStreamerManagerProvider,
      Provider<NestedWatchlistsManager> nestedWatchlistsManagerProvider,
      Provider<PlatformConfigurationManager> platformConfigurationManagerProvider) {
    return new TwMobileSessionManager_Factory(loggerFactoryProvider, twSessionProvider, accountServiceProvider, sessionServiceProvider, twStreamerManagerProvider, quoteStreamerTokenServiceProvider, twSessionKeepAliveManagerProvider, fractionalQuantityServiceProvider, preferenceManagerProvider, amarginationServiceProvider, twQuoteStreamerManagerProvider, selectedAccountsManagerProvider, secureCredentialStorageManagerProvider, secureCredentialsRequestAdapterProvider, localPreferencesProvider, openingApplicationStatusManagerProvider, runLoopProvider, isTabletModeProvider, requestToReviewManagerProvider, optionStatisticsManagerProvider, streamerStateManagerProvider, quoteStreamerManagerProvider, quoteServiceProvider, cryptoPositionsManagerProvider, marketMetricsStreamerManagerProvider, nestedWatchlistsManagerProvider, platformConfigurationManagerProvider);
  }

  /**
   * Takes dependencies that are already resolved. It performs no checks of its own and only
   * forwards its arguments, in order, to the TwMobileSessionManager constructor. isTabletMode is a
   * primitive here, so a boxed value from a provider is unboxed before this call runs.
   */
  public static TwMobileSessionManager newInstance(DoughLoggerFactory loggerFactory,
      AppTwSession twSession, TwAccountService accountService, TwSessionService sessionService,
      TwStreamerManager twStreamerManager, TwQuoteStreamerTokenService quoteStreamerTokenService,
      TwSessionKeepAliveManager twSessionKeepAliveManager,
      TwInstrumentsService fractionalQuantityService, PreferenceManager preferenceManager,
      TwAmarginationService amarginationService, TwQuoteStreamerManager twQuoteStreamerManager,
      SelectedAccountsManager selectedAccountsManager,
      SecureCredentialsStorageManager secureCredentialStorageManager,
      SecureCredentialsRequestAdapter secureCredentialsRequestAdapter,
      LocalPreferences localPreferences,
      AccountOpeningApplicationStatusManager openingApplicationStatusManager, RunLoop runLoop,
      boolean isTabletMode, RequestToReviewManager requestToReviewManager,
      OptionStatisticsManager optionStatisticsManager, StreamerStateManager streamerStateManager,
      DxFeedNativeQuoteStreamerManager quoteStreamerManager,
      DxFeedNativeQuoteService quoteService, CryptoPositionsManager cryptoPositionsManager,
      MarketMetricsStreamerManager marketMetricsStreamerManager,
      NestedWatchlistsManager nestedWatchlistsManager,
      PlatformConfigurationManager platformConfigurationManager) {
    // Uses new, so every call returns a distinct manager object.
    return new TwMobileSessionManager(loggerFactory, twSession, accountService, sessionService, twStreamerManager, quoteStreamerTokenService, twSessionKeepAliveManager, fractionalQuantityService, preferenceManager, amarginationService, twQuoteStreamerManager, selectedAccountsManager, secureCredentialStorageManager, secureCredentialsRequestAdapter, localPreferences, openingApplicationStatusManager, runLoop, isTabletMode, requestToReviewManager, optionStatisticsManager, streamerStateManager, quoteStreamerManager, quoteService, cryptoPositionsManager, marketMetricsStreamerManager, nestedWatchlistsManager, platformConfigurationManager);
  }
}
