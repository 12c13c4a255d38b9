package com.zendebex.app.scenes.orderchains

import androidx.compose.runtime.State
import androidx.compose.ui.text.AnnotatedString

import com.cylania.tw.orderchain.HasDescription
import com.cylania.tw.orderchain.OrderChainNode
import com.zendebex.app.util.BouleState

import tasty.ui.boule.UiViewAdapter
import tasty.ui.orderchains.BaseChainRowEntry

/**
 * Header data for one node in an order chain. The row is nullable, so a header can exist without a
 * row entry; the cost state holds the formatted, colored cost text.
 */
data class OrderChainNodeHeaderModel(
    val description : BouleState<UiViewAdapter, HasDescription>,
    val occurredAt : BouleState<UiViewAdapter, OrderChainNode>,
    val cost : State<AnnotatedString>,
    val row : BaseChainRowEntry?,
)
