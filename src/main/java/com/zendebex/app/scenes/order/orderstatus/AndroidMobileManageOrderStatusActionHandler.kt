/*
 * Shows the liquidity allocation details dialog for an order status when the mobile
 * manage-order-status handler is asked for details.
 */
package com.zendebex.app.scenes.order.orderstatus

import androidx.fragment.app.FragmentManager
import com.cylania.trade.model.OrderStatus
import com.cylania.util.RequestState
import com.zendebex.app.scenes.order.viewLP.LiquidityAllocationDetailsFragment
import javax.inject.Inject
import javax.inject.Named
import javax.inject.Provider
import tasty.mobile.order.MobileManageOrderStatusActionHandler

class AndroidMobileManageOrderStatusActionHandler @Inject constructor(
    @param:Named("appFragmentManager")
    private val fragmentManager: Provider<FragmentManager>,
) : MobileManageOrderStatusActionHandler {
    override fun showDetails(status: OrderStatus?): RequestState {
        // The fragment manager is fetched from the Provider on each call, not at injection; a null
        // status passes a null order number to newInstance.
        LiquidityAllocationDetailsFragment
            .newInstance(status?.orderNumber)
            .show(fragmentManager.get(), LiquidityAllocationDetailsFragment.TAG)
        return RequestState.success()
    }
}
