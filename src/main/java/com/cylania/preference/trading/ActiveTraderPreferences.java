/*
 * Gathers the Active Trader fields of one namespace and a cache of per-underlying groups keyed by
 * symbol text. The fixed fields exist from the constructor on, while underlying groups are built
 * lazily by getUnderlyingPreference. parseInitialState parses the fixed fields through the base
 * class and then keeps this namespace's child source; a group built afterwards parses from that
 * kept source as it is made, while a group built before it is not parsed inside
 * getUnderlyingPreference. Getters and setters pass straight through to the fields.
 */
package com.cylania.preference.trading;

import com.cylania.boule.Key;
import com.cylania.preference.PreferenceNamespacePlugin;
import com.cylania.preference.deser.OptionalSourceHelper;
import com.cylania.preference.model.BooleanField;
import com.cylania.preference.model.EnumField;
import com.cylania.preference.model.NamespacePreferences;
import com.cylania.preference.model.PreferenceUpdateState;
import com.cylania.preference.model.SecurityArrayField;
import com.cylania.trade.model.OrderType;
import com.cylania.trade.model.Security;
import com.cylania.trade.model.TimeInForce;
import com.cylania.trade.util.TwSymbolUtil;
import com.cylania.util.BiMap;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * Active Trader settings: the order defaults of the ladder, the securities of its slots and, per
 * underlying, the settings in ActiveTraderUnderlyingPreference.
 */
public class ActiveTraderPreferences extends NamespacePreferences {
    /**
     * Two-way maps between each enum's constants and strings, handed to the EnumFields below for
     * converting between values and their stored text.
     */
    private static final BiMap<OrderType, String> ORDER_TYPES =
            BiMap.enums(OrderType.class).map(OrderType.values()).done();
    private static final BiMap<TimeInForce, String> TIFS =
            BiMap.enums(TimeInForce.class).map(TimeInForce.values()).done();

    public enum Property implements Key {
        /**
         * The constant names are the stored keys.
         */
        linkToGlobalSymbol, timeInForce, orderTypeV2, isOneClickTradingOn, autoRecenter, securities
    }

    private final BooleanField linkToGlobalSymbol;
    private final EnumField<TimeInForce> timeInForce;
    private final EnumField<OrderType> orderTypeV2;
    private final BooleanField isOneClickTradingOn;
    private final BooleanField autoRecenter;
    private final SecurityArrayField securities;
    /**
     * Keyed by the translated symbol, so two Security objects that translate to the same text
     * share one group.
     */
    private final Map<String, ActiveTraderUnderlyingPreference> underlyingPreferences = new HashMap<>();
    /**
     * The stored state, kept so that underlying groups made after loading still read their values.
     */
    private OptionalSourceHelper initialState;

    public ActiveTraderPreferences(PreferenceUpdateState updateState, PreferenceNamespacePlugin plugin) {
        super(updateState, plugin);
        linkToGlobalSymbol = new BooleanField(this, Property.linkToGlobalSymbol, false);
        timeInForce = new EnumField<>(this, Property.timeInForce, TimeInForce.DAY, TIFS);
        orderTypeV2 = new EnumField<>(this, Property.orderTypeV2, OrderType.LIMIT, ORDER_TYPES);
        isOneClickTradingOn = new BooleanField(this, Property.isOneClickTradingOn, false);
        autoRecenter = new BooleanField(this, Property.autoRecenter, true);
        // A list of its own, since slots are updated in place.
        securities = new SecurityArrayField(this, Property.securities, new ArrayList<>());
    }

    public boolean getIsOneClickTradingOn() {
        return isOneClickTradingOn.getValue();
    }

    public OrderType getOrderTypeV2() {
        return orderTypeV2.getValue();
    }

    public SecurityArrayField getSecurityArrayField() {
        return securities;
    }

    public TimeInForce getTimeInForce() {
        return timeInForce.getValue();
    }

    /**
     * The settings of the underlying, made on first use.
     */
    public ActiveTraderUnderlyingPreference getUnderlyingPreference(Security underlying) {
        // The same text is both the cache key and the group name passed to the constructor, so the
        // cache and the stored group line up.
        String symbol = TwSymbolUtil.INSTANCE.translate(underlying);
        ActiveTraderUnderlyingPreference preference = underlyingPreferences.get(symbol);
        // Only the first request for a symbol builds and parses a group; later calls return the
        // cached one without parsing again.
        if (preference == null) {
            preference = new ActiveTraderUnderlyingPreference(this, symbol);
            underlyingPreferences.put(symbol, preference);
            // Null before parseInitialState, or after it was given null; the new group then keeps
            // the values its fields were built with.
            if (initialState != null) {
                preference.parseInitialState(initialState);
            }
        }
        return preference;
    }

    public boolean isAutoRecenter() {
        return autoRecenter.getValue();
    }

    public boolean isLinkToGlobalSymbol() {
        return linkToGlobalSymbol.getValue();
    }

    @Override
    public void parseInitialState(OptionalSourceHelper preferencesJson) {
        super.parseInitialState(preferencesJson);
        // super runs first so the fixed fields are parsed; name() picks this namespace's child,
        // which is also the parent source of each underlying group. A null argument clears any
        // source kept from an earlier call.
        initialState = preferencesJson == null ? null : preferencesJson.getChild(name());
    }

    public void setIsOneClickTradingOn(boolean on) {
        isOneClickTradingOn.setValue(on);
    }

    public void setOrderTypeV2(OrderType orderType) {
        orderTypeV2.setValue(orderType);
    }

    public void setTimeInForce(TimeInForce tif) {
        timeInForce.setValue(tif);
    }
}
