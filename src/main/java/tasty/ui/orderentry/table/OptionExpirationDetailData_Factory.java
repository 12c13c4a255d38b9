/*
 * Builds detail objects by combining two per-call values, the expiration and the quote, with five
 * injected dependencies held as providers. get resolves four of the providers on each call. It
 * passes the legs-tracker provider through unresolved, because the detail object calls it itself.
 * newInstance is the static path that takes every dependency already resolved, and create is a
 * static wrapper around the constructor.
 */
package tasty.ui.orderentry.table;

import com.cylania.trade.model.OptionExpiration;
import com.cylania.trade.model.UnderlyingQuote;
import com.cylania.ui.orderEntry.manager.QuotePriceRangeState;

import javax.inject.Provider;

import tasty.runloop.RunLoop;
import tasty.ui.account.UnifiedAccountsManager;
import tasty.ui.position.UnderlyingPositionEntriesMapManager;

public final class OptionExpirationDetailData_Factory {
  /**
   * Providers are kept rather than resolved here, so each dependency is looked up at every get
   * call, not once when the factory is built.
   */
  private final Provider<QuotePriceRangeState> quotePriceRangeStateProvider;

  private final Provider<RunLoop> runLoopProvider;

  private final Provider<UnifiedAccountsManager> unifiedAccountsManagerProvider;

  private final Provider<UnderlyingPositionEntriesMapManager>
      underlyingPositionEntriesMapManagerProvider;

  /**
   * Passed on as a provider, not as an instance, because the detail constructor calls get on it to
   * obtain its own legs tracker.
   */
  private final Provider<OptionLegsForExpiration> optionLegsForExpirationProvider;

  public OptionExpirationDetailData_Factory(
      Provider<QuotePriceRangeState> quotePriceRangeStateProvider,
      Provider<RunLoop> runLoopProvider,
      Provider<UnifiedAccountsManager> unifiedAccountsManagerProvider,
      Provider<UnderlyingPositionEntriesMapManager>
          underlyingPositionEntriesMapManagerProvider,
      Provider<OptionLegsForExpiration> optionLegsForExpirationProvider) {
    this.quotePriceRangeStateProvider = quotePriceRangeStateProvider;
    this.runLoopProvider = runLoopProvider;
    this.unifiedAccountsManagerProvider = unifiedAccountsManagerProvider;
    this.underlyingPositionEntriesMapManagerProvider =
        underlyingPositionEntriesMapManagerProvider;
    this.optionLegsForExpirationProvider = optionLegsForExpirationProvider;
  }

  public static OptionExpirationDetailData_Factory create(
      Provider<QuotePriceRangeState> quotePriceRangeStateProvider,
      Provider<RunLoop> runLoopProvider,
      Provider<UnifiedAccountsManager> unifiedAccountsManagerProvider,
      Provider<UnderlyingPositionEntriesMapManager>
          underlyingPositionEntriesMapManagerProvider,
      Provider<OptionLegsForExpiration> optionLegsForExpirationProvider) {
    return new OptionExpirationDetailData_Factory(
        quotePriceRangeStateProvider,
        runLoopProvider,
        unifiedAccountsManagerProvider,
        underlyingPositionEntriesMapManagerProvider,
        optionLegsForExpirationProvider);
  }

  /**
   * Does no provider lookups; the caller supplies every dependency, including the legs-tracker
   * provider.
   */
  public static OptionExpirationDetailData newInstance(
      OptionExpiration optionExpiration,
      UnderlyingQuote quote,
      QuotePriceRangeState quotePriceRangeState,
      RunLoop runLoop,
      UnifiedAccountsManager unifiedAccountsManager,
      UnderlyingPositionEntriesMapManager underlyingPositionEntriesMapManager,
      Provider<OptionLegsForExpiration> optionLegsForExpirationProvider) {
    return new OptionExpirationDetailData(
        optionExpiration,
        quote,
        quotePriceRangeState,
        runLoop,
        unifiedAccountsManager,
        underlyingPositionEntriesMapManager,
        optionLegsForExpirationProvider);
  }

  /**
   * Only the expiration and quote vary per call; whether the four resolved dependencies are shared
   * depends on how their providers are bound.
   */
  public OptionExpirationDetailData get(
      OptionExpiration optionExpiration, UnderlyingQuote quote) {
    // The legs-tracker provider is forwarded unresolved, while the other four are resolved with
    // get just before construction.
    return newInstance(
        optionExpiration,
        quote,
        quotePriceRangeStateProvider.get(),
        runLoopProvider.get(),
        unifiedAccountsManagerProvider.get(),
        underlyingPositionEntriesMapManagerProvider.get(),
        optionLegsForExpirationProvider);
  }
}
