/*
 * Sort menu options, each mapped to one table column by columnType.
 */
package com.zendebex.app.scenes.positions.filter

enum class SortItem {
    SYMB,
    POP,
    GAIN,
    TODAY,
    DELTA,
    COST
}
