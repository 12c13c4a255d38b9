/*
 * Holds the general trading namespace: default quantities, increments and caps for stocks, options
 * and futures; default order type and time in force; option pricing and targets; and nested groups
 * for bracket orders, crypto and grid trading. Each plain setting is a typed field keyed by a
 * Property constant and owned by this instance. Getters read through the field, often returning a
 * trading type such as Quantity or Percent, and setters write through it. The ...Field accessors
 * expose the field objects for direct use. All fields and groups are built once in the constructor
 * and never replaced, since every one is final.
 */
package com.cylania.preference.trading;

import com.cylania.boule.Key;
import com.cylania.preference.model.DoubleField;
import com.cylania.preference.model.EnumField;
import com.cylania.preference.model.IntegerField;
import com.cylania.preference.model.MaxQuantityField;
import com.cylania.preference.model.NamespacePreferences;
import com.cylania.preference.model.PreferenceUpdateState;
import com.cylania.preference.model.QuantityField;
import com.cylania.trade.model.OrderType;
import com.cylania.trade.model.SingleLegPriceMode;
import com.cylania.trade.model.TimeInForce;
import com.cylania.util.BiMap;

import tasty.common.Percent;
import tasty.common.Quantity;

public class TradingPreferences extends NamespacePreferences {
    /**
     * Maps only MARKET and LIMIT, to the texts market and limit. Only defaultOrderType uses it.
     */
    static final BiMap<OrderType, String> ORDER_TYPES =
            BiMap.enums(OrderType.class)
                    .map(OrderType.MARKET, "market")
                    .map(OrderType.LIMIT, "limit")
                    .done();

    /**
     * Pairs DAY and GTC with the text TimeInForce.toString gives for each, so the stored form
     * follows that method. Both time-in-force fields share this map.
     */
    static final BiMap<TimeInForce, String> TIFS =
            BiMap.enums(TimeInForce.class)
                    .map(TimeInForce.DAY, TimeInForce.toString(TimeInForce.DAY))
                    .map(TimeInForce.GTC, TimeInForce.toString(TimeInForce.GTC))
                    .done();

    /**
     * Each constant keys the field of the same name. The bracket, crypto and grid groups have no
     * constant here and are built from this instance instead.
     */
    public enum Property implements Key {
        defaultFutureOrderQuantity, defaultOptionOrderQuantity, defaultOrderTimeInForce, defaultBracketOrderTimeInForce, defaultOrderType, defaultStockOrderQuantity, futureOrderQuantityIncrement, optionOrderQuantityIncrement, stockOrderQuantityIncrement, futureOrderMaxQuantity, optionOrderMaxQuantity, stockOrderMaxQuantity, optionSingleLegDefaultPrice, idealDaysToExpiration, optionProfitTargetPercent
    }

    /**
     * The three default quantities are integer fields that can also be read and written as
     * Quantity through getValueAsQuantity and setValueAsQuantity.
     */
    private final IntegerField defaultFutureOrderQuantity;
    private final EnumField<TimeInForce> defaultOrderTimeInForce;
    private final EnumField<TimeInForce> defaultBracketOrderTimeInForce;
    private final EnumField<OrderType> defaultOrderType;
    private final IntegerField defaultOptionOrderQuantity;
    private final IntegerField defaultStockOrderQuantity;
    /**
     * The increment fields are QuantityField but are handed out and read as IntegerField, so
     * QuantityField must be assignable to IntegerField.
     */
    private final QuantityField futureOrderQuantityIncrement;
    private final QuantityField optionOrderQuantityIncrement;
    private final QuantityField stockOrderQuantityIncrement;
    /**
     * The getters return the caps' getValue results as int.
     */
    private final MaxQuantityField stockOrderMaxQuantity;
    private final MaxQuantityField optionOrderMaxQuantity;
    private final MaxQuantityField futureOrderMaxQuantity;
    private final EnumField<SingleLegPriceMode> optionSingleLegDefaultPrice;
    private final IntegerField idealDaysToExpiration;
    /**
     * Holds a plain double percentage. Only the Percent getter and setter convert it.
     */
    private final DoubleField optionProfitTargetPercent;
    /**
     * Nested groups built from this instance. Each is told apart by its own name or class rather
     * than a Property key.
     */
    private final BracketOrderPreferences bracketOrderStock;
    private final BracketOrderPreferences bracketOrderOption;
    private final BracketOrderPreferences bracketOrderFutures;
    private final CryptoTradingPreferences cryptoTrading;
    private final GridTradingPreferences gridTrading;

    /**
     * The Integer and Quantity overloads write the same field. This one stores the integer as
     * given.
     */
    public void setDefaultFutureOrderQuantity(Integer defaultFutureOrderQuantity) {
        this.defaultFutureOrderQuantity.setValue(defaultFutureOrderQuantity);
    }

    public void setDefaultOptionOrderQuantity(Integer defaultOptionOrderQuantity) {
        this.defaultOptionOrderQuantity.setValue(defaultOptionOrderQuantity);
    }

    public void setDefaultStockOrderQuantity(Integer defaultStockOrderQuantity) {
        this.defaultStockOrderQuantity.setValue(defaultStockOrderQuantity);
    }

    /**
     * Writes the same field as the Integer overload, leaving the conversion from Quantity to
     * IntegerField.setValueAsQuantity.
     */
    public void setDefaultFutureOrderQuantity(Quantity defaultFutureOrderQuantity) {
        this.defaultFutureOrderQuantity.setValueAsQuantity(defaultFutureOrderQuantity);
    }

    public void setDefaultOptionOrderQuantity(Quantity defaultOptionOrderQuantity) {
        this.defaultOptionOrderQuantity.setValueAsQuantity(defaultOptionOrderQuantity);
    }

    public void setDefaultStockOrderQuantity(Quantity defaultStockOrderQuantity) {
        this.defaultStockOrderQuantity.setValueAsQuantity(defaultStockOrderQuantity);
    }

    public TradingPreferences(PreferenceUpdateState updateState, TradingPreferencesPlugin plugin) {
        // Base setup runs first. Every field below then receives this before the constructor
        // returns, so a field being built sees the later fields still null.
        super(updateState, plugin);
        defaultFutureOrderQuantity = new IntegerField(this, Property.defaultFutureOrderQuantity, 1);
        defaultOrderTimeInForce = new EnumField<>(this, Property.defaultOrderTimeInForce, TimeInForce.DAY, TIFS);
        defaultBracketOrderTimeInForce = new EnumField<>(this, Property.defaultBracketOrderTimeInForce, TimeInForce.GTC, TIFS);
        defaultOrderType = new EnumField<>(this, Property.defaultOrderType, OrderType.LIMIT, ORDER_TYPES);
        defaultOptionOrderQuantity = new IntegerField(this, Property.defaultOptionOrderQuantity, 1);
        // Stocks default to 100 per order and step by 100, while futures and options default to 1
        // and step by 1.
        defaultStockOrderQuantity = new IntegerField(this, Property.defaultStockOrderQuantity, 100);
        futureOrderQuantityIncrement = new QuantityField(this, Property.futureOrderQuantityIncrement, 1);
        optionOrderQuantityIncrement = new QuantityField(this, Property.optionOrderQuantityIncrement, 1);
        stockOrderQuantityIncrement = new QuantityField(this, Property.stockOrderQuantityIncrement, 100);
        // All three caps start at 0.
        stockOrderMaxQuantity = new MaxQuantityField(this, Property.stockOrderMaxQuantity, 0);
        optionOrderMaxQuantity = new MaxQuantityField(this, Property.optionOrderMaxQuantity, 0);
        futureOrderMaxQuantity = new MaxQuantityField(this, Property.futureOrderMaxQuantity, 0);
        // Defaults to NAT. The map stores MID and NAT under the text each returns from getValue.
        optionSingleLegDefaultPrice = new EnumField<>(
                this,
                Property.optionSingleLegDefaultPrice,
                SingleLegPriceMode.NAT,
                BiMap.enums(SingleLegPriceMode.class)
                        .map(SingleLegPriceMode.MID, SingleLegPriceMode.MID.getValue())
                        .map(SingleLegPriceMode.NAT, SingleLegPriceMode.NAT.getValue())
                        .done()
        );
        idealDaysToExpiration = new IntegerField(this, Property.idealDaysToExpiration, 15);
        // The default 50.0 is in the units of Percent.getPercentage, since that is what the setter
        // stores.
        optionProfitTargetPercent = new DoubleField(this, Property.optionProfitTargetPercent, 50.0);
        // The stock and futures groups get underlying and futures-contract profit and loss
        // defaults, and the option group gets option defaults. The string is each group's name.
        bracketOrderStock = new BracketOrderPreferences(
                this,
                "bracketOrderStock",
                BracketOrderPreferences.DEFAULT_UNDERLYING_PROFIT,
                BracketOrderPreferences.DEFAULT_UNDERLYING_LOSS
        );
        bracketOrderOption = new BracketOrderPreferences(
                this,
                "bracketOrderOption",
                BracketOrderPreferences.DEFAULT_OPTION_PROFIT,
                BracketOrderPreferences.DEFAULT_OPTION_LOSS
        );
        bracketOrderFutures = new BracketOrderPreferences(
                this,
                "bracketOrderFutures",
                BracketOrderPreferences.DEFAULT_FUTURES_CONTRACT_PROFIT,
                BracketOrderPreferences.DEFAULT_FUTURES_CONTRACT_LOSS
        );
        // The crypto and grid groups take only this. GridTradingPreferences supplies its own name,
        // grid-trading, in its constructor.
        cryptoTrading = new CryptoTradingPreferences(this);
        gridTrading = new GridTradingPreferences(this);
    }

    public EnumField<TimeInForce> defaultBracketOrderTimeInForceField() {
        return defaultBracketOrderTimeInForce;
    }

    public IntegerField defaultFutureOrderQuantityField() {
        return defaultFutureOrderQuantity;
    }

    public IntegerField defaultOptionOrderQuantityField() {
        return defaultOptionOrderQuantity;
    }

    public EnumField<TimeInForce> defaultOrderTimeInForceField() {
        return defaultOrderTimeInForce;
    }

    public EnumField<OrderType> defaultOrderTypeField() {
        return defaultOrderType;
    }

    public IntegerField defaultStockOrderQuantityField() {
        return defaultStockOrderQuantity;
    }

    public MaxQuantityField futureOrderMaxQuantityField() {
        return futureOrderMaxQuantity;
    }

    /**
     * Returned as IntegerField although the field is a QuantityField.
     */
    public IntegerField futureOrderQuantityIncrementField() {
        return futureOrderQuantityIncrement;
    }

    public BracketOrderPreferences getBracketOrderFutures() {
        return bracketOrderFutures;
    }

    public BracketOrderPreferences getBracketOrderOption() {
        return bracketOrderOption;
    }

    public BracketOrderPreferences getBracketOrderStock() {
        return bracketOrderStock;
    }

    public CryptoTradingPreferences getCryptoTrading() {
        return cryptoTrading;
    }

    public TimeInForce getDefaultBracketOrderTimeInForce() {
        return defaultBracketOrderTimeInForce.getValue();
    }

    /**
     * Converts the stored integer to a Quantity on every read, so the stock default of 100 comes
     * back as the Quantity built for 100.
     */
    public Quantity getDefaultFutureOrderQuantity() {
        return defaultFutureOrderQuantity.getValueAsQuantity();
    }

    public Quantity getDefaultOptionOrderQuantity() {
        return defaultOptionOrderQuantity.getValueAsQuantity();
    }

    public TimeInForce getDefaultOrderTimeInForce() {
        return defaultOrderTimeInForce.getValue();
    }

    public OrderType getDefaultOrderType() {
        return defaultOrderType.getValue();
    }

    public Quantity getDefaultStockOrderQuantity() {
        return defaultStockOrderQuantity.getValueAsQuantity();
    }

    /**
     * Returns the stored cap, which starts at 0.
     */
    public int getFutureOrderMaxQuantity() {
        return futureOrderMaxQuantity.getValue();
    }

    public int getFutureOrderQuantityIncrement() {
        return futureOrderQuantityIncrement.getValue();
    }

    public GridTradingPreferences getGridTrading() {
        return gridTrading;
    }

    public int getIdealDaysToExpiration() {
        return idealDaysToExpiration.getValue();
    }

    public int getOptionOrderMaxQuantity() {
        return optionOrderMaxQuantity.getValue();
    }

    public int getOptionOrderQuantityIncrement() {
        return optionOrderQuantityIncrement.getValue();
    }

    /**
     * Wraps the stored double on each call, so the default comes back as
     * Percent.fromPercentage(50.0).
     */
    public Percent getOptionProfitTargetPercent() {
        return Percent.fromPercentage(optionProfitTargetPercent.getValue());
    }

    public SingleLegPriceMode getOptionSingleLegDefaultPrice() {
        return optionSingleLegDefaultPrice.getValue();
    }

    public int getStockOrderMaxQuantity() {
        return stockOrderMaxQuantity.getValue();
    }

    public int getStockOrderQuantityIncrement() {
        return stockOrderQuantityIncrement.getValue();
    }

    public MaxQuantityField optionOrderMaxQuantityField() {
        return optionOrderMaxQuantity;
    }

    public IntegerField optionOrderQuantityIncrementField() {
        return optionOrderQuantityIncrement;
    }

    public DoubleField optionProfitTargetPercentField() {
        return optionProfitTargetPercent;
    }

    public EnumField<SingleLegPriceMode> optionSingleLegDefaultPriceField() {
        return optionSingleLegDefaultPrice;
    }

    public void setDefaultBracketOrderTimeInForce(TimeInForce tif) {
        defaultBracketOrderTimeInForce.setValue(tif);
    }

    public void setDefaultOrderTimeInForce(TimeInForce tif) {
        defaultOrderTimeInForce.setValue(tif);
    }

    public void setDefaultOrderType(OrderType orderType) {
        defaultOrderType.setValue(orderType);
    }

    /**
     * Takes a boxed Integer and hands it to the field as is. The other max and increment setters
     * do the same.
     */
    public void setFutureOrderMaxQuantity(Integer quantity) {
        futureOrderMaxQuantity.setValue(quantity);
    }

    public void setFutureOrderQuantityIncrement(Integer quantity) {
        futureOrderQuantityIncrement.setValue(quantity);
    }

    /**
     * Stores the target day count, which defaults to 15.
     */
    public void setIdealDaysToExpiration(Integer days) {
        idealDaysToExpiration.setValue(days);
    }

    public void setOptionOrderMaxQuantity(Integer quantity) {
        optionOrderMaxQuantity.setValue(quantity);
    }

    public void setOptionOrderQuantityIncrement(Integer quantity) {
        optionOrderQuantityIncrement.setValue(quantity);
    }

    /**
     * Stores percent.getPercentage(), the number the getter later hands to Percent.fromPercentage.
     * Because percent is dereferenced, it must not be null.
     */
    public void setOptionProfitTargetPercent(Percent percent) {
        optionProfitTargetPercent.setValue(percent.getPercentage());
    }

    public void setOptionSingleLegDefaultPrice(SingleLegPriceMode priceMode) {
        optionSingleLegDefaultPrice.setValue(priceMode);
    }

    public void setStockOrderMaxQuantity(Integer quantity) {
        stockOrderMaxQuantity.setValue(quantity);
    }

    public void setStockOrderQuantityIncrement(Integer quantity) {
        stockOrderQuantityIncrement.setValue(quantity);
    }

    public MaxQuantityField stockOrderMaxQuantityField() {
        return stockOrderMaxQuantity;
    }

    public IntegerField stockOrderQuantityIncrementField() {
        return stockOrderQuantityIncrement;
    }
}
