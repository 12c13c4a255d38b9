/*
 * Defines the contract a positions screen implements. It adds listener hooks, filter-icon and CTA
 * updates, and keyed result callbacks to the position actions view.
 */
package com.zendebex.app.scenes.positions

import android.content.Context
import android.os.Bundle

interface PositionsView : ManagePositionsActionsView {
    fun context(): Context

    fun setFilterButtonClicked(listener: () -> Unit)

    fun setCapReqButtonClicked(listener: () -> Unit)

    fun updatePositionsView(
        showFundCTA: Boolean
    )

    fun setFilterIcon(isActive: Boolean)

    fun setResultListener(key: String, callback: (requestKey: String, result: Bundle) -> Unit)
}
