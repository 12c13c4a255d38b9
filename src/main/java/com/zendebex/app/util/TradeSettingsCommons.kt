/*
 * Turns text typed into trade-settings fields into stepped values. A string is sorted as blank,
 * numeric or other, then sent to one callback for that case. Quantity fields move to the next
 * preset above or below the current value, taken from a PreferenceUtil list chosen by a key
 * constant. Percent fields are moved by a PercentStepperHelper, and clampPercentValue caps percent
 * values. Results reach the caller only through onUpdateValue, which is skipped when the text is
 * not numeric or no preset lies past the current value. Implementers inherit all of this as
 * default methods that keep no state.
 */
package com.zendebex.app.util

import com.cylania.preference.PreferenceUtil
import com.cylania.util.PercentUtil
import com.zendebex.app.util.extensions.isNumeric
import tasty.common.Percent
import tasty.ui.util.PercentStepperHelper

interface TradeSettingsCommons {
    companion object {
        /**
         * Keys passed as quantityType. Each step method only knows its own group of three keys, so
         * a method given a key from the other group, or any other string, finds no list and
         * reports nothing.
         */
        const val OPTIONS_QUANTITY_INCREMENT = "OPTIONS_QUANTITY_INCREMENT"
        const val OPTIONS_DEFAULT_QUANTITY = "OPTIONS_DEFAULT_QUANTITY"
        const val STOCK_QUANTITY_INCREMENT = "STOCK_QUANTITY_INCREMENT"
        const val STOCK_DEFAULT_QUANTITY = "STOCK_DEFAULT_QUANTITY"
        const val FUTURES_QUANTITY_INCREMENT = "FUTURES_QUANTITY_INCREMENT"
        const val FUTURES_DEFAULT_QUANTITY = "FUTURES_DEFAULT_QUANTITY"

        /**
         * Tags returned by the private testParamValue classifier. Only their being distinct
         * matters to the when branches that match on them.
         */
        const val VALUE_BLANK = 'B'.code
        const val VALUE_DIGIT_ONLY = 'D'.code
        const val VALUE_NOT_DIGIT = 'N'.code
        /**
         * Starting value used for a blank field, so stepping up from blank gives the first preset
         * above zero.
         */
        const val VALUE_EMPTY_FIELD = 0
        /**
         * Lower bound used by clampPercentValue; for example, 0.05 is raised to 0.1.
         */
        const val LEAST_VALUE = 0.1
    }

    /**
     * Called afresh by every percent increase or decrease, so each one works on the helper
     * returned here rather than on one kept between calls.
     */
    private fun getPercentStepper(): PercentStepperHelper {
        return PercentStepperHelper.createCloseAtProfitHelper()
    }

    /**
     * Sorts the text and calls exactly one callback. Numeric text goes through clampValue first,
     * so "0" or "-3" arrive as 1. When whenNotDigits is null, non-numeric text is ignored without
     * any callback.
     */
    fun testParamValue(testValue: String,
                       whenBlank: () -> Unit,
                       whenDigitsOnly: (value: Int) -> Unit,
                       whenNotDigits: (() -> Unit)? = null) {

        when (testParamValue(testValue)) {
            VALUE_BLANK -> whenBlank()
            VALUE_DIGIT_ONLY -> {
                val value = clampValue(testValue)
                whenDigitsOnly(value)
            }
            VALUE_NOT_DIGIT -> {
                whenNotDigits?.invoke()
            }
        }
    }

    fun testParamValue(testValue: String,
                       isFutureBracket: Boolean,
                       whenBlank: () -> Unit,
                       whenDigitsOnly: (value: Double) -> Unit,
                       whenNotDigits: (() -> Unit)? = null) {
        when (testParamValue(testValue)) {
            VALUE_BLANK -> whenBlank()
            VALUE_DIGIT_ONLY -> {
                val value = testValue.toDouble()
                whenDigitsOnly(value)
            }
            VALUE_NOT_DIGIT -> {
                whenNotDigits?.invoke()
            }
        }
    }

    /**
     * Empty text is blank. Text that passes isNumeric or parses as an Int counts as numeric.
     * Anything else is NOT_DIGIT.
     */
    private fun testParamValue(value: String): Int {
        return when {
            value.isEmpty() -> VALUE_BLANK
            value.isNumeric() || value.toIntOrNull() != null -> {
                VALUE_DIGIT_ONLY
            }
            else -> VALUE_NOT_DIGIT
        }
    }

    private fun parseIntToPercent(value: Int): Percent{
        return Percent.fromPercentage(value.toDouble())
    }

    /**
     * Floors a parsed quantity at 1 and leaves larger values unchanged: 0 becomes 1, 7 stays 7.
     */
    private fun clampValue(value: String): Int {
        val v = value.toInt()
        return when {
            v < 1 -> 1
            else -> v
        }
    }

    /**
     * Pins the value into the range from LEAST_VALUE to the helper's maximumProfitPercent. Values
     * already inside that range come back unchanged.
     */
    fun clampPercentValue(value: Double): Double {
        val percentStepper = getPercentStepper()
        var v = value
        when {
            v < LEAST_VALUE -> {
                v = LEAST_VALUE
            }
            v > percentStepper.maximumProfitPercent.percentage -> {
                v = percentStepper.maximumProfitPercent.percentage
            }
        }
        return v
    }

    /**
     * A blank field starts from 0 percent, and numeric text starts from its parsed percent. The
     * helper then increments, and the new percentage is reported as a string. Non-numeric text
     * triggers no callback.
     */
    fun increaseOrderPercentValue(valueToIncrease: String,
                                  onUpdateValue: (value: String) -> Unit) {
        val percentStepper = getPercentStepper()
        testParamValue(valueToIncrease,
                true,
                whenBlank = {
                    percentStepper.inputPercent = parseIntToPercent(VALUE_EMPTY_FIELD)
                    percentStepper.increment()
                    onUpdateValue(
                            percentStepper.inputPercent.percentage.toString())
                },
                whenDigitsOnly = {
                    percentStepper.inputPercent = PercentUtil.parse(it.toString())
                    percentStepper.increment()
                    onUpdateValue(
                            percentStepper.inputPercent.percentage.toString())
                }
        )
    }

    /**
     * Mirror of increaseOrderPercentValue using decrement. The result is not passed through
     * clampPercentValue here.
     */
    fun decreaseOrderPercentValue(valueToDecrease: String,
                                  onUpdateValue: (value: String) -> Unit) {
        val percentStepper = getPercentStepper()
        testParamValue(valueToDecrease,
                true,
                whenBlank = {
                    percentStepper.inputPercent = parseIntToPercent(VALUE_EMPTY_FIELD)
                    percentStepper.decrement()
                    onUpdateValue(
                            percentStepper.inputPercent.percentage.toString())
                },
                whenDigitsOnly = {
                    percentStepper.inputPercent = PercentUtil.parse(it.toString())
                    percentStepper.decrement()
                    onUpdateValue(
                            percentStepper.inputPercent.percentage.toString())
                }
        )
    }

    /**
     * Blank text steps from 0, and numeric text steps from its clamped value, through the
     * default-quantity preset list named by quantityType. onUpdateValue is skipped when no preset
     * is found.
     */
    fun increaseQuantityValue(valueToIncrease: String,
                              quantityType: String = STOCK_DEFAULT_QUANTITY,
                              onUpdateValue: (value: String) -> Unit) {
        testParamValue(valueToIncrease,
                whenBlank = {
                    stepUpDefaultQuantity(quantityType, VALUE_EMPTY_FIELD)?.let {
                        onUpdateValue(it.toString())
                    }
                },
                whenDigitsOnly = {
                    stepUpDefaultQuantity(quantityType, it)?.let {
                        onUpdateValue(it.toString())
                    }
                }
        )
    }

    /**
     * Numeric text is clamped to at least 1 while blank text uses 0. So "0" steps down from 1, but
     * an empty field steps down from 0.
     */
    fun decreaseQuantityValue(valueToDecrease: String,
                              quantityType: String = STOCK_DEFAULT_QUANTITY,
                              onUpdateValue: (value: String) -> Unit) {
        testParamValue(valueToDecrease,
                whenBlank = {
                    stepDownDefaultQuantity(quantityType, VALUE_EMPTY_FIELD)?.let {
                        onUpdateValue(it.toString())
                    }
                },
                whenDigitsOnly = {
                    stepDownDefaultQuantity(quantityType, it)?.let {
                        onUpdateValue(it.toString())
                    }
                }
        )
    }

    /**
     * Same pattern as increaseQuantityValue but against the increment preset lists. Here
     * quantityType must be one of the QUANTITY_INCREMENT keys.
     */
    fun increaseQuantityIncrementValue(valueToIncrease: String,
                                       quantityType: String = STOCK_QUANTITY_INCREMENT,
                                       onUpdateValue: (value: String) -> Unit) {
        testParamValue(valueToIncrease,
                whenBlank = {
                    stepUpQuantityIncrement(quantityType, VALUE_EMPTY_FIELD)?.let {
                        onUpdateValue(it.toString())
                    }
                },
                whenDigitsOnly = {
                    stepUpQuantityIncrement(quantityType, it)?.let {
                        onUpdateValue(it.toString())
                    }
                }
        )
    }

    /**
     * Downward counterpart of increaseQuantityIncrementValue. It reports nothing when no increment
     * preset lies below the current value.
     */
    fun decreaseQuantityIncrementValue(valueToDecrease: String,
                                       quantityType: String = STOCK_QUANTITY_INCREMENT,
                                       onUpdateValue: (value: String) -> Unit) {
        testParamValue(valueToDecrease,
                whenBlank = {
                    stepDownQuantityIncrement(quantityType, VALUE_EMPTY_FIELD)?.let {
                        onUpdateValue(it.toString())
                    }
                },
                whenDigitsOnly = {
                    stepDownQuantityIncrement(quantityType, it)?.let {
                        onUpdateValue(it.toString())
                    }
                })
    }

    /**
     * Returns the first preset, in list order, strictly greater than value. For an ascending list
     * such as [1, 5, 10], value 3 gives 5 and value 10 gives null, meaning the top has been
     * reached.
     */
    private fun stepUpDefaultQuantity(quantityType : String, value: Int): Int? {
        return when (quantityType) {
            OPTIONS_DEFAULT_QUANTITY -> {
                PreferenceUtil.OPTION_ORDER_QUANTITIES.filter{ value < it}.firstOrNull()
            }
            STOCK_DEFAULT_QUANTITY -> {
                PreferenceUtil.STOCK_ORDER_QUANTITIES.filter{ value < it}.firstOrNull()
            }
            FUTURES_DEFAULT_QUANTITY -> {
                PreferenceUtil.FUTURE_ORDER_QUANTITIES.filter{ value < it}.firstOrNull()
            }
            else -> null
        }
    }

    /**
     * Walks the list backwards with asReversed and returns the first preset strictly below value.
     * With [1, 5, 10], value 7 gives 5, while value 1 or a blank field's 0 gives null.
     */
    private fun stepDownDefaultQuantity(quantityType: String, value: Int): Int? {
        return when (quantityType) {
            OPTIONS_DEFAULT_QUANTITY -> {
                PreferenceUtil.OPTION_ORDER_QUANTITIES.asReversed().filter{ value > it}.firstOrNull()
            }
            STOCK_DEFAULT_QUANTITY -> {
                PreferenceUtil.STOCK_ORDER_QUANTITIES.asReversed().filter{ value > it}.firstOrNull()
            }
            FUTURES_DEFAULT_QUANTITY -> {
                PreferenceUtil.FUTURE_ORDER_QUANTITIES.asReversed().filter{ value > it}.firstOrNull()
            }
            else -> null
        }
    }

    /**
     * Same next-larger search as stepUpDefaultQuantity, applied to the quantity-increment preset
     * lists.
     */
    private fun stepUpQuantityIncrement(quantityType : String, value: Int): Int? {
        return when (quantityType) {
            OPTIONS_QUANTITY_INCREMENT -> {
                PreferenceUtil.OPTION_ORDER_QUANTITY_INCREMENTS.filter{ value < it}.firstOrNull()
            }
            STOCK_QUANTITY_INCREMENT -> {
                PreferenceUtil.STOCK_ORDER_QUANTITY_INCREMENTS.filter{ value < it}.firstOrNull()
            }
            FUTURES_QUANTITY_INCREMENT -> {
                PreferenceUtil.FUTURE_ORDER_QUANTITY_INCREMENTS.filter{ value < it}.firstOrNull()
            }
            else -> null
        }
    }

    /**
     * Same next-smaller search as stepDownDefaultQuantity, applied to the quantity-increment
     * preset lists. Null means no smaller increment exists.
     */
    private fun stepDownQuantityIncrement(quantityType: String, value: Int): Int? {
        return when (quantityType) {
            OPTIONS_QUANTITY_INCREMENT -> {
                PreferenceUtil.OPTION_ORDER_QUANTITY_INCREMENTS.asReversed().filter{ value > it}.firstOrNull()
            }
            STOCK_QUANTITY_INCREMENT -> {
                PreferenceUtil.STOCK_ORDER_QUANTITY_INCREMENTS.asReversed().filter{ value > it}.firstOrNull()
            }
            FUTURES_QUANTITY_INCREMENT -> {
                PreferenceUtil.FUTURE_ORDER_QUANTITY_INCREMENTS.asReversed().filter{ value > it}.firstOrNull()
            }
            else -> null
        }
    }

}
