/*
 * Wraps the session endpoints of the HTTP client: plain, one-time-password and admin login,
 * logout, password reset, email confirmation, one-time-password requests and session validation,
 * plus fetches of accounts, customer details and user settings. The synchronous-style methods
 * create an empty model, hand it with a parser or callback to twHttpClient, and return that same
 * instance. The async methods return the client's WrappedRequestState with a parsing step chained
 * by thenApply. All three login entry points build a RequestParameters and go through the private
 * login overload, which adds the credentials and posts to the sessions path.
 */
package com.cylania.tw.service;

import androidx.annotation.NonNull;

import com.cylania.net.HttpExceptionHandler;
import com.cylania.net.JsonResponseConverter;
import com.cylania.net.RequestParameters;
import com.cylania.trade.model.Account;
import com.cylania.trade.service.SessionService;
import com.cylania.tw.model.TastyFxCredentials;
import com.cylania.tw.model.TwAccount;
import com.cylania.tw.model.TwRequestState;
import com.cylania.tw.model.TwTwoFactorMethod;
import com.cylania.tw.model.TwUser;
import com.cylania.tw.net.TwHttpClient;
import com.cylania.tw.net.TwSimpleHttpCallback;
import com.cylania.tw.parser.TastyFxCredentialsParser;
import com.cylania.tw.parser.TwAccountParser;
import com.cylania.tw.parser.TwCustomerParser;
import com.cylania.tw.parser.TwParseUtil;
import com.cylania.tw.parser.TwTwoFactorMethodParser;
import com.cylania.tw.parser.TwUserParser;
import com.cylania.tw.parser.TwValidateSessionParser;
import com.cylania.util.ArrayProxyMap;
import com.cylania.util.RequestStateModelParser;
import com.cylania.util.WrappedRequestState;

import dagger.Reusable;

import javax.inject.Inject;

import tasty.common.util.TextCase;

@Reusable
public class TwSessionService implements SessionService {

    /**
     * Path segments for the account list, customers/me/accounts; fetchAccount uses only the last
     * segment, so single-account requests go to accounts/<number> and not under customers/me.
     */
    private static final String[] ACCOUNTS = new String[] {"customers", "me", "accounts"};

    /**
     * Header that carries a one-time password; the login, admin login and one-time-password
     * validation requests set it.
     */
    public static final String HEADER_TW_ONE_TIME_PASSWORD = "X-Zendebex-OTP";

    public static final String SESSIONS = "sessions";
    public static final String USERS = "users";
    public static final String VALIDATE = "validate";

    /**
     * Logout needs no data from the response body, so this parser only marks the state loaded.
     */
    private static final RequestStateModelParser<TwRequestState> LOGOUT_RESPONSE_PARSER = (o, helper) -> o.setLoaded();

    /**
     * Shared parser instance, passed into every login callback.
     */
    public static final TwUserParser USER_PARSER = new TwUserParser();

    public static final TwAccountParser ACCOUNT_PARSER = new TwAccountParser();
    private final TwHttpClient twHttpClient;
    private final HttpExceptionHandler httpExceptionHandler;
    private final JsonResponseConverter jsonResponseConverter;

    @Inject
    public TwSessionService(TwHttpClient twHttpClient,
                            JsonResponseConverter jsonResponseConverter,
                            HttpExceptionHandler httpExceptionHandler) {
        this.twHttpClient = twHttpClient;
        this.httpExceptionHandler = httpExceptionHandler;
        this.jsonResponseConverter = jsonResponseConverter;
    }


    /**
     * Creates the account keyed by its number and passes it to show with the path
     * accounts/<number>; the returned object is the same instance the client was given, e.g. "123"
     * requests accounts/123.
     */
    public TwAccount fetchAccount(String accountNumber) {
        TwAccount account = new TwAccount(accountNumber);
        twHttpClient.show(account, ACCOUNT_PARSER, ACCOUNTS[2], accountNumber);
        return account;
    }

    /**
     * The map is keyed by Account.KEY_ACCESSOR and has no creator of its own; entries are built by
     * TwAccountParser.CREATOR, which is passed to index along with the full customers/me/accounts
     * path.
     */
    public ArrayProxyMap<String, TwAccount> fetchAccounts() {
        ArrayProxyMap<String, TwAccount> arrayProxyMap = new ArrayProxyMap<>(TwAccount.class, Account.KEY_ACCESSOR,
                ArrayProxyMap.noCreator());
        twHttpClient.index(arrayProxyMap, ACCOUNT_PARSER, TwAccountParser.CREATOR, ACCOUNTS);
        return arrayProxyMap;
    }

    /**
     * Chains TwCustomerParser onto the customers/me request, handing it the caller's user along
     * with the response.
     */
    public WrappedRequestState<TwUser> fetchCustomerDetails(TwUser user) {
        return twHttpClient.showAsync("customers", "me")
                .thenApply( helper -> TwCustomerParser.parse(user, helper));
    }

    /**
     * Reads the boolean recertification-required field from the data object of the response.
     */
    public WrappedRequestState<Boolean> fetchIsW8BenRecertificationRequired() {
        return twHttpClient.showAsync("customers", "me", "w8ben-recertification")
                .thenApply( helper -> TwParseUtil.getDataField(helper)
                        .getBoolean("recertification-required"));
    }

    public WrappedRequestState<TastyFxCredentials> fetchTastyFxCredentials() {
        return twHttpClient.showAsync("tastyfx", "tokens")
                .thenApply(TastyFxCredentialsParser::parse);
    }

    public WrappedRequestState<TwTwoFactorMethod> fetchTwoFactorMethod() {
        return twHttpClient.showAsync("users", "me", "two-factor-method")
                .thenApply(TwTwoFactorMethodParser::parse);
    }

    /**
     * Adds login and password to the caller's parameters, so each call needs its own
     * RequestParameters. The login callback parses the form-post response into the new TwUser, and
     * that same object is returned.
     */
    private TwUser login(String username, String password, RequestParameters requestParameters) {
        requestParameters.add("login", username);
        requestParameters.add("password", password);
        TwUser user = new TwUser();
        twHttpClient.rawFormPost(requestParameters,
                                 new TwSessionLoginCallback(user,
                                                            USER_PARSER,
                                                            jsonResponseConverter,
                                                            httpExceptionHandler),
                                 SESSIONS);
        return user;
    }

    @Override
    public TwUser login(String username, String password) {
        return login(username, password, new RequestParameters());
    }

    /**
     * The one-time-password header is added only when TextCase.hasText accepts the value, so a
     * blank one gives a plain login.
     */
    public TwUser loginWithOtp(String username, String password, String oneTimePassword) {
        RequestParameters requestParameters = new RequestParameters();
        if (TextCase.hasText(oneTimePassword)) {
            requestParameters.addHeader(HEADER_TW_ONE_TIME_PASSWORD, oneTimePassword);
        }
        return login(username, password, requestParameters);
    }

    @NonNull
    public TwUser adminLogin(String username, String password) {
        // Passes a null one-time password, so the header step is left to the same hasText check
        // that a blank value goes through.
        return adminLogin(username, password, null);
    }

    @NonNull
    public TwUser adminLogin(String username, String password, String otp) {
        RequestParameters requestParameters = new RequestParameters();
        // Fixed client-domain form field that sets the admin request apart from a normal login; it
        // is added before login appends the credentials.
        requestParameters.add("client-domain", "zendebex_employees");
        if (TextCase.hasText(otp)) {
            requestParameters.addHeader(HEADER_TW_ONE_TIME_PASSWORD, otp);
        }
        return login(username, password, requestParameters);
    }

    @Override
    public TwRequestState logout() {
        TwRequestState response = new TwRequestState();
        twHttpClient.delete(response, LOGOUT_RESPONSE_PARSER, SESSIONS);
        return response;
    }

    /**
     * Posts the login to password/reset; TwSimpleHttpCallback reports the outcome through the
     * returned state.
     */
    public TwRequestState requestPasswordReset(String login) {
        TwRequestState response = new TwRequestState();
        RequestParameters requestParameters = new RequestParameters();
        requestParameters.add("login", login);
        twHttpClient.rawFormPost(requestParameters, new TwSimpleHttpCallback<>(response), "password", "reset");
        return response;
    }

    public TwRequestState resendEmailConfirmation(String email) {
        TwRequestState response = new TwRequestState();
        RequestParameters requestParameters = new RequestParameters();
        requestParameters.add("email", email);
        twHttpClient.rawFormPost(requestParameters,
                                 new TwSimpleHttpCallback<>(response),
                                 "confirmation");
        return response;
    }

    /**
     * Posts an empty form to sessions/one-time-password-request.
     */
    public TwRequestState sendOneTimePassword() {
        TwRequestState response = new TwRequestState();
        twHttpClient.rawFormPost(new RequestParameters(),
                                 new TwSimpleHttpCallback<>(response),
                                 SESSIONS, "one-time-password-request");
        return response;
    }

    /**
     * Unlike the login paths, the header is set here without a hasText check.
     */
    public TwRequestState validateOneTimePassword(String otp) {
        TwRequestState response = new TwRequestState();
        RequestParameters requestParameters = new RequestParameters();
        requestParameters.addHeader(HEADER_TW_ONE_TIME_PASSWORD, otp);
        twHttpClient.rawFormPost(requestParameters, new TwSimpleHttpCallback<>(response), SESSIONS, "validate-one-time-password");
        return response;
    }

    @Override
    public TwUser validateCurrentSession() {
        TwUser user = new TwUser();
        RequestParameters requestParameters = new RequestParameters();
        twHttpClient.formPost(requestParameters, user, TwValidateSessionParser.INSTANCE, SESSIONS, VALIDATE);
        return user;
    }

    /**
     * Same request as validateCurrentSession, except that id is sent as the Authorization header.
     */
    public TwUser validateSession(String id) {
        TwUser user = new TwUser();
        RequestParameters requestParameters = new RequestParameters();
        requestParameters.addHeader("Authorization", id);
        twHttpClient.formPost(requestParameters, user, TwValidateSessionParser.INSTANCE, SESSIONS, VALIDATE);
        return user;
    }
}
