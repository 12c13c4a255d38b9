/*
 * Sends account-scoped asynchronous requests for digital-asset data through TwHttpClient and turns
 * the responses into model objects. Each request path starts with "accounts" and the account id,
 * followed by fixed segments. The token and permission calls chain their parser with thenApply,
 * and the fund list is parsed by DigitalAssetFundDeSer.
 */
package com.cylania.tw.zerohash;

import com.cylania.json.JsonBuilderFactory;
import com.cylania.json.JsonObjectBuilder;
import com.cylania.trade.model.Account;
import com.cylania.tw.cashmanagement.DigitalAssetFund;
import com.cylania.tw.cashmanagement.DigitalAssetFundDeSer;
import com.cylania.tw.net.TwHttpClient;
import com.cylania.util.WrappedRequestState;

import dagger.Reusable;

import java.util.List;

import javax.inject.Inject;

@Reusable
public class ZeroHashService {

  private final TwHttpClient httpClient;

  private final JsonBuilderFactory jsonBuilderFactory;

  @Inject
  public ZeroHashService(TwHttpClient httpClient, JsonBuilderFactory jsonBuilderFactory) {
    this.httpClient = httpClient;
    this.jsonBuilderFactory = jsonBuilderFactory;
  }

  /**
   * Posts a JSON body whose only field is the requested permission to the account's access-token
   * path. The resulting record is then parsed into a token.
   */
  public WrappedRequestState<ZeroHashAccessToken> createZeroAccessToken(Account account, String permission) {
    JsonObjectBuilder body = jsonBuilderFactory.createObject()
            .add("permission", permission);

    return httpClient.createAsync2Parse(body, "accounts", account.getAccountId(), "zero-hash", "access-token")
            .thenApply(ZeroHashAccessTokenParser::parseZeroHashToken);
  }

  public WrappedRequestState<List<DigitalAssetFund>> fetchDigitalAssetFunds(Account account) {
    return httpClient.indexAsync2Parse(DigitalAssetFundDeSer.INSTANCE, "accounts", account.getAccountId(),
            "digital-asset-fund-conversions");
  }

  public WrappedRequestState<DigitalAssetPermission> fetchDigitalAssetPermission(Account account) {
    return httpClient.showAsync2Parse("accounts", account.getAccountId(), "digital-asset-permission")
            .thenApply(DigitalAssetPermissionParser::parseDigitalAssetPermission);
  }
}
