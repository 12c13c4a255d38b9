/*
 * Holds a session's preference objects, one per preference group. Account preferences sit in a
 * BouleProperty and the rest in plain fields. Each plain setter gets a change event from
 * willTrigger with the old and new value before assigning, then passes it to trigger afterwards.
 * The session counts as present once trading preferences are set. clear nulls trading preferences
 * among others, so isPresent turns false afterwards.
 */
package com.cylania.net;

import com.cylania.boule.BouleObject;
import com.cylania.boule.BouleProperty;
import com.cylania.boule.ChangeEvent;
import com.cylania.boule.Key;
import com.cylania.preference.account.AccountPreferences;
import com.cylania.preference.trading.ActiveTraderPreferences;
import com.cylania.preference.trading.PairsTradingPreferences;
import com.cylania.preference.trading.TradingPreferences;
import com.cylania.preference.ui.ActivityPreferences;
import com.cylania.preference.ui.ChartSupportPreferences;
import com.cylania.preference.ui.CommonAppsPreferences;
import com.cylania.preference.ui.OrderEntryViewPreferences;
import com.cylania.preference.ui.SoundPreferences;
import com.cylania.preference.ui.ZendebexPreferences;

public class AppSession extends BouleObject implements Session {
    private ActiveTraderPreferences activeTraderPreferences;
    private ActivityPreferences activityPreferences;
    private ChartSupportPreferences chartSupportPreferences;
    private CommonAppsPreferences commonAppsPreferences;
    private OrderEntryViewPreferences orderEntryViewPreferences;
    private PairsTradingPreferences pairsTradingPreferences;
    private SoundPreferences soundPreferences;
    private ZendebexPreferences zendebexPreferences;
    private TradingPreferences tradingPreferences;
    /**
     * Account preferences live in a BouleProperty built with this object and the
     * accountPreferences key instead of a plain field, so reads and writes go through the
     * property's get and set.
     */
    private final BouleProperty<AccountPreferences> accountPreferencesProperty = new BouleProperty<>(this, Property.accountPreferences);

    /**
     * Returns the same property instance on every call, so callers can hold it to read or write
     * account preferences.
     */
    public BouleProperty<AccountPreferences> accountPreferencesProperty() {
        return accountPreferencesProperty;
    }

    @Override
    public void clear() {
        tradingPreferences = null;
        soundPreferences = null;
        orderEntryViewPreferences = null;
        activeTraderPreferences = null;
        accountPreferencesProperty.set(null);
        activityPreferences = null;
        zendebexPreferences = null;
    }

    public AccountPreferences getAccountPreferences() {
        return accountPreferencesProperty.get();
    }

    public ActiveTraderPreferences getActiveTraderPreferences() {
        return activeTraderPreferences;
    }

    public ActivityPreferences getActivityPreferences() {
        return activityPreferences;
    }

    public ChartSupportPreferences getChartSupportPreferences() {
        return chartSupportPreferences;
    }

    public CommonAppsPreferences getCommonAppsPreferences() {
        return commonAppsPreferences;
    }

    public OrderEntryViewPreferences getOrderEntryViewPreferences() {
        return orderEntryViewPreferences;
    }

    public PairsTradingPreferences getPairsTradingPreferences() {
        return pairsTradingPreferences;
    }

    public SoundPreferences getSoundPreferences() {
        return soundPreferences;
    }

    public ZendebexPreferences getZendebexPreferences() {
        return zendebexPreferences;
    }

    public TradingPreferences getTradingPreferences() {
        return tradingPreferences;
    }

    @Override
    public boolean isPresent() {
        // Presence depends only on trading preferences: a session with every other group set but
        // no trading preferences reports false.
        return getTradingPreferences() != null;
    }

    /**
     * Delegates to the property, so any change notification for account preferences comes from
     * BouleProperty rather than from willTrigger in this class.
     */
    public void setAccountPreferences(AccountPreferences accountPreferences) { accountPreferencesProperty.set(accountPreferences); }

    public void setActiveTraderPreferences(ActiveTraderPreferences activeTraderPreferences) {
        // The old value must be read before the assignment; swapping these lines would give
        // willTrigger the new value as both old and new. trigger is called only once the field
        // holds the new value.
        ChangeEvent willTriggerEvent = willTrigger(Property.activeTraderPreferences, this.activeTraderPreferences, activeTraderPreferences);
        this.activeTraderPreferences = activeTraderPreferences;
        trigger(willTriggerEvent);
    }

    public void setActivityPreferences(ActivityPreferences activityPreferences) {
        ChangeEvent willTriggerEvent = willTrigger(Property.activityPreferences, this.activityPreferences, activityPreferences);
        this.activityPreferences = activityPreferences;
        trigger(willTriggerEvent);
    }

    public void setChartSupportPreferences(ChartSupportPreferences chartSupportPreferences) {
        ChangeEvent willTriggerEvent = willTrigger(Property.chartSupportPreferences, this.chartSupportPreferences, chartSupportPreferences);
        this.chartSupportPreferences = chartSupportPreferences;
        trigger(willTriggerEvent);
    }

    public void setCommonAppsPreferences(CommonAppsPreferences commonAppsPreferences) {
        // Common apps preferences report their change under the appPreferences key, not a key
        // named after the field, so listeners must watch appPreferences.
        ChangeEvent willTriggerEvent = willTrigger(Property.appPreferences, this.commonAppsPreferences, commonAppsPreferences);
        this.commonAppsPreferences = commonAppsPreferences;
        trigger(willTriggerEvent);
    }

    public void setOrderEntryViewPreferences(OrderEntryViewPreferences orderEntryViewPreferences) {
        // Likewise reported under orderEntryPreferences, not a key matching the field name.
        ChangeEvent willTriggerEvent = willTrigger(Property.orderEntryPreferences, this.orderEntryViewPreferences, orderEntryViewPreferences);
        this.orderEntryViewPreferences = orderEntryViewPreferences;
        trigger(willTriggerEvent);
    }

    public void setPairsTradingPreferences(PairsTradingPreferences pairsTradingPreferences) {
        ChangeEvent willTriggerEvent = willTrigger(Property.pairsTradingPreferences, this.pairsTradingPreferences, pairsTradingPreferences);
        this.pairsTradingPreferences = pairsTradingPreferences;
        trigger(willTriggerEvent);
    }

    public void setSoundPreferences(SoundPreferences soundPreferences) {
        ChangeEvent willTriggerEvent = willTrigger(Property.soundPreferences, this.soundPreferences, soundPreferences);
        this.soundPreferences = soundPreferences;
        trigger(willTriggerEvent);
    }

    public void setZendebexPreferences(ZendebexPreferences zendebexPreferences) {
        ChangeEvent willTriggerEvent = willTrigger(Property.zendebexPreferences, this.zendebexPreferences, zendebexPreferences);
        this.zendebexPreferences = zendebexPreferences;
        trigger(willTriggerEvent);
    }

    public void setTradingPreferences(TradingPreferences tradingPreferences) {
        ChangeEvent willTriggerEvent = willTrigger(Property.tradingPreferences, this.tradingPreferences, tradingPreferences);
        this.tradingPreferences = tradingPreferences;
        trigger(willTriggerEvent);
    }

    /**
     * Keys for this session's change events; each setter picks one, and accountPreferences is the
     * key given to the BouleProperty.
     */
    public enum Property implements Key {
        tradingPreferences,
        tradingViewPreferences,
        soundPreferences,
        orderEntryPreferences,
        activeTraderPreferences,
        appPreferences,
        accountPreferences,
        activityPreferences,
        chartSupportPreferences,
        desktopPreferences,
        zendebexPreferences,
        pairsTradingPreferences;
    }
}
