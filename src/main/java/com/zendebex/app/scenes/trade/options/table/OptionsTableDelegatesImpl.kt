/*
 * Creates one boulangerie delegate per instance and returns it on every access.
 */
package com.zendebex.app.scenes.trade.options.table

class OptionsTableDelegatesImpl : Delegates {

    override val boulangerieDelegate: OptionsTableBoulangerieDelegate =
        OptionsTableBoulangerieDelegateImpl()

}
