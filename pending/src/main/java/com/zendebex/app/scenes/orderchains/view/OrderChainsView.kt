package com.zendebex.app.scenes.orderchains.view

import com.zendebex.app.scenes.positions.ManagePositionsActionsView

/**
 * Adds a dismiss call to the position management actions inherited from the parent view.
 */
interface OrderChainsView : ManagePositionsActionsView {
    fun dismiss()
}
