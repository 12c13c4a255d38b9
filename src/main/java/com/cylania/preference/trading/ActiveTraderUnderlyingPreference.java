/*
 * Each instance is built by ActiveTraderPreferences with itself as parent and the underlying's
 * symbol as the group name, and every field is created against this group. Getters read the fields
 * directly: the two fields with a null default come back as Integer, the others unboxed or
 * converted.
 */
package com.cylania.preference.trading;

import com.cylania.boule.Key;
import com.cylania.preference.model.BaseNestedPreference;
import com.cylania.preference.model.EnumField;
import com.cylania.preference.model.IntegerField;
import com.cylania.preference.model.NestedField;
import com.cylania.preference.model.QuantityField;
import com.cylania.ui.orderEntry.activetrader.ActiveTraderZoomLevel;
import com.cylania.util.BiMap;

import tasty.common.Quantity;

/**
 * Active Trader settings kept for one underlying, stored as a nested group named after its
 * symbol. The quantity step and price offset stay null until set, so callers can fall back to
 * their own defaults.
 */
public class ActiveTraderUnderlyingPreference extends BaseNestedPreference {
    /**
     * Two-way map between zoom constants and the strings stored for them.
     */
    private static final BiMap<ActiveTraderZoomLevel, String> ZOOM_LEVELS =
            BiMap.enums(ActiveTraderZoomLevel.class).map(ActiveTraderZoomLevel.values()).done();

    public enum Property implements Key {
        /**
         * The constant names are the stored keys.
         */
        quantity, quantityStep, priceStepMultiplier, priceOffsetMultiplier, zoomLevel
    }

    private final QuantityField quantity;
    private final IntegerField quantityStep;
    private final IntegerField priceStepMultiplier;
    private final IntegerField priceOffsetMultiplier;
    private final EnumField<ActiveTraderZoomLevel> zoomLevel;

    /**
     * Package-private, so code outside this package reaches a group only through
     * ActiveTraderPreferences.getUnderlyingPreference.
     */
    ActiveTraderUnderlyingPreference(NestedField parent, String underlyingSymbol) {
        super(parent, underlyingSymbol);
        quantity = new QuantityField(this, Property.quantity, 1);
        // Null default, so getQuantityStep returns null until a value is set or loaded.
        quantityStep = new IntegerField(this, Property.quantityStep, null);
        priceStepMultiplier = new IntegerField(this, Property.priceStepMultiplier, 1);
        // Same for getPriceOffsetMultiplier.
        priceOffsetMultiplier = new IntegerField(this, Property.priceOffsetMultiplier, null);
        // The zoom level is stored as its ZOOM_LEVELS string and starts at ONE.
        zoomLevel = new EnumField<>(this, Property.zoomLevel, ActiveTraderZoomLevel.ONE, ZOOM_LEVELS);
    }

    public Integer getPriceOffsetMultiplier() {
        return priceOffsetMultiplier.getValue();
    }

    /**
     * Unboxed to int; the field starts at 1.
     */
    public int getPriceStepMultiplier() {
        return priceStepMultiplier.getValue();
    }

    public Quantity getQuantity() {
        // Goes through the QuantityField's Quantity conversion, matched by setQuantity in the
        // other direction.
        return quantity.getValueAsQuantity();
    }

    public Integer getQuantityStep() {
        return quantityStep.getValue();
    }

    public ActiveTraderZoomLevel getZoomLevel() {
        return zoomLevel.getValue();
    }

    public void setQuantity(Quantity quantity) {
        this.quantity.setValueAsQuantity(quantity);
    }

    /**
     * Takes a primitive int, so neither nullable field can be set back to null through these
     * setters.
     */
    public void setPriceOffsetMultiplier(int multiplier) {
        priceOffsetMultiplier.setValue(multiplier);
    }

    public void setPriceStepMultiplier(int multiplier) {
        priceStepMultiplier.setValue(multiplier);
    }

    public void setQuantityStep(int step) {
        quantityStep.setValue(step);
    }

    public void setZoomLevel(ActiveTraderZoomLevel level) {
        zoomLevel.setValue(level);
    }
}
