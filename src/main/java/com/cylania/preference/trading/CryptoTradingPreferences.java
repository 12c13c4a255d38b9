/*
 * Unlike groups whose name the parent chooses, this one fixes its own name. The class has only
 * getters, so the values change only through the fields themselves or stored state.
 */
package com.cylania.preference.trading;

import com.cylania.boule.Key;
import com.cylania.preference.model.BaseNestedPreference;
import com.cylania.preference.model.IntegerField;
import com.cylania.preference.model.NestedField;

/**
 * How many steps one tap moves the quantity and the price of a crypto order, stored as a nested
 * group under the key "crypto-trading"; both start at one step.
 */
public class CryptoTradingPreferences extends BaseNestedPreference {
    public enum Property implements Key {
        /**
         * The constant names are the stored keys.
         */
        quantityStepMultiplier, priceStepMultiplier
    }

    private final IntegerField quantityStepMultiplier;
    private final IntegerField priceStepMultiplier;

    public CryptoTradingPreferences(NestedField nestedField) {
        super(nestedField, "crypto-trading");
        quantityStepMultiplier = new IntegerField(this, Property.quantityStepMultiplier, 1);
        priceStepMultiplier = new IntegerField(this, Property.priceStepMultiplier, 1);
    }

    /**
     * Named for price ticks but reads priceStepMultiplier, stored under that key.
     */
    public int getPriceTickMultiplier() {
        return priceStepMultiplier.getValue();
    }

    /**
     * Unboxed to int from the field's value.
     */
    public int getQuantityStepMultiplier() {
        return quantityStepMultiplier.getValue();
    }
}
