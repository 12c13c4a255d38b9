/*
 * Holds the signed-in trading session: the auth token, the current user, feature flags,
 * crypto-enabled accounts, test drive data and the quote streamer token. The user and the loaded
 * flag are observable properties. The user also drives validity, since a listener flips the
 * inherited valid flag whenever the user is set or cleared. clear() resets only the user, the
 * accounts and the streamer token, and leaves the auth token, flags and test drive in place.
 */
package com.cylania.tw.net;

import com.cylania.boule.BouleBooleanProperty;
import com.cylania.boule.BouleBooleanReadOnlyProperty;
import com.cylania.boule.BouleProperty;
import com.cylania.boule.ChangeEvent;
import com.cylania.boule.Key;
import com.cylania.trade.model.Account;
import com.cylania.trade.model.TradeSession;
import com.cylania.tw.model.QuoteStreamerTokenAuthResult;
import com.cylania.tw.model.TwTestDrive;
import com.cylania.tw.model.TwUser;
import com.cylania.tw.util.TwTestDriveUtil;
import com.cylania.util.ArrayProxyMap;

import java.util.Collections;
import java.util.List;

public class AppTwSession extends TradeSession implements TwSession {
    /**
     * Keys that name this session's properties in change events. cryptoEnabledAccounts is raised
     * by hand in its setter, while the other two are bound to property objects.
     */
    public enum Property implements Key {
        cryptoEnabledAccounts, twUser, isLoaded
    }

    private String authToken;
    private final BouleProperty<TwUser> twUser = new BouleProperty<>(this, Property.twUser);
    private final BouleBooleanProperty isLoaded = new BouleBooleanProperty(this, Property.isLoaded, false);
    private TwTestDrive testDrive;
    private boolean isFuturesEnabled = false;
    private boolean isCryptoEnabled = false;
    private List<Account> cryptoEnabledAccounts = Collections.emptyList();
    private QuoteStreamerTokenAuthResult quoteStreamerTokenAuth;

    public AppTwSession() {
        super();

        // A non-null user marks the session valid and null marks it invalid, so clear() also
        // invalidates the session.
        twUser.addSimpleListener(u -> setValid(u != null));
    }

    public void clear() {
        setTwUser(null);
        setCurrentAccount(null);
        setAccounts(null);
        setQuoteStreamerTokenAuth(null);
    }

    public String getAuthToken() {
        return authToken;
    }

    public List<Account> getCryptoEnabledAccounts() {
        return cryptoEnabledAccounts;
    }

    public QuoteStreamerTokenAuthResult getQuoteStreamerTokenAuth() {
        return quoteStreamerTokenAuth;
    }

    /**
     * Requires the streamer token auth to be set; after clear() it is null.
     */
    public String getStreamerToken() {
        return quoteStreamerTokenAuth.getToken();
    }

    public TwTestDrive getTestDrive() {
        return testDrive;
    }

    public TwUser getTwUser() {
        return twUser.get();
    }

    public boolean hasTestDrive() {
        return getTestDrive() != null;
    }

    public boolean isBondsEnabled() {
        TwUser twUser = getTwUser();

        // Requires a user to be set; bonds are enabled for any user whose isAtIg() is false.
        return !twUser.isAtIg();
    }

    public boolean isCryptoEnabled() {
        return isCryptoEnabled;
    }

    public boolean isFuturesEnabled() {
        return isFuturesEnabled;
    }

    public boolean isLoaded() {
        return isLoaded.getValue();
    }

    /**
     * Outside code gets a read-only view, so only setIsLoaded can change the flag.
     */
    public BouleBooleanReadOnlyProperty isLoadedProperty() {
        return isLoaded.getReadOnlyProperty();
    }

    public boolean isTestDriveAccountOnly() {
        ArrayProxyMap<String, Account> accounts = getAccounts();

        // True only when there is exactly one account and it is a test drive account. Zero
        // accounts or two accounts give false whatever their type.
        return !accounts.isEmpty() && accounts.size() <= 1 && TwTestDriveUtil.isTestDriveAccount(accounts.getFirstObject());
    }

    public void setAuthToken(String authToken) {
        this.authToken = authToken;
    }

    public void setCryptoEnabled(boolean cryptoEnabled) {
        isCryptoEnabled = cryptoEnabled;
    }

    public void setCryptoEnabledAccounts(List<Account> cryptoEnabledAccounts) {
        // The event captures the old and new lists before the assignment and fires after it, so
        // listeners read the new value.
        ChangeEvent event = willTrigger(Property.cryptoEnabledAccounts, this.cryptoEnabledAccounts, cryptoEnabledAccounts);
        this.cryptoEnabledAccounts = cryptoEnabledAccounts;
        trigger(event);
    }

    public void setFuturesEnabled(boolean futuresEnabled) {
        isFuturesEnabled = futuresEnabled;
    }

    public void setIsLoaded(boolean isLoaded) {
        this.isLoaded.setValue(isLoaded);
    }

    public void setQuoteStreamerTokenAuth(QuoteStreamerTokenAuthResult quoteStreamerTokenAuth) {
        this.quoteStreamerTokenAuth = quoteStreamerTokenAuth;
    }

    public void setTestDrive(TwTestDrive testDrive) {
        this.testDrive = testDrive;
    }

    public void setTwUser(TwUser user) {
        twUser.set(user);
    }

    public BouleProperty<TwUser> twUserProperty() {
        return twUser;
    }
}
