/*
 * Lists each concrete way to trade a Strategy, set apart by position side, option type and normal
 * or reverse form, each with a display label. Each constant's constructor registers it with its
 * Strategy, which is how Strategy.findPlay and getPlays get their lists. Fields that the shorter
 * constructors leave out stay null. The helper queries report the side and whether a stock leg is
 * needed.
 */
package com.cylania.strategy.model;

import static com.cylania.trade.model.PositionType.LONG;
import static com.cylania.trade.model.PositionType.SHORT;

import com.cylania.orderEntry.model.ReversibleType;
import com.cylania.trade.model.OptionType;
import com.cylania.trade.model.PositionType;

public enum StrategyPlay {
   /**
    * NONE and CUSTOM leave side, option type and form all null, so findPlay on their strategies
    * matches only three nulls.
    */
   NONE("None", Strategy.NONE, null, null, null),
   CUSTOM("Custom", Strategy.CUSTOM, null, null, null),

   /**
    * Stock, futures, crypto and bonds plays give only a side; option type and form stay null.
    */
   STOCK_LONG("Buy Stock", Strategy.STOCK, LONG),
   STOCK_SHORT("Sell Stock", Strategy.STOCK, SHORT),

   /**
    * Buy and sell labels repeat for call and put, so only the option type tells these pairs apart.
    */
   OPTION_SHORT_CALL("Sell Option", Strategy.OPTION, SHORT, OptionType.CALL),
   OPTION_LONG_CALL("Buy Option", Strategy.OPTION, LONG, OptionType.CALL),
   OPTION_SHORT_PUT("Sell Option", Strategy.OPTION, SHORT, OptionType.PUT),
   OPTION_LONG_PUT("Buy Option", Strategy.OPTION, LONG, OptionType.PUT),

   STRANGLE_LONG("Buy Strangle", Strategy.STRANGLE, LONG),
   STRANGLE_SHORT("Sell Strangle", Strategy.STRANGLE, SHORT),

   STRADDLE_LONG("Buy Straddle", Strategy.STRADDLE, LONG),
   STRADDLE_SHORT("Sell Straddle", Strategy.STRADDLE, SHORT),

   VERTICAL_LONG_CALL("Buy Call Vertical", Strategy.VERTICAL, LONG, OptionType.CALL),
   VERTICAL_SHORT_CALL("Sell Call Vertical", Strategy.VERTICAL, SHORT, OptionType.CALL),
   VERTICAL_LONG_PUT("Buy Put Vertical", Strategy.VERTICAL, LONG, OptionType.PUT),
   VERTICAL_SHORT_PUT("Sell Put Vertical", Strategy.VERTICAL, SHORT, OptionType.PUT),

   /**
    * All four covered plays share one label; only side and option type differ.
    */
   COVERED_SHORT_CALL("Covered Stock", Strategy.COVERED, SHORT, OptionType.CALL),
   COVERED_LONG_CALL("Covered Stock", Strategy.COVERED, LONG, OptionType.CALL),
   COVERED_SHORT_PUT("Covered Stock", Strategy.COVERED, SHORT, OptionType.PUT),
   COVERED_LONG_PUT("Covered Stock", Strategy.COVERED, LONG, OptionType.PUT),

   CALENDAR_LONG_PUT("Calendar", Strategy.CALENDAR, LONG, OptionType.PUT),
   CALENDAR_LONG_CALL("Calendar", Strategy.CALENDAR, LONG, OptionType.CALL),
   CALENDAR_SHORT_PUT("Calendar", Strategy.CALENDAR, SHORT, OptionType.PUT),
   CALENDAR_SHORT_CALL("Calendar", Strategy.CALENDAR, SHORT, OptionType.CALL),

   BUTTERFLY_LONG_PUT("Buy Put Butterfly", Strategy.BUTTERFLY, LONG, OptionType.PUT),
   BUTTERFLY_LONG_CALL("Buy Call Butterfly", Strategy.BUTTERFLY, LONG, OptionType.CALL),
   BUTTERFLY_SHORT_PUT("Sell Put Butterfly", Strategy.BUTTERFLY, SHORT, OptionType.PUT),
   BUTTERFLY_SHORT_CALL("Sell Call Butterfly", Strategy.BUTTERFLY, SHORT, OptionType.CALL),

   /**
    * Jade lizard, iron condor and futures spread plays carry only a form with a null side, so
    * isLong and isShort both return false for them.
    */
   JADE_LIZARD_NORMAL("Jade Lizard", Strategy.JADE_LIZARD, ReversibleType.NORMAL),
   JADE_LIZARD_REVERSE("Reverse Jade Lizard", Strategy.JADE_LIZARD, ReversibleType.REVERSE),

   IRON_CONDOR_NORMAL("Iron Condor", Strategy.IRON_CONDOR, ReversibleType.NORMAL),
   IRON_CONDOR_REVERSE("Reverse Iron Condor", Strategy.IRON_CONDOR, ReversibleType.REVERSE),

   FUTURES_LONG("Buy Futures", Strategy.FUTURES, LONG),
   FUTURES_SHORT("Sell Futures", Strategy.FUTURES, SHORT),

   FUTURES_SPREAD("Futures Spread", Strategy.FUTURES_SPREAD, ReversibleType.NORMAL),

   CRYPTO_LONG("Buy Crypto", Strategy.CRYPTO, LONG),
   CRYPTO_SHORT("Sell Crypto", Strategy.CRYPTO, SHORT),

   RATIO_LONG_PUT("Long Put Ratio Spread", Strategy.RATIO, LONG, OptionType.PUT),
   RATIO_LONG_CALL("Long Call Ratio Spread", Strategy.RATIO, LONG, OptionType.CALL),
   RATIO_SHORT_PUT("Short Put Ratio Spread", Strategy.RATIO, SHORT, OptionType.PUT),
   RATIO_SHORT_CALL("Short Call Ratio Spread", Strategy.RATIO, SHORT, OptionType.CALL),

   BONDS_LONG("Buy Bonds", Strategy.BONDS, LONG),
   BONDS_SHORT("Sell Bonds", Strategy.BONDS, SHORT),;

   private final String description;
   private final Strategy strategy;
   private final PositionType positionType;
   private final OptionType optionType;
   private final ReversibleType reversibleType;

   /**
    * Form-only constructor: side and option type stay null.
    */
   StrategyPlay(String description, Strategy strategy, ReversibleType reversibleType) {
      this(description, strategy, null, null, reversibleType);
   }

   /**
    * Side-only constructor: option type and form stay null.
    */
   StrategyPlay(String description, Strategy strategy, PositionType positionType) {
      this(description, strategy, positionType, null, null);
   }

   StrategyPlay(String description, Strategy strategy, PositionType positionType, OptionType optionType) {
      this(description, strategy, positionType, optionType, null);
   }

   /**
    * Full constructor that every shorter one delegates to.
    */
   StrategyPlay(String description, Strategy strategy, PositionType positionType, OptionType optionType, ReversibleType reversibleType) {
      this.description = description;
      this.strategy = strategy;
      this.positionType = positionType;
      this.optionType = optionType;
      this.reversibleType = reversibleType;

      // Runs while StrategyPlay initializes, once per constant, which is how Strategy's play lists
      // get filled. A null strategy here would throw NullPointerException, so every constant must
      // name one.
      strategy.addPlay(this);
   }

   public String getDescription() {
      return description;
   }

   public OptionType getOptionType() {
      return optionType;
   }

   public PositionType getPositionType() {
      return positionType;
   }

   public ReversibleType getReversibleType() {
      return reversibleType;
   }

   public Strategy getStrategy() {
      return strategy;
   }

   public boolean isLong() {
      // Returns false rather than throwing when the side is null, as for IRON_CONDOR_NORMAL or
      // NONE.
      return positionType != null && positionType.isLong();
   }

   public boolean isShort() {
      // Same null guard as isLong: form-only and NONE or CUSTOM plays report neither side.
      return positionType != null && positionType.isShort();
   }

   public boolean requiresStockLeg() {
      Strategy strategy = getStrategy();
      // True only for STOCK and COVERED plays, such as STOCK_SHORT or COVERED_LONG_PUT; futures,
      // crypto and bonds plays return false even though their strategies need an underlying.
      return strategy == Strategy.STOCK || strategy == Strategy.COVERED;
   }
}
