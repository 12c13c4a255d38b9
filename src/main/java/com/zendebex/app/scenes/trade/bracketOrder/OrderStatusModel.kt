package com.zendebex.app.scenes.trade.bracketOrder

import androidx.compose.runtime.MutableState
import androidx.compose.ui.text.AnnotatedString

import com.cylania.trade.model.OrderStatus

/**
 * marketPrice and tif are states, so readers recompose when they change; orderStatus stays null
 * when no status is known.
 */
data class OrderStatusModel(
    val symbolTitle : String = "",
    val marketPrice : MutableState<AnnotatedString>,
    val limitPrice : AnnotatedString,
    val stopPrice : AnnotatedString,
    val tif : MutableState<AnnotatedString>,
    val complexOrderLegsModel : List<ComplexOrderLegModel>,
    val complexOrderHeaderModel : ComplexOrderOverviewHeaderModel,
    val orderStatus: OrderStatus? = null
)
