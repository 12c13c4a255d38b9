/*
 * Draws the filter header of the order chains screen: a days-back dropdown above a row that holds
 * four state toggle buttons and a pager indicator. Each button is given a Boolean State and a
 * toggle lambda from OrderChainsStateFilterModel. The button only reads that State to pick its
 * look, and a click just calls the lambda. When the model changes the State's value, the button
 * that reads it recomposes and swaps between filled and outlined styles.
 */
package com.zendebex.app.scenes.orderchains.view

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import com.google.accompanist.pager.HorizontalPagerIndicator
import com.google.accompanist.pager.PagerState
import com.zendebex.app.R
import com.zendebex.app.compose.colors.AppTheme
import com.zendebex.app.compose.typography.AppTypography
import com.zendebex.app.compose.typography.defaultFontStyle
import com.zendebex.app.scenes.orderchains.OrderChainsStateFilterModel
import com.zendebex.app.view.dropdownmenu.DropDownMenu
import com.zendebex.app.view.dropdownmenu.DropDownModel
import com.zendebex.app.view.roundedcornerbutton.RoundedCornerButton
import com.zendebex.app.view.roundedcornerbutton.RoundedCornerButtonModel

/**
 * Stacks the dropdown and the button row with 12.dp between them. The horizontal padding is
 * applied before the extra 12.dp of top padding, so both insets add up on the column.
 */
@Composable
fun FilterHeader(
    daysBackModel: DropDownModel,
    stateModel: OrderChainsStateFilterModel,
    pagerState: PagerState
) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = CHAINS_FILTER_TOTALS_HEADER_H_PADDING)
            .padding(top = 12.dp),
        verticalArrangement = Arrangement.spacedBy(12.dp)
    ) {

        // The dropdown is placed first, so it always sits above the toggle buttons.
        DropDownMenu(model = daysBackModel)

        Row(
            modifier = Modifier
                .fillMaxWidth(),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The weight of 1f gives the buttons all the width the indicator leaves over, so the
            // indicator keeps its natural size at the right edge.
            Box(modifier = Modifier.weight(1f)) { FilterHeaderStateButtons(stateModel) }
            // The dots follow pagerState: each is 6.dp wide with 4.dp between them, and only the
            // current page uses the primary color.
            HorizontalPagerIndicator(
                pagerState,
                modifier = Modifier.padding(start = 8.dp),
                activeColor = AppTheme.appColors.colorTextIconGeneralPrimary,
                inactiveColor = AppTheme.appColors.colorTextIconGeneralSubtle,
                indicatorWidth = 6.dp,
                spacing = 4.dp
            )
        }
    }
}

/**
 * Each StateButton takes weight 1f inside this row, so the four buttons split its width equally.
 */
@Composable
private fun FilterHeaderStateButtons(model: OrderChainsStateFilterModel) {
    Row(
        modifier = Modifier.fillMaxWidth()
    ) {
        // Each button pairs one State read from the model with the toggle lambda that the model
        // exposes for the same filter.
        StateButton(
            text = R.string.gain,
            icon = R.drawable.ic_order_chain_open_win,
            color = AppTheme.appColors.colorBackgroundButtonGreen,
            showState = model.showWinnersState,
            onClick = model.toggleWinners
        )
        StateButton(
            text = R.string.loss,
            icon = R.drawable.ic_order_chain_open_loss,
            color = AppTheme.appColors.colorBackgroundButtonRed,
            showState = model.showLosersState,
            onClick = model.toggleLosers
        )
        StateButton(
            text = R.string.open,
            icon = R.drawable.ic_order_chain_open_order,
            color = AppTheme.appColors.colorBackgroundButtonGold,
            showState = model.showOpenState,
            onClick = model.toggleOpen
        )
        StateButton(
            text = R.string.closed_abbrv,
            icon = R.drawable.ic_order_chain_closed_order,
            color = AppTheme.appColors.colorBackgroundButtonBlue,
            showState = model.showClosedState,
            onClick = model.toggleClosed
        )
    }
}

/**
 * The RowScope receiver is needed so the button can use Modifier.weight inside its parent row.
 */
@Composable
private fun RowScope.StateButton(
    @StringRes text: Int,
    @DrawableRes icon: Int,
    color: Color,
    showState: State<Boolean>,
    onClick: () -> Unit
) {
    // The State object from the first composition is kept. Reading state.value below subscribes
    // this composable, so a change to the value recomposes it.
    val state = remember { showState }
    // A selected button puts inverted text on its colored fill. An unselected one uses the
    // secondary color, which matches its outline.
    val textColor = if (state.value) {
        AppTheme.appColors.colorTextIconGeneralInverted
    } else {
        AppTheme.appColors.colorTextIconGeneralSecondary
    }
    // The icon tint follows the same rule as the text color.
    val imageColor = if (state.value) {
        AppTheme.appColors.colorTextIconGeneralInverted
    } else {
        AppTheme.appColors.colorTextIconGeneralSecondary
    }
    // When selected, the button is filled with its own color and the border is dropped. When not
    // selected, it is transparent with a 2.dp secondary-colored outline. hasIcon stays true in
    // both cases, and only border switches between null and a stroke.
    val backgroundColor = if (state.value) color else Color.Transparent
    val border = if (state.value) {
        null
    } else {
        BorderStroke(2.dp, AppTheme.appColors.colorTextIconGeneralSecondary)
    }
    // For example, gain with a true state gives an uppercased label, a green fill, an inverted
    // tint and no border. The 2.dp of horizontal padding leaves 4.dp between neighbouring buttons,
    // and the zero content padding gives the whole 32.dp height to the label and icon.
    RoundedCornerButton(
        RoundedCornerButtonModel(
            modifier = Modifier.weight(1f).height(32.dp).padding(horizontal = 2.dp),
            text = stringResource(text).uppercase(),
            textStyle = defaultFontStyle(AppTypography.Typography.medium525).copy(color = textColor),
            color = backgroundColor,
            hasIcon = true,
            painterIcon = painterResource(icon),
            iconTint = imageColor,
            border = border,
            contentPadding = PaddingValues(0.dp, 0.dp, 0.dp, 0.dp),
            onClick = onClick
        )
    )
}
