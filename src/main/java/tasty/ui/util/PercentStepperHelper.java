/*
 * Models a percentage stepper. It holds a current input percent that is clamped to a minimum and
 * an optional maximum, stepped up or down, and parsed from typed text. It exposes read-only
 * properties for the value, its formatted text and the increase and decrease flags. Base holds the
 * bounds, the default and the flags. Impl stores the value, and an observer on it recomputes the
 * flags and the formatted string whenever it changes, so writes go through setInputPercent and
 * validateInput. Nearest makes stepping snap to multiples of the step. The static create methods
 * choose the variant and the formatter.
 */
package tasty.ui.util;

import com.cylania.boule.BouleBooleanProperty;
import com.cylania.boule.BouleBooleanReadOnlyProperty;
import com.cylania.boule.BouleObject;
import com.cylania.boule.BouleReadOnlyWrapperProperty;
import com.cylania.boule.ChangeEvent;
import com.cylania.boule.Key;
import com.cylania.boule.ReadOnlyProperty;
import com.cylania.util.NumberFormatUtil;
import com.cylania.util.PercentUtil;

import java.util.function.Function;

import tasty.common.Percent;
import tasty.ui.boule.SimpleUiTextProperty;

public interface PercentStepperHelper {

    /**
     * Keys that register this stepper's observable properties with the property framework.
     */
    enum Property implements Key {
        inputPercent, inputPercentString, increaseEnabled, decreaseEnabled
    }

    class Impl extends Base {
        /**
         * Amount added or subtracted per step; Nearest also uses it as the grid that values snap
         * to.
         */
        protected final Percent stepperValue;

        private final Function<Percent, String> formatter;
        private final BouleReadOnlyWrapperProperty<Percent> inputPercent;
        private final SimpleUiTextProperty<Impl> inputPercentString;

        private Impl(Percent defaultPercent, Percent stepperValue, Percent minimumProfitPercent, Percent maximumProfitPercent, Function<Percent, String> formatter) {
            super(defaultPercent, minimumProfitPercent, maximumProfitPercent);

            this.stepperValue = stepperValue;
            this.formatter = formatter;

            // Starts at the default without passing through validateInput, so an out-of-range
            // default is kept until the first set.
            inputPercent = new BouleReadOnlyWrapperProperty<>(this, Property.inputPercent, defaultPercent);
            inputPercentString = new SimpleUiTextProperty<>(this, Property.inputPercentString,
                                                            formatter.apply(defaultPercent));

            // Flags are recomputed only on a change. Until the first change both stay at their
            // initial true, even if the default sits on a bound.
            inputPercent.addObserver((ChangeEvent event) -> {
                updateFlags(minimumProfitPercent, maximumProfitPercent);
                setInputPercentString(getInputPercent());
            });
        }

        private void setInputPercentString(Percent input) {
            String inputString = formatter.apply(input);
            inputPercentString.set(inputString);
        }

        @Override
        public void decrement() {
            setInputPercent(Percent.subtract(getInputPercent(), stepperValue));
        }

        @Override
        public Percent getInputPercent() {
            return inputPercent.get();
        }

        @Override
        public String getInputPercentString() {
            return inputPercentString.get();
        }

        /**
         * The parse result goes through setInputPercent, so a null or NaN result falls back to the
         * default percent instead of being stored.
         */
        @Override
        public void handleUserInput(String rawInput) {
            Percent input = PercentUtil.parse(rawInput);
            setInputPercent(input);
        }

        @Override
        public void increment() {
            setInputPercent(Percent.add(stepperValue, getInputPercent()));
        }

        @Override
        public ReadOnlyProperty<Percent> inputPercentProperty() {
            return inputPercent.getReadOnlyProperty();
        }

        @Override
        public ReadOnlyProperty<String> inputPercentStringProperty() {
            return inputPercentString.getReadOnlyProperty();
        }

        /**
         * Returns to the current default, which setDefaultPercent may have replaced since
         * construction.
         */
        @Override
        public void reset() {
            setInputPercent(getDefaultPercent());
        }

        /**
         * Single write path for the value: it is clamped first, and the observer then updates the
         * flags and the text.
         */
        @Override
        public void setInputPercent(Percent input) {
            Percent percentInput = validateInput(input);
            inputPercent.set(percentInput);
        }
    }

    /**
     * Steps to the next multiple of the step instead of by a fixed amount, using the remainder of
     * the current value divided by the step.
     */
    class Nearest extends PercentStepperHelper.Impl {
        private Nearest(Percent defaultPercent, Percent stepperValue, Percent minimumProfitPercent, Percent maximumProfitPercent, Function<Percent, String> formatter) {
            super(defaultPercent, stepperValue, minimumProfitPercent, maximumProfitPercent, formatter);
        }

        /**
         * Remainder in percentage units, using Java's % on doubles, which keeps the sign of the
         * left operand. For example, 52 % 5 gives 2.
         */
        private double getRemainder() {
            return getInputPercent().getPercentage() % stepperValue.getPercentage();
        }

        /**
         * With a remainder the value drops to the multiple below, so 52 with step 5 becomes 50. On
         * an exact multiple such as 50 it drops a full step to 45.
         */
        @Override
        public void decrement() {
            var stepValue = 0D != getRemainder() ? Percent.fromPercentage(getRemainder()) : stepperValue;
            setInputPercent(Percent.subtract(getInputPercent(), stepValue));
        }

        /**
         * Adds the step minus the remainder: 52 rises by 3 to 55, and 50 (remainder 0) rises a
         * full 5 to 55. The result is still clamped by validateInput.
         */
        @Override
        public void increment() {
            setInputPercent(Percent.add(Percent.fromPercentage(stepperValue.getPercentage() - getRemainder()), getInputPercent()));
        }
    }

    /**
     * Shared bounds, default and enabled flags. Subclasses supply the value, which updateFlags and
     * validateInput read through getInputPercent.
     */
    abstract class Base extends BouleObject implements PercentStepperHelper {

        /**
         * Both flags start true and change only when updateFlags runs.
         */
        protected final BouleBooleanProperty increaseEnabled = new BouleBooleanProperty(this, Property.increaseEnabled,
                                                                                        true);
        protected final BouleBooleanProperty decreaseEnabled = new BouleBooleanProperty(this, Property.decreaseEnabled,
                                                                                        true);

        /**
         * Mutable, unlike the bounds. It is the fallback for null or NaN input and the target of
         * reset.
         */
        private Percent defaultPercent;

        private final Percent minimumProfitPercent;
        /**
         * A null maximum means no upper bound, in both validateInput and updateFlags.
         */
        private final Percent maximumProfitPercent;

        public Base(Percent defaultPercent, Percent minimumProfitPercent, Percent maximumProfitPercent) {
            this.defaultPercent = defaultPercent;
            this.minimumProfitPercent = minimumProfitPercent;
            this.maximumProfitPercent = maximumProfitPercent;
        }

        @Override
        public BouleBooleanReadOnlyProperty decreaseEnabledProperty() {

            return decreaseEnabled.getReadOnlyProperty();
        }

        @Override
        public Percent getDefaultPercent() {
            return defaultPercent;
        }

        @Override
        public Percent getMaximumProfitPercent() {
            return maximumProfitPercent;
        }

        @Override
        public Percent getMinimumProfitPercent() {
            return minimumProfitPercent;
        }

        @Override
        public BouleBooleanReadOnlyProperty increaseEnabledProperty() {

            return increaseEnabled.getReadOnlyProperty();
        }

        @Override
        public boolean isDecreaseEnabled() {
            return decreaseEnabled.getValue();
        }

        @Override
        public boolean isIncreaseEnabled() {
            return increaseEnabled.getValue();
        }

        @Override
        public void setDefaultPercent(Percent defaultPercent) {
            this.defaultPercent = defaultPercent;
        }

        /**
         * A null value disables both controls. Decrease is enabled only strictly above the
         * minimum. Increase is enabled only strictly below the maximum, or whenever there is no
         * maximum. With range 1% to 100% and value 100%, decrease is true and increase is false.
         */
        protected void updateFlags(Percent minimumProfitPercent, Percent maximumProfitPercent) {
            Percent inputPercent = getInputPercent();

            if (inputPercent == null) {
                decreaseEnabled.setValue(false);
                increaseEnabled.setValue(false);
            } else {
                decreaseEnabled.setValue(inputPercent.compare(minimumProfitPercent) > 0);
                increaseEnabled.setValue(maximumProfitPercent == null || inputPercent.compare(maximumProfitPercent) < 0);
            }
        }

        /**
         * Clamps rather than rejects. Null or NaN becomes the default percent, which is returned
         * without clamping. Below the minimum gives the minimum, and above a non-null maximum
         * gives the maximum. With range 1% to 100%, 150% becomes 100% and 0.5% becomes 1%.
         */
        protected Percent validateInput(Percent input) {
            if (input == null || input.isNaN()) {
                return defaultPercent;
            } else if (input.compare(minimumProfitPercent) < 0) {
                return minimumProfitPercent;
            } else if (maximumProfitPercent != null && input.compare(maximumProfitPercent) > 0) {
                return maximumProfitPercent;
            } else {
                return input;
            }
        }
    }

    /**
     * Fixed-step Impl with NumberFormatUtil::percent as the text formatter.
     */
    static PercentStepperHelper create(Percent defaultPercent, Percent stepperValue, Percent minimumProfitPercent, Percent maximumProfitPercent) {
        return create(defaultPercent, stepperValue, minimumProfitPercent, maximumProfitPercent, NumberFormatUtil::percent);
    }

    static PercentStepperHelper create(Percent defaultPercent, Percent stepperValue, Percent minimumProfitPercent, Percent maximumProfitPercent, Function<Percent, String> formatter) {
        return new Impl(defaultPercent, stepperValue, minimumProfitPercent, maximumProfitPercent, formatter);
    }

    /**
     * Preset snapping stepper with default 50%, step 5% and range 1% to 100%. From the default,
     * decrement gives 45% and increment gives 55%.
     */
    static PercentStepperHelper createCloseAtProfitHelper() {
        return new Nearest(Percent.fromPercentage(50), Percent.fromPercentage(5), Percent.fromPercentage(1), Percent.ONE_HUNDRED_PERCENT, NumberFormatUtil::percent);
    }

    BouleBooleanReadOnlyProperty decreaseEnabledProperty();

    void decrement();

    Percent getDefaultPercent();

    Percent getInputPercent();

    String getInputPercentString();

    Percent getMaximumProfitPercent();

    Percent getMinimumProfitPercent();

    void handleUserInput(String rawInput);

    BouleBooleanReadOnlyProperty increaseEnabledProperty();

    void increment();

    ReadOnlyProperty<Percent> inputPercentProperty();

    ReadOnlyProperty<String> inputPercentStringProperty();

    boolean isDecreaseEnabled();

    boolean isIncreaseEnabled();

    void reset();

    void setDefaultPercent(Percent defaultPercent);

    void setInputPercent(Percent input);
}
