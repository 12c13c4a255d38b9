package com.zendebex.app.scenes.trade.bracketOrder

import androidx.compose.runtime.MutableState
import androidx.compose.ui.text.AnnotatedString

import com.cylania.trade.model.OrderStatus

/**
 * marketPrice and tif are star-projected, so readers get untyped values; orderStatus stays null
 * when no status is known.
 */
data class OrderStatusModel(
    val symbolTitle : String = "",
    val marketPrice : MutableState<*>,
    val limitPrice : AnnotatedString,
    val stopPrice : AnnotatedString,
    val tif : MutableState<*>,
    val complexOrderLegsModel : List<ComplexOrderLegModel>,
    val complexOrderHeaderModel : ComplexOrderOverviewHeaderModel,
    val orderStatus: OrderStatus? = null
)
