/*
 * Checks the exact decimal arithmetic of Quantity, the fraction-based Percent, and the text that
 * NumberFormatUtil and Percent.toString produce from them. Each test builds values with parse, of,
 * fromPercentage or fromFraction. It then compares them with equals, with assertSame for the
 * shared ZERO and NAN constants, or against expected strings.
 */
package tasty.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.cylania.util.NumberFormatUtil;

import org.junit.Test;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Quantity and Percent arithmetic and how both are formatted.
 */
public class QuantityPercentTest {

    @Test
    public void quantityArithmeticIsExactAndNeverNegative() {
        // 0.1 + 0.2 must equal 0.3 exactly, which binary doubles do not give, so Quantity has to
        // keep decimal values.
        Quantity a = Quantity.parse("0.1");
        Quantity b = Quantity.parse("0.2");

        assertEquals(Quantity.parse("0.3"), a.add(b));
        assertEquals(Quantity.of(6), Quantity.of(2).multiply(3));
        // divide keeps the fraction (5 / 2 = 2.5), while divideFloor rounds down (7 / 3 = 2.33
        // becomes 2).
        assertEquals(Quantity.parse("2.5"), Quantity.of(5).divide(2));
        assertEquals(Quantity.of(2), Quantity.parse("2.5").floor());
        assertEquals(Quantity.of(3), Quantity.parse("2.5").ceil());
        assertEquals(Quantity.of(2), Quantity.of(7).divideFloor(3));
        // An empty string parses to the shared ZERO instance, not to a new zero.
        assertSame(Quantity.ZERO, Quantity.parse(""));
        // 0.1 - 0.2 would be -0.1, which Quantity rejects with IllegalArgumentException.
        try {
            a.subtract(b);
            fail("negative quantity");
        } catch (IllegalArgumentException expected) {
            // quantities are never below zero
        }
    }

    @Test
    public void equalQuantitiesHashAlike() {
        // Values produced by arithmetic must hash like those built with of(); otherwise HashSet
        // lookups miss them even when equals holds.
        Set<Quantity> seen = new HashSet<>(List.of(Quantity.of(6), Quantity.of(2)));

        assertTrue(seen.contains(Quantity.of(2).multiply(3)));
        assertTrue(seen.contains(Quantity.of(7).divideFloor(3)));
    }

    @Test
    public void quantityFormatting() {
        // toPlainString drops trailing zeros, and magnitude abbreviates millions to two decimals.
        assertEquals("2.5", Quantity.parse("2.50").toPlainString());
        assertEquals("1.23M", NumberFormatUtil.magnitude(Quantity.of(1234567)));
    }

    @Test
    public void percentArithmetic() {
        Percent quarter = Percent.fromPercentage(25);

        assertEquals(0.25, quarter.getFraction(), 0);
        assertEquals(0.25, quarter.doubleValue(), 0);
        // Percentage and fraction inputs mix: 25% plus the fraction 0.1 is 35%.
        assertEquals(Percent.fromPercentage(35), Percent.add(quarter, Percent.fromFraction(0.1)));
        assertEquals(Percent.fromPercentage(15), Percent.subtract(quarter, Percent.fromPercentage(10)));
        // A fraction of 1e-12 collapses to ZERO and an infinite one to NAN, both the shared
        // constants.
        assertSame(Percent.ZERO, Percent.fromFraction(1e-12));
        assertSame(Percent.NAN, Percent.fromFraction(Double.POSITIVE_INFINITY));
        assertFalse(Percent.isValid(Percent.NAN));
    }

    @Test
    public void percentFormatting() {
        // The same 12.345% shows with two decimals from toString, none from percent, and one from
        // percentWithFraction.
        assertEquals("12.35%", Percent.fromPercentage(12.345).toString());
        assertEquals("12%", NumberFormatUtil.percent(Percent.fromPercentage(12.345)));
        assertEquals("12.3%", NumberFormatUtil.percentWithFraction(Percent.fromPercentage(12.345)));
        // percentWithSign prefixes + and takes the number of decimals. currency adds $ and
        // thousands separators and puts negative amounts in parentheses.
        assertEquals("+5.00%", NumberFormatUtil.percentWithSign(Percent.fromPercentage(5), 2));
        assertEquals("$1,234.50", NumberFormatUtil.currency(1234.5));
        assertEquals("($5.00)", NumberFormatUtil.currency(-5));
    }
}
