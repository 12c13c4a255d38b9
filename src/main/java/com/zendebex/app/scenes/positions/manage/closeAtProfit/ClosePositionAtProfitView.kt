/*
 * Renders a Compose panel for closing a position once it reaches a target profit percentage.
 * ClosePositionAtProfitView stacks a header, a percent input and an action area, and every private
 * composable takes the same ClosePositionAtProfitViewModel. The view only forwards taps and typed
 * text to the view model and reads back the current percent, the enabled flags and menuItems. The
 * view model decides the limits and what happens on submit or dismiss.
 */
package com.zendebex.app.scenes.positions.manage.closeAtProfit

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.zendebex.app.compose.colors.AppTheme
import com.zendebex.app.compose.typography.AppTypography
import com.zendebex.app.compose.typography.defaultFontStyle
import com.zendebex.app.extension.ToCompose
import com.zendebex.app.scenes.positions.manage.selectOrderType.SelectOrderTypeItemsView
import com.zendebex.app.scenes.settings.views.QuantityAdjuster
import com.zendebex.app.util.extensions.toTQuantityTextFieldValue
import com.zendebex.app.view.roundedcornerbutton.RoundedCornerButton
import com.zendebex.app.view.roundedcornerbutton.RoundedCornerButtonModel

import tasty.icon.TastyworksIcon

/**
 * Entry composable. Its child composables emit into the inner Column, so they appear top to bottom
 * in call order, separated by fixed spacers.
 */
@Composable
fun ClosePositionAtProfitView(viewModel: ClosePositionAtProfitViewModel) {
    Box(modifier = Modifier
        .background(color = AppTheme.appColors.colorBackgroundGeneralSurface01)
        .wrapContentHeight()
        .fillMaxWidth(),
    )
    {
        // The background is applied after the padding, so it paints only the padded interior. The
        // outer Box paints the same color under the 16 dp side margins and 20 dp top and bottom
        // margins.
        Column(
            modifier = Modifier
                .wrapContentHeight()
                .fillMaxWidth()
                .padding(start = 16.dp, top = 20.dp, end = 16.dp, bottom = 20.dp)
                .background(color = AppTheme.appColors.colorBackgroundGeneralSurface01)
        )
        {
            Header(viewModel)

            Spacer(modifier = Modifier.height(12.dp))

            TargetProfitInputField(viewModel)

            Spacer(modifier = Modifier.height(18.dp))

            // A null menuItems shows the submit button. Any non-null value swaps the button for
            // the order-type list, which is drawn from selectOrderTypeModels rather than from
            // menuItems itself.
            if(viewModel.menuItems == null) {
                SubmitOrderButton(viewModel = viewModel)
            }
            else {
                SelectOrderTypeItemsView(model = viewModel.selectOrderTypeModels)
            }
        }
    }
}

/**
 * Places the title at the start and the close icon at the end of a full-width row, both centered
 * vertically.
 */
@Composable
private fun Header(viewModel: ClosePositionAtProfitViewModel) {
    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically,
    )
    {
        Text(
            text = "Close At % Profit",
            style = AppTypography.Typography.large525.copy(
                color = AppTheme.appColors.colorTextIconGeneralPrimary,
                lineHeight = 22.sp,
                textAlign = TextAlign.Start
            )
        )

        // Tapping the close icon calls viewModel.dismiss(). Nothing else in the header reacts to
        // input.
        TastyworksIcon.CLOSE.ToCompose(
            Modifier.clickable { viewModel.dismiss() },
            color = AppTheme.appColors.colorTextIconGeneralSecondary,
        )
    }
}

/**
 * Full-width, 40 dp high button whose only action is viewModel.submit(). It appears only while
 * menuItems is null.
 */
@Composable
private fun SubmitOrderButton(
    viewModel: ClosePositionAtProfitViewModel
) {
    // The unnamed false argument is passed by position between color and onClick, so it
    // depends on the parameter order of RoundedCornerButtonModel.
    RoundedCornerButton(
        roundedCornerButtonModel = RoundedCornerButtonModel(
            modifier = Modifier
                .fillMaxWidth()
                .height(40.dp),
            text = "Set Up Closing Order",
            textStyle = defaultFontStyle(AppTypography.Typography.medium525).copy(
                color = AppTheme.appColors.colorTextIconGeneralInverted,
                lineHeight = 18.sp,
                textAlign = TextAlign.Center
            ),
            color = AppTheme.appColors.colorBackgroundButtonBlue,
            false,
            onClick = {
                viewModel.submit()
            }
        )
    )
}

/**
 * Emits its label, spacer and adjuster straight into the caller's Column rather than wrapping them
 * in its own layout.
 */
@Composable
private fun TargetProfitInputField(viewModel: ClosePositionAtProfitViewModel) {
    Text(
        text = "Enter target profit %",
        style = AppTypography.Typography.small525.copy(
            color = AppTheme.appColors.colorTextIconGeneralSecondary,
            lineHeight = 16.sp
        )
    )

    Spacer(modifier = Modifier.height(10.dp))


    // Reads the view model's current percent and converts it on each composition into the value
    // type QuantityAdjuster takes.
    val inputPercent = (viewModel.inputPercent.value.toTQuantityTextFieldValue())
    // The plus and minus buttons go through increment and decrement, typed text through
    // onInputPercentSet, and closing the keyboard through onKeyboardDismissed. The enabled flags
    // for plus and minus come from the view model, so the view does no bounds checking of its own.
    QuantityAdjuster(
        quantityValue = inputPercent,
        onIncrease = { viewModel.increment() },
        onDecrease = { viewModel.decrement() },
        onUpdateValue = { value ->
            viewModel.onInputPercentSet(value)
        },
        onKeyboardClosed = {
           viewModel.onKeyboardDismissed()
        },
        increaseEnabled = viewModel.isIncreaseEnabled.value,
        decreaseEnabled = viewModel.isDecreaseEnabled.value,
    )
}
