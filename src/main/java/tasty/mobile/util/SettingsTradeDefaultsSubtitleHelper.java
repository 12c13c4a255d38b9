/*
 * Builds four display strings summarising the session's trading preferences: general order
 * defaults, plus default quantity, increment and maximum quantity for stock, option and futures
 * orders. The constructor reads the TradingPreferences object once and wraps it in four
 * ComputedProperty instances. Each instance is registered under a key from Property and declares
 * the preference properties that trigger it. The three quantity strings share one formatter, and
 * their maximum passes through getUnlimitedStringRepresentation first. Callers read either the
 * current string or the ReadOnlyProperty itself, and all four properties are tied to this object's
 * teardown.
 */
package tasty.mobile.util;

import com.cylania.boule.BouleObject;
import com.cylania.boule.Key;
import com.cylania.boule.ReadOnlyProperty;
import com.cylania.boule.computed.ComputedProperty;
import com.cylania.boule.util.BouleUtil;
import com.cylania.preference.model.MaxQuantityField;
import com.cylania.preference.trading.TradingPreferences;

import dagger.Reusable;

import javax.inject.Inject;

import tasty.mobile.MobileAppSession;

@Reusable
public class SettingsTradeDefaultsSubtitleHelper extends BouleObject {

  /**
   * Keys that name the computed subtitles; each constant is passed to .property() of exactly one
   * ComputedProperty below.
   */
  public enum Property implements Key {
    generalOrderDefault,
    stockOrdersDefaults,
    optionsOrderDefault,
    futuresOrderDefault
  }

  /**
   * Bound to the preferences object captured in the constructor; none of these is reassigned
   * afterwards.
   */
  private final ComputedProperty<String, TradingPreferences> futuresOrderDefault;
  private final ComputedProperty<String, TradingPreferences> generalOrderDefault;
  private final ComputedProperty<String, TradingPreferences> optionsOrderDefault;
  private final ComputedProperty<String, TradingPreferences> stockOrdersDefault;

  @Inject
  public SettingsTradeDefaultsSubtitleHelper(MobileAppSession mobileAppSession) {
    // Fetched only here, so the computed properties stay bound to this preferences instance even
    // if the session later returns a different one.
    TradingPreferences tradingPreferences = mobileAppSession.getTradingPreferences();

    // Uses the price setting's value and the enum constant names of order type and time in force,
    // so an enum constant appears exactly as declared rather than as a display label.
    generalOrderDefault = ComputedProperty.build(String.class, tradingPreferences)
        .property(Property.generalOrderDefault)
        .triggers(
            com.cylania.preference.trading.TradingPreferences.Property.optionSingleLegDefaultPrice,
            com.cylania.preference.trading.TradingPreferences.Property.defaultOrderType,
            com.cylania.preference.trading.TradingPreferences.Property.defaultOrderTimeInForce)
        .computer(preference -> formatGeneralOrderText(
            preference.getOptionSingleLegDefaultPrice().getValue(),
            preference.getDefaultOrderType().name(),
            preference.getDefaultOrderTimeInForce().name()));

    // intValueExact throws ArithmeticException when the default quantity has a fractional part or
    // does not fit in an int, so such a value makes the computation fail instead of being rounded.
    stockOrdersDefault = ComputedProperty.build(String.class, tradingPreferences)
        .property(Property.stockOrdersDefaults)
        .triggers(
            com.cylania.preference.trading.TradingPreferences.Property.defaultStockOrderQuantity,
            com.cylania.preference.trading.TradingPreferences.Property.stockOrderQuantityIncrement,
            com.cylania.preference.trading.TradingPreferences.Property.stockOrderMaxQuantity)
        .computer(preference -> formatStockOptionsFuturesOrderText(
            preference.getDefaultStockOrderQuantity().getValue().intValueExact(),
            preference.getStockOrderQuantityIncrement(),
            getUnlimitedStringRepresentation(
                MaxQuantityField.toString(preference.getStockOrderMaxQuantity()))));

    // Same shape as the stock subtitle, but it reads the futures quantity settings and is
    // triggered by them.
    futuresOrderDefault = ComputedProperty.build(String.class, tradingPreferences)
        .property(Property.futuresOrderDefault)
        .triggers(
            com.cylania.preference.trading.TradingPreferences.Property.defaultFutureOrderQuantity,
            com.cylania.preference.trading.TradingPreferences.Property.futureOrderQuantityIncrement,
            com.cylania.preference.trading.TradingPreferences.Property.futureOrderMaxQuantity)
        .computer(preference -> formatStockOptionsFuturesOrderText(
            preference.getDefaultFutureOrderQuantity().getValue().intValueExact(),
            preference.getFutureOrderQuantityIncrement(),
            getUnlimitedStringRepresentation(
                MaxQuantityField.toString(preference.getFutureOrderMaxQuantity()))));

    // Same shape as the stock subtitle, but it reads the option quantity settings and is triggered
    // by them.
    optionsOrderDefault = ComputedProperty.build(String.class, tradingPreferences)
        .property(Property.optionsOrderDefault)
        .triggers(
            com.cylania.preference.trading.TradingPreferences.Property.defaultOptionOrderQuantity,
            com.cylania.preference.trading.TradingPreferences.Property.optionOrderQuantityIncrement,
            com.cylania.preference.trading.TradingPreferences.Property.optionOrderMaxQuantity)
        .computer(preference -> formatStockOptionsFuturesOrderText(
            preference.getDefaultOptionOrderQuantity().getValue().intValueExact(),
            preference.getOptionOrderQuantityIncrement(),
            getUnlimitedStringRepresentation(
                MaxQuantityField.toString(preference.getOptionOrderMaxQuantity()))));

    // All four properties go into one combined teardown handle; a computed property added later
    // must also be listed here to share this object's teardown.
    registerForTearDown(
        BouleUtil.multiTearDown(
            generalOrderDefault,
            stockOrdersDefault,
            optionsOrderDefault,
            futuresOrderDefault
        )
    );
  }

  /**
   * For example, the inputs "A", "B" and "C" give "A, B, C, more...".
   */
  String formatGeneralOrderText(String optionSingleLegDefaultPrice,
      String defaultOrderType,
      String defaultOrderTimeInForce) {
    return String.format("%s, %s, %s, more...",
        optionSingleLegDefaultPrice, defaultOrderType, defaultOrderTimeInForce);
  }

  String formatStockOptionsFuturesOrderText(int defaultOrderQuantity,
      int orderQuantityIncrement,
      String orderMaxQuantity) {
    return String.format("Qty: %d, Increment: %d, Max Qty: %s, more...", defaultOrderQuantity,
        orderQuantityIncrement, orderMaxQuantity);
  }

  /**
   * Each get* method returns the current string, and each get*Property method returns the
   * observable property so a caller can follow later changes.
   */
  public String getFuturesOrderDefault() {
    return futuresOrderDefault.get();
  }

  public ReadOnlyProperty<String> getFuturesOrderDefaultProperty() {
    return futuresOrderDefault;
  }

  public String getGeneralOrderDefault() {
    return generalOrderDefault.get();
  }

  public ReadOnlyProperty<String> getGeneralOrderDefaultProperty() {
    return generalOrderDefault;
  }

  public String getOptionsOrderDefault() {
    return optionsOrderDefault.get();
  }

  public ReadOnlyProperty<String> getOptionsOrderDefaultProperty() {
    return optionsOrderDefault;
  }

  /**
   * Reads the stockOrdersDefault field, which is registered under the stockOrdersDefaults key.
   */
  public String getStockOrderDefault() {
    return stockOrdersDefault.get();
  }

  public ReadOnlyProperty<String> getStockOrderDefaultProperty() {
    return stockOrdersDefault;
  }

  /**
   * Only "unlimited", in any letter case, is replaced with the infinity sign; every other text is
   * returned unchanged. A null argument throws NullPointerException.
   */
  String getUnlimitedStringRepresentation(String maxQuantity) {
    String result = maxQuantity;
    if (result.equalsIgnoreCase("unlimited")) {
      result = "\u221E";    // unicode value for infinity
    }

    return result;
  }
}
