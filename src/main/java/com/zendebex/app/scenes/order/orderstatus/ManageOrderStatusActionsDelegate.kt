package com.zendebex.app.scenes.order.orderstatus

import androidx.activity.result.ActivityResultLauncher
import com.zendebex.app.boulangerie.BoulangerieDelegate
import com.zendebex.app.scenes.order.viewComplex.ComplexOrderView

/**
 * Delegate that sets up the manage order status action handler for a [ComplexOrderView].
 */
interface ManageOrderStatusActionsDelegate : BoulangerieDelegate {

    /**
     * Sets up the manage order status action handler for the given [ComplexOrderView].
     *
     * @param view the [ComplexOrderView] that shows the complex order status
     * @param canViewComplexOrder whether the complex order can be viewed
     * @param startForResult optional [ActivityResultLauncher]
     * @param onCompleteCallback optional callback
     */
    fun setupManageOrderStatusActionHandler(
        view: ComplexOrderView?,
        canViewComplexOrder: Boolean = true,
        startForResult: ActivityResultLauncher<*>? = null,
        onCompleteCallback: (() -> Unit)? = null,
    )
}
