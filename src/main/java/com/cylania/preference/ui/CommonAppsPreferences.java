/*
 * Holds the "common-apps" namespace preferences: recent symbols, both as plain tickers and as full
 * search results, the delayed-exchange warnings already shown, a New York time-zone flag for
 * date-time filters, and the color scheme. Each value is a field object keyed by a Property
 * constant. Accessors delegate to the fields. The recent search results fall back to results built
 * from the same five default tickers used for the recent symbols.
 */
package com.cylania.preference.ui;

import androidx.annotation.NonNull;

import com.cylania.boule.Key;
import com.cylania.model.SymbolSearchResult;
import com.cylania.model.SymbolSearchResultDeSer;
import com.cylania.model.SymbolSearchResults;
import com.cylania.preference.model.BooleanField;
import com.cylania.preference.model.EnumField;
import com.cylania.preference.model.ModelsField;
import com.cylania.preference.model.NamespacePreferences;
import com.cylania.preference.model.PreferenceUpdateState;
import com.cylania.preference.model.StringArrayField;
import com.cylania.trade.model.AssetType;
import com.cylania.trade.util.TwSymbolUtil;
import com.cylania.ui.model.Scheme;
import com.cylania.util.BiMap;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.stream.Stream;

import tasty.common.util.StreamUtil;

public class CommonAppsPreferences extends NamespacePreferences {
    /**
     * Five tickers serve as defaults both for the plain symbol list and, converted below, for the
     * search results.
     */
    private static final String[] DEFAULT_RECENT_SYMBOLS = {"SPY", "QQQ", "IWM", "DIA", "TLT"};
    /**
     * Builds one STOCK result per default ticker, using the ticker for both of the first two
     * arguments, its parsed symbol from TwSymbolUtil, and two true flags. The list is sized to the
     * five tickers and wrapped as unmodifiable.
     */
    private static final List<SymbolSearchResult> DEFAULT_RECENT_SYMBOL_SEARCH_RESULTS = Collections
            .unmodifiableList(Stream.of(DEFAULT_RECENT_SYMBOLS).map(ticker -> new SymbolSearchResult(
                    ticker, ticker, null, null, null, AssetType.STOCK, TwSymbolUtil.INSTANCE.parse(ticker),
                    true, true))
                    .collect(StreamUtil.toListWithCapacity(DEFAULT_RECENT_SYMBOLS.length)));
    private final StringArrayField recentSymbols;
    private final ModelsField<SymbolSearchResult> recentSymbolSearchResults;
    private final StringArrayField shownDelayedExchangeStreamWarnings;
    private final BooleanField dateTimeFilterInNewYorkTimeZone;
    private final EnumField<Scheme> scheme;

    public CommonAppsPreferences(
            PreferenceUpdateState preferenceUpdateState, CommonAppsPreferencesPlugin plugin) {
        super(preferenceUpdateState, plugin);
        recentSymbols = new StringArrayField(this, Property.recentSymbols,
                DEFAULT_RECENT_SYMBOLS);
        // The supplier copies the shared defaults into a fresh ArrayList on every call, so the
        // unmodifiable static list is never handed to the field directly. Values are read with
        // SymbolSearchResultDeSer.PARSER and written with its SERIALIZER.
        recentSymbolSearchResults = new ModelsField<>(this, Property.recentSymbolSearchResultsV2,
                SymbolSearchResultDeSer.PARSER, SymbolSearchResultDeSer.SERIALIZER,
                () -> new ArrayList<>(DEFAULT_RECENT_SYMBOL_SEARCH_RESULTS));
        // Unlike recentSymbols, this field gets no default array.
        shownDelayedExchangeStreamWarnings = new StringArrayField(
                this, Property.shownDelayedExchangeStreamWarnings);
        dateTimeFilterInNewYorkTimeZone = new BooleanField(
                this, Property.dateTimeFilterInNewYorkTimeZone, false);
        // LIGHT is passed before a BiMap pairing the two schemes with "light" and "dark".
        scheme = new EnumField<>(this, Property.scheme, Scheme.LIGHT,
                BiMap.enums(Scheme.class)
                        .map(Scheme.LIGHT, "light")
                        .map(Scheme.DARK, "dark")
                        .done());
    }

    public BooleanField dateTimeFilterInNewYorkTimeZoneField() {
        return dateTimeFilterInNewYorkTimeZone;
    }

    @NonNull
    public SymbolSearchResults getRecentSymbolSearchResults() {
        // Wraps the stored list in a new SymbolSearchResults on every call.
        return SymbolSearchResults.forResults(recentSymbolSearchResults.getValue());
    }

    public String[] getRecentSymbols() {
        return recentSymbols.getValue();
    }

    public Scheme getScheme() {
        return scheme.getValue();
    }

    public String[] getShownDelayedExchangeStreamWarnings() {
        return shownDelayedExchangeStreamWarnings.getValue();
    }

    public boolean isDateTimeFilterInNewYorkTimeZone() {
        return dateTimeFilterInNewYorkTimeZone.getValue();
    }

    public void setDateTimeFilterInNewYorkTimeZone(boolean isDateTimeFilterNewYorkTime) {
        dateTimeFilterInNewYorkTimeZone.setValue(isDateTimeFilterNewYorkTime);
    }

    public void setRecentSymbolSearchResults(List<SymbolSearchResult> results) {
        recentSymbolSearchResults.setValue(results);
    }

    public void setRecentSymbols(String[] symbols) {
        recentSymbols.setValue(symbols);
    }

    public void setScheme(Scheme scheme) {
        this.scheme.setValue(scheme);
    }

    public void setShownDelayedExchangeStreamWarnings(String[] warnings) {
        shownDelayedExchangeStreamWarnings.setValue(warnings);
    }

    /**
     * The search-results field is keyed by recentSymbolSearchResultsV2, not by a name matching the
     * field, so renaming this constant would change the key that field uses.
     */
    public enum Property implements Key {
        recentSymbols, recentSymbolSearchResultsV2, shownDelayedExchangeStreamWarnings,
        scheme, dateTimeFilterInNewYorkTimeZone
    }
}
