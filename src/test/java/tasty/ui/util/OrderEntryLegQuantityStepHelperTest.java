/*
 * Tests drive OrderEntryLegQuantityStepHelper on one shared stock leg, checking that typed text is
 * clamped to the bounds and loses its sign, that blank text changes nothing, that strict entry
 * throws and leaves the leg unchanged, and that step buttons follow quantity and bounds.
 */
package tasty.ui.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.cylania.trade.model.OrderEntryLeg;
import com.cylania.trade.model.Security;

import org.junit.Test;

import tasty.common.Quantity;

/**
 * The quantity rules of an order entry leg's stepper: clamping typed input to the bounds, the
 * strict variant's errors, and the step buttons following the quantity.
 */
public class OrderEntryLegQuantityStepHelperTest {

    private final OrderEntryLeg leg = new OrderEntryLeg(Security.stock("SPY"));

    /**
     * Each call resets the shared leg's quantity so tests can restart from a known value; a null
     * bound means no bound.
     */
    private OrderEntryLegQuantityStepHelper helper(long quantity, Long min, Long max) {
        leg.setQuantity(Quantity.of(quantity));
        OrderEntryLegQuantityStepHelper helper = new OrderEntryLegQuantityStepHelper(null, leg);
        helper.setMinimum(min == null ? null : Quantity.of(min));
        helper.setMaximum(max == null ? null : Quantity.of(max));
        return helper;
    }

    @Test
    public void typedQuantityIsClampedToTheBoundsAndLosesItsSign() {
        OrderEntryLegQuantityStepHelper helper = helper(5, 2L, 10L);

        // With bounds 2 to 10, 25 is cut down to 10 and 1 raised to 2.
        helper.updateFromInput("25");
        assertEquals(Quantity.of(10), leg.getQuantity());
        helper.updateFromInput("1");
        assertEquals(Quantity.of(2), leg.getQuantity());
        // -3 becomes 3, which already lies within the bounds.
        helper.updateFromInput("-3");
        assertEquals(Quantity.of(3), leg.getQuantity());
    }

    @Test
    public void blankInputKeepsTheQuantityWithOrWithoutBounds() {
        helper(5, 2L, 10L).updateFromInput("");
        assertEquals(Quantity.of(5), leg.getQuantity());
        helper(4, null, null).updateFromInput("");
        assertEquals(Quantity.of(4), leg.getQuantity());
    }

    @Test
    public void strictInputNamesTheBoundItBreaksAndKeepsTheQuantity() {
        OrderEntryLegQuantityStepHelper helper = helper(5, 2L, 10L);
        try {
            // 11 exceeds the maximum of 10, and the message shows that bound as a decimal.
            helper.updateFromInputWithMinMaxBoundaries("11");
            fail();
        } catch (IllegalStateException e) {
            assertEquals("max qty is 10.0", e.getMessage());
        }
        try {
            // 0 is below the minimum of 2, yet the thrown type and message are those of a parse
            // failure.
            helper.updateFromInputWithMinMaxBoundaries("0");
            fail();
        } catch (IllegalArgumentException e) {
            assertEquals("Could not parse quantity", e.getMessage());
        }
        // Neither rejected input changed the starting quantity of 5.
        assertEquals(Quantity.of(5), leg.getQuantity());
    }

    @Test
    public void stepButtonsAreOffAtTheBoundsAndOnWithoutThem() {
        // Quantity 2 equals the minimum, so only increment is on.
        OrderEntryLegQuantityStepHelper helper = helper(2, 2L, 3L);
        assertFalse(helper.isDecrementEnabled());
        assertTrue(helper.isIncrementEnabled());

        helper.updateQuantity(Quantity.of(3));
        assertTrue(helper.isDecrementEnabled());
        assertFalse(helper.isIncrementEnabled());

        // Removing the maximum re-enables increment at the same quantity.
        helper.setMaximum(null);
        assertTrue(helper.isIncrementEnabled());
    }
}
