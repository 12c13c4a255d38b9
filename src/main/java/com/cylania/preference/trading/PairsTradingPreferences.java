/*
 * Keeps the pairs-trading settings: a chart period, the pair's two symbols, a notional flag and a
 * list of pairs equations, each a typed field keyed by a Property constant. The two securities are
 * stored as symbol strings and converted through TwSymbolUtil.INSTANCE on every read and write, so
 * callers see Security objects while the field holds text. Equations go through a
 * JsonDeSerArrayField built with the JSON converter and builder factory that the plugin hands in.
 * Its default is a single buy-one/sell-one equation.
 */
package com.cylania.preference.trading;

import com.cylania.boule.Key;
import com.cylania.json.JsonBuilderFactory;
import com.cylania.net.JsonResponseConverter;
import com.cylania.preference.model.BooleanField;
import com.cylania.preference.model.EnumField;
import com.cylania.preference.model.JsonDeSerArrayField;
import com.cylania.preference.model.NamespacePreferences;
import com.cylania.preference.model.PreferenceUpdateState;
import com.cylania.preference.model.StringField;
import com.cylania.trade.model.Action;
import com.cylania.trade.model.PairsEquation;
import com.cylania.trade.model.Security;
import com.cylania.trade.util.TwSymbolUtil;
import com.cylania.ui.model.PriceHistoryChartPeriod;
import com.cylania.util.BiMap;

import java.util.List;

import tasty.common.Quantity;

public class PairsTradingPreferences extends NamespacePreferences {
    /**
     * Each constant keys the field of the same name.
     */
    public enum Property implements Key {
        equations, chartPeriod, leftSymbol, rightSymbol, includeNotional;
    }

    private final EnumField<PriceHistoryChartPeriod> chartPeriod;
    private final StringField leftSymbol;
    private final StringField rightSymbol;
    private final BooleanField includeNotional;
    private final JsonDeSerArrayField<PairsEquation> equations;

    public PriceHistoryChartPeriod getChartPeriod() {
        return chartPeriod.getValue();
    }

    /**
     * Returns the list the equations field holds. In the constructor that field was given a
     * one-equation default array.
     */
    public List<PairsEquation> getEquationList() {
        return equations.getValue();
    }

    /**
     * Parses the stored symbol string on each call. Nothing is cached in this class, so a new
     * value in leftSymbol shows up on the next call.
     */
    public Security getLeftSecurity() {
        return TwSymbolUtil.INSTANCE.parse(leftSymbol.getValue());
    }

    public Security getRightSecurity() {
        return TwSymbolUtil.INSTANCE.parse(rightSymbol.getValue());
    }

    public BooleanField includeNotionalField() {
        return includeNotional;
    }

    public boolean isIncludeNotional() {
        return includeNotional.getValue();
    }

    public void setChartPeriod(PriceHistoryChartPeriod period) {
        chartPeriod.setValue(period);
    }

    public void setEquationList(List<PairsEquation> equations) {
        this.equations.setValue(equations);
    }

    public void setIncludeNotional(Boolean value) {
        includeNotional.setValue(value);
    }

    /**
     * Stores the text that TwSymbolUtil.INSTANCE.translate produces, which is the form
     * getLeftSecurity parses back. The same pairing holds for the right side.
     */
    public void setLeftSecurity(Security security) {
        leftSymbol.setValue(TwSymbolUtil.INSTANCE.translate(security));
    }

    public void setRightSecurity(Security security) {
        rightSymbol.setValue(TwSymbolUtil.INSTANCE.translate(security));
    }

    public PairsTradingPreferences(PreferenceUpdateState updateState,
                                   PairsTradingPreferencesPlugin plugin,
                                   JsonResponseConverter jsonResponseConverter,
                                   JsonBuilderFactory jsonBuilderFactory
    ) {
        super(updateState, plugin);
        // Defaults to YEAR. The BiMap gives text forms only to MONTH, YEAR and DAY, as month, year
        // and day.
        chartPeriod = new EnumField<>(
                this,
                Property.chartPeriod,
                PriceHistoryChartPeriod.YEAR,
                BiMap.enums(PriceHistoryChartPeriod.class)
                        .map(PriceHistoryChartPeriod.MONTH, "month")
                        .map(PriceHistoryChartPeriod.YEAR, "year")
                        .map(PriceHistoryChartPeriod.DAY, "day")
                        .done()
        );
        // Symbol defaults are plain strings that match the stock securities in the default
        // equation below: SPY on the left, QQQ on the right.
        leftSymbol = new StringField(this, Property.leftSymbol, "SPY");
        rightSymbol = new StringField(this, Property.rightSymbol, "QQQ");
        includeNotional = new BooleanField(this, Property.includeNotional, true);
        // Built from the element class, the injected converter and builder factory, a default
        // array, a no-argument constructor reference and PairsEquation.DESER. The default array
        // holds one equation that buys one SPY and sells one QQQ.
        equations = new JsonDeSerArrayField<>(
                this,
                Property.equations,
                PairsEquation.class,
                jsonResponseConverter,
                jsonBuilderFactory,
                new PairsEquation[] {
                        PairsEquation.create(
                                Action.BUY,
                                Security.stock("SPY"),
                                Quantity.ONE,
                                Action.SELL,
                                Security.stock("QQQ"),
                                Quantity.ONE
                        )
                },
                PairsEquation::new,
                PairsEquation.DESER
        );
    }
}
