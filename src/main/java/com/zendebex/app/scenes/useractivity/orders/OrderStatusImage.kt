/*
 * Sets an order status icon and its tint from the order's status. Working orders are checked first
 * and get the gold working icon. Other orders are matched by state: expired, cancelled-like and
 * rejected states share one icon but use different tints.
 */
package com.zendebex.app.scenes.useractivity.orders

import androidx.core.content.ContextCompat

import com.cylania.trade.model.OrderStatus
import com.cylania.trade.model.OrderStatusState
import com.cylania.trade.util.OrderStatusUtil
import com.google.android.material.imageview.ShapeableImageView
import com.zendebex.app.R

class OrderStatusImage(private val orderStatusImage: ShapeableImageView) {
    private fun updateView(
        orderStatusImageView: ShapeableImageView,
        imageResource: Int,
        color: Int
    ) {
        // The colour is a resource id, resolved against the image view's own context before
        // tinting.
        orderStatusImageView.setImageResource(imageResource)
        orderStatusImageView.setColorFilter(
            ContextCompat.getColor(
                orderStatusImageView.context,
                color
            )
        )
    }

    fun updateState(status: OrderStatus?) {
        when {
            OrderStatusUtil.isWorking(status) -> updateView(
                orderStatusImage,
                R.drawable.ic_working_orders_filter,
                R.color.color_background_button_gold
            )
            else -> {
                // A null status, a null state or any unlisted state makes no change, so a reused
                // view keeps its previous icon and tint.
                when (status?.state) {
                    OrderStatusState.FILLED -> updateView(
                        orderStatusImage,
                        R.drawable.ic_filled_orders_filter,
                        R.color.color_background_button_blue
                    )
                    OrderStatusState.EXPIRED -> updateView(
                        orderStatusImage,
                        R.drawable.ic_cancelled_order_filter,
                        R.color.color_text_icon_general_secondary
                    )
                    // These four states are not told apart: all show the cancelled icon in orange.
                    OrderStatusState.CANCELED,
                    OrderStatusState.OTHER,
                    OrderStatusState.PARTIALLY_REMOVED,
                    OrderStatusState.REMOVED ->
                        updateView(
                        orderStatusImage,
                        R.drawable.ic_cancelled_order_filter,
                        R.color.color_text_icon_general_orange_subtle
                    )
                    OrderStatusState.REJECTED -> updateView(
                        orderStatusImage,
                        R.drawable.ic_cancelled_order_filter,
                        R.color.color_text_icon_general_red_subtle
                    )
                    else -> null
                }
            }
        }
    }
}
