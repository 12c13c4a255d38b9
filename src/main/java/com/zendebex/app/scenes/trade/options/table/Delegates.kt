/*
 * Requires implementers to supply one read-only OptionsTableBoulangerieDelegate property.
 */
package com.zendebex.app.scenes.trade.options.table

interface Delegates {
    val boulangerieDelegate: OptionsTableBoulangerieDelegate
}
