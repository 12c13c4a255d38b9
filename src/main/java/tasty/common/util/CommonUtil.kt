package tasty.common.util

/**
 * Kotlin forms of the TextCase and NumberUtil helpers.
 */

/**
 * The text with its first character upper-cased, as TextCase.capitalize.
 */
fun capitalize(string: String): String = TextCase.capitalize(string)

/**
 * Neither near zero, NaN nor infinite, as NumberUtil.isSignificant.
 */
fun Double.isSignificant(): Boolean = NumberUtil.isSignificant(this)

/**
 * Neither zero, NaN nor infinite, as NumberUtil.isFiniteNonZero.
 */
fun Double.isFiniteNonZero(): Boolean = NumberUtil.isFiniteNonZero(this)
