/*
 * Renders the trade-ticket card for choosing a time-in-force and, only when GTD is chosen, an end
 * date. TimeInForceTradeCard wraps TimeInForceRow in a TradeCard and derives each row's highlight
 * from the shared currentSelectedBottomSheetType state. TimeInForceRow always shows the
 * time-in-force row and adds the end-date row for GTD. The end-date row opens or hides a date
 * picker through the FragmentManager and sends the picked Date back through the data model's
 * callback.
 */
package com.zendebex.app.scenes.trade.underlyingV2.timeInForce

import android.annotation.SuppressLint
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.fragment.app.FragmentManager
import com.cylania.trade.model.TimeInForce
import com.zendebex.app.R
import com.zendebex.app.compose.colors.AppTheme
import com.zendebex.app.compose.colors.LocalAppColors
import com.zendebex.app.compose.colors.ThemeDimensions
import com.zendebex.app.compose.reusable.BottomMenuOption
import com.zendebex.app.compose.reusable.TitleSelectionRow
import com.zendebex.app.scenes.trade.underlyingV2.BottomSheetType
import com.zendebex.app.scenes.trade.underlyingV2.tradeCardViews.TradeCard
import com.zendebex.app.test.TestTagConstants
import com.zendebex.app.util.hideDatePickerDialogForGtdOrder
import com.zendebex.app.util.showDatePickerDialogForGtdOrder
import java.util.Date
import tasty.icon.TastyworksIcon

/**
 * Draws a 1dp divider in the neutral border colour, then the end-date row with the same calendar
 * icon whether selected or not.
 */
@Composable
private fun EndDateTradeCard(
    fragmentManager: FragmentManager,
    onDatePicked: (date: Date) -> Unit,
    currentDateString: String,
    currentSelectedBottomSheetType: MutableState<BottomSheetType?>,
    onBottomSheetRowClicked: (bottom: Float, bottomSheetType: BottomSheetType) -> Unit,
    isSelected: Boolean,
) {
    val theme = LocalAppColors.current.theme
    Spacer(
        modifier = Modifier
            .height(1.dp)
            .fillMaxWidth()
            .background(theme.colorBorderGeneralNeutral01)
    )

    // The click handler works as a toggle, keyed on the shared state rather than on whether the
    // dialog is actually showing.
    TitleSelectionRow(
        title = stringResource(R.string.end_date),
        currentValue = currentDateString,
        onClick = { bottom: Float ->
            if (currentSelectedBottomSheetType.value == BottomSheetType.GOOD_TILL_DATE) {
                // This branch hides the picker but does not itself reset
                // currentSelectedBottomSheetType or call onBottomSheetRowClicked.
                fragmentManager.hideDatePickerDialogForGtdOrder()
            } else {
                // The picker's callback drops its first argument and forwards only the picked Date
                // to onDatePicked.
                showDatePickerDialogForGtdOrder(
                    fragmentManager = fragmentManager,
                    onDatePickedCallback = { _, date ->
                        onDatePicked(date)
                    },
                    onDismissCallback = {
                        if (currentSelectedBottomSheetType.value == BottomSheetType.GOOD_TILL_DATE) {
                            // The state is cleared only if it still reads GOOD_TILL_DATE, so a
                            // late dismiss cannot wipe a different sheet selected in the meantime.
                            currentSelectedBottomSheetType.value = null
                        }
                    },
                    allowParentFragmentGestures = true
                )
                // Reported after the dialog is requested, passing the row's bottom coordinate from
                // TitleSelectionRow so the caller can position or track the sheet.
                onBottomSheetRowClicked(bottom, BottomSheetType.GOOD_TILL_DATE)
            }
        },
        modifier = Modifier
            .padding(horizontal = ThemeDimensions.space300)
            .testTag(TestTagConstants.Trade.UnderlyingV2.Content.endDate.tag),
        isSelected = isSelected,
        selectedIcon = TastyworksIcon.CALENDAR,
        unselectedIcon = TastyworksIcon.CALENDAR
    )
}

/**
 * Stacks the time-in-force row and the optional end-date row with space200 between them; both rows
 * report clicks through the same onBottomSheetRowClicked.
 */
@Composable
fun TimeInForceRow(
    fragmentManager: FragmentManager,
    timeInForceDataModel: TimeInForceDataModel,
    currentSelectedBottomSheetType: MutableState<BottomSheetType?>,
    onBottomSheetRowClicked: (bottom: Float, bottomSheetType: BottomSheetType) -> Unit,
    isTifSelected: Boolean,
    isEndDateSelected: Boolean,
) {
    // A null selection shows an empty value and hides the end-date row, since the GTD check below
    // fails on null.
    val selectedTimeInForce = timeInForceDataModel.selectedTimeInForce

    Column(verticalArrangement = Arrangement.spacedBy(ThemeDimensions.space200)) {
        TitleSelectionRow(
            title = stringResource(R.string.time_in_force),
            currentValue = selectedTimeInForce?.abbreviatedTitle ?: "",
            onClick = { onBottomSheetRowClicked(it, BottomSheetType.TIME_IN_FORCE) },
            modifier = Modifier
                .padding(horizontal = ThemeDimensions.space300)
                .testTag(TestTagConstants.Trade.UnderlyingV2.Content.timeInForce.tag),
            isSelected = isTifSelected
        )

        // Only GTD adds the end-date row. For example, with DAY selected just the time-in-force
        // row is drawn.
        if (selectedTimeInForce?.value == TimeInForce.GTD) {
            EndDateTradeCard(
                fragmentManager = fragmentManager,
                onDatePicked = timeInForceDataModel.onEndDatePicked,
                currentDateString = timeInForceDataModel.endDateString,
                currentSelectedBottomSheetType = currentSelectedBottomSheetType,
                onBottomSheetRowClicked = onBottomSheetRowClicked,
                isSelected = isEndDateSelected
            )
        }
    }
}

/**
 * Both highlight flags are read from the one state value, so at most one of the two rows is
 * highlighted at a time.
 */
@Composable
fun TimeInForceTradeCard(
    fragmentManager: FragmentManager,
    timeInForceDataModel: TimeInForceDataModel,
    currentSelectedBottomSheetType: MutableState<BottomSheetType?>,
    onBottomSheetRowClicked: (bottom: Float, bottomSheetType: BottomSheetType) -> Unit,
) {
    TradeCard(content = {
        TimeInForceRow(
            fragmentManager = fragmentManager,
            timeInForceDataModel = timeInForceDataModel,
            currentSelectedBottomSheetType = currentSelectedBottomSheetType,
            onBottomSheetRowClicked = onBottomSheetRowClicked,
            isTifSelected = currentSelectedBottomSheetType.value == BottomSheetType.TIME_IN_FORCE,
            isEndDateSelected = currentSelectedBottomSheetType.value == BottomSheetType.GOOD_TILL_DATE
        )
    })
}

/**
 * The lint suppression covers the mutableStateOf below, which is created without remember.
 */
@SuppressLint("UnrememberedMutableState")
@Preview(showBackground = true)
@Composable
private fun TimeInForceTradeCardPreview() {
    AppTheme {
        // DAY is selected here, so the end-date row and its divider are not rendered. The state
        // starts at null, so neither row is highlighted. The FragmentManager is an empty anonymous
        // subclass.
        TimeInForceTradeCard(
            fragmentManager = object : FragmentManager() {},
            timeInForceDataModel = TimeInForceDataModel.previewData.copy(
                selectedTimeInForce = BottomMenuOption(
                    title = "Day",
                    subTitle = "Cancel at the end of the market close",
                    value = TimeInForce.DAY
                ),
                onEndDatePicked = {},
                selectedGTDDate = java.util.GregorianCalendar(2024, java.util.Calendar.OCTOBER, 10).time
            ),
            onBottomSheetRowClicked = { _, _ ->

            },
            currentSelectedBottomSheetType = mutableStateOf(null)
        )
    }
}
