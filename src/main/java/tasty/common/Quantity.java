/*
 * Non-negative decimal quantity arithmetic on a final BigDecimal, usually held at scale 32.
 * Results are built through the private constructor, which throws IllegalArgumentException for a
 * value below zero, so a subtraction that goes negative or a negative long argument fails instead
 * of producing a negative quantity. Factories normalise the scale and seed two lazily filled
 * caches: the double value and whether the value has a fractional part. Equality and ordering
 * ignore scale, so 2.0 and 2.00000 compare and match alike.
 */
package tasty.common;

import java.io.Serializable;
import java.math.BigDecimal;
import java.math.MathContext;
import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Collection;
import java.util.Locale;

import tasty.common.util.MathUtil;
import tasty.common.util.TextCase;

public class Quantity implements Comparable<Quantity>, Serializable {
    /**
     * Shared by parseDecimal and the private divide: rounds to 64 significant digits, ties to
     * even, before results are cut back to scale 32.
     */
    public static final MathContext DIVISION_CONTEXT = new MathContext(64, RoundingMode.HALF_EVEN);
    /**
     * Built directly from BigDecimal.ZERO at scale 0 with both caches pre-filled; of(0), parse of
     * zero text and of a zero BigDecimal all return this instance.
     */
    public static final Quantity ZERO = new Quantity(BigDecimal.ZERO, 0, false);
    public static final Quantity ONE = Quantity.of(1);
    public static final Quantity HUNDRED = Quantity.of(100);

    private final BigDecimal value;
    private double cachedDouble = Double.NaN;
    /**
     * Null until isWhole runs; holds whether the value has a nonzero fractional part, seeded false
     * by of(long) and from hasFraction by parse.
     */
    private Boolean wholeCache;

    private Quantity(BigDecimal value) {
        // This check keeps quantities non-negative; subtract, add and the other operations rely on
        // it to reject results below zero.
        if (lessThan(value, BigDecimal.ZERO))
            throw new IllegalArgumentException("Quantity value cannot be < 0");
        this.value = value;
    }

    private Quantity(BigDecimal value, double cachedDouble, boolean realNumber) {
        this(value);
        this.cachedDouble = cachedDouble;
        this.wholeCache = realNumber;
    }

    private static boolean greaterThan(BigDecimal lvalue, BigDecimal rvalue) {
        return lvalue.compareTo(rvalue) > 0;
    }

    private static boolean greaterOrEqual(BigDecimal lvalue, BigDecimal rvalue) {
        return lvalue.compareTo(rvalue) >= 0;
    }

    private static boolean lessThan(BigDecimal lvalue, BigDecimal rvalue) {
        return lvalue.compareTo(rvalue) < 0;
    }

    private static boolean lessOrEqual(BigDecimal lvalue, BigDecimal rvalue) {
        return lvalue.compareTo(rvalue) <= 0;
    }

    public static boolean isNonZero(Quantity quantity) {
        return quantity != null && !quantity.isZero();
    }

    private static boolean isZero(BigDecimal value) {
        return equalTo(value, BigDecimal.ZERO);
    }

    public static Quantity sumAll(Collection<Quantity> quantities) {
        // Adds through Quantity::add starting at ZERO, so an empty collection gives ZERO.
        return quantities.stream().reduce(ZERO, Quantity::add);
    }

    private static BigDecimal toDecimal(long value) {
        if (value < 0) throw new IllegalArgumentException("Quantity value cannot be < 0");
        // Scale 32 matches parsed and divided values; for a long, the DOWN rounding never drops
        // digits.
        return BigDecimal.valueOf(value).setScale(32, RoundingMode.DOWN);
    }

    private static BigDecimal parseDecimal(String text) {
        // The context first rounds to 64 significant digits, then scale 32 truncates the rest.
        // Text that BigDecimal cannot parse throws NumberFormatException.
        return new BigDecimal(text, DIVISION_CONTEXT)
            .setScale(32, RoundingMode.DOWN);
    }

    /**
     * Checks the text, not the value: "2.50" and "1e3" count as fractional, "2.00" and "3" do not,
     * since only a digit other than '0' after the point, or a lowercase e anywhere, counts.
     */
    static boolean hasFraction(String text) {
        if (text.contains("e"))
            return true;
        int pos = text.indexOf(".");
        if (pos < 0)
            return false;
        for(int i = pos + 1; i < text.length(); i++) {
            if (text.charAt(i) != '0')
                return true;
        }
        return false;
    }

    private static BigDecimal divide(BigDecimal dividend, BigDecimal divisor) {
        if (dividend == null || divisor == null)
            throw new IllegalArgumentException("Value cannot be null");
        if (isZero(divisor))
            throw new IllegalArgumentException("Cannot divide by zero");
        // Example: 1 divided by 3 gives 0.333… with 32 threes after rounding to scale 32.
        return dividend.divide(divisor, DIVISION_CONTEXT)
            .setScale(32, RoundingMode.HALF_EVEN);
    }

    private Quantity divideRounded(BigDecimal divisor, RoundingMode roundingMode) {
        // Rounds to a whole number in one step: 7 by 2 gives 4 with CEILING and 3 with FLOOR. A
        // zero divisor makes BigDecimal throw ArithmeticException rather than the
        // IllegalArgumentException of the private divide.
        return new Quantity(this.value.divide(divisor, 0, roundingMode));
    }

    public static Quantity of(long value) {
        if (0L == value)
            return ZERO;
        // The long itself seeds the double cache, and the fraction flag starts false since a long
        // has no fractional part.
        return new Quantity(toDecimal(value), value, false);
    }

    public static Quantity parse(String text) {
        // Text that TextCase.hasText rejects yields ZERO instead of a parse error.
        if (!TextCase.hasText(text))
            return ZERO;
        BigDecimal decimal = parseDecimal(text);
        if (isZero(decimal))
            return ZERO;
        // The double cache comes from parsing the raw text, and the fraction flag from hasFraction
        // on that same text.
        return new Quantity(decimal, Double.parseDouble(text), hasFraction(text));
    }

    public static Quantity of(BigDecimal value) {
        if (value == null || isZero(value))
            return ZERO;
        // Digits past 32 decimal places are dropped, not rounded, and this factory leaves both
        // caches empty.
        return new Quantity(value.setScale(32, RoundingMode.DOWN));
    }

    public static Quantity sumCollection(Collection<Quantity> quantities) {
        Quantity[] quantityArray = quantities.toArray(new Quantity[quantities.size()]);
        return sum(quantityArray);
    }

    public static Quantity sumPair(Quantity quantity1, Quantity quantity2) {
        // Not an addition: both values go through toLong, which throws ArithmeticException for a
        // fractional value, and the result is MathUtil.gcd of the two longs.
        return Quantity.of(MathUtil.gcd(quantity1.toLong(), quantity2.toLong()));
    }

    public static Quantity sum(Quantity ... quantities) {
        // A single quantity is returned unchanged without the toLong conversion, so a fractional
        // one passes here but would throw in a longer array.
        if (quantities.length == 1)
            return quantities[0];
        long[] numbers = new long[quantities.length];
        int i = 0;
        for (Quantity quantity : quantities) {
            numbers[i++] = quantity.toLong();
        }
        // Combines all the longs with MathUtil.gcdAll rather than adding them; sumAll is the
        // method that adds.
        return Quantity.of(MathUtil.gcdAll(numbers));
    }

    private static boolean equalTo(BigDecimal lvalue, BigDecimal rvalue) {
        return lvalue.compareTo(rvalue) == 0;
    }

    public boolean greaterThan(Quantity quantity) {
        return greaterThan(this.value, quantity.value);
    }

    public boolean greaterThan(long value) {
        return greaterThan(this.value, toDecimal(value));
    }

    public boolean greaterOrEqual(Quantity quantity) {
        return greaterOrEqual(this.value, quantity.value);
    }

    public boolean isPositive() {
        return greaterThan(this.value, BigDecimal.ZERO);
    }

    public boolean lessThan(long value) {
        return lessThan(this.value, toDecimal(value));
    }

    public boolean lessThan(Quantity quantity) {
        return lessThan(this.value, quantity.value);
    }

    public boolean lessOrEqual(Quantity quantity) {
        return lessOrEqual(this.value, quantity.value);
    }

    public boolean isZero() {
        // The identity check skips the BigDecimal comparison for the shared constant.
        return this == ZERO || isZero(value);
    }

    public Quantity max(Quantity quantity) {
        // On a tie the argument is returned, not this.
        return compare(quantity) > 0 ? this : quantity;
    }

    public Quantity min(Quantity quantity) {
        // On a tie the argument is returned, not this.
        return compare(quantity) < 0 ? this : quantity;
    }

    public Quantity multiply(long multiplier) {
        if (multiplier == 0L)
            return ZERO;
        if (multiplier == 1)
            return this;
        // Both operands usually carry scale 32, so the product carries scale 64; a negative
        // multiplier throws from toDecimal.
        BigDecimal value = this.value.multiply(toDecimal(multiplier));
        return new Quantity(value);
    }

    public Quantity multiply(Quantity multiplier) {
        // equals compares by value, so any zero quantity, whatever its scale, takes this shortcut.
        if (ZERO.equals(multiplier))
            return ZERO;
        if (ONE.equals(multiplier))
            return this;
        BigDecimal value = this.value.multiply(multiplier.value);
        return new Quantity(value);
    }

    public Quantity subtract(long remainderQuantity) {
        BigDecimal value = this.value.subtract(toDecimal(remainderQuantity));
        // Throws IllegalArgumentException when the result would be negative, e.g. 3 minus 5.
        return new Quantity(value);
    }

    public Quantity subtract(Quantity quantity) {
        BigDecimal value = this.value.subtract(quantity.value);
        return new Quantity(value);
    }

    public double toDouble() {
        // Converted once and kept; BigDecimal.doubleValue never yields NaN, so a filled cache is
        // not recomputed.
        if (Double.isNaN(cachedDouble))
            cachedDouble = value.doubleValue();
        return cachedDouble;
    }

    public String toPlainString() {
        return this.value.stripTrailingZeros().toPlainString();
    }

    public long toLong() {
        // longValueExact throws ArithmeticException for any nonzero fractional part or a value
        // beyond the long range.
        return this.value.longValueExact();
    }

    public Quantity add(long value) {
        BigDecimal newValue = this.value.add(toDecimal(value));
        return new Quantity(newValue);
    }

    public Quantity add(Quantity quantity) {
        BigDecimal newValue = this.value.add(quantity.value);
        return new Quantity(newValue);
    }

    public Quantity ceil() {
        // Rounded to scale 0, then passed back through of, which restores scale 32: 2.1 gives 3.
        return Quantity.of(this.value.setScale(0, RoundingMode.CEILING));
    }

    @Override
    public int compareTo(Quantity quantity) {
        return compare(quantity);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o)
            return true;
        if (!(o instanceof Quantity))
            return false;
        Quantity rValue = (Quantity)o;
        // compareTo ignores scale, so 2.0 equals 2.00000.
        return equalTo(rValue.value, this.value);
    }

    public int compare(Quantity quantity) {
        return value.compareTo(quantity.value);
    }

    @Override
    public int hashCode() {
        // BigDecimal.hashCode depends on scale, so trailing zeros are stripped first and equal
        // quantities hash alike whatever their scale.
        return this.value.stripTrailingZeros().hashCode() * 37;
    }

    public Quantity divide(long divisor) {
        BigDecimal value = divide(this.value, toDecimal(divisor));
        return new Quantity(value);
    }

    public Quantity divide(Quantity quantity) {
        BigDecimal value = divide(this.value, quantity.value);
        return new Quantity(value);
    }

    public Quantity divideCeil(Quantity quantity) {
        return divideRounded(quantity.value, RoundingMode.CEILING);
    }

    public Quantity divideFloor(long divisor) {
        return divideRounded(toDecimal(divisor), RoundingMode.FLOOR);
    }

    public Quantity divideFloor(Quantity quantity) {
        return divideRounded(quantity.value, RoundingMode.FLOOR);
    }

    public Quantity floor() {
        // Example: 2.9 gives 2.
        return Quantity.of(this.value.setScale(0, RoundingMode.FLOOR));
    }

    @Override
    public String toString() {
        // Shows the stored scale, e.g. of(2) prints 2, a point and 32 zeros, while ZERO prints 0;
        // toPlainString drops the trailing zeros.
        return this.value.toString();
    }

    /**
     * Rounds half up to a whole quantity, e.g. 2.5 gives 3.
     */
    public Quantity round() {
        return Quantity.of(this.value.setScale(0, RoundingMode.HALF_UP));
    }

    /**
     * The exact value without trailing zeros, for JSON.
     */
    public BigDecimal serializableValue() {
        return this.value.stripTrailingZeros();
    }

    /**
     * With thousands separators and up to 8 decimals, e.g. 1234.5 gives "1,234.5".
     */
    public String toFormattedString() {
        DecimalFormat format = new DecimalFormat("#,##0.########", DecimalFormatSymbols.getInstance(Locale.US));
        format.setRoundingMode(RoundingMode.HALF_UP);
        // HALF_UP applies at the eighth decimal, e.g. 0.123456789 gives "0.12345679".
        return format.format(this.value);
    }

    public BigDecimal getValue() {
        // The scale depends on how the quantity was made: 32 from the factories, 0 for ZERO and
        // for the divideCeil and divideFloor results, and higher after multiply.
        return value;
    }

    public boolean isWhole() {
        if (wholeCache == null)
            this.wholeCache = !isZero(this.value.remainder(BigDecimal.ONE));
        return wholeCache;
    }
}
