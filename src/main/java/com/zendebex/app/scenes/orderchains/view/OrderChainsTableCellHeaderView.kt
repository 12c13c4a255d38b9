/*
 * Draws the header row for one chain in the order chains table. The left half shows the chain
 * description centred, with two tinted status icons along the bottom. The right half is a
 * horizontal pager with one page per totals page model. The caller owns `pagerLocation`, a shared
 * pager position that is handed down to `SyncPagerScrolls` together with this row's own pager
 * state.
 */
package com.zendebex.app.scenes.orderchains.view

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.google.accompanist.pager.ExperimentalPagerApi
import com.google.accompanist.pager.HorizontalPager
import com.google.accompanist.pager.rememberPagerState
import com.zendebex.app.compose.colors.AppTheme
import com.zendebex.app.compose.typography.AppTypography
import com.zendebex.app.scenes.orderchains.OrderChainTableChainHeaderModel

/**
 * Draws an icon from a pair of a drawable resource id (first) and the tint colour (second);
 * `description` becomes the accessibility content description.
 */
@Composable
private fun HeaderIcon(iconDetails: Pair<Int, Color>, description: String) {
    Icon(
        painter = painterResource(id = iconDetails.first),
        contentDescription = description,
        modifier = Modifier,
        tint = iconDetails.second
    )
}

@Composable
fun OrderChainsTableChainHeader(headerModel: OrderChainTableChainHeaderModel, pagerLocation: MutableState<Pair<Int, Float>>) {
    // The row has a fixed height of 36dp, and both children take weight 0.5f, so the description
    // block and the pager each get half the row width.
    Row (
        modifier = Modifier
            .background(AppTheme.appColors.colorBackgroundGeneralSurface03)
            .height(36.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        StrategyAndIcons(headerModel)
        TotalsPager(headerModel, pagerLocation)
    }
}

@Composable
private fun RowScope.StrategyAndIcons(model: OrderChainTableChainHeaderModel) {
    Box (
        modifier = Modifier
            .weight(0.5f)
            .padding(start = 8.dp)
            .fillMaxWidth(),
    ) {
        // Box stacks its children, so the centred text and the bottom-centred icon row share one
        // area and can overlap when the text is tall.
        val mod = Modifier.align(Alignment.Center)
        Text(
            text = model.description.state.value, modifier = mod,
            style = AppTypography.Typography.small525.orderChainsHeaderTextStyle()
                .copy(color = AppTheme.appColors.colorTextIconGeneralPrimary)
        )

        // Icons sit 2dp apart with the open/closed icon first, then the win/loss icon.
        val modifier = Modifier.align(Alignment.BottomCenter)
        Row(
            modifier = modifier,
            horizontalArrangement = Arrangement.spacedBy(2.dp),
            verticalAlignment = Alignment.Top
        ) {
            HeaderIcon(model.openClosedIcon, "openClosed")
            HeaderIcon(model.winLossIcon, "winLoss")
        }
    }
}

@OptIn(ExperimentalPagerApi::class)
@Composable
private fun RowScope.TotalsPager(model: OrderChainTableChainHeaderModel, pagerLocation: MutableState<Pair<Int, Float>>) {
    // Each header call remembers its own pager state, so each row starts on the first page until
    // it is synced.
    val pagerState = rememberPagerState()

    // Keeps this pager in step with the shared pager position
    SyncPagerScrolls(pagerLocation, pagerState)

    // The page count comes straight from `totalsPageModels`, so an empty list gives a pager with
    // no pages.
    HorizontalPager(
        count = model.totalsPageModels.size,
        modifier = Modifier
            .weight(0.5f)
            .fillMaxHeight()
            .padding(end = 8.dp),
        state = pagerState
    ) { page ->
        Row(
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Every item on a page gets weight 1f, so items split the page width evenly; for
            // example, three items each take a third.
            model.totalsPageModels[page].page.forEach { item ->
                Column(
                    modifier = Modifier.weight(1f),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    OrderChainsTotalsText(bouleState = item.valueState)
                }
            }
        }
    }
}
