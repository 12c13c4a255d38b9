package com.zendebex.app.scenes.order.orderstatus

import tasty.ui.orderentry.complex.ComplexOrderManagerUiCallbacks

/**
 * [ComplexOrderManagerUiCallbacks] that holds a link to another [ComplexOrderManagerUiCallbacks]
 * instance which the calls are passed on to.
 */
interface AndroidComplexOrderManagerUiCallbacks : ComplexOrderManagerUiCallbacks {

    /**
     * The [ComplexOrderManagerUiCallbacks] that calls are passed on to, or null if none is set.
     */
    var complexOrderManagerUiCallbacks: ComplexOrderManagerUiCallbacks?
}
