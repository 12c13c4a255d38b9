/*
 * Creates, deletes and lists position groups for an account over HTTP, using the account's
 * external id after position-groups in the path. Each call returns an asynchronous wrapped state,
 * and parsed groups have the owning account attached.
 */
package com.cylania.tw.service;

import com.cylania.json.JsonBuilderFactory;
import com.cylania.json.JsonObjectBuilder;
import com.cylania.trade.model.Account;
import com.cylania.trade.model.PositionGroup;
import com.cylania.tw.net.TwHttpClient;
import com.cylania.tw.parser.TwPositionGroupParser;
import com.cylania.tw.serializer.TwPositionGroupSerializer;
import com.cylania.util.WrappedRequestState;

import dagger.Reusable;

import java.util.List;

import javax.inject.Inject;

@Reusable
public class TwPositionGroupService
{

    public static final String POSITION_GROUPS = "position-groups";
    private final TwHttpClient httpClient;

    private final JsonBuilderFactory jsonBuilderFactory;

    @Inject
    public TwPositionGroupService(TwHttpClient httpClient, JsonBuilderFactory jsonBuilderFactory)
    {
        this.httpClient = httpClient;
        this.jsonBuilderFactory = jsonBuilderFactory;
    }

    /**
     * The serializer writes the group into a fresh JSON object; the returned group is parsed from
     * the server's response, not taken from the argument.
     */
    public WrappedRequestState<PositionGroup> create(PositionGroup positionGroup)
    {
        Account account = positionGroup.getAccount();
        JsonObjectBuilder builder = jsonBuilderFactory.createObject();
        TwPositionGroupSerializer.INSTANCE.serialize(positionGroup, builder);
        return httpClient.createAsync2Parse(builder, POSITION_GROUPS, account.getExternalId())
                .thenApply(helper -> TwPositionGroupParser.parseWithAccount(helper, account));
    }

    /**
     * Completes with the same group object that was passed in; the response body is not parsed.
     */
    public WrappedRequestState<PositionGroup> delete(PositionGroup positionGroup)
    {
        return httpClient.deleteAsync2Parse(POSITION_GROUPS, positionGroup.getAccount().getExternalId(), positionGroup.getId())
                .thenApply(helper -> positionGroup);
    }

    /**
     * The path uses the account's external id, not its account id.
     */
    public WrappedRequestState<List<PositionGroup>> fetchForAccount(Account account)
    {
        return httpClient.indexAsync2Parse(
                helper -> TwPositionGroupParser.parseWithAccount(helper, account),
                POSITION_GROUPS, account.getExternalId());
    }
}
