/*
 * Draws the order-chain table as a lazily built vertical list in which each chain becomes a
 * rounded card holding a header followed by its nodes, with dividers between them. The same pager
 * location state goes to every header. Each node receives the list scroll state, its chain's
 * index, the shared click handler and the shared visibility state.
 */
package com.zendebex.app.scenes.orderchains.view

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Divider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.zendebex.app.compose.colors.AppTheme
import com.zendebex.app.scenes.orderchains.OrderChainTableChainModel
import com.zendebex.app.scenes.orderchains.OrderChainTableNodeModel
import androidx.compose.ui.draw.clip

/**
 * The caller owns every state passed in; this function reads tableModels and the visibility flag
 * and hands pagerLocation on to each header.
 */
@Composable
fun OrderChainsTable(
    pagerLocation: MutableState<Pair<Int, Float>>,
    tableModels: State<List<OrderChainTableChainModel>>,
    onClickPosition: (OrderChainTableNodeModel) -> Unit,
    isManagePositionsVisible: State<Boolean>
) {
    // remember keeps the first State object across recompositions, so a later, different State
    // argument is not picked up; reading .value below still follows that object's current list.
    val cachedTableModels = remember { tableModels }
    val listState = rememberLazyListState()
    val cachedIsManagePositionsVisible = remember { isManagePositionsVisible }

    LazyColumn(
        modifier = Modifier
            .fillMaxWidth(),
        state = listState,
        verticalArrangement = Arrangement.spacedBy(8.dp),
    ) {
        // Keys come from the header id, so item state stays with its chain when the list reorders;
        // Compose rejects duplicate keys, so ids must be unique.
        itemsIndexed(
            cachedTableModels.value,
            key = { _, it -> it.chainHeaderModel.id }
        ) { i, it ->
            Column(
                modifier = Modifier
                    .padding(horizontal = CHAINS_FILTER_TOTALS_HEADER_H_PADDING)
                    .clip(RoundedCornerShape(10.dp)),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                // chain header
                OrderChainsTableChainHeader(
                    it.chainHeaderModel,
                    pagerLocation
                )
                // table nodes
                it.chainNodeModels.forEachIndexed { index, node ->
                    with(node) {
                        OrderChainsTableNode(
                            this,
                            listState,
                            i,
                            onClickPosition,
                            cachedIsManagePositionsVisible,
                        )
                    }

                    // If this is not the last node, draw a divider
                    if (index != it.chainNodeModels.size - 1) {
                        // Dividers go only between nodes: three nodes get dividers after indices 0
                        // and 1. An empty node list shows just the header.
                        Divider(
                            modifier = Modifier.fillMaxWidth(),
                            color = AppTheme.appColors.colorBorderGeneralNeutral01,
                            thickness = 1.dp,
                        )
                    }
                }
            }
        }
    }
}
