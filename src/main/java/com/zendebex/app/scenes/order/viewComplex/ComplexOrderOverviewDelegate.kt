/*
 * Contract for the overview screen's data source: it holds the mutable complex order status and
 * exposes three overview models built from it, plus whatever the inherited delegate interfaces
 * require.
 */
package com.zendebex.app.scenes.order.viewComplex

import com.cylania.trade.model.ComplexOrderStatus
import com.zendebex.app.boulangerie.BoulangerieDelegate
import com.zendebex.app.boulangerie.BoulangerieOnDelegate
import com.zendebex.app.scenes.trade.bracketOrder.BaseOverviewModel
import com.zendebex.app.scenes.trade.bracketOrder.OtocoOverviewModel
import com.zendebex.app.scenes.trade.bracketOrder.PairsOverviewModel

interface ComplexOrderOverviewDelegate : ComplexOrdersDelegate, BoulangerieDelegate, BoulangerieOnDelegate {
    var complexOrderStatus: ComplexOrderStatus?

    val baseOverviewModel: BaseOverviewModel
    val pairsOverviewModel: PairsOverviewModel
    val complexOrderOverviewModel: OtocoOverviewModel
}
