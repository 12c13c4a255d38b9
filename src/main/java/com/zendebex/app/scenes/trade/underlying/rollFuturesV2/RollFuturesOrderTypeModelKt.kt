/*
 * Maps NO_COST, CREDIT and DEBIT to subtitle string ids; any other effect yields null, which
 * becomes an empty subtitle.
 */
package com.zendebex.app.scenes.trade.underlying.rollFuturesV2

import com.cylania.trade.model.CostEffect
import com.zendebex.app.R

internal fun CostEffect.getSubTitle(): Int? {
    return when (this) {
        CostEffect.NO_COST -> R.string.order_type_no_cost_subtitle
        CostEffect.CREDIT -> R.string.order_type_credit_subtitle
        CostEffect.DEBIT -> R.string.order_type_debit_subtitle
        else -> null
    }
}
