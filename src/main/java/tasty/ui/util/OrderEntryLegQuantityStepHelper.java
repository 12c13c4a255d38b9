/*
 * Drives a quantity stepper for one order-entry leg. Optional minimum and maximum bounds are held
 * as observable properties. Calculated properties recompute the bound texts, the quantity text and
 * the two step-enabled flags whenever the leg's quantity, position type, security or a bound
 * changes. increment and decrement check the matching flag and then hand the step itself to
 * QuantityMutationUtil together with the leg helper. Typed input goes through shared parsing and
 * then is either clamped to the bounds or rejected; those writes end in OrderEntryLeg.setQuantity,
 * which the derived properties observe.
 */
package tasty.ui.util;

import com.cylania.boule.BouleBooleanReadOnlyProperty;
import com.cylania.boule.BouleObject;
import com.cylania.boule.BouleProperty;
import com.cylania.boule.Key;
import com.cylania.boule.ReadOnlyProperty;
import com.cylania.boule.util.BouleUtil;
import com.cylania.orderEntry.util.QuantityMutationUtil;
import com.cylania.trade.model.NumericDirection;
import com.cylania.trade.model.OrderEntryLeg;
import com.cylania.trade.util.DataFormatUtil;
import com.cylania.ui.orderEntry.manager.OrderEntryLegHelper;
import com.cylania.util.FractionalQuantityUtil;

import tasty.common.Quantity;
import tasty.common.util.TextCase;

public class OrderEntryLegQuantityStepHelper extends BouleObject {

    /**
     * Keys that register each observable or calculated property of this object with the property
     * framework.
     */
    enum Property implements Key {
        decrementEnabled,
        incrementEnabled,
        maximum,
        maximumText,
        minimum,
        minimumText,
        text
    }

    /**
     * Optional upper bound. Null means no maximum: the text shows "--" and incrementing stays
     * enabled.
     */
    private final BouleProperty<Quantity> maximum = new BouleProperty<>(this, Property.maximum, null);
    /**
     * Optional lower bound. Null means no minimum: the text shows "--" and decrementing stays
     * enabled.
     */
    private final BouleProperty<Quantity> minimum = new BouleProperty<>(this, Property.minimum, null);

    private final OrderEntryLegHelper orderEntryLegHelper;
    private final OrderEntryLeg orderEntryLeg;

    private final ReadOnlyProperty<String> maximumText;
    private final ReadOnlyProperty<String> minimumText;
    private final BouleBooleanReadOnlyProperty decrementEnabled;
    private final BouleBooleanReadOnlyProperty incrementEnabled;
    private final ReadOnlyProperty<String> text;

    public OrderEntryLegQuantityStepHelper(OrderEntryLegHelper orderEntryLegHelper, OrderEntryLeg orderEntryLeg) {
        this.orderEntryLegHelper = orderEntryLegHelper;
        this.orderEntryLeg = orderEntryLeg;

        // Recalculated when the maximum, the leg's position type or its security changes, because
        // the formatted quantity depends on all three.
        maximumText = BouleUtil.calculated(this, Property.maximumText,
                                           () -> getMaximum() == null
                                                 ? "--"
                                                 : DataFormatUtil.quantity(getMaximum(), orderEntryLeg.getPositionType(), orderEntryLeg.getSecurity()),
                                           maximumProperty(),
                                           orderEntryLeg.positionTypeProperty(),
                                           orderEntryLeg.securityProperty());
        minimumText = BouleUtil.calculated(this, Property.minimumText,
                                           () -> getMinimum() == null
                                                 ? "--"
                                                 : DataFormatUtil.quantity(getMinimum(), orderEntryLeg.getPositionType(), orderEntryLeg.getSecurity()),
                                           minimumProperty(),
                                           orderEntryLeg.positionTypeProperty(),
                                           orderEntryLeg.securityProperty());
        // True only while the quantity is strictly above the minimum. With minimum 1 and quantity
        // 1 it is false, so decrement does nothing. It listens only to the quantity and the
        // minimum.
        decrementEnabled = BouleUtil.calculatedBoolean(this, Property.decrementEnabled,
                                                       () -> getMinimum() == null
                                                             ? true
                                                             : orderEntryLeg.getQuantity().greaterThan(getMinimum()),
                                                       orderEntryLeg.quantityProperty(),
                                                       minimumProperty());
        // True only while the quantity is strictly below the maximum. With maximum 10 and quantity
        // 10 it is false, so increment does nothing.
        incrementEnabled = BouleUtil.calculatedBoolean(this, Property.incrementEnabled,
                                                       () -> getMaximum() == null
                                                             ? true
                                                             : orderEntryLeg.getQuantity().lessThan(getMaximum()),
                                                       orderEntryLeg.quantityProperty(),
                                                       maximumProperty());
        // Depends on quantity, position type and security but not on the bounds, so changing a
        // bound leaves this text as it is.
        text = BouleUtil.calculated(this, Property.text,
                                    () -> DataFormatUtil.quantity(orderEntryLeg.getQuantity(), orderEntryLeg.getPositionType(), orderEntryLeg.getSecurity()),
                                    orderEntryLeg.positionTypeProperty(),
                                    orderEntryLeg.quantityProperty(),
                                    orderEntryLeg.securityProperty());
    }

    /**
     * Shared parsing for both input paths. Blank input returns null. A leading minus sign is
     * dropped. Any parsed result that Quantity.isNonZero does not accept throws
     * IllegalArgumentException.
     */
    private Quantity updateFromInputCommonValidation(String qtyStr) {
        if (!TextCase.hasText(qtyStr)) {
            return null;
        }

        // Only a single leading "-" is removed and the sign is discarded, so "-3" is handled as 3
        // rather than rejected or negated.
        String qtyStrTemp = qtyStr.startsWith("-") ? qtyStr.substring(1) : qtyStr;
        Quantity qty = FractionalQuantityUtil.parse(orderEntryLeg.getSecurity(), qtyStrTemp);
        if (!Quantity.isNonZero(qty)) {
            throw new IllegalArgumentException("Could not parse quantity");
        }

        return qty;
    }

    /**
     * Does nothing when the quantity is already at or below the minimum. Step size and rounding
     * are left to QuantityMutationUtil.
     */
    public void decrement() {
        if (!isDecrementEnabled()) {
            return;
        }

        QuantityMutationUtil.adjustSingle(null, orderEntryLeg, NumericDirection.DOWN, orderEntryLegHelper);
    }

    public BouleBooleanReadOnlyProperty decrementEnabledProperty() {
        return decrementEnabled;
    }

    public Quantity getMaximum() {
        return maximum.get();
    }

    public String getMaximumText() {
        return maximumText.get();
    }

    public Quantity getMinimum() {
        return minimum.get();
    }

    public String getMinimumText() {
        return minimumText.get();
    }

    public String getText() {
        return text.get();
    }

    /**
     * Does nothing when the quantity is already at or above the maximum. The actual step is
     * delegated to QuantityMutationUtil.
     */
    public void increment() {
        if (!isIncrementEnabled()) {
            return;
        }

        QuantityMutationUtil.adjustSingle(null, orderEntryLeg, NumericDirection.UP, orderEntryLegHelper);
    }

    public BouleBooleanReadOnlyProperty incrementEnabledProperty() {
        return incrementEnabled;
    }

    public boolean isDecrementEnabled() {
        return decrementEnabled.getValue();
    }

    public boolean isIncrementEnabled() {
        return incrementEnabled.getValue();
    }

    public BouleProperty<Quantity> maximumProperty() {
        return maximum;
    }

    public ReadOnlyProperty<String> maximumTextProperty() {
        return maximumText;
    }

    public BouleProperty<Quantity> minimumProperty() {
        return minimum;
    }

    public ReadOnlyProperty<String> minimumTextProperty() {
        return minimumText;
    }

    /**
     * Changing a bound does not touch the current quantity. It only refreshes the bound text and
     * the enabled flag that depend on it.
     */
    public void setMaximum(Quantity maximum) {
        this.maximum.set(maximum);
    }

    public void setMinimum(Quantity minimum) {
        this.minimum.set(minimum);
    }

    public ReadOnlyProperty<String> textProperty() {
        return text;
    }

    /**
     * Blank input leaves the quantity unchanged. Out-of-range values are clamped, not rejected.
     */
    public void updateFromInput(String qtyStr) {
        Quantity qty = updateFromInputCommonValidation(qtyStr);
        if (qty != null) {
            updateQuantity(qty);
        }
    }

    /**
     * Strict variant of updateFromInput. Blank input throws IllegalStateException instead of being
     * ignored. Out-of-range values throw with the bound in the message instead of being clamped:
     * with maximum 10, input "12" fails with "max qty is 10.0". Parse failures still throw
     * IllegalArgumentException.
     */
    public void updateFromInputWithMinMaxBoundaries(String qtyStr) {
        Quantity qty = updateFromInputCommonValidation(qtyStr);
        if (qty == null) {
            throw new IllegalStateException("qty is null");
        }

        if (getMinimum() != null && qty.lessThan(getMinimum())) {
            throw new IllegalStateException("min qty is " + getMinimum().toDouble());
        }
        if (getMaximum() != null && qty.greaterThan(getMaximum())) {
            throw new IllegalStateException("max qty is " + getMaximum().toDouble());
        }

        // The bounds were already checked above, so updateQuantity stores the value unchanged
        // here.
        updateQuantity(qty);
    }

    /**
     * Clamps rather than rejects. The maximum is checked before the minimum. With bounds 1 to 10,
     * a value of 12 sets the leg to 10 and 5 sets it to 5. If the minimum exceeds the maximum, a
     * value above the maximum still ends at the maximum.
     */
    public void updateQuantity(Quantity value) {
        // truncate values that are outside of the hard maximum and minimum
        Quantity max = getMaximum();
        if (null != max && value.greaterThan(max)) {
            orderEntryLeg.setQuantity(max);
            return;
        }

        Quantity min = getMinimum();
        if (null != min && value.lessThan(min)) {
            orderEntryLeg.setQuantity(min);
            return;
        }

        orderEntryLeg.setQuantity(value);
    }
}
