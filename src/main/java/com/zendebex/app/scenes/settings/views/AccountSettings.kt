/*
 * Builds the account settings screen in Compose from an AccountSettingsState, which holds every
 * value shown and every action the controls trigger. The screen reads state values and passes user
 * input straight back to state methods; besides the focus manager it keeps nothing of its own. One
 * lazy column holds the switches, the beta weighting symbol field with its live search results,
 * and one row per account with a visibility switch. LifecycleAware switches the state on and off
 * with the screen.
 */
package com.zendebex.app.scenes.settings.views

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicText
import androidx.compose.material.Card
import androidx.compose.material.Text
import androidx.compose.material.TextField
import androidx.compose.material.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.cylania.model.SymbolSearchResult
import com.zendebex.app.R
import com.zendebex.app.bus.events.AlertsEvent
import com.zendebex.app.compose.LifecycleAware
import com.zendebex.app.compose.colors.AppTheme
import com.zendebex.app.compose.reusable.CustomSwitch
import com.zendebex.app.compose.typography.AppTypography
import com.zendebex.app.models.SettingsVisibleAccountItem
import com.zendebex.app.scenes.settings.models.AccountSettingsState
import com.zendebex.app.test.TestTagConstants
import com.zendebex.app.view.TopHeaderBar

/**
 * Account settings: privacy mode, futures delta, the beta weighting symbol and which accounts are
 * visible. A tap anywhere outside a field drops the keyboard focus. This screen raises no alerts of
 * its own; postAlert is what the settings graph hands every screen.
 */
@Composable
fun AccountSettings(
    state: AccountSettingsState,
    postAlert: (AlertsEvent) -> Unit,
    popToTop: () -> Unit,
) {
    // Taken once here and shared by the tap handler, the back action and the search result taps,
    // so each one clears the same focus.
    val focusManager = LocalFocusManager.current

    // The state listens to the accounts and search results only while this screen is shown.
    LifecycleAware(state, state::on, state::off)

    // pointerInput is keyed on Unit, so the tap detector is set up once and not restarted on
    // recomposition; it keeps the focus manager it captured first.
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
        modifier = Modifier
            .fillMaxSize()
            .background(AppTheme.appColors.colorBackgroundGeneralBody)
            .pointerInput(Unit) {
                // AccountSettingsFocusClearLambda is given the focus manager, and its result is
                // used as the tap handler.
                detectTapGestures(onTap = AccountSettingsFocusClearLambda(focusManager))
            }
    ) {
        // Focus is cleared before popToTop, so no field keeps the keyboard open while the screen
        // goes.
        TopHeaderBar(
            onHomeUpClicked = {
                focusManager.clearFocus()
                popToTop()
            },
            titleResource = R.string.settings_title_account
        )

        LazyColumn(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 5.dp)
        ) {
            // All the fixed controls share one lazy item, so they recompose together and scroll as
            // a single block.
            item {
                HeaderSpacer()
                // isChecked reads a state value, so the switch redraws when the state changes; the
                // toggle only reports the new value to the state.
                AccountSettingsSwitch(
                    title = "Privacy mode",
                    subtitle = "Hide account numbers and balances",
                    isChecked = state.isPrivacyModeEnabled.value,
                    onToggle = state::updatePrivacyMode
                )
                ItemSpacer()
                AccountSettingsSwitch(
                    title = "Futures delta",
                    subtitle = "Show the delta of futures as its ETF equivalent",
                    isChecked = state.isFuturesDeltaEnabled.value,
                    onToggle = state::updateFuturesDelta
                )
                HeaderSpacer()
                TitleAndSubtitle(title = "Beta weighting symbol")
                ItemSpacer()
                BetaWeightingSymbolField(state)
            }

            // Search results show only while a query has results; picking one stores it and
            // closes the keyboard.
            items(state.searchQueryResult) { searchResult ->
                SearchItem(searchResult) { item ->
                    focusManager.clearFocus()
                    // Stores the picked result as the beta weighting symbol once focus has been
                    // cleared.
                    state.updateBetaWeightSymbol(item)
                }
            }

            item {
                HeaderSpacer()
                TitleAndSubtitle(title = "Visible accounts")
                ItemSpacer()
            }

            // One row per account. The toggle passes the item itself, and the state decides the
            // new visibility.
            items(state.visibleAccountsState.value) { item ->
                VisibleAccountRow(item) { state.updateVisibleAccountState(item) }
                ItemSpacer()
            }
        }
    }
}

/**
 * One row of symbol search results; tapping it hands the result back.
 */
@Composable
internal fun SearchItem(item: SymbolSearchResult, onItemClicked: (item: SymbolSearchResult) -> Unit) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .clickable { onItemClicked(item) }
            .padding(horizontal = 7.dp, vertical = 5.dp)
    ) {
        Text(
            text = item.symbol,
            color = AppTheme.appColors.colorTextIconGeneralPrimary,
            style = AppTypography.Typography.medium525
        )
        // A result without a description shows the symbol alone.
        item.description?.let {
            Text(
                text = it,
                color = AppTheme.appColors.colorTextIconGeneralSecondary,
                style = AppTypography.Typography.small400
            )
        }
    }
}

@Composable
private fun AccountSettingsSwitch(
    title: String,
    subtitle: String?,
    isChecked: Boolean,
    onToggle: (Boolean) -> Unit
) {
    Card(
        modifier = Modifier
            .heightIn(min = 61.dp)
            .padding(horizontal = 7.dp)
            .clip(RoundedCornerShape(10.dp)),
        backgroundColor = AppTheme.appColors.colorBackgroundGeneralSurface01
    ) {
        Row(
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically,
            modifier = Modifier
                .fillMaxWidth()
                .padding(7.dp)
        ) {
            // The 2.5 to 0.5 weights give the text five sixths of the width left after the 5 dp
            // spacer, and the switch one sixth.
            Box(modifier = Modifier.weight(2.5f), contentAlignment = Alignment.CenterStart) {
                TitleAndSubtitle(title = title, subtitle = subtitle)
            }
            Spacer(modifier = Modifier.width(5.dp))
            Box(modifier = Modifier.weight(0.5f), contentAlignment = Alignment.CenterEnd) {
                // Every switch made here shares one test tag.
                CustomSwitch(
                    isChecked = isChecked,
                    onCheckStateChanged = onToggle,
                    testTag = TestTagConstants.AccountSettings.toggleButton
                )
            }
        }
    }
}

/**
 * The field searches as the user types; clearing it empties the query, and the reset puts back the
 * default symbol.
 */
@Composable
private fun BetaWeightingSymbolField(state: AccountSettingsState) {
    Row(
        verticalAlignment = Alignment.CenterVertically,
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 7.dp)
    ) {
        // The field holds no local text: it shows state.searchSymbol and sends every keystroke to
        // searchQuerySymbol, so it displays only what the state holds.
        TextField(
            value = state.searchSymbol.value,
            onValueChange = state::searchQuerySymbol,
            singleLine = true,
            textStyle = AppTypography.Typography.medium525.copy(color = AppTheme.appColors.colorTextIconGeneralPrimary),
            colors = TextFieldDefaults.textFieldColors(
                backgroundColor = AppTheme.appColors.colorBackgroundInteractionField
            ),
            modifier = Modifier.weight(1f)
        )
        Spacer(modifier = Modifier.width(7.dp))
        Text(
            text = "Reset",
            color = AppTheme.appColors.colorTextIconGeneralSecondary,
            style = AppTypography.Typography.medium525,
            modifier = Modifier.clickable { state.resetBetaWeightingSymbol() }
        )
    }
}

/**
 * The name and id fields follow the account's privacy-aware text; they are torn down when the row
 * leaves the composition.
 */
@Composable
private fun VisibleAccountRow(item: SettingsVisibleAccountItem, onToggle: () -> Unit) {
    // Keyed on item, so a new item disposes the effect of the old one; the effect's result comes
    // from VisibleAccountDisposable(item).
    DisposableEffect(item) { VisibleAccountDisposable(item) }

    Card(
        modifier = Modifier
            .heightIn(min = 61.dp)
            .padding(horizontal = 7.dp)
            .clip(RoundedCornerShape(10.dp))
            .testTag(TestTagConstants.AccountSettings.accountVisibilityItems.tag),
        backgroundColor = AppTheme.appColors.colorBackgroundGeneralSurface01
    ) {
        Row(
            verticalAlignment = Alignment.CenterVertically,
            modifier = Modifier
                .fillMaxWidth()
                .padding(7.dp)
        ) {
            // The icon is a glyph drawn in the app's icon font, coloured from the item's colour
            // code.
            BasicText(
                text = item.fontIcon.string,
                style = TextStyle(
                    color = Color(item.colorCode),
                    fontSize = 24.sp,
                    fontFamily = AppTypography.FontFamily.zendebexIcons
                )
            )
            Spacer(modifier = Modifier.width(7.dp))
            Column(modifier = Modifier.weight(1f)) {
                Text(
                    text = item.bouleUiName.state.value,
                    color = AppTheme.appColors.colorTextIconGeneralPrimary,
                    style = AppTypography.Typography.medium525
                )
                // The external id is shown when there is one, and the internal id otherwise.
                Text(
                    text = item.bouleUiExtId?.state?.value ?: item.bouleUiId.state.value,
                    color = AppTheme.appColors.colorTextIconGeneralSecondary,
                    style = AppTypography.Typography.small400
                )
            }
            // The switch's new value is ignored, and onToggle leaves the state to flip the item.
            CustomSwitch(
                isChecked = item.isVisible.value,
                onCheckStateChanged = { onToggle() }
            )
        }
    }
}
