package com.cylania.util;

import androidx.annotation.NonNull;

import com.cylania.trade.model.AssetType;
import com.cylania.trade.model.FractionalQuantityScaleHelper;
import com.cylania.trade.model.OrderEntryLeg;
import com.cylania.trade.model.Quote;
import com.cylania.trade.model.Security;
import com.cylania.trade.util.PriceUtil;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.HashMap;
import java.util.Map;
import java.util.function.Function;

import tasty.common.Quantity;
import tasty.common.util.NumberUtil;
import tasty.common.util.TextCase;

/**
 * Parsing, formatting and stepping of fractional quantities.
 * Crypto scales are registered per security, other scales per asset type.
 */
public enum FractionalQuantityUtil {

  $;

  /**
   * Static and unsynchronized, so register and deregister must not run at the same time as
   * lookups.
   */
  private static final Map<Security, Helper>
    SECURITY_FORMATS = new HashMap<>();
  private static final Map<AssetType, Helper>
    ASSET_TYPE_FORMATS = new HashMap<>();
  /**
   * Scale 0 means whole-unit steps of 1 with no decimals, used for null or unregistered
   * securities.
   */
  private static final Helper
    DEFAULT = new Helper(0, 0, Quantity.DIVISION_CONTEXT.getRoundingMode());

  //Utility Methods

  @NonNull
  public static Quantity decrement(Security standardSecurity, Quantity currentQty) {
    return decrement(standardSecurity, currentQty, 1);
  }

  @NonNull
  public static Quantity increment(Security standardSecurity, Quantity currentQty) {
    return increment(standardSecurity, currentQty, 1);
  }

  /**
   * Decrements by the given number of steps and aligns the result to the step size.
   * The result is never lower than the step.
   */
  @NonNull
  public static Quantity decrement(Security standardSecurity, Quantity currentQty, int decrementBy) {
    // Step counts below 1 are rejected rather than treated as no change.
    if (decrementBy<1) {
      throw new IllegalArgumentException();
    }
    final Helper
      helper = lookupFormatter(standardSecurity);
    final Quantity
      step = helper.increment.multiply(decrementBy);
    // Clamps at one block of steps so the result never drops to zero or below; e.g. step 0.1 and
    // qty 0.05 give 0.1.
    if (currentQty.lessOrEqual(step)) {
      return step;
    }
    final Quantity
      decremented = currentQty.subtract(step);//decrement current to move to precise step points
    return normalizeQuantityForStep(decremented, step);
  }

  /**
   * Increments by the given number of steps and aligns the result to the step size.
   * The result is never lower than the step.
   */
  @NonNull
  public static Quantity increment(Security standardSecurity, Quantity currentQty, int incrementBy) {
    if (incrementBy<1) {
      throw new IllegalArgumentException();
    }
    final Helper
      helper = lookupFormatter(standardSecurity);
    // inc is the whole jump, so alignment below is to multiples of it, not of the single step.
    final Quantity
      inc = helper.increment.multiply(incrementBy);
    final Quantity
      incremented = currentQty.add(inc);//add increment to move to next step
    // Only possible when currentQty is negative; the minimum allowed value is one block of steps.
    if (incremented.lessThan(inc)) {
      //result below one step, clamp to the step
      return inc;
    }
    return normalizeQuantityForStep(incremented, inc);
  }

  public static void deregister() {
    SECURITY_FORMATS.clear();
    ASSET_TYPE_FORMATS.clear();
  }

  /**
   * Null leg, zero or missing quantity, or a NaN price all give 0.
   */
  public static double estimatedDollarAmount(OrderEntryLeg leg, double dollarEstimate) {
    if (leg==null) {
      return 0;
    }
    final Quantity
      currentQty = leg.getQuantity();
    if (!Quantity.isNonZero(currentQty)) {
      return 0;
    }
    if (Double.isNaN(dollarEstimate)) {
      return 0;
    }
    return currentQty.toDouble() * dollarEstimate;
  }

  /**
   * Finds the fractional quantity, handling non whole numbers for $.
   * Still needs to be clamped to available fractional values based on {@link Security}.
   */
  @NonNull
  public static Quantity estimatedFractionalQuantity(double dollars, OrderEntryLeg leg, Quote quote) {
    // Near-zero dollars give ZERO before validation, so tiny negative amounts do not throw.
    if (leg==null || quote==null || NumberUtil.isNearZero(dollars)) {
      return Quantity.ZERO;
    }
    if (!NumberUtil.isFinite(dollars) || dollars<0) {
      throw new IllegalArgumentException();
    }
    final double
      naturalPrice = PriceUtil.getNaturalPrice(leg, quote);
    // A non-finite or zero natural price, such as a missing quote, gives ZERO instead of dividing.
    if (!NumberUtil.isFinite(naturalPrice) || naturalPrice==0) {
      return Quantity.ZERO;
    }
    final Quantity
      prem = Quantity.of(BigDecimal.valueOf(dollars));
    // Division follows Quantity's division context, so the result may carry more decimals than the
    // security's scale.
    return prem.divide(Quantity.of(BigDecimal.valueOf(naturalPrice)));
  }

  public static double estimatedMarketDollarAmount(OrderEntryLeg leg, Quote quote) {
    if (leg==null || quote==null) {
      return 0;
    }
    final double
      naturalPrice = PriceUtil.getNaturalPrice(leg, quote);
    if (!NumberUtil.isFinite(naturalPrice)) {
      return 0;
    }
    return estimatedDollarAmount(leg, naturalPrice);
  }

  //Utility method helpers

  private static RoundingMode getRoundMode(AssetType assetType) {
    // Crypto rounds down so parsed amounts never exceed what was entered; other types use the
    // default division rounding.
    if (AssetType.CRYPTO == assetType) {
      return RoundingMode.FLOOR;
    }
    return Quantity.DIVISION_CONTEXT.getRoundingMode();
  }

  @NonNull
  private static Helper lookupFormatter(Security standardSecurity) {
    if (standardSecurity==null) {
      return DEFAULT;
    }
    // Crypto scales are looked up per security, other types per asset type; anything unregistered
    // falls back to DEFAULT.
    if (standardSecurity.getAssetType().isCrypto()) {
      return SECURITY_FORMATS.getOrDefault(standardSecurity, DEFAULT);
    }
    return ASSET_TYPE_FORMATS.getOrDefault(standardSecurity.getAssetType(), DEFAULT);
  }

  @NonNull
  public static Quantity lookupStep(Security standardSecurity) {
    return lookupFormatter(standardSecurity).increment;
  }

  /**
   * Helper method to reset currentQty to nearest step size.
   */
  @NonNull
  public static Quantity normalizeQuantityForStep(Quantity currentQty, Quantity step) {
    // Removes the remainder to truncate toward zero onto a step multiple; e.g. 1.27 with step 0.1
    // gives 1.2.
    final BigDecimal[]
      stepValues = currentQty.getValue().divideAndRemainder(step.getValue());
    final Quantity
      removedToStep = currentQty.subtract(Quantity.of(stepValues[1]));//this aligns to nearest step point
    // Values below one step are raised to the step, so zero and small inputs come back as the
    // step.
    if (removedToStep.lessThan(step)) {
      return step;//minimum value!
    }
    return removedToStep;
  }

  /**
   * Formatter uses {@link NumberFormatUtil#parseBigDecimal(String, int, RoundingMode)}
   * which is limited to trailing decimal precision defined by the max increment scale
   */
  @NonNull
  public static Quantity parse(Security standardSecurity, String textValue) {
    return lookupFormatter(standardSecurity).parse(textValue);
  }

  /**
   * Utility to take provided input string of text and set as quantity value on provided leg.
   * If provided text is not parsable to a quantity value, no value is set and no mutation occurs.
   * This is where negative values are stripped.
   * If text string is parsed to zero, no mutation occurs.
   * If max allowed value is non zero and parsed value is greater than max allowed, no mutation occurs.
   * else the parsed quantity is substituted.
   * @return true if leg mutated, else false
   */
  public static boolean parseAndSet(@NonNull OrderEntryLeg leg, @NonNull String textValue, Quantity maxAllowed) {
    if (leg == null || leg.getSecurity()==null || TextCase.isBlank(textValue)) {
      return false;
    }
    // Only one leading minus is removed, so negative input is parsed as its absolute value.
    if (textValue.startsWith("-")) {
      textValue = textValue.substring(1);
    }
    final Quantity
      parsedQty;
    // Closing crypto legs skip the registered max scale, so the full position quantity can be
    // entered.
    if (leg.getSecurity().getAssetType()==AssetType.CRYPTO && leg.isClose()) {
      parsedQty = Quantity.parse(textValue);//crypto closings are parsed without the registered scale
    } else {
      parsedQty = parse(leg.getSecurity(), textValue);
    }
    if (parsedQty.isZero()) {
      return false;
    }
    // A null or zero maxAllowed means no upper limit.
    if (Quantity.isNonZero(maxAllowed) && parsedQty.greaterThan(maxAllowed)) {
      return false;
    }
    leg.setQuantity(parsedQty);
    return true;
  }

  /**
   * Adds to the existing registrations; entries with the same key are replaced and others stay
   * until deregister.
   */
  public static void register(FractionalQuantityScaleHelper scaleInfo) {
    for (Map.Entry<Security, FractionalQuantityScaleHelper.Entry> entry : scaleInfo.getAllSecurityScales().entrySet()) {
      final Security
        security = entry.getKey();
      final FractionalQuantityScaleHelper.Entry
        qtyInfo = entry.getValue();
      SECURITY_FORMATS.put(security, new Helper(qtyInfo.getMaxIncrementScale(), qtyInfo.getMinIncrementScale(), getRoundMode(security.getAssetType())));
    }
    for (Map.Entry<AssetType, FractionalQuantityScaleHelper.Entry> entry : scaleInfo.getAllAssetTypeScales().entrySet()) {
      final FractionalQuantityScaleHelper.Entry
        qtyInfo = entry.getValue();
      // Asset-type entries use AssetHelper, which formats whole values differently from the
      // per-security helper.
      ASSET_TYPE_FORMATS.put(entry.getKey(), new AssetHelper(qtyInfo.getMaxIncrementScale(), qtyInfo.getMinIncrementScale(), getRoundMode(entry.getKey())));
    }
  }

  /**
   * Converts provided value to formatted string representation of numeric
   */
  @NonNull
  public static String stringify(Security security, Quantity qty) {
    return lookupFormatter(security).stringify(qty);
  }

  /**
   * Holds one scale configuration: parse precision uses the max scale and the step uses the min
   * scale.
   */
  private static class Helper {
    private final Function<Quantity, String>
      decimalFormat;
    private final Quantity
      increment;
    private final int
      maxIncrementScale;
    private final int
      minIncrementScale;
    private final RoundingMode
      roundingMode;
    private Helper(int maxIncrementScale, int minIncrementScale, RoundingMode roundingMode) {
      this.roundingMode = roundingMode;
      // Negative scales are rejected, and max must be at least min.
      if (maxIncrementScale<0 || minIncrementScale<0) {
        throw new IllegalArgumentException();
      }
      if (maxIncrementScale<minIncrementScale) {
        throw new IllegalStateException();
      }
      this.decimalFormat = (Quantity qty) -> {
        return StringBuilderUtil.appendNumeric(new StringBuilder(), qty.getValue(), false, true, minIncrementScale, maxIncrementScale, roundingMode).toString();
      };
      // Step is 10^-min; e.g. min 2 gives 0.01.
      this.increment = minIncrementScale>0
        //eg digits = 1, this means 1/10 of a unit, 0.1
        ? Quantity.of(BigDecimal.ONE.scaleByPowerOfTen(-minIncrementScale))
        //eg digits = 0, this means 1 of a unit (so 1 unit, 1 contract)
        : Quantity.ONE;
      this.maxIncrementScale = maxIncrementScale;
      this.minIncrementScale = minIncrementScale;
    }
    @NonNull
    public Quantity parse(String textValue) {
      // Blank text and text that will not parse both give ZERO, never null.
      if (!TextCase.hasText(textValue)) {
        return Quantity.ZERO;
      }
      return NumberFormatUtil.parseBigDecimal(textValue, maxIncrementScale, roundingMode).map(Quantity::of).orElse(Quantity.ZERO);
    }
    @NonNull
    public String stringify(Quantity qty) {
      if (qty==null) {
        return "";
      }
      return decimalFormat.apply(qty);
    }
  }

  static class AssetHelper extends Helper {
    private AssetHelper(int maxIncrementScale, int minIncrementScale, RoundingMode roundingMode) {
      super(maxIncrementScale, minIncrementScale, roundingMode);
    }
    @Override
    @NonNull
    public String stringify(Quantity qty) {
      // Whole values are formatted with a scale of 0, while fractional values (isWhole is true
      // for them) use the configured scales.
      if (qty==null || qty.isWhole()) {
        return super.stringify(qty);
      }
      return StringBuilderUtil.appendNumeric(new StringBuilder(), qty.getValue(), false, true, 0, 0, Quantity.DIVISION_CONTEXT.getRoundingMode()).toString();
    }
  }

}
