package com.cylania.preference.account;

import com.cylania.boule.Key;
import com.cylania.pop.PopCalculationParams;
import com.cylania.preference.model.BooleanField;
import com.cylania.preference.model.IntegerField;
import com.cylania.preference.model.MapField;
import com.cylania.preference.model.NamespacePreferences;
import com.cylania.preference.model.PreferenceUpdateState;
import com.cylania.preference.model.StringArrayField;
import com.cylania.preference.model.StringField;
import com.cylania.trade.model.Account;
import com.cylania.trade.model.Security;
import com.cylania.trade.util.TwSymbolUtil;

/**
 * Typed preferences built by AccountPreferencesPlugin for its namespace. The constructor registers
 * each setting as a field on this object with its key and default, plus a nested dashboard section
 * and a map of per-account settings. Getters read field values and setters write through the
 * fields, while the Property and Field methods hand out the field objects themselves. The
 * beta-weighting symbol is kept as a string and converted to and from a Security with TwSymbolUtil
 * on each read and write.
 */
public class AccountPreferences extends NamespacePreferences {
    /**
     * Default for betaWeightingSymbol; its symbol string is both the initial value and the
     * reference for isBetaWeightSymbolSetToDefault.
     */
    public static final Security DEFAULT_BETA_SYMBOL = PopCalculationParams.BETA_SYMBOL;

    private final BooleanField showWorkingOrders;
    private final BooleanField showGainPercentages;
    private final BooleanField showNetPositionData;
    private final BooleanField collapseHeader;
    private final BooleanField privacy;
    private final IntegerField itmMinimumDaysToExpiration;
    private final BooleanField expandGraph;
    private final BooleanField showOptionsOnlyTable;
    private final BooleanField obscurePublicTradeQuantities;
    private final BooleanField showPortfolioGainColumn;
    private final StringField betaWeightingSymbol;
    private final AccountDashboardPreference accountDashboardPreference;
    private final StringArrayField excludedAccounts;
    private final StringField currentAccount;
    private final BooleanField showDeltaEtfEquivalentForFutures;
    private final BooleanField showAccountTableTotals;
    private final BooleanField alwaysShowBuyingPowerInTotalsRow;
    private final MapField<IndividualAccountPreferences> individualAccountPreferencesMap;

    public AccountPreferences(PreferenceUpdateState updateState, AccountPreferencesPlugin plugin) {
        // Fields are created after super(...) so each can register with this object; all but the
        // dashboard and the map are keyed by a Property constant.
        super(updateState, plugin);
        // Flag defaults are true for working orders, net position data, portfolio gain column,
        // delta ETF equivalent and table totals, and false for the rest.
        this.showWorkingOrders = new BooleanField(this, Property.showWorkingOrders, true);
        this.showGainPercentages = new BooleanField(this, Property.showGainPercentages, false);
        this.showNetPositionData = new BooleanField(this, Property.showNetPositionData, true);
        this.collapseHeader = new BooleanField(this, Property.collapseHeader, false);

        this.privacy = new BooleanField(this, Property.privacy, false);
        // Defaults to 4 when nothing is stored.
        this.itmMinimumDaysToExpiration = new IntegerField(this, Property.itmMinimumDaysToExpiration, 4);
        this.expandGraph = new BooleanField(this, Property.expandGraph, false);
        this.showOptionsOnlyTable = new BooleanField(this, Property.showOptionsOnlyTable, false);
        this.obscurePublicTradeQuantities = new BooleanField(this, Property.obscurePublicTradeQuantities, false);
        this.showPortfolioGainColumn = new BooleanField(this, Property.showPortfolioGainColumn, true);
        // Stored as the string form of DEFAULT_BETA_SYMBOL, not as a Security.
        this.betaWeightingSymbol = new StringField(this, Property.betaWeightingSymbol, DEFAULT_BETA_SYMBOL.getSymbol());

        // Nested section named "dashboard" inside these preferences, with its own sort fields.
        this.accountDashboardPreference = new AccountDashboardPreference(this);
        // Created without an explicit default, unlike the other fields.
        this.excludedAccounts = new StringArrayField(this, Property.excludedAccounts);
        // Explicit null default: no current account until one is set.
        this.currentAccount = new StringField(this, Property.currentAccount, null);
        this.showDeltaEtfEquivalentForFutures =
                new BooleanField(this, Property.showDeltaEtfEquivalentForFutures, true);
        this.showAccountTableTotals = new BooleanField(this, Property.showAccountTableTotals, true);
        this.alwaysShowBuyingPowerInTotalsRow = new BooleanField(this, Property.alwaysShowBuyingPowerInTotalsRow, false);

        // Per-account settings under the "individualAccount" key;
        // IndividualAccountPreferences::new builds the entry for a key that has none.
        this.individualAccountPreferencesMap = new MapField<>(this, "individualAccount",
                IndividualAccountPreferences::new);
    }

    /**
     * This and the other Property and Field accessors return the field objects rather than their
     * values.
     */
    public BooleanField alwaysShowBuyingPowerInTotalsRowProperty() {
        return alwaysShowBuyingPowerInTotalsRow;
    }

    public StringField betaWeightSymbolProperty() {
        return betaWeightingSymbol;
    }

    public StringField currentAccountProperty() {
        return currentAccount;
    }

    public StringArrayField excludedAccountsProperty() {
        return excludedAccounts;
    }

    /**
     * Parses the stored symbol string on every call instead of caching a Security.
     */
    public Security getBetaWeightingSymbol() {
        return TwSymbolUtil.INSTANCE.parse(betaWeightingSymbol.getValue());
    }

    public boolean getCollapseHeader() {
        return collapseHeader.getValue();
    }

    public String getCurrentAccount() {
        return currentAccount.getValue();
    }

    public AccountDashboardPreference getDashboard() {
        return this.accountDashboardPreference;
    }

    public String[] getExcludedAccounts() {
        return excludedAccounts.getValue();
    }

    public boolean getExpandGraph() {
        return expandGraph.getValue();
    }

    public IndividualAccountPreferences getIndividualAccountPreferences(Account account) {
        // Keys by the account's external id in lower case, so "ABC1" and "abc1" share one entry;
        // getOrCreate adds an entry when none exists, so reading can grow the map.
        return individualAccountPreferencesMap.getOrCreate(account.getExternalId().toLowerCase());
    }

    public int getItmMinimumDaysToExpiration() {
        return itmMinimumDaysToExpiration.getValue();
    }

    public boolean getObscurePublicTradeQuantities() {
        return obscurePublicTradeQuantities.getValue();
    }

    public boolean getPrivacy() {
        return privacy.getValue();
    }

    public boolean getShowGainPercentages() {
        return showGainPercentages.getValue();
    }

    public boolean getShowNetPositionData() {
        return showNetPositionData.getValue();
    }

    public boolean getShowOptionsOnlyTable() {
        return showOptionsOnlyTable.getValue();
    }

    public boolean getShowPortfolioGainColumn() {
        return showPortfolioGainColumn.getValue();
    }

    public boolean getShowWorkingOrders() {
        return showWorkingOrders.getValue();
    }

    public boolean isAlwaysShowBuyingPowerInTotalsRow() {
        return alwaysShowBuyingPowerInTotalsRow.getValue();
    }

    public boolean isBetaWeightSymbolSetToDefault() {
        // Exact string comparison against the default symbol's string form.
        return betaWeightingSymbol.getValue().equals(DEFAULT_BETA_SYMBOL.getSymbol());
    }

    public boolean isShowAccountTableTotals() {
        return showAccountTableTotals.getValue();
    }

    public boolean isShowDeltaEtfEquivalentForFutures() {
        return showDeltaEtfEquivalentForFutures.getValue();
    }

    public BooleanField privacyField() {
        return privacy;
    }

    /**
     * Setters take boxed values and pass them to the field unchanged.
     */
    public void setAlwaysShowBuyingPowerInTotalsRow(Boolean val) {
        alwaysShowBuyingPowerInTotalsRow.setValue(val);
    }

    public void setBetaWeightingSymbol(Security betaWeightingSecurity) {
        // translate produces the string form that getBetaWeightingSymbol parses back.
        betaWeightingSymbol.setValue(TwSymbolUtil.INSTANCE.translate(betaWeightingSecurity));
    }

    public void setCollapseHeader(Boolean val) {
        collapseHeader.setValue(val);
    }

    public void setCurrentAccount(String val) {
        currentAccount.setValue(val);
    }

    public void setExcludedAccounts(String... accounts) {
        excludedAccounts.setValue(accounts);
    }

    public void setExpandGraph(Boolean val) {
        this.expandGraph.setValue(val);
    }

    public void setItmMinimumDaysToExpiration(Integer val) {
        this.itmMinimumDaysToExpiration.setValue(val);
    }

    public void setObscurePublicTradeQuantities(Boolean val) {
        this.obscurePublicTradeQuantities.setValue(val);
    }

    public void setPrivacy(Boolean val) {
        privacy.setValue(val);
    }

    public void setShowAccountTableTotals(Boolean val) {
        showAccountTableTotals.setValue(val);
    }

    public void setShowDeltaEtfEquivalentForFutures(Boolean val) {
        showDeltaEtfEquivalentForFutures.setValue(val);
    }

    public void setShowGainPercentages(Boolean showGainPercentages) {
        this.showGainPercentages.setValue(showGainPercentages);
    }

    public void setShowNetPositionData(Boolean val) {
        this.showNetPositionData.setValue(val);
    }

    public void setShowOptionsOnlyTable(Boolean showOptionsOnlyTable) {
        this.showOptionsOnlyTable.setValue(showOptionsOnlyTable);
    }

    public void setShowPortfolioGainColumn(Boolean val) {
        showPortfolioGainColumn.setValue(val);
    }

    public void setShowWorkingOrders(Boolean showWorkingOrders) {
        this.showWorkingOrders.setValue(showWorkingOrders);
    }

    public BooleanField showAccountTableTotalsProperty() {
        return showAccountTableTotals;
    }

    public BooleanField showDeltaEtfEquivalentForFuturesProperty() {
        return showDeltaEtfEquivalentForFutures;
    }

    /**
     * Each constant keys exactly one field built in the constructor; the dashboard and the
     * per-account map use their own names instead.
     */
    public enum Property implements Key {
        showWorkingOrders, showGainPercentages, showNetPositionData, collapseHeader, privacy,
        itmMinimumDaysToExpiration, expandGraph, showOptionsOnlyTable, obscurePublicTradeQuantities,
        showPortfolioGainColumn, betaWeightingSymbol, excludedAccounts, currentAccount,
        showDeltaEtfEquivalentForFutures, showAccountTableTotals, alwaysShowBuyingPowerInTotalsRow,
    }
}
