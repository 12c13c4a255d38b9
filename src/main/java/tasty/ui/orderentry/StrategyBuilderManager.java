/*
 * Keeps one set of order-builder settings for each supported Strategy and turns a chosen strategy
 * into an order entry. loadAndBindToPreference copies stored preference values into the favorite
 * property and into each StrategyConfig, then binds the preference properties to them. The build
 * and buildAdvanced overloads that take a Strategy read that strategy's config to look up a
 * StrategyPlay. The overloads that take a StrategyPlay write the play (and any advanced
 * parameters) back into the config and the favorite, ask OrderEntryBuildHelper for the order, and
 * hand a completed result to OrderEntryManager. The configs and the favorite are shared state read
 * and written by all of these calls.
 */
package tasty.ui.orderentry;

import static com.cylania.strategy.model.Strategy.BUTTERFLY;
import static com.cylania.strategy.model.Strategy.CALENDAR;
import static com.cylania.strategy.model.Strategy.COVERED;
import static com.cylania.strategy.model.Strategy.IRON_CONDOR;
import static com.cylania.strategy.model.Strategy.JADE_LIZARD;
import static com.cylania.strategy.model.Strategy.RATIO;
import static com.cylania.strategy.model.Strategy.STRADDLE;
import static com.cylania.strategy.model.Strategy.STRANGLE;
import static com.cylania.strategy.model.Strategy.VERTICAL;

import com.cylania.boule.BouleIntegerProperty;
import com.cylania.boule.BouleObject;
import com.cylania.boule.BouleProperty;
import com.cylania.boule.Key;
import com.cylania.boule.TearDownable;
import com.cylania.boule.util.BouleUtil;
import com.cylania.orderEntry.model.OptionExpirationFilterType;
import com.cylania.orderEntry.model.ReversibleType;
import com.cylania.strategy.model.Strategy;
import com.cylania.strategy.model.StrategyPlay;
import com.cylania.trade.model.OptionExpiration;
import com.cylania.trade.model.OptionType;
import com.cylania.trade.model.OrderEntry;
import com.cylania.trade.model.PositionType;
import com.cylania.ui.orderEntry.manager.OrderEntryBuildHelper;
import com.cylania.ui.orderEntry.manager.OrderEntryManager;
import com.cylania.util.ImmutableSet;
import com.cylania.util.WrappedRequestState;

import dagger.Reusable;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import javax.inject.Inject;

import tasty.common.Percent;
import tasty.ui.orderentry.preferences.StrategyBuilderPreferences;
import tasty.ui.orderentry.preferences.StrategyPreferences;

@Reusable
public class StrategyBuilderManager extends BouleObject {
   public static final Percent ONE_STANDARD_DEVIATION = Percent.fromPercentage(84.0);
   public static final Percent TWO_STANDARD_DEVIATIONS = Percent.fromPercentage(98.0);

   public enum Property implements Key {
      favorite
   }

   /**
    * Strategy used by the most recent build through the play overloads, because saveStrategyConfig
    * overwrites it; loadAndBindToPreference seeds it from preferences.
    */
   private final BouleProperty<Strategy> favorite = new BouleProperty<>(this, Property.favorite);

   /**
    * One config per strategy, created once with the manager. getStrategyConfig maps each Strategy
    * value onto these fields, so a new strategy needs a field here, a case there and an entry in
    * loadAndBindToPreference.
    */
   private final StrategyConfig butterfly = new StrategyConfig(BUTTERFLY);
   private final StrategyConfig calendar = new StrategyConfig(CALENDAR);
   private final StrategyConfig covered = new StrategyConfig(COVERED);
   private final StrategyConfig ironCondor = new StrategyConfig(IRON_CONDOR);
   private final StrategyConfig jadeLizard = new StrategyConfig(JADE_LIZARD);
   private final StrategyConfig option = new StrategyConfig(Strategy.OPTION);
   private final StrategyConfig ratio = new StrategyConfig(RATIO);
   private final StrategyConfig stock = new StrategyConfig(Strategy.STOCK);
   private final StrategyConfig straddle = new StrategyConfig(STRADDLE);
   private final StrategyConfig strangle = new StrategyConfig(STRANGLE);
   private final StrategyConfig vertical = new StrategyConfig(VERTICAL);

   private final OrderEntryBuildHelper orderEntryBuildHelper;
   private final OrderEntryManager orderEntryManager;

   @Inject
   public StrategyBuilderManager(OrderEntryBuildHelper orderEntryBuildHelper, OrderEntryManager orderEntryManager) {
      this.orderEntryBuildHelper = orderEntryBuildHelper;
      this.orderEntryManager = orderEntryManager;
   }

   /**
    * Returns the shared, mutable config itself, so changes made through it are seen by later
    * builds. Any Strategy without a case throws IllegalArgumentException, and a null strategy
    * fails in the switch with NullPointerException.
    */
   public StrategyConfig getStrategyConfig(Strategy strategy) {
      switch (strategy) {
         case BUTTERFLY:
            return butterfly;
         case CALENDAR:
            return calendar;
         case COVERED:
            return covered;
         case IRON_CONDOR:
            return ironCondor;
         case JADE_LIZARD:
            return jadeLizard;
         case OPTION:
            return option;
         case RATIO:
            return ratio;
         case STOCK:
            return stock;
         case STRADDLE:
            return straddle;
         case STRANGLE:
            return strangle;
         case VERTICAL:
            return vertical;
         default:
            throw new IllegalArgumentException("Unsupported: " + strategy);
      }
   }

   /**
    * The favorite is set from the stored value before binding, so the manager starts from the
    * saved state. The returned TearDownable covers all twelve bindings, the favorite plus eleven
    * configs, and tearing it down releases them together.
    */
   public TearDownable loadAndBindToPreference(StrategyBuilderPreferences preferences) {
      setFavorite(preferences.favorite.getValue());

      return BouleUtil.multiTearDown(
            preferences.favorite.bind(favorite),
            butterfly.loadAndBindToPreference(preferences.butterfly),
            calendar.loadAndBindToPreference(preferences.calendar),
            covered.loadAndBindToPreference(preferences.covered),
            ironCondor.loadAndBindToPreference(preferences.ironCondor),
            jadeLizard.loadAndBindToPreference(preferences.jadeLizard),
            option.loadAndBindToPreference(preferences.option),
            ratio.loadAndBindToPreference(preferences.ratio),
            stock.loadAndBindToPreference(preferences.stock),
            straddle.loadAndBindToPreference(preferences.straddle),
            strangle.loadAndBindToPreference(preferences.strangle),
            vertical.loadAndBindToPreference(preferences.vertical)
      );
   }

   /**
    * Records the play's option, position and reversible types on its strategy's config and marks
    * that strategy as the favorite. All three are written whatever the config's visibility flags
    * say.
    */
   private void saveStrategyConfig(StrategyPlay play) {
      final StrategyConfig strategyConfig = getStrategyConfig(play.getStrategy());
      strategyConfig.setOptionType(play.getOptionType());
      strategyConfig.setPositionType(play.getPositionType());
      strategyConfig.setReversibleType(play.getReversibleType());

      setFavorite(play.getStrategy());
   }

   /**
    * findPlay picks the play from the stored position, option and reversible types, and the play
    * overload then builds it. That overload saves the play's types again and marks this strategy
    * as the favorite.
    */
   public WrappedRequestState<OrderEntry> build(Strategy strategy, OptionExpiration defaultExpiration) {
      final StrategyConfig strategyConfig = getStrategyConfig(strategy);
      return build(strategy.findPlay(
            strategyConfig.getPositionType(),
            strategyConfig.getOptionType(),
            strategyConfig.getReversibleType()
      ), defaultExpiration);
   }

   /**
    * Uses the same lookup as build, but also passes the stored expiration filter, ideal DTE,
    * strikes width and target percent. The advanced play overload writes these back into the
    * config before building.
    */
   public WrappedRequestState<OrderEntry> buildAdvanced(Strategy strategy) {
      final StrategyConfig strategyConfig = getStrategyConfig(strategy);
      return buildAdvanced(strategy.findPlay(
            strategyConfig.getPositionType(),
            strategyConfig.getOptionType(),
            strategyConfig.getReversibleType()
      ), strategyConfig.getExpirationFilter(), strategyConfig.getIdealDte(),
            strategyConfig.getStrikesWidth(), strategyConfig.getTargetPercent());
   }

   /**
    * The play is saved before building, so the config and favorite change even when the build does
    * not complete. Only a completed result is pushed to OrderEntryManager; any other state is
    * returned without touching the current order entry.
    */
   public WrappedRequestState<OrderEntry> build(StrategyPlay strategyPlay, OptionExpiration defaultExpiration) {
      saveStrategyConfig(strategyPlay);
      final WrappedRequestState<OrderEntry> orderEntryWrappedRequestState = orderEntryBuildHelper.build(strategyPlay, defaultExpiration);
      if (orderEntryWrappedRequestState.isCompleted()) {
         orderEntryManager.setOrderEntry(orderEntryWrappedRequestState.getValue());
      }
      return orderEntryWrappedRequestState;
   }

   /**
    * Stores the expiration filter, ideal DTE, strikes width and target percent, then delegates to
    * the single-argument overload for the play types and the favorite. All four values are written
    * even for strategies whose flags hide them.
    */
   private void saveStrategyConfig(
         StrategyPlay strategyPlay,
         OptionExpirationFilterType expirationFilterType,
         int idealDte,
         int strikesWidth,
         Percent targetPercent
   ) {
      final StrategyConfig strategyConfig = getStrategyConfig(strategyPlay.getStrategy());
      strategyConfig.setExpirationFilter(expirationFilterType);
      strategyConfig.setIdealDte(idealDte);
      strategyConfig.setStrikesWidth(strikesWidth);
      strategyConfig.setTargetPercent(targetPercent);

      saveStrategyConfig(strategyPlay);
   }

   /**
    * Follows the same save, build and publish order as the basic play overload. The difference is
    * that the helper receives the filter, ideal DTE, strikes width and target percent instead of a
    * default expiration.
    */
   public WrappedRequestState<OrderEntry> buildAdvanced(
         StrategyPlay strategyPlay,
         OptionExpirationFilterType expirationFilterType,
         int idealDte,
         int strikesWidth,
         Percent targetPercent
   ) {
      saveStrategyConfig(strategyPlay, expirationFilterType, idealDte, strikesWidth, targetPercent);
      final WrappedRequestState<OrderEntry> orderEntryWrappedRequestState = orderEntryBuildHelper.build(strategyPlay, expirationFilterType, idealDte,
            strikesWidth, targetPercent);
      if (orderEntryWrappedRequestState.isCompleted()) {
         orderEntryManager.setOrderEntry(orderEntryWrappedRequestState.getValue());
      }
      return orderEntryWrappedRequestState;
   }

   public BouleProperty<Strategy> favoriteProperty() {
      return favorite;
   }

   public Strategy getFavorite() {
      return favorite.get();
   }

   public void setFavorite(Strategy strategy) {
      favorite.set(strategy);
   }

   /**
    * Holds one strategy's builder settings as observable properties. It also holds fixed flags,
    * computed once from the static SUPPORTS sets, that say which settings apply to that strategy.
    */
   public static class StrategyConfig extends BouleObject {
      public enum Property implements Key {
         optionType,
         positionType,
         reversibleType,
         expirationFilter,
         idealDte,
         strikesWidth,
         targetPercent
      }

      private final BouleProperty<OptionType> optionType = new BouleProperty<>(this, Property.optionType);
      private final BouleProperty<PositionType> positionType = new BouleProperty<>(this, Property.positionType);
      private final BouleProperty<ReversibleType> reversibleType = new BouleProperty<>(this, Property.reversibleType);
      private final BouleProperty<OptionExpirationFilterType> expirationFilter =
            new BouleProperty<>(this, Property.expirationFilter);
      private final BouleIntegerProperty idealDte = new BouleIntegerProperty(this, Property.idealDte);
      private final BouleIntegerProperty strikesWidth = new BouleIntegerProperty(this, Property.strikesWidth);
      private final BouleProperty<Percent> targetPercent = new BouleProperty<>(this, Property.targetPercent);

      private final Strategy strategy;

      /**
       * Each set feeds one visibility flag in the constructor. For example, IRON_CONDOR is in the
       * reversible-type, expiration-filter, ideal-DTE, strikes-width and target-percent sets but
       * not in the option-type or position-type sets. So only those five settings are loaded and
       * bound from its preferences.
       */
      private static final Set<Strategy> SUPPORTS_OPTION_TYPE = ImmutableSet.of(
            BUTTERFLY, CALENDAR, COVERED, Strategy.OPTION, RATIO, VERTICAL
      );

      private static final Set<Strategy> SUPPORTS_POSITION_TYPE = ImmutableSet.of(
            BUTTERFLY, CALENDAR, COVERED, Strategy.OPTION, RATIO, Strategy.STOCK, STRADDLE, STRANGLE, VERTICAL
      );

      private static final Set<Strategy> SUPPORTS_REVERSIBLE_TYPE = ImmutableSet.of(
            IRON_CONDOR, JADE_LIZARD
      );

      /**
       * STOCK appears only in the position-type set, so a stock config loads and binds just its
       * position type.
       */
      private static final Set<Strategy> SUPPORTS_EXPIRATION_FILTER = ImmutableSet.of(
            BUTTERFLY, CALENDAR, COVERED, IRON_CONDOR, JADE_LIZARD, Strategy.OPTION, RATIO, STRADDLE, STRANGLE, VERTICAL
      );

      private static final Set<Strategy> SUPPORTS_IDEAL_DTE = ImmutableSet.of(
            BUTTERFLY, CALENDAR, COVERED, IRON_CONDOR, JADE_LIZARD, Strategy.OPTION, RATIO, STRADDLE, STRANGLE, VERTICAL
      );

      private static final Set<Strategy> SUPPORTS_STRIKES_WIDTH = ImmutableSet.of(
            BUTTERFLY, IRON_CONDOR, JADE_LIZARD, RATIO, VERTICAL
      );

      /**
       * STRADDLE is missing from this set although it is in the expiration-filter and ideal-DTE
       * sets, so a straddle's target percent is neither loaded nor bound.
       */
      private static final Set<Strategy> SUPPORTS_TARGET_PERCENT = ImmutableSet.of(
            BUTTERFLY, CALENDAR, COVERED, IRON_CONDOR, JADE_LIZARD, Strategy.OPTION, RATIO, STRANGLE, VERTICAL
      );

      private final boolean isOptionTypeVisible;
      private final boolean isPositionTypeVisible;
      private final boolean isReversibleTypeVisible;
      private final boolean isExpirationFilterVisible;
      private final boolean isIdealDteVisible;
      private final boolean isStrikesWidthVisible;
      private final boolean isTargetPercentVisible;

      /**
       * The visibility flags are final and depend only on the strategy, so they cannot change
       * after construction.
       */
      StrategyConfig(Strategy strategy) {
         this.strategy = strategy;

         this.isOptionTypeVisible = SUPPORTS_OPTION_TYPE.contains(strategy);
         this.isPositionTypeVisible = SUPPORTS_POSITION_TYPE.contains(strategy);
         this.isReversibleTypeVisible = SUPPORTS_REVERSIBLE_TYPE.contains(strategy);
         this.isExpirationFilterVisible = SUPPORTS_EXPIRATION_FILTER.contains(strategy);
         this.isIdealDteVisible = SUPPORTS_IDEAL_DTE.contains(strategy);
         this.isStrikesWidthVisible = SUPPORTS_STRIKES_WIDTH.contains(strategy);
         this.isTargetPercentVisible = SUPPORTS_TARGET_PERCENT.contains(strategy);
      }

      /**
       * For each supported setting, the stored preference value is copied into the property before
       * the binding is made. Settings the strategy does not support are left untouched and
       * unbound. The result tears down however many bindings were made: seven for BUTTERFLY, one
       * for STOCK.
       */
      TearDownable loadAndBindToPreference(StrategyPreferences preferences) {

         final List<TearDownable> list = new ArrayList<>();
         if (isOptionTypeVisible) {
            setOptionType(preferences.optionType.getValue());
            list.add(preferences.optionType.bind(optionType));
         }

         if (isPositionTypeVisible) {
            setPositionType(preferences.positionType.getValue());
            list.add(preferences.positionType.bind(positionType));
         }

         if (isReversibleTypeVisible) {
            setReversibleType(preferences.reversibleType.getValue());
            list.add(preferences.reversibleType.bind(reversibleType));
         }

         if (isExpirationFilterVisible) {
            setExpirationFilter(preferences.expirationFilter.getValue());
            list.add(preferences.expirationFilter.bind(expirationFilter));
         }

         if (isIdealDteVisible) {
            setIdealDte(preferences.idealDte.getValue());
            list.add(preferences.idealDte.bind(idealDte));
         }

         if (isStrikesWidthVisible) {
            setStrikesWidth(preferences.strikesWidth.getValue());
            list.add(preferences.strikesWidth.bind(strikesWidth));
         }

         if (isTargetPercentVisible) {
            setTargetPercent(preferences.targetPercent.getValue());
            list.add(preferences.targetPercent.bind(targetPercent));
         }


         return BouleUtil.multiTearDown(list);
      }

      public BouleProperty<OptionType> optionTypeProperty() {
         return optionType;
      }

      public BouleProperty<PositionType> positionTypeProperty() {
         return positionType;
      }

      public BouleProperty<ReversibleType> reversibleTypeProperty() {
         return reversibleType;
      }

      public BouleProperty<OptionExpirationFilterType> expirationFilterProperty() {
         return expirationFilter;
      }

      public BouleIntegerProperty idealDteProperty() {
         return idealDte;
      }

      public BouleIntegerProperty strikesWidthProperty() {
         return strikesWidth;
      }

      public BouleProperty<Percent> targetPercentProperty() {
         return targetPercent;
      }

      public OptionType getOptionType() {
         return optionType.get();
      }

      public PositionType getPositionType() {
         return positionType.get();
      }

      public ReversibleType getReversibleType() {
         return reversibleType.get();
      }

      public OptionExpirationFilterType getExpirationFilter() {
         return expirationFilter.get();
      }

      /**
       * Read through getValue, so the setting is returned as a plain int.
       */
      public int getIdealDte() {
         return idealDte.getValue();
      }

      public int getStrikesWidth() {
         return strikesWidth.getValue();
      }

      public Percent getTargetPercent() {
         return targetPercent.get();
      }

      public Strategy getStrategy() {
         return strategy;
      }

      /**
       * The setters ignore the visibility flags, so a hidden setting can still be changed and will
       * still be read by buildAdvanced.
       */
      public void setOptionType(OptionType optionType) {
         this.optionType.set(optionType);
      }

      public void setPositionType(PositionType positionType) {
         this.positionType.set(positionType);
      }

      public void setReversibleType(ReversibleType reversibleType) {
         this.reversibleType.set(reversibleType);
      }

      public void setExpirationFilter(OptionExpirationFilterType expirationFilter) {
         this.expirationFilter.set(expirationFilter);
      }

      public void setIdealDte(int idealDte) {
         this.idealDte.setValue(idealDte);
      }

      public void setStrikesWidth(int strikesWidth) {
         this.strikesWidth.setValue(strikesWidth);
      }

      public void setTargetPercent(Percent targetPercent) {
         this.targetPercent.set(targetPercent);
      }

      /**
       * These getters report the constructor's set lookups and let callers show only the settings
       * that apply to the strategy.
       */
      public boolean isOptionTypeVisible() {
         return isOptionTypeVisible;
      }

      public boolean isPositionTypeVisible() {
         return isPositionTypeVisible;
      }

      public boolean isReversibleTypeVisible() {
         return isReversibleTypeVisible;
      }

      public boolean isExpirationFilterVisible() {
         return isExpirationFilterVisible;
      }

      public boolean isIdealDteVisible() {
         return isIdealDteVisible;
      }

      public boolean isStrikesWidthVisible() {
         return isStrikesWidthVisible;
      }

      public boolean isTargetPercentVisible() {
         return isTargetPercentVisible;
      }
   }

}
