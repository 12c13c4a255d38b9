package com.zendebex.app.view.orderentry.mutator

/**
 * Interface that a managed mutator-controller must implement to manage the ui actions from the view side.
 */
interface StepperMutatorDelegate {
    /**
     * Triggered when the left-edit or mutator button is tapped.
     */
    fun onLeftTap()

    /**
     * Triggered when the right-edit or mutator button is tapped.
     */
    fun onRightTap()

    /**
     * Triggered when the text is updated.
     */
    fun onEditText(newText: String?)

    /**
     * Triggered when the user wants to execute the primary action.
     */
    fun onActionEvent() {}
}
