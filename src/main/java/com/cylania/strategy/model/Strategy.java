/*
 * Enumerates trading strategy kinds, each with a display label, and says which ones need options
 * or an underlying position. Each strategy's plays are filled in by StrategyPlay's constructors as
 * that enum initializes. For that reason, findPlay and getPlays first call StrategyPlay.values()
 * to force that initialization before reading the list.
 */
package com.cylania.strategy.model;

import com.cylania.orderEntry.model.ReversibleType;
import com.cylania.trade.model.OptionType;
import com.cylania.trade.model.PositionType;
import com.cylania.util.ImmutableSet;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

public enum Strategy {
   VERTICAL("Vertical"),
   STRANGLE("Strangle"),
   STRADDLE("Straddle"),
   OPTION("Option"),
   IRON_CONDOR("Iron Condor"),
   COVERED("Covered"),
   BUTTERFLY("Butterfly"),
   JADE_LIZARD("Jade Lizard"),
   CALENDAR("Calendar"),
   STOCK("Stock"),
   NONE("None"),
   CUSTOM("Custom"),
   FUTURES("Futures"),
   FUTURES_SPREAD("Futures Spread"),
   CRYPTO("Crypto"),
   RATIO("Ratio Spread"),
   BONDS("Bonds"),;

   public static String format(Strategy strategy) {
      // A null strategy formats as "All" instead of throwing.
      return strategy == null ? "All" : strategy.getDescription();
   }

   /**
    * COVERED is in this set and in REQUIRES_UNDERLYING, so it needs both options and an
    * underlying.
    */
   private static final Set<Strategy> REQUIRES_OPTIONS = ImmutableSet.of(
      VERTICAL, STRANGLE, STRADDLE, OPTION, IRON_CONDOR, COVERED, BUTTERFLY, JADE_LIZARD, CALENDAR, RATIO
   );

   private static final Set<Strategy> REQUIRES_UNDERLYING = ImmutableSet.of(
      COVERED, STOCK, FUTURES, FUTURES_SPREAD, CRYPTO, BONDS
   );

   /**
    * Filled only through addPlay during StrategyPlay initialization, in StrategyPlay declaration
    * order; for VERTICAL that is long call, short call, long put, short put.
    */
   private final List<StrategyPlay> plays = new ArrayList<>(4);
   private final String description;

   Strategy(String description) {
      this.description = description;
   }

   /**
    * Package-private; called from StrategyPlay's constructor.
    */
   void addPlay(StrategyPlay strategyPlay) {
      plays.add(strategyPlay);
   }

   public StrategyPlay findPlay(PositionType positionType, OptionType optionType, ReversibleType reversibleType) {
      // Ensures StrategyPlay is initialized so that its constants have registered their plays
      //noinspection ResultOfMethodCallIgnored
      StrategyPlay.values();
      // Matches all three fields by identity, nulls included: STOCK with LONG, null, null finds
      // STOCK_LONG, while JADE_LIZARD needs null, null, REVERSE to find JADE_LIZARD_REVERSE.
      // Returns null when nothing matches.
      for(StrategyPlay play : plays) {
         if (play.getPositionType() == positionType && play.getOptionType() == optionType && play.getReversibleType() == reversibleType) {
            return play;
         }
      }

      return null;
   }

   public String getDescription() {
      return description;
   }

   public List<StrategyPlay> getPlays() {
      // Ensures StrategyPlay is initialized so that its constants have registered their plays
      //noinspection ResultOfMethodCallIgnored
      StrategyPlay.values();
      // Every current constant has at least one play, so this throws only for a strategy that no
      // StrategyPlay names.
      if (plays.isEmpty()) {
         throw new IllegalStateException(this + " should contain plays");
      }

      return plays;
   }

   public boolean isOptionsRequired() {
      return REQUIRES_OPTIONS.contains(this);
   }

   public boolean isUnderlyingRequired() {
      return REQUIRES_UNDERLYING.contains(this);
   }
}
