/*
 * Holds the "chart-support" namespace preferences: a price chart period, two free-form strings for
 * aggregation and time period, and a volume toggle. Each is a field object keyed by a Property
 * constant and built with this instance. The accessors delegate to those fields. The volume field
 * can also be reached directly for callers that need the field object itself rather than its
 * value.
 */
package com.cylania.preference.ui;

import com.cylania.boule.Key;
import com.cylania.preference.model.BooleanField;
import com.cylania.preference.model.EnumField;
import com.cylania.preference.model.NamespacePreferences;
import com.cylania.preference.model.PreferenceUpdateState;
import com.cylania.preference.model.StringField;
import com.cylania.ui.model.PriceHistoryChartPeriod;
import com.cylania.util.BiMap;

public class ChartSupportPreferences extends NamespacePreferences {
    private final EnumField<PriceHistoryChartPeriod> priceChartPeriod;
    private final StringField aggregation;
    private final StringField timePeriod;
    private final BooleanField showVolume;

    public ChartSupportPreferences(PreferenceUpdateState preferenceUpdateState, ChartSupportPreferencesPlugin plugin) {
        super(preferenceUpdateState, plugin);
        // MONTH is passed before the BiMap, which pairs each of the three periods with the
        // lower-case string shown beside it.
        priceChartPeriod = new EnumField<>(this, Property.priceChartPeriod, PriceHistoryChartPeriod.MONTH,
                BiMap.enums(PriceHistoryChartPeriod.class)
                        .map(PriceHistoryChartPeriod.MONTH, "month")
                        .map(PriceHistoryChartPeriod.YEAR, "year")
                        .map(PriceHistoryChartPeriod.DAY, "day")
                        .done());
        // Both string fields start from an empty string, and the volume field starts from false.
        aggregation = new StringField(this, Property.aggregation, "");
        timePeriod = new StringField(this, Property.timePeriod, "");
        showVolume = new BooleanField(this, Property.showVolume, false);
    }

    public String getAggregation() {
        return aggregation.getValue();
    }

    public PriceHistoryChartPeriod getPriceChartPeriod() {
        return priceChartPeriod.getValue();
    }

    public boolean getShowVolume() {
        return showVolume.getValue();
    }

    public String getTimePeriod() {
        return timePeriod.getValue();
    }

    public void setAggregation(String aggregationPeriod) {
        aggregation.setValue(aggregationPeriod);
    }

    public void setShowVolume(boolean showVolume) {
        this.showVolume.setValue(showVolume);
    }

    public void setTimePeriod(String timePeriod) {
        this.timePeriod.setValue(timePeriod);
    }

    /**
     * Returns the field itself, not a copy of its value, so whatever the caller does with it acts
     * on the stored preference.
     */
    public BooleanField showVolumeProperty() {
        return showVolume;
    }

    /**
     * One key per field, in the order the fields are declared.
     */
    public enum Property implements Key {
        priceChartPeriod, aggregation, timePeriod, showVolume
    }
}
