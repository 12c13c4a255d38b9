package com.cylania.tw.amargination;

import com.cylania.json.JsonBuilderFactory;
import com.cylania.json.JsonObjectBuilder;
import com.cylania.mapping.SourceHelper;
import com.cylania.orderEntry.model.PreflightResult;
import com.cylania.trade.model.Account;
import com.cylania.trade.model.FuturesSecurity;
import com.cylania.trade.model.OrderEntry;
import com.cylania.trade.model.Security;
import com.cylania.trade.model.UnderlyingPositionEntries;
import com.cylania.trade.model.UnderlyingPositionEntriesMap;
import com.cylania.tw.model.TwAccount;
import com.cylania.tw.net.TwHttpClient;
import com.cylania.tw.service.TwOrderEntryService;
import com.cylania.ui.orderEntry.manager.OrderEntryManager;
import com.cylania.util.AsyncTaskService;
import com.cylania.util.RequestState;
import com.cylania.util.WrappedRequestState;

import dagger.Reusable;

import java.util.HashSet;
import java.util.Set;

import javax.inject.Inject;

import tasty.common.Percent;
import tasty.common.util.TextCase;

/**
 * The service object for amargination related functionality.
 */
@Reusable
public class TwAmarginationService {
  private final TwHttpClient httpClient;
  private final AsyncTaskService asyncTaskService;
  private final JsonBuilderFactory jsonBuilderFactory;

  /**
   * Default constructor.
   *
   * @param httpClient the http client.
   * @param asyncTaskService the async task service from which workloads will be executed on.
   * @param jsonBuilderFactory used for serializing entities.
   */
  @Inject
  public TwAmarginationService(TwHttpClient httpClient, AsyncTaskService asyncTaskService,
      JsonBuilderFactory jsonBuilderFactory) {
    this.httpClient = httpClient;
    this.asyncTaskService = asyncTaskService;
    this.jsonBuilderFactory = jsonBuilderFactory;
  }

  /**
   * Applies capital requirements to relevant account fields including the margin requirements and
   * underlying PPFB things.
   *
   * @param account the account to apply the cap-reqs to.
   * @param capReq the capital requirements object.
   */
  public static void applyCapReqToAccountFields(Account account, CapitalRequirements capReq) {
    final UnderlyingPositionEntriesMap pe = account.getUnderlyingPositionsMap();
    // Copy of the keys present before the update; whatever is still in this set after the loop
    // gets its requirement cleared.
    final Set<Security> underlyingPositionsToClear = new HashSet<>(pe.keySet());

    // The account-wide requirement is set even when the groups list is empty, in which case every
    // underlying below is cleared.
    pe.setMarginRequirement(capReq.getMarginRequirement());
    for (CapitalRequirementsGroup group : capReq.getGroups()) {
      final Security underlying = group.getUnderlying();
      // Groups with no underlying carry no per-underlying value and are skipped, so their
      // positions stay in the clear set.
      if (underlying == null) {
        continue;
      }

      // A root-only future holds nothing itself; its sub-groups hold the real contracts, so the
      // value is recorded per sub-group and the root key is never removed from the clear set.
      if (underlying instanceof FuturesSecurity && ((FuturesSecurity) underlying).isRootOnly()) {
        // For root-only futures, record the PPFB per sub-group underlying.
        for (CapitalRequirementsGroup subgroup : group.getGroups()) {
          final Security underlyingSub = subgroup.getUnderlying();
          underlyingPositionsToClear.remove(underlyingSub);
          // Creates an entry for underlyings the account had no position map entry for yet.
          final UnderlyingPositionEntries entry = pe.findByKeyElseCreate(underlyingSub);
          entry.setMarginRequirement(subgroup.getMarginRequirement());
        }
      } else {
        underlyingPositionsToClear.remove(underlying);
        final UnderlyingPositionEntries entry = pe.findByKeyElseCreate(underlying);
        entry.setMarginRequirement(group.getMarginRequirement());
      }
    }

    // Unset PPFB for positions that capital requirements didn't provide.
    for (Security notFound : underlyingPositionsToClear) {
      // findByKey, not findByKeyElseCreate, so clearing never adds new entries.
      final UnderlyingPositionEntries entry = pe.findByKey(notFound);
      if (entry != null) {
        entry.setMarginRequirement(null);
      }
    }
  }

  /**
   * Parses details from the json object.
   * @param json the json object.
   * @return a resulting entry.
   */
  static MarginRequirementsPublicConfiguration parseMarginRequirementsPublicConfiguration(
      SourceHelper json) {
    // The wire value is a fraction, e.g. 0.05 becomes a 5% Percent.
    return new MarginRequirementsPublicConfiguration(Percent.fromFraction(json.getDouble("risk-free-rate")));
  }

  /**
   * Fetches capital requirements for the given account.
   *
   * @param acct the account to fetch the capital requirements of.
   * @return a promise upon which the final {@link CapitalRequirements} object will appear.
   */
  public WrappedRequestState<CapitalRequirements> fetchCapitalRequirements(Account acct) {
    return httpClient.showAsync("margin", "accounts", acct.getAccountId(), "requirements")
        .thenApplyAsync(json -> {
          // Runs on the async task service, so the account fields are changed off the calling
          // thread.
          final CapitalRequirements capReq = CapitalRequirementsParser.parse(json);
          applyCapReqToAccountFields(acct, capReq);
          return capReq;
        }, asyncTaskService);
  }

  /**
   * Performs a dry-run with the given account and order entry object.
   *
   * @param acct the account to fetch the result for.
   * @param openingOrder the order to run the dry-run through.
   * @param ftrRootSymbol futures root symbol passed along with the dry-run.
   * @return the promise upon which the result will appear.
   */
  public WrappedRequestState<DryRunResult> fetchDryRunResult(Account acct, OrderEntry openingOrder,
      String ftrRootSymbol) {
    // Rejects a null account or blank id before any network call, since the id is part of the
    // request path.
    if (acct == null || !TextCase.hasText(acct.getAccountId())) {
      return WrappedRequestState.wrappedError("account not provided");
    }

    // Do the basic validation first.
    final RequestState rs = new RequestState();
    // Local validation runs first and its error wins over the preflight error; the request is only
    // sent when both pass.
    OrderEntryManager.doLocalValidationChecks(rs, openingOrder);
    if (rs.isError()) {
      return WrappedRequestState.wrappedError(rs.getErrorMessage());
    }
    final RequestState preflightState =
        TwOrderEntryService.doLocalPreflightChecks(new PreflightResult(), openingOrder);
    if (preflightState.isError()) {
      return WrappedRequestState.wrappedError(preflightState.getErrorMessage());
    }

    final JsonObjectBuilder json = DryRunOrderEntrySerializer.serialize(
        jsonBuilderFactory.createObject(), acct, openingOrder, ftrRootSymbol);

    return httpClient.createAsync2Parse(
            json, "margin", "accounts", acct.getAccountId(), "dry-run")
        .thenApply(DryRunResultParser::parse);
  }

  /**
   * Fetches the public margin requirements configuration.
   *
   * @return a promise object which will resolve to the public configuration.
   */
  public WrappedRequestState<MarginRequirementsPublicConfiguration>
  fetchMarginRequirementsPublicConfiguration() {
    return httpClient.showAsync2Parse(
        TwAmarginationService::parseMarginRequirementsPublicConfiguration,
        "margin-requirements-public-configuration");
  }

  /**
   * Updates the given tw-account object with fresh capital requirements information.
   *
   * @param acct the account to update.
   */
  public WrappedRequestState<CapitalRequirements> updateCapitalRequirements(TwAccount acct) {
    return fetchCapitalRequirements(acct)
        .thenApply(capReq -> {
          acct.setCapitalRequirements(capReq);
          // Fields are applied a second time here, after the capital requirements object is stored
          // on the account.
          applyCapReqToAccountFields(acct, capReq);
          return capReq;
        });
  }
}
