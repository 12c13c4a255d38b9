/*
 * Builds authenticated URLs for the embedded web pages: trading, fixed income, research, charts,
 * dashboard, account and funding pages, backtesting and the FX app. It also creates helpers that
 * load those pages into a web view and keep them current. Each URL carries the session auth token,
 * and getUrl also adds the tracking session id and a theme. Each create*Helper method loads its
 * page through a WebViewProxy, may register observers or a run-loop updater, and returns a
 * WebViewHelper. Most helpers undo their registrations in tearDown, and reload() loads the page
 * again on demand.
 */
package com.cylania.tw.service;

import com.cylania.boule.ChangeEvent;
import com.cylania.boule.Observer;
import com.cylania.boule.TearDownable;
import com.cylania.boule.WeakObserver;
import com.cylania.boule.util.BouleUtil;
import com.cylania.json.JsonBuilderFactory;
import com.cylania.json.JsonObjectBuilder;
import com.cylania.model.BondDetails;
import com.cylania.net.AppSession;
import com.cylania.net.JsonResponseConverter;
import com.cylania.net.RequestParameters;
import com.cylania.permission.PlatformConfigurationManager;
import com.cylania.preference.PreferenceManager;
import com.cylania.preference.account.AccountPreferences;
import com.cylania.runloop.RunLoopUpdater;
import com.cylania.trade.model.Account;
import com.cylania.trade.model.AssetType;
import com.cylania.trade.model.Quote;
import com.cylania.trade.util.TwSymbolUtil;
import com.cylania.tw.cashmanagement.TransferDirection;
import com.cylania.tw.cashmanagement.TransferMethod;
import com.cylania.tw.config.TwEnvironment;
import com.cylania.tw.model.TastyFxCredentials;
import com.cylania.tw.model.TastyFxMessageType;
import com.cylania.tw.net.AppTwSession;
import com.cylania.tw.tracking.TrackingSessionIdManager;
import com.cylania.tw.util.BrokerUtil;
import com.cylania.tw.util.TastyFxMessageUtil;
import com.cylania.ui.manager.SelectedSecurityManager;
import com.cylania.util.URLUtil;

import dagger.Reusable;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.function.Consumer;

import javax.inject.Inject;

import tasty.common.util.NullableUtil;
import tasty.runloop.RunLoop;

/**
 * The instance holds only final injected references and no per-view state, so Dagger may hand the
 * same instance to several callers.
 */
@Reusable
public class WebViewService {
    /**
     * Key under which a WebViewOrderStarter is placed on the page's window. The research and
     * active-trader helpers set it and reset it to null in tearDown.
     */
    static final String WINDOW_MEMBER_KEY = "tastyDesktopView";
    /**
     * Fragment routes are appended after the full query string. Routes ending in
     * "externalAccountId=" expect the account's external id to be concatenated directly after
     * them.
     */
    static final String FIXED_INCOME_PATH = "#/trading/fixed-income/treasury";
    static final String SUMMARY_URL_PATH = "#/manage/summary";
    static final String W8_BEN_URL_PATH = "#/manage/w-8ben";
    static final String ADVANCED_TRADING_PREFS_URL_PATH = "#/manage/advanced-trading-preferences?externalAccountId=";
    static final String CRYPTOCURRENCY_TRANSFERS_URL_PATH = "#/manage/my-money/cryptocurrency-transfers?externalAccountId=";
    static final String DEPOSITS_URL_PATH = "#/manage/my-money/deposits/ach?externalAccountId=";
    static final String WITHDRAWALS_URL_PATH = "#/manage/my-money/withdrawals/ach?externalAccountId=";

    /**
     * Page file names are joined to a base URL by plain concatenation, so the base must already
     * end with its path separator.
     */
    static final String ACTIVE_TRADER_V2 = "active-trader.html";
    static final String FIXED_INCOME = "fixed-income.html";
    static final String DASHBOARD = "dashboard.html";
    static final String RESEARCH = "research.html";
    static final String CHART = "chart.html";

    private final TwEnvironment twEnvironment;
    private final AppTwSession appTwSession;
    private final AppSession appSession;
    private final SelectedSecurityManager selectedSecurityManager;
    private final PreferenceManager preferenceManager;
    private final TrackingSessionIdManager trackingSessionIdManager;
    private final PlatformConfigurationManager platformConfigurationManager;
    private final TwSessionService twSessionService;

    @Inject
    public WebViewService(TwEnvironment twEnvironment, AppTwSession appTwSession, AppSession appSession, SelectedSecurityManager selectedSecurityManager,
                          PreferenceManager preferenceManager, TrackingSessionIdManager trackingSessionIdManager,
                          PlatformConfigurationManager platformConfigurationManager, TwSessionService twSessionService) {
        this.twEnvironment = twEnvironment;
        this.appTwSession = appTwSession;
        this.appSession = appSession;
        this.selectedSecurityManager = selectedSecurityManager;
        this.preferenceManager = preferenceManager;
        this.trackingSessionIdManager = trackingSessionIdManager;
        this.platformConfigurationManager = platformConfigurationManager;
        this.twSessionService = twSessionService;
    }

    /**
     * The same value serves as both the FX page address and the target origin of the authorization
     * postMessage.
     */
    public String getTastyFxUrl() {
        return twEnvironment.getTastyFxUrl();
    }

    /**
     * The message reaches the page only while its origin is that of targetOrigin, which may be a
     * whole URL; '*' posts it whatever the origin. The result is script text meant for
     * executeScript, not a URL.
     */
    private static String createPostMessage(JsonObjectBuilder message, String targetOrigin) {
        // If toJson yields {"symbol":"SPY"} and the origin is "*", the result is
        // window.postMessage({"symbol":"SPY"}, '*'). The JSON is inlined as a script literal, and
        // the origin is wrapped in single quotes.
        return "window.postMessage(" + message.toJson() + ", '" + targetOrigin + "')";
    }

    /**
     * Same as the four-argument form, with no extra query parameters.
     */
    public String getUrl(String baseUrl, String path, boolean dark) {
        return getUrl(baseUrl, path, dark, Collections.emptyMap());
    }

    public String getUrl(String baseUrl, String path, boolean dark, Map<String, String> params) {
        // Default token parameter name; the backtesting page uses "tastytradeToken" instead.
        return getUrl(baseUrl, path, dark, "token", params);
    }
    /**
     * Starts from the caller's params, then adds the auth token under tokenName, the tracking
     * session id and the theme. The result is baseUrl + path + query. For example, path
     * "chart.html", dark true and {symbol: SPY} give chart.html with symbol, the token,
     * snowplow-session-id, theme=dark and dark=true.
     */
    public String getUrl(String baseUrl, String path, boolean dark, String tokenName, Map<String, String> params) {
        RequestParameters parameters = new RequestParameters(params);
        parameters.add(tokenName, appTwSession.getAuthToken());
        parameters.add("snowplow-session-id", trackingSessionIdManager.getTrackingSessionId());
        // Dark mode sends two flags, theme=dark and dark=true. Light mode sends only theme=light.
        if (dark) {
            parameters.add("theme", "dark");
            parameters.add("dark", true);
        } else {
            parameters.add("theme", "light");
        }
        return URLUtil.toQueryUrl(baseUrl + path, parameters);
    }

    /**
     * Picks the base URL through BrokerUtil from the platform configuration. Every builder here
     * routes through it except the backtesting and FX URLs.
     */
    private String getBaseUrlByBroker(String brokerTastyUrl) {
        return BrokerUtil.getBaseUrlByBroker(this.platformConfigurationManager, twEnvironment, brokerTastyUrl);
    }

    public String getBacktestingUrl(boolean dark) {
        // Backtesting goes directly to its configured URL with no broker mapping and always asks
        // for the feedback link.
        return getUrl(twEnvironment.getBacktestingUrl(), "", dark, "tastytradeToken", Collections.singletonMap("show-feedback-link", "true"));
    }

    /**
     * The cusip is added only when BondDetails.lookup finds details for the selected fixed-income
     * security; otherwise the page gets just the account id. The treasury route follows the query
     * string.
     */
    public String getFixedIncomeWithSymbol(boolean dark) {
        Map<String, String> params = new HashMap<>();
        params.put("extAccountId", appTwSession.getCurrentAccount().getExternalId());
        BondDetails details = BondDetails.lookup(selectedSecurityManager.getSelectedFixedIncomeSecurity());
        if (details != null) {
            params.put("cusip", details.getSymbol());
        }
        return getUrl(getBaseUrlByBroker(twEnvironment.getWebBasedTradingUrl()), FIXED_INCOME, dark, params) + FIXED_INCOME_PATH;
    }

    public String getActiveTraderV2Url(boolean dark) {
        Map<String, String> params = new HashMap<>();
        params.put("extAccountId", appTwSession.getCurrentAccount().getExternalId());
        return getUrl(getBaseUrlByBroker(twEnvironment.getWebBasedTradingUrl()), ACTIVE_TRADER_V2, dark, params);
    }


    /**
     * Only the selected symbol is passed; the chart helper later pushes symbol changes by
     * postMessage.
     */
    public String getChartUrlForSelectedSecurity(boolean dark) {
        Map<String, String> params = new HashMap<>();
        params.put("symbol", selectedSecurityManager.getSelectedSymbol());
        return getUrl(getBaseUrlByBroker(twEnvironment.getWebBasedTradingUrl()), CHART, dark, params);
    }

    public String getResearchUrlForSelectedSecurity(boolean dark) {
        Quote selectedQuote = selectedSecurityManager.getSelectedQuote();
        Map<String, String> params = new HashMap<>();
        params.put("symbol", selectedSecurityManager.getSelectedSymbol());
        // The exchange entry is put even when no quote is selected, in which case its value is
        // null.
        params.put("exchange", NullableUtil.mapOrNull(selectedQuote, Quote::getExchange));
        AssetType assetType = NullableUtil.mapOrNull(selectedQuote, Quote::getAssetType);
        // instrument-type is added only when a quote with an asset type exists, converted to the
        // web-side naming by TwSymbolUtil.
        if (assetType != null) {
            params.put("instrument-type", TwSymbolUtil.toTwAssetType(assetType));
        }
        return getUrl(getBaseUrlByBroker(twEnvironment.getFundamentalsUrl()), RESEARCH, dark, params);
    }

    public String getDashboardUrl(boolean dark) {
        // Uses the fundamentals base, like the research and summary pages.
        return getUrl(getBaseUrlByBroker(twEnvironment.getFundamentalsUrl()), DASHBOARD, dark);
    }

    public String getCustomerAccountManagementUrl() {
        RequestParameters parameters = new RequestParameters();
        parameters.add("zendebex-token", appTwSession.getAuthToken());
        // These account pages take the token as "zendebex-token" and add no theme or tracking
        // parameters, unlike getUrl. The fragment route follows the query string.
        return URLUtil.toQueryUrl(getBaseUrlByBroker(twEnvironment.getFundamentalsUrl()), parameters) + SUMMARY_URL_PATH;
    }

    /**
     * Same token-only form as the summary page, but on the web-based trading base rather than the
     * fundamentals base.
     */
    public String getW8BenUrl() {
        RequestParameters parameters = new RequestParameters();
        parameters.add("zendebex-token", appTwSession.getAuthToken());
        return URLUtil.toQueryUrl(getBaseUrlByBroker(twEnvironment.getWebBasedTradingUrl()), parameters) + W8_BEN_URL_PATH;
    }

    public String getAdvancedTradingPreferencesUrl() {
        RequestParameters parameters = new RequestParameters();
        parameters.add("zendebex-token", appTwSession.getAuthToken());
        // The account id is concatenated after the route's trailing "externalAccountId=".
        String externalAccountId = appTwSession.getCurrentAccount().getExternalId();
        return URLUtil.toQueryUrl(getBaseUrlByBroker(twEnvironment.getWebBasedTradingUrl()), parameters) + ADVANCED_TRADING_PREFS_URL_PATH + externalAccountId;
    }

    public String getDepositsUrl() {
        RequestParameters parameters = new RequestParameters();
        parameters.add("zendebex-token", appTwSession.getAuthToken());
        String externalAccountId = appTwSession.getCurrentAccount().getExternalId();
        // Both candidate URLs are built every time. BrokerUtil.getUrlByBroker then returns the TW
        // one or the IG manage one, whose path is the account id followed by /payments/deposit.
        String igUrl = twEnvironment.getIgManageUrl() + externalAccountId + "/payments/deposit";
        String twUrl = URLUtil.toQueryUrl(getBaseUrlByBroker(twEnvironment.getWebBasedTradingUrl()), parameters) + DEPOSITS_URL_PATH + externalAccountId;
        return BrokerUtil.getUrlByBroker(platformConfigurationManager, twUrl, igUrl);
    }

    /**
     * Retrieves the TW url for deposits or withdrawals given a transfer method and a direction.
     */
    public String getFundingUrl(TransferMethod method, TransferDirection direction, Account account) {
        RequestParameters parameters = new RequestParameters();
        parameters.add("zendebex-token", appTwSession.getAuthToken());
        // A null account falls back to the session's current account.
        String externalId = account == null ? appTwSession.getCurrentAccount().getExternalId() : account.getExternalId();
        return URLUtil.toQueryUrl(getBaseUrlByBroker(twEnvironment.getWebBasedTradingUrl()), parameters) + getDepositsUrlPath(method, direction) + externalId;
    }

    /**
     * Builds the route from the direction and the lower-cased enum name. For a constant named ACH
     * with a non-withdrawal direction, the result equals DEPOSITS_URL_PATH.
     */
    private static String getDepositsUrlPath(TransferMethod method, TransferDirection direction) {
        String transferDirectionPath = direction.isWithdrawal() ? "withdrawals" : "deposits";
        String transferMethod = method.name().toLowerCase();
        return String.format("#/manage/my-money/%s/%s?externalAccountId=", transferDirectionPath, transferMethod);
    }

    public String getWithdrawUrl() {
        RequestParameters parameters = new RequestParameters();
        parameters.add("zendebex-token", appTwSession.getAuthToken());
        String externalAccountId = appTwSession.getCurrentAccount().getExternalId();
        // The withdrawal route is fixed to the ach method; use getFundingUrl for other methods.
        return URLUtil.toQueryUrl(getBaseUrlByBroker(twEnvironment.getWebBasedTradingUrl()), parameters) + WITHDRAWALS_URL_PATH + externalAccountId;

    }

    public String getCryptocurrencyTransfersUrl() {
        RequestParameters parameters = new RequestParameters();
        parameters.add("zendebex-token", appTwSession.getAuthToken());
        String externalAccountId = appTwSession.getCurrentAccount().getExternalId();
        return URLUtil.toQueryUrl(getBaseUrlByBroker(twEnvironment.getWebBasedTradingUrl()), parameters) + CRYPTOCURRENCY_TRANSFERS_URL_PATH + externalAccountId;
    }

    /**
     * The helper is returned at once, while the credentials fetch is still pending. When the
     * credentials arrive, a user who is not onboarded only triggers onNotOnboarded and no page is
     * loaded. Otherwise the handlers are installed and the FX URL is loaded. The helper's reload
     * and user-change observer load the URL directly without fetching credentials again.
     */
    public WebViewHelper createTastyFxHelper(WebViewProxy proxy, JsonResponseConverter jsonResponseConverter,
                                             JsonBuilderFactory jsonBuilderFactory,
                                             Runnable onNotOnboarded, Runnable onAppReady) {

        twSessionService.fetchTastyFxCredentials().thenApply(credentials -> {
            if (!credentials.isOnboarded()) {
                onNotOnboarded.run();
                return null;
            }

            // The handlers are registered before loadUrl so the first load is covered. On each
            // load, the injected listener turns every message event into an alert carrying the
            // event data as JSON, and onAlert can read that text.
            proxy.onUrlLoad(url -> proxy.executeScript("window.addEventListener('message', function(event) { alert(JSON.stringify(event.data)) }, false);"));
            proxy.onAlert(message -> {
                String type = TastyFxMessageUtil.extractType(message, jsonResponseConverter);
                // Only APP_READY is acted on; any other message type is ignored. The auth message
                // is posted with the FX URL as target origin, then onAppReady runs.
                if (TastyFxMessageType.APP_READY.getValue().equals(type)) {
                    proxy.executeScript(WebViewService.createPostMessage(TastyFxMessageUtil.buildAuthorizationMessage(jsonBuilderFactory,
                                                                                                                     credentials,
                                                                                                                     TastyFxMessageType.AUTH_SET,
                                                                                                                     twEnvironment.getTastyFxEnvironment()),
                                                                       getTastyFxUrl()));
                    onAppReady.run();
                }
            });
            proxy.loadUrl(getTastyFxUrl());

            return null;
        });

        return new WebViewHelper() {
            // The property observes weakReload, while this field holds the lambda it wraps for as
            // long as the helper is kept.
            final Observer<ChangeEvent> reload = event -> proxy.loadUrl(getTastyFxUrl());
            final WeakObserver<ChangeEvent> weakReload = new WeakObserver<>(reload);
            {
                appTwSession.twUserProperty().addObserver(weakReload);
            }

            @Override
            public void reload() {
                // The lambda ignores its event, so passing null is enough to force a reload.
                this.reload.observe(null);
            }

            @Override
            public void tearDown() {
                appTwSession.twUserProperty().removeObserver(weakReload);
            }
        };
    }

    public WebViewHelper createChartHelper(WebViewProxy proxy, RunLoop runLoop, JsonBuilderFactory builderFactory) {
        proxy.loadUrl(getChartUrlForSelectedSecurity(proxy.isDarkTheme()));
        return new WebViewHelper() {
            final Observer<ChangeEvent> reload = event -> proxy.loadUrl(getChartUrlForSelectedSecurity(proxy.isDarkTheme()));
            final WeakObserver<ChangeEvent> weakReload = new WeakObserver<>(reload);
            // Symbol changes are pushed into the already loaded page by postMessage with '*' as
            // origin, instead of reloading it. Only a user change reloads the URL.
            final RunLoopUpdater updater = RunLoopUpdater.wrap(runLoop.scheduleOnce(() -> {
                proxy.executeScript(createPostMessage(builderFactory.createObject()
                                                                    .add("symbol", selectedSecurityManager.getSelectedSymbol()), "*"));

            }));
            {
                // Binds the scheduled post to changes of the selected symbol.
                updater.on(selectedSecurityManager.selectedSymbolProperty());
                appTwSession.twUserProperty().addObserver(weakReload);
            }

            @Override
            public void reload() {
                this.reload.observe(null);
            }

            @Override
            public void tearDown() {
                // Both registrations made in the initializer are undone here.
                this.updater.tearDown();
                appTwSession.twUserProperty().removeObserver(weakReload);
            }
        };
    }

    public WebViewHelper createResearchHelper(WebViewProxy proxy, WebViewOrderStarter orderStarter, RunLoop runLoop, JsonBuilderFactory builderFactory) {
        proxy.loadUrl(getResearchUrlForSelectedSecurity(proxy.isDarkTheme()));
        if (orderStarter != null) {
            // The order starter is placed on the window before the helper exists, so page script
            // can reach it from the first load.
            proxy.setWindowMember(WINDOW_MEMBER_KEY, orderStarter);
        }
        return new WebViewHelper() {
            final Observer<ChangeEvent> reload = event -> proxy.loadUrl(getResearchUrlForSelectedSecurity(proxy.isDarkTheme()));
            final WeakObserver<ChangeEvent> weakReload = new WeakObserver<>(reload);
            final RunLoopUpdater updater = RunLoopUpdater.wrap(runLoop.scheduleOnce(() -> {
                proxy.executeScript(createPostMessage(builderFactory.createObject()
                                                                    .add("symbol", selectedSecurityManager.getSelectedSymbol())
                                                                    .add("exchange", selectedSecurityManager.getSelectedQuoteExchange())
                                                                    .add("instrumentType", TwSymbolUtil.toTwAssetType(selectedSecurityManager.getSelectedSecurityAssetType())), "*"));
            }));
            {
                // A change to any of the three properties posts all three current values in one
                // message.
                updater.on(selectedSecurityManager.selectedSymbolProperty())
                       .on(selectedSecurityManager.selectedQuoteExchangeProperty())
                       .on(selectedSecurityManager.selectedSecurityAssetTypeProperty());
                appTwSession.twUserProperty().addObserver(weakReload);
            }
            @Override
            public void tearDown() {
                // Resets the window member even when no order starter was set.
                proxy.setWindowMember(WINDOW_MEMBER_KEY, null);
                this.updater.tearDown();
                appTwSession.twUserProperty().removeObserver(weakReload);
            }

            @Override
            public void reload() {
                this.reload.observe(null);
            }
        };

    }

    public WebViewHelper createBacktestingHelper(WebViewProxy proxy, Consumer<String> alertHandler) {
        // Re-installed on every URL load, this script replaces window.parent.postMessage so the
        // page's messages to its parent surface as alerts. They are passed raw to alertHandler
        // with no type parsing.
        proxy.onUrlLoad(url -> proxy.executeScript("window.parent.postMessage = function (event) { window.alert(event) }"));
        proxy.onAlert(alertHandler);
        proxy.loadUrl(getBacktestingUrl(proxy.isDarkTheme()));
        return new WebViewHelper() {
            final Observer<ChangeEvent> reload = event -> {
                // Preferences are flushed first, and the page reloads only if the flush completes
                // in the loaded state; otherwise it stays as it is.
                preferenceManager.flush()
                                 .addCompleteListener(state -> {
                                     if (state.isLoaded()) {
                                         proxy.loadUrl(getBacktestingUrl(proxy.isDarkTheme()));
                                     }
                                 });

            };
            final WeakObserver<ChangeEvent> weakReload = new WeakObserver<>(reload);
            {
                appTwSession.twUserProperty().addObserver(weakReload);
            }
            @Override
            public void tearDown() {
                appTwSession.twUserProperty().removeObserver(weakReload);
            }

            @Override
            public void reload() {
                this.reload.observe(null);
            }
        };
    }

    public WebViewHelper createFixedIncomeHelper(WebViewProxy proxy) {
        proxy.loadUrl(getFixedIncomeWithSymbol(proxy.isDarkTheme()));
        return new WebViewHelper() {
            // Selecting another fixed-income security reloads the page with the new cusip.
            // reload() invokes the same observer with null, which the lambda ignores.
            final Observer<ChangeEvent> selectedFixedIncomeSecurityObserver = BouleUtil.bind(selectedSecurityManager.selectedFixedIncomeSecurityProperty(), selectedFixedIncomeSecurity -> proxy.loadUrl(getFixedIncomeWithSymbol(proxy.isDarkTheme())));
            @Override
            public void reload() {
                this.selectedFixedIncomeSecurityObserver.observe(null);
            }

            @Override
            public void tearDown() {

            }
        };
    }

    /**
     * Registers no observers; reload() rebuilds the URL with the current account and theme, and
     * tearDown only resets the window member.
     */
    public WebViewHelper createActiveTraderV2Helper(WebViewProxy proxy, WebViewOrderStarter orderStarter) {
        proxy.loadUrl(getActiveTraderV2Url(proxy.isDarkTheme()));
        if (orderStarter != null) {
            proxy.setWindowMember(WINDOW_MEMBER_KEY, orderStarter);
        }

        return new WebViewHelper() {
            @Override
            public void tearDown() {
                proxy.setWindowMember(WINDOW_MEMBER_KEY, null);
            }

            @Override
            public void reload() {
                proxy.loadUrl(getActiveTraderV2Url(proxy.isDarkTheme()));
            }
        };
    }

    public WebViewHelper createDashboardHelper(WebViewProxy proxy) {
        proxy.loadUrl(getDashboardUrl(proxy.isDarkTheme()));
        return new WebViewHelper() {
            // Like the backtesting reload, it waits for the preference flush to reach the loaded
            // state before reloading.
            final Observer<ChangeEvent> reload = event -> {
                preferenceManager.flush()
                                 .addCompleteListener(state -> {
                                     if (state.isLoaded()) {
                                         proxy.loadUrl(getDashboardUrl(proxy.isDarkTheme()));
                                     }
                                 });

            };
            final WeakObserver<ChangeEvent> weakReload = new WeakObserver<>(reload);
            // Captured once so tearDown removes the observer from the same object it was added to.
            // If the session had no preferences at creation, the privacy field is never observed.
            final AccountPreferences accountPreferences = appSession.getAccountPreferences();
            {
                appTwSession.twUserProperty().addObserver(weakReload);
                if (accountPreferences != null) {
                    // Changing the account's privacy setting reloads the dashboard in the same way
                    // a user change does.
                    accountPreferences.privacyField()
                                      .valueProperty()
                                      .addObserver(weakReload);
                }
            }
            @Override
            public void tearDown() {
                appTwSession.twUserProperty().removeObserver(weakReload);
                if (accountPreferences != null) {
                    accountPreferences.privacyField()
                                      .valueProperty()
                                      .removeObserver(weakReload);
                }
            }

            @Override
            public void reload() {
                this.reload.observe(null);
            }
        };
    }

    /**
     * Web view abstraction used by every helper. executeScript runs script text in the page,
     * setWindowMember exposes a Java object to page script under a key, and onAlert and onUrlLoad
     * register callbacks for alert text and loaded URLs.
     */
    public interface WebViewProxy {
        void executeScript(String script);
        void setWindowMember(String key, Object value);
        void onAlert(Consumer<String> handler);
        void loadUrl(String url);
        void onUrlLoad(Consumer<String> handler);
        void onNavigationRedirect(Consumer<String> handler);
        boolean isDarkTheme();
    }
    /**
     * Object placed on the page's window under WINDOW_MEMBER_KEY by the research and active-trader
     * helpers.
     */
    public interface WebViewOrderStarter {
        void startStockOrder();
        void startOptionOrder();
        void startOrder(String symbol, String exchange, boolean equity);
    }
    /**
     * Returned by each create*Helper method. reload() loads the page again, and tearDown undoes
     * whatever observers or window members the helper registered.
     */
    public interface WebViewHelper extends TearDownable {
        void reload();
    }
}
