/*
 * Declares the expiration stepper model, the callbacks an owner must assign, and teardown through
 * TearDownable.
 */
package com.zendebex.app.scenes.trade.options.table

import com.cylania.boule.TearDownable

interface OptionsTableExpirationMutatorDelegate: TearDownable {

    fun expirationMutator(): LabelDoubleMutatorIconsWithValueModel
    fun updateExpirationMutatorValue()

    var updateLegsState: (() -> Unit)

    var onExpirationMutatorClicked: () -> Unit

}
