/*
 * Sends the calculation to a server instead of computing it locally. calculate serializes the
 * input into a JSON object via SerializerUtil and adds a source identifier from PlatformDetails.
 * It submits the object asynchronously to the fifty-percent-pop endpoint through the client named
 * vastHttpClient. It then takes the response's data field and deserializes it into a
 * FiftyPercentPopResult.
 */
package com.cylania.fiftypercentpop;

import com.cylania.json.JsonBuilderFactory;
import com.cylania.json.JsonObjectBuilder;
import com.cylania.service.PlatformDetails;
import com.cylania.tw.net.TwHttpClient;
import com.cylania.tw.parser.TwParseUtil;
import com.cylania.util.WrappedRequestState;

import dagger.Reusable;

import javax.inject.Inject;
import javax.inject.Named;

@Reusable
public class RemoteFiftyPercentPopCalculator implements FiftyPercentPopCalculator {

    private final static String FIFTY_PERCENT_POP = "fifty-percent-pop";
    private final JsonBuilderFactory jsonBuilderFactory;
    private final PlatformDetails platformDetails;
    private final TwHttpClient twHttpClient;

    @Inject
    public RemoteFiftyPercentPopCalculator(
            JsonBuilderFactory jsonBuilderFactory,
            PlatformDetails platformDetails,
            @Named("vastHttpClient") TwHttpClient twHttpClient) {

        this.jsonBuilderFactory = jsonBuilderFactory;
        this.platformDetails = platformDetails;
        this.twHttpClient = twHttpClient;
    }

    @Override
    public WrappedRequestState<FiftyPercentPopResult> calculate(FiftyPercentPopInput input) {

        JsonObjectBuilder builder = jsonBuilderFactory.createObject();
        SerializerUtil.serialize(input, builder);
        builder.put("source", platformDetails.toSourceIdentifier());

        // The two thenApply stages run in order: unwrap the data field, then deserialize it.
        return twHttpClient.createAsync(builder, FIFTY_PERCENT_POP).
                thenApply(TwParseUtil::getDataField).
                thenApply(SerializerUtil::deserialize);
    }
}
