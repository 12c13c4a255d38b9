/*
 * Runs the test-drive flow over the HTTP client: creating a test-drive customer from the user's
 * email and the entered details, creating, activating and fetching the test drive, and reading its
 * expiration time. Responses under customers/me/test-drive are parsed by TwTestDriveParser. Every
 * method returns the client's WrappedRequestState with a thenApply step.
 */
package com.cylania.tw.service;

import com.cylania.json.JsonBuilderFactory;
import com.cylania.json.JsonObjectBuilder;
import com.cylania.mapping.SourceHelper;
import com.cylania.net.EmptyBodyJsonBuilder;
import com.cylania.tw.model.TwTestDrive;
import com.cylania.tw.model.TwUser;
import com.cylania.tw.net.TwHttpClient;
import com.cylania.tw.parser.TwTestDriveParser;
import com.cylania.util.WrappedRequestState;

import dagger.Reusable;

import java.util.Date;
import java.util.function.Function;

import javax.inject.Inject;

import tasty.common.util.ArrayUtil;

@Reusable
public class TwTestDriveService {

    private static final String[] TEST_DRIVE = {"customers", "me", "test-drive"};
    /**
     * Resolves to customers/me/test-drive/activate.
     */
    private static final String[] ACTIVATE = (String[]) ArrayUtil.concat(TEST_DRIVE, new String[]{"activate"});
    /**
     * Unlike TEST_DRIVE, this path does not sit under customers/me.
     */
    private static final String[] EXPIRATION_TIME = {"test-drive", "expiration-time"};

    /**
     * Reads the expiration-time date-time from the data child of the response.
     */
    private static final Function<SourceHelper, Date> EXPIRATION_TIME_PARSER = d -> ((SourceHelper) d.getChild("data"))
            .getDateTime("expiration-time");

    private final TwHttpClient twHttpClient;
    private final JsonBuilderFactory builderFactory;

    @Inject
    public TwTestDriveService(TwHttpClient twHttpClient, JsonBuilderFactory builderFactory) {
        this.twHttpClient = twHttpClient;
        this.builderFactory = builderFactory;
    }

    public WrappedRequestState<Void> createCustomer(TwUser user,
                                                    String firstName,
                                                    String lastName,
                                                    String mobilePhoneNumber) {
        // The email comes from the user, and is-test-drive is always true.
        JsonObjectBuilder builder = builderFactory.createObject();
        builder.put("email", user.getEmail())
                .put("is-test-drive", true)
                .put("first-name", firstName)
                .put("last-name", lastName)
                .put("mobile-phone-number", mobilePhoneNumber);
        // The response body is discarded and the Void result is always null, so callers get no
        // data back.
        return twHttpClient.createAsync(builder, "customers")
                .thenApply( helper -> null);
    }

    public WrappedRequestState<TwTestDrive> createTestDrive() {
        // Posts an empty JSON body to customers/me/test-drive; startTestDrive posts the same body
        // to the activate path.
        return twHttpClient.createAsync(EmptyBodyJsonBuilder.INSTANCE, TEST_DRIVE)
                .thenApply(TwTestDriveParser::parse);
    }

    public WrappedRequestState<Date> fetchExpirationTime() {
        return twHttpClient.showAsync(EXPIRATION_TIME)
                .thenApply( EXPIRATION_TIME_PARSER );
    }

    public WrappedRequestState<TwTestDrive> fetchTestDrive() {
        return twHttpClient.showAsync(TEST_DRIVE)
                .thenApply(TwTestDriveParser::parse);
    }

    public WrappedRequestState<TwTestDrive> startTestDrive() {
        return twHttpClient.createAsync(EmptyBodyJsonBuilder.INSTANCE, ACTIVATE)
                .thenApply(TwTestDriveParser::parse);
    }
}
