package com.zendebex.app.scenes.trade.underlyingV2

import com.cylania.trade.model.TimeInForce
import com.zendebex.app.scenes.trade.underlyingV2.timeInForce.TimeInForceDataModel

/**
 * Wraps the time in force data model's onClickTimeInForce callback as a (TimeInForce) -> Unit,
 * passing each clicked value straight through.
 */
private class TimeInForceClickHandler(
    private val timeInForceDataModel: TimeInForceDataModel
) : (TimeInForce) -> Unit {
    override fun invoke(timeInForce: TimeInForce) {
        timeInForceDataModel.onClickTimeInForce.invoke(timeInForce)
    }
}
