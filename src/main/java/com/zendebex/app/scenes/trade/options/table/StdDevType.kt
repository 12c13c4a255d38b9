/*
 * Four values: upper and lower bounds, each at one or two StdDev levels.
 */
package com.zendebex.app.scenes.trade.options.table

enum class StdDevType {
    OneStdDevUpper,
    OneStdDevLower,
    TwoStdDevUpper,
    TwoStdDevLower,
}
