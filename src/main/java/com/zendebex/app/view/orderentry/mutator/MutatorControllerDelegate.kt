package com.zendebex.app.view.orderentry.mutator

/**
 * Callbacks a price controller uses to set the field's title, value text and enabled state.
 */
interface MutatorControllerDelegate {
    fun setControllerDelegate(mutatorDelegate: StepperMutatorDelegate)
    fun setTitleText(titleText: String)
    fun setValueText(valueText: String)
    fun setEnabledState(enabled: Boolean)
}
