/*
 * Produces and reads the account-opening session cookie. buildCookie places the signed-in user's
 * email, username and external id, together with the session auth token, into a JSON object under
 * authenticated.data, then cookie-encodes it. parseCookieForToken decodes such a value and returns
 * the session-token found at that same path, so the two methods form a round trip.
 */
package tasty.mobile.util;

import com.cylania.json.JsonBuilderFactory;
import com.cylania.json.JsonObjectBuilder;
import com.cylania.mapping.SourceHelper;
import com.cylania.net.JsonResponseConverter;
import com.cylania.tw.model.TwUser;
import com.cylania.tw.net.AppTwSession;
import com.cylania.util.URLUtil;

public enum AccountOpeningUtil {
    /**
     * Single-constant enum that serves only as a holder for static members.
     */
    $;

    public static String TEST_WEBHOOK_URL = "https://s3.amazonaws.com/assets.acmebroker.example/staging/account-opening/index.html:de2afcd";
    public static String NEED_HELP_URL = "https://support.acmebroker.example/support/solutions/folders/43000342950";
    public static String EXIT_BUTTON_TITLE = "Exit Application";
    public static String EXIT_BODY = "Are you sure you want to exit your account application?";

    public static String AO2_AUTH_SESSION_COOKIE_NAME = "ao2_auth-session";

    /**
     * Requires a session whose getTwUser result is non-null, because the user's fields are read
     * without any check.
     */
    public static String buildCookie(AppTwSession session, JsonBuilderFactory jsonBuilderFactory) {
        TwUser twUser = session.getTwUser();
        String email = twUser.getEmail();
        String username = twUser.getUsername();
        String externalId = twUser.getExternalId();
        String authToken = session.getAuthToken();

        JsonObjectBuilder cookieJsonRootObjectBuilder = jsonBuilderFactory.createObject();

        // The nested builders are attached to the root as they are created, so serializing the
        // root at the end includes every level.
        JsonObjectBuilder authenticatedNestedObjectBuilder = cookieJsonRootObjectBuilder.createNestedObject("authenticated");
        authenticatedNestedObjectBuilder
                .add("authenticator", "authenticator:twucs")
                .add("context", "/sessions");

        JsonObjectBuilder dataNestedObjectBuilder = authenticatedNestedObjectBuilder.createNestedObject("data");
        dataNestedObjectBuilder.add("session-token", authToken);
        JsonObjectBuilder userNestedObjectBuilder = dataNestedObjectBuilder.createNestedObject("user");
        userNestedObjectBuilder.add("email", email).add("username", username).add("external-id", externalId);

        String cookieJsonString = cookieJsonRootObjectBuilder.toJson();
        return URLUtil.encodeCookieValue(cookieJsonString);
    }

    /**
     * Reads only authenticated.data.session-token; the user fields that buildCookie writes are
     * ignored here.
     */
    public static String parseCookieForToken(String cookie, JsonResponseConverter jsonResponseConverter) {
        String originalCookieDescription = URLUtil.decodeCookieValue(cookie);
        SourceHelper sourceHelper = jsonResponseConverter.convert(originalCookieDescription);
        SourceHelper auth = sourceHelper.getChild("authenticated");
        return auth.getChild("data").get("session-token");
    }
}
