/*
 * Wraps the account cash-management HTTP routes behind methods that each return a
 * WrappedRequestState. The routes cover ACH relationships, pending cash entries, external
 * transactions, deposits, withdrawals, buying power and an ACH link token. Each method builds a
 * path from fixed segments plus an account number or id, sometimes builds a JSON body with the
 * shared JsonBuilderFactory, and chains a parse step onto the request. Update-style calls pass the
 * caller's model into a DeSer updater. Transfer creation and the withdrawal dry run use
 * createAsync, send errors through handleError and parse on the injected RunLoop.
 */
package com.cylania.tw.cashmanagement;

import com.cylania.json.JsonBuilder;
import com.cylania.json.JsonBuilderFactory;
import com.cylania.json.JsonObjectBuilder;
import com.cylania.mapping.SourceHelper;
import com.cylania.service.PlatformDetails;
import com.cylania.trade.model.Account;
import com.cylania.tw.deser.TwSchemaDeSer;
import com.cylania.tw.net.TwHttpClient;
import com.cylania.tw.parser.TwErrorParser;
import com.cylania.tw.parser.TwParseUtil;
import com.cylania.util.RequestState;
import com.cylania.util.WrappedRequestState;

import dagger.Reusable;

import java.math.BigDecimal;
import java.util.List;

import javax.inject.Inject;

import tasty.runloop.RunLoop;

@Reusable
public class CashManagementService {
    // Sub Routes
    public static final String ACH_RELATIONSHIPS = "ach-relationships";
    /**
     * Path segments used by several routes; DEPOSITS serves both deposit creation and the
     * available-buying-power routes.
     */
    public static final String DEPOSITS = "deposits";
    public static final String WITHDRAWALS = "withdrawals";

    private final TwHttpClient httpClient;
    private final JsonBuilderFactory jsonBuilderFactory;
    /**
     * Computed once in the constructor and reused for every link-token request; it is null when
     * the platform type is none of IOS, ANDROID or WEB.
     */
    private final String platformName;
    private final RunLoop runLoop;

    @Inject
    public CashManagementService(TwHttpClient httpClient, JsonBuilderFactory jsonBuilderFactory, PlatformDetails platformDetails, RunLoop runLoop) {
        this.httpClient = httpClient;
        this.jsonBuilderFactory = jsonBuilderFactory;
        this.platformName = getAchLinkTokenPlatformName(platformDetails);
        this.runLoop = runLoop;
    }

    /**
     * Maps the platform type to the label sent as "platform-name" by createAchLinkToken; any other
     * type falls to the default branch and yields null.
     */
    private static String getAchLinkTokenPlatformName(PlatformDetails platform) {
        switch (platform.getType()) {
            case IOS: return "iOS";
            case ANDROID: return "Android";
            case WEB: return "Web";
            default: return null;
        }
    }

    public WrappedRequestState<ExternalTransaction> cancelExternalTransaction(ExternalTransaction tx) {
        // Sends a DELETE to accounts/{account number}/external-transactions/{id} and applies the
        // parsed reply to tx through the DeSer's updater.
        return httpClient.deleteAsync2Parse("accounts", tx.getAccountNumber(), "external-transactions", tx.getId())
                .thenApply(ExternalTransactionDeSer.INSTANCE.toUpdater(tx));
    }

    public WrappedRequestState<List<PendingCashEntry>> fetchPendingCashEntries(Account account) {
        // The three index fetches differ only in the DeSer that parses each list element and in
        // the final path segment.
        return httpClient.indexAsync2Parse(PendingCashEntryDeSer.INSTANCE, "accounts", account.getAccountId(), "pending-cash-entries");
    }

    public WrappedRequestState<List<AchRelationship>> fetchAchRelationships(Account account) {
        return httpClient.indexAsync2Parse(AchRelationshipDeSer.INSTANCE, "accounts", account.getAccountId(), ACH_RELATIONSHIPS);
    }

    public WrappedRequestState<List<ExternalTransaction>> fetchTransfers(Account account) {
        return httpClient.indexAsync2Parse(ExternalTransactionDeSer.INSTANCE, "accounts", account.getAccountId(), "external-transactions");
    }


    public WrappedRequestState<AchRelationship> fetchActiveAchRelationship(Account account) {
        return httpClient.showAsync2Parse("accounts",
                account.getAccountId(),
                ACH_RELATIONSHIPS,
                "active")
                .thenApply(data -> {
                    AchRelationship relationship = new AchRelationship();
                    AchRelationshipDeSer.INSTANCE.parse(relationship, data);
                    return relationship;
                });
    }

    public WrappedRequestState<AchRelationship> cancelAchRelationship(AchRelationship relationship, String cancellationComment) {
        // The cancellation comment travels as the "comment" field of the PATCH body sent to
        // .../ach-relationships/{id}/cancel.
        JsonObjectBuilder params = jsonBuilderFactory.createObject()
                .add("comment", cancellationComment);
        return httpClient.patchAsync2Parse(params, "accounts", relationship.getAccountNumber(), ACH_RELATIONSHIPS, relationship.getId(), "cancel")
                .thenApply(AchRelationshipDeSer.INSTANCE.toUpdater(relationship));
    }

    public WrappedRequestState<AchRelationship> createAchRelationship(Account account, AchApprovalMethod method, final String externalAccountId, final String institutionType, final String publicToken) {
        JsonObjectBuilder jsonParams = jsonBuilderFactory.createObject()
                .add("approval-method", method.getDisplayName())
                .add("external-account-id", externalAccountId)
                .add("institution-type", institutionType)
                .add("public-token", publicToken);
        // A new empty relationship is the updater target, so the returned object holds only what
        // the create reply supplies.
        AchRelationship relationship = new AchRelationship();
        return httpClient.createAsync2Parse(jsonParams, "accounts", account.getAccountId(), ACH_RELATIONSHIPS)
                .thenApply(AchRelationshipDeSer.INSTANCE.toUpdater(relationship));
    }

    public WrappedRequestState<AchRelationship> show(AchRelationship achRelationship) {
        return httpClient.showAsync2Parse("accounts", achRelationship.getAccountNumber(), "ach-relationships", achRelationship.getId())
                .thenApply(AchRelationshipDeSer.INSTANCE.toUpdater(achRelationship));
    }

    public WrappedRequestState<AchRelationship> submitAchMicroDeposits(AchRelationship achRelationship, double depositAmountOne, double depositAmountTwo) {
        // The two micro-deposit amounts are sent as "amount-one" and "amount-two" to the
        // relationship's "approval" route.
        JsonObjectBuilder jsonParams = jsonBuilderFactory.createObject()
                .put("amount-one", depositAmountOne)
                .put("amount-two", depositAmountTwo);
        return httpClient.createAsync2Parse(jsonParams, achRelationship.getAccountNumber(), "ach-relationships", achRelationship.getId(), "approval")
                .thenApply(AchRelationshipDeSer.INSTANCE.toUpdater(achRelationship));
    }

    public WrappedRequestState<AchRelationship> reissueMicroDeposits(AchRelationship achRelationship) {
        // An empty JSON object is posted, so the "reissue" path segment alone identifies the
        // action.
        return httpClient.createAsync2Parse(jsonBuilderFactory.createObject(), achRelationship.getAccountNumber(), "ach-relationships", achRelationship.getId(), "reissue")
                .thenApply(AchRelationshipDeSer.INSTANCE.toUpdater(achRelationship));
    }

    public WrappedRequestState<AchLinkToken> createAchLinkToken() {
        // Posts to customers/me/ach-link-token with the platform name chosen at construction and
        // parses the reply with AchLinkTokenParser.
        return httpClient.createAsync2Parse(jsonBuilderFactory.createObject().add("platform-name", platformName), "customers", "me", "ach-link-token")
                .thenApply(AchLinkTokenParser::parseAchLinkToken);
    }

    /**
     * Shared by createDepositTransfer and createWithdrawalTransfer. It serializes the transfer
     * with its DeSer and posts it to accounts/{account number}/{subRoute}. On success it takes the
     * data field through TwParseUtil.getDataField, parses it into the same transfer object and
     * returns that object.
     */
    private WrappedRequestState<ExternalTransaction> createTransfer(ExternalTransaction transfer, String subRoute) {
        JsonBuilder params = ExternalTransactionDeSer.INSTANCE.serialize(transfer, jsonBuilderFactory);
        return httpClient.createAsync(params, "accounts", transfer.getAccountNumber(), subRoute)
                .onError(this::handleError)
                .thenApplyAsync(trc -> {
                    SourceHelper data = TwParseUtil.getDataField(trc);
                    ExternalTransactionDeSer.INSTANCE.parse(transfer, data);
                    return transfer;
                }, runLoop);
    }

    /**
     * Acts only on a WrappedRequestState whose value is non-null. That value is cast to
     * SourceHelper and given to TwErrorParser together with the original state. Any other state
     * returns unchanged.
     */
    private void handleError(RequestState requestState) {
        if (!(requestState instanceof WrappedRequestState)) {
            return;
        }
        WrappedRequestState state = (WrappedRequestState) requestState;
        SourceHelper rawState = (SourceHelper) state.getValue();
        if (rawState == null) {
            return;
        }
        TwErrorParser.INSTANCE.parse(requestState, rawState);


    }

    public WrappedRequestState<ExternalTransaction> createDepositTransfer(ExternalTransaction transfer) {
        return createTransfer(transfer, DEPOSITS);
    }

    public WrappedRequestState<ExternalTransaction> createWithdrawalTransfer(ExternalTransaction transfer) {
        return createTransfer(transfer, WITHDRAWALS);
    }

    /**
     * Posts the serialized deposit to .../deposits/{id}/available-buying-power and applies the
     * reply to the same transfer through the DeSer's updater.
     */
    public WrappedRequestState<ExternalTransaction> createBuyingPowerGrantedAt(ExternalTransaction transfer) {
        TwSchemaDeSer<ExternalTransaction> deSer = ExternalTransactionDeSer.INSTANCE;
        JsonBuilder params = deSer.serialize(transfer, jsonBuilderFactory);
        return httpClient.createAsync2Parse(params, "accounts", transfer.getAccountNumber(), DEPOSITS, transfer.getId(), "available-buying-power")
                .thenApply(deSer.toUpdater(transfer));
    }

    /**
     * Fetches the available buying power for a given deposit transfer
     * @param transfer - The deposit transfer to query about
     * @return a wrapped request state of the available buying power amount
     */
    public WrappedRequestState<BigDecimal> fetchAvailableBuyingPower(ExternalTransaction transfer) {
        return httpClient.showAsync2Parse("accounts", transfer.getAccountNumber(), DEPOSITS, transfer.getId(), "available-buying-power")
                .thenApply(data -> {
                    // Only the "amount" field of the reply is read, as a BigDecimal.
                    BigDecimal availableBuyingPower = data.getBigDecimal("amount");
                    return availableBuyingPower;
                });
    }


    /**
     * Uses the same serialization and error path as createTransfer, but posts to
     * .../withdrawals/dry-run. WithdrawalDryRunResultParser parses the reply on the run loop, and
     * the withdrawal object itself is not updated.
     */
    public WrappedRequestState<WithdrawalDryRunResult> fetchWithdrawalDryRunResult(ExternalTransaction withdrawal) {
        JsonBuilder params = ExternalTransactionDeSer.INSTANCE.serialize(withdrawal, jsonBuilderFactory);
        return httpClient.createAsync(params, "accounts", withdrawal.getAccountNumber(), WITHDRAWALS, "dry-run")
                .onError(this::handleError)
                .thenApplyAsync(WithdrawalDryRunResultParser::parse, runLoop);
    }
}
