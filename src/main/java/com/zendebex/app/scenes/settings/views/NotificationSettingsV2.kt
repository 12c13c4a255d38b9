/*
 * Renders the notification settings screen from a NotificationSettingsModel as four stacked cards
 * inside one vertical scroll: push-preference switches, a sound on/off switch, four sound-choice
 * rows, and an enable-push button. NotificationSettingsV2View ties a NotificationSettingsState to
 * the composable's lifecycle and reads the model from it on each recomposition. Tapping a sound
 * row stores that row's offset and sets a shared bottomSheetSelectedType state. A LaunchedEffect
 * keyed on that state shows or hides a modal sheet, and on a fresh open may scroll the list so the
 * row stays visible. The sheet content picks the SoundEffectDataModel that matches the type, and
 * dismissing the sheet or tapping outside it sets the type back to null.
 */
package com.zendebex.app.scenes.settings.views

import androidx.compose.foundation.background
import androidx.compose.foundation.gestures.animateScrollBy
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicText
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetLayout
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.zIndex

import com.zendebex.app.bus.events.AlertsEvent
import com.zendebex.app.compose.LifecycleAware
import com.zendebex.app.compose.colors.AppTheme
import com.zendebex.app.compose.colors.LocalAppColors
import com.zendebex.app.compose.colors.ThemeDimensions
import com.zendebex.app.compose.reusable.BottomMenuBox
import com.zendebex.app.compose.reusable.CustomSwitch
import com.zendebex.app.compose.reusable.Header
import com.zendebex.app.compose.reusable.TitleSelectionRow
import com.zendebex.app.compose.reusable.general.BaseButton
import com.zendebex.app.compose.typography.AppTypography.Typography
import com.zendebex.app.extension.consumePointerEvents
import com.zendebex.app.scenes.settings.models.CommunicationPushPreferenceModel
import com.zendebex.app.scenes.settings.models.CommunicationPushPreferencesModel
import com.zendebex.app.scenes.settings.models.NotificationSettingsModel
import com.zendebex.app.scenes.settings.models.NotificationSettingsState
import com.zendebex.app.scenes.settings.models.SoundEffectDataModel
import com.zendebex.app.scenes.settings.models.SoundPreferencesModel
import com.zendebex.app.scenes.trade.underlyingV2.tradeCardViews.TradeCard
import com.zendebex.app.test.TestTagConstants

import kotlinx.coroutines.launch

/**
 * Entry point that binds the state holder to the lifecycle and then renders whatever model it
 * currently reports.
 */
@Composable
fun NotificationSettingsV2View(
    settingsState: NotificationSettingsState,
    postAlert: (AlertsEvent) -> Unit,
    onHomeUpClicked: () -> Unit
) {
    // The lambda runs on() before setting postAlert, and off is passed as the teardown, so each start
    // is paired with one stop.
    LifecycleAware(
        settingsState,
        {
            settingsState.on()
            settingsState.postAlert = postAlert
        },
        settingsState::off,
    )
    // The model is fetched again each time this function recomposes, so the screen shows whatever
    // settingsState returns at that moment.
    NotificationSettingsV2(settingsState.getNotificationSettingsModel(), onHomeUpClicked)
}
/**
 * The opt-in is required because ModalBottomSheetLayout and rememberModalBottomSheetState from
 * compose material are marked experimental.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun NotificationSettingsV2(
    model: NotificationSettingsModel,
    onHomeUpClicked: () -> Unit
) {
    val theme = LocalAppColors.current.theme

    // The sheet type currently chosen; null means no sheet. Row clicks, the sheet's onDismiss and
    // the outside-tap overlay write it. The effect, the sheet content and the row highlighting
    // read it.
    val bottomSheetSelectedType = remember { mutableStateOf<SoundSettingsBottomSheetType?>(null) }
    // The type seen on the effect's last completed run. It tells a fresh open (null to a type)
    // apart from a switch between types, so the scroll adjustment happens only on a fresh open.
    val previousBottomSheetSelectedType = remember { mutableStateOf<SoundSettingsBottomSheetType?>(null) }
    // These states are remembered before the loading check, so they keep their values while
    // isLoading is true.
    val scrollState = rememberScrollState()

    // While loading nothing is drawn. State remembered further down, such as the sheet state and
    // the clicked offset, leaves composition and starts fresh when content returns.
    if (model.isLoading) return

    BoxWithConstraints(
        modifier = Modifier
            .fillMaxSize()
            .background(theme.colorBackgroundGeneralBody)
            .consumePointerEvents(),
    ) {
        // Pixel height available to the whole screen, used below as the reference for the
        // half-height overlap check.
        val maxHeightPx = constraints.maxHeight
        Column(
            modifier = Modifier.fillMaxSize()
        ) {
            Header(model.title, onHomeUpClicked)
            Spacer(
                modifier = Modifier
                    .height(ThemeDimensions.space300)
            )

            // Starts hidden, and with skipHalfExpanded set, show() goes straight to fully
            // expanded.
            val sheetState = rememberModalBottomSheetState(
                initialValue = ModalBottomSheetValue.Hidden,
                skipHalfExpanded = true
            )
            val scope = rememberCoroutineScope()
            // Offset passed by the tapped row's click callback. The effect compares it, in pixels,
            // against half the screen height.
            val clickedRowOffset = remember { mutableFloatStateOf(0f) }
            // Tracks whether a type is selected and controls the outside-tap overlay. It is set
            // inside the effect, so the overlay appears once the effect runs, not at click time.
            val isBottomSheetOpen = remember { mutableStateOf(false) }
            val density = LocalDensity.current

            // Restarts whenever the selected type changes. A new key cancels a show or hide that
            // is still animating.
            LaunchedEffect(bottomSheetSelectedType.value) {
                val selectedType = bottomSheetSelectedType.value
                if (selectedType == null) {
                    isBottomSheetOpen.value = false
                    sheetState.hide()
                } else {
                    isBottomSheetOpen.value = true
                    // Only when opening from closed. Switching straight from one sound type to
                    // another leaves the scroll position alone.
                    if (previousBottomSheetSelectedType.value == null) {
                        // Move the tapped row up when the opening sheet would cover it.
                        val rowBottom = clickedRowOffset.floatValue +
                                with(density) { ThemeDimensions.space300.toPx() }
                        // Example: maxHeightPx 2000, offset 1050 and space300 at 24 px give
                        // rowBottom 1074 and overlap 74, so the list scrolls up by 74 px. With an
                        // offset of 900, overlap is negative and nothing scrolls.
                        val overlap = rowBottom - maxHeightPx / 2f
                        if (overlap > 0f) {
                            // Launched in the composition scope, not awaited, so the scroll runs
                            // alongside sheetState.show() instead of delaying it.
                            scope.launch { scrollState.animateScrollBy(overlap) }
                        }
                    }
                    sheetState.show()
                }
                // show() and hide() suspend until their animation ends. If a new type arrives
                // first, this coroutine is cancelled before this line and the previous value is
                // left unchanged.
                previousBottomSheetSelectedType.value = selectedType
            }

            // With sheet gestures disabled the sheet cannot be dragged shut. It closes only
            // through onDismiss or the overlay, and both clear the selected type.
            ModalBottomSheetLayout(
                sheetContent = {
                    SoundSettingsBottomSheet(
                        selectedType = bottomSheetSelectedType.value,
                        model = model.soundPreferencesModel,
                        onDismiss = { bottomSheetSelectedType.value = null }
                    )
                },
                sheetState = sheetState,
                sheetGesturesEnabled = false,
                sheetElevation = 6.dp,
                sheetBackgroundColor = Color.Transparent,
                // An unspecified scrim color draws no scrim at all.
                scrimColor = Color.Unspecified,
            ) {
                // A Box so the tap-catching overlay can be layered over the scrolling column.
                Box(modifier = Modifier.fillMaxSize()) {
                    Column(
                        modifier = Modifier
                            .fillMaxSize()
                            .verticalScroll(scrollState)
                    ) {
                        CommunicationPushPreferencesCard(
                            model = model.communicationPushPreferencesModel,
                        )
                        Spacer(
                            modifier = Modifier
                                .padding(ThemeDimensions.space300)
                        )
                        SoundSectionCard(
                            title = model.soundCardTitle,
                            description = model.soundCardDescription,
                            controlState = model.isSoundEnabled,
                            onControlStateChanged = { isChecked ->
                                model.onSoundSwitchClicked(isChecked)
                            },
                        )
                        // The click stores the offset before setting the type, so the effect
                        // started by the type change reads the new offset.
                        SoundPreferencesCard(
                            model = model.soundPreferencesModel,
                            onBottomSheetRowClicked = { offsetY, type ->
                                clickedRowOffset.floatValue = offsetY
                                bottomSheetSelectedType.value = type
                            },
                            currentSelectedBottomSheetType = bottomSheetSelectedType
                        )
                        Spacer(
                            modifier = Modifier
                                .padding(ThemeDimensions.space300)
                        )
                        PushSectionCard(
                            title = model.pushCardTitle,
                            description = model.pushCardDescription,
                            buttonText = model.pushCardButton,
                            onClick = model.onEnablePushClicked
                        )
                    }
                    // The overlay sits inside the layout's main content over the settings list.
                    // While the sheet is open it takes taps meant for the list.
                    if (isBottomSheetOpen.value) {
                        // Without a scrim, taps outside the sheet are caught here to dismiss it.
                        Box(
                            modifier = Modifier
                                .matchParentSize()
                                .pointerInput(Unit) {
                                    // Any tap clears the type. The effect then hides the sheet and
                                    // removes this overlay.
                                    detectTapGestures {
                                        bottomSheetSelectedType.value = null
                                    }
                                }
                        )
                    }
                }
            }
        }
    }
}
/**
 * Wraps the screen in AppTheme with a no-op up handler, taking the model from the caller.
 */
@Composable
fun NotificationSettingsV2Preview(
    model: NotificationSettingsModel
) {
    AppTheme {
        NotificationSettingsV2(
            model = model,
            onHomeUpClicked = { }
        )
    }
}
/**
 * Card with the title and description on the left and a switch on the right. The switch reflects
 * controlState and reports changes through onControlStateChanged, holding no state of its own.
 */
@Composable
private fun SoundSectionCard(
    title: String,
    description: String,
    controlState: Boolean,
    onControlStateChanged: (Boolean) -> Unit,
) {
    NotificationSettingsSectionCard {
        Column {
            Row(
                modifier = Modifier.padding(horizontal = ThemeDimensions.space300),
                horizontalArrangement = Arrangement.spacedBy(ThemeDimensions.space300),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // Weights 1 and 0.3 split the row's free width about 77% to text and 23% to the
                // switch. The fixed height keeps the card's size independent of description
                // length.
                Column(
                    modifier = Modifier
                        .height(ThemeDimensions.size1300)
                        .weight(1f),
                    verticalArrangement = Arrangement.Center
                ) {
                    CardTitle(text = title, textStyle = Typography.medium400)
                    Spacer(modifier = Modifier.height(ThemeDimensions.size050))
                    CardDescription(
                        text = description,
                    )
                }
                Box(
                    modifier = Modifier.weight(.3f),
                    contentAlignment = Alignment.CenterEnd
                ) {
                    CustomSwitch(
                        controlState,
                        onControlStateChanged,
                        TestTagConstants.AccountSettings.toggleButton
                    )
                }
            }
        }
    }
}
/**
 * Three push switches in a fixed order, with dividers between them and no divider after the last.
 */
@Composable
private fun CommunicationPushPreferencesCard(
    model: CommunicationPushPreferencesModel,
) {
    NotificationSettingsSectionCard {
        Column(
            verticalArrangement = Arrangement.spacedBy(ThemeDimensions.space200),
        ) {
            PushPreferenceRow(model = model.orderFillPushModel)
            RowDivider()
            PushPreferenceRow(model = model.accountPushModel)
            RowDivider()
            PushPreferenceRow(model = model.marketingPushModel)
        }
    }
}
/**
 * Each row is tagged with a type that must match the branch in SoundSettingsBottomSheet using the
 * same sub-model. Otherwise the sheet would edit a different sound than the row shows.
 */
@Composable
private fun SoundPreferencesCard(
    model: SoundPreferencesModel,
    onBottomSheetRowClicked: (Float, SoundSettingsBottomSheetType?) -> Unit,
    currentSelectedBottomSheetType: MutableState<SoundSettingsBottomSheetType?>
) {
    NotificationSettingsSectionCard {
        Column(
            verticalArrangement = Arrangement.spacedBy(ThemeDimensions.space200),
        ) {
            SoundPreferenceRow(
                model = model.marketOpenSoundModel,
                bottomSheetType = SoundSettingsBottomSheetType.MARKET_OPEN_SOUND,
                onBottomSheetRowClicked = onBottomSheetRowClicked,
                currentSelectedBottomSheetType = currentSelectedBottomSheetType
            )
            RowDivider()
            SoundPreferenceRow(
                model = model.marketCloseSoundModel,
                bottomSheetType = SoundSettingsBottomSheetType.MARKET_CLOSE_SOUND,
                onBottomSheetRowClicked = onBottomSheetRowClicked,
                currentSelectedBottomSheetType = currentSelectedBottomSheetType
            )
            RowDivider()
            SoundPreferenceRow(
                model = model.orderFilledSoundModel,
                bottomSheetType = SoundSettingsBottomSheetType.ORDER_FILLED_SOUND,
                onBottomSheetRowClicked = onBottomSheetRowClicked,
                currentSelectedBottomSheetType = currentSelectedBottomSheetType
            )
            RowDivider()
            SoundPreferenceRow(
                model = model.quoteAlertSoundModel,
                bottomSheetType = SoundSettingsBottomSheetType.QUOTE_ALERT_SOUND,
                onBottomSheetRowClicked = onBottomSheetRowClicked,
                currentSelectedBottomSheetType = currentSelectedBottomSheetType
            )
        }
    }
}
/**
 * Card with a title, a description and one full-width button that calls onClick. The column height
 * is fixed at size2550 to hold all three.
 */
@Composable
private fun PushSectionCard(
    title: String,
    description: String,
    buttonText: String,
    onClick: () -> Unit
) {
    val theme = LocalAppColors.current.theme
    NotificationSettingsSectionCard {
        Column {
            Row(
                modifier = Modifier.padding(horizontal = ThemeDimensions.space300),
                horizontalArrangement = Arrangement.spacedBy(ThemeDimensions.space300),
                verticalAlignment = Alignment.CenterVertically
            ) {
                Column(
                    modifier = Modifier
                        .height(ThemeDimensions.size2550)
                        .weight(1f),
                    verticalArrangement = Arrangement.Center
                ) {
                    CardTitle(text = title, textStyle = Typography.medium525)
                    Spacer(modifier = Modifier.height(ThemeDimensions.size050))
                    CardDescription(text = description)
                    Spacer(modifier = Modifier.height(ThemeDimensions.space250))
                    Row(
                        modifier = Modifier
                            .fillMaxWidth()
                            .wrapContentHeight(),
                        horizontalArrangement = Arrangement.spacedBy(ThemeDimensions.space200),
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        // Given weight 1 in a fillMaxWidth row with no siblings, the button spans
                        // the whole row.
                        BaseButton(
                            onClick,
                            buttonText,
                            theme.colorTextIconGeneralPrimary,
                            theme.colorBackgroundButtonPrimary,
                            Modifier.weight(1f),
                            null
                        )
                    }
                }
            }
        }
    }
}
/**
 * Shows the section title and the selected effect's title, falling back to an empty string when
 * none is selected. The last argument is true only for the row whose type equals the currently
 * selected sheet type.
 */
@Composable
private fun SoundPreferenceRow(
    model: SoundEffectDataModel,
    bottomSheetType: SoundSettingsBottomSheetType?,
    onBottomSheetRowClicked: (Float, SoundSettingsBottomSheetType?) -> Unit,
    currentSelectedBottomSheetType: MutableState<SoundSettingsBottomSheetType?>
) = TitleSelectionRow(
    model.soundEffectSectionTitle,
    model.selectedSoundEffect?.title.orEmpty(),
    { offset ->
        onBottomSheetRowClicked(offset, bottomSheetType)
    },
    Modifier.padding(horizontal = ThemeDimensions.space300),
    currentSelectedBottomSheetType.value == bottomSheetType,
)
/**
 * Switch row bound directly to model.isEnabled and model.onStateChanged. The toggle changes on
 * screen only when the model's isEnabled changes.
 */
@Composable
private fun PushPreferenceRow(
    model: CommunicationPushPreferenceModel,
) = Row(
    modifier = Modifier
        .padding(horizontal = ThemeDimensions.space300, vertical = ThemeDimensions.space100),
    horizontalArrangement = Arrangement.spacedBy(ThemeDimensions.space300),
    verticalAlignment = Alignment.CenterVertically
) {
    Column(
        modifier = Modifier.weight(1f),
        verticalArrangement = Arrangement.Center
    ) {
        CardTitle(text = model.title, textStyle = Typography.medium400)
        Spacer(modifier = Modifier.height(ThemeDimensions.size050))
        CardDescription(text = model.description)
    }
    Box(
        modifier = Modifier.weight(.3f),
        contentAlignment = Alignment.CenterEnd
    ) {
        CustomSwitch(
            model.isEnabled,
            model.onStateChanged,
            TestTagConstants.AccountSettings.toggleButton
        )
    }
}
/**
 * Icon and title row, both tinted with the secondary text color, with a 16sp line height on the
 * title.
 */
@Composable
private fun SectionHeader(
    title: String,
    icon: Painter,
    contentDescription: String
) {
    val theme = LocalAppColors.current.theme

    Row(
        modifier = Modifier
            .padding(horizontal = ThemeDimensions.space300)
            .wrapContentHeight(),
        horizontalArrangement = Arrangement.spacedBy(ThemeDimensions.space100),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Icon(
            painter = icon,
            contentDescription = contentDescription,
            modifier = Modifier.size(ThemeDimensions.size400),
            tint = theme.colorTextIconGeneralSecondary,
        )
        BasicText(
            text = title,
            style = Typography.small525.copy(
                color = theme.colorTextIconGeneralSecondary,
                lineHeight = 16.sp
            )
        )
    }
}
/**
 * Lists the model's sound options, marks the currently selected one and forwards a pick to
 * onClickSoundEffect. Closing goes through onDismiss.
 */
@Composable
private fun SoundEffectBottomSheet(
    dataModel: SoundEffectDataModel,
    onDismiss: () -> Unit
) = BottomMenuBox(
    dataModel.soundEffectOptions,
    { dataModel.onClickSoundEffect(it) },
    onDismiss,
    dataModel.selectedSoundEffect,
)
/**
 * Maps the selected type to its sound sub-model. A null type renders nothing, so the sheet's
 * content is already empty while its hide animation runs.
 */
@Composable
private fun SoundSettingsBottomSheet(
    selectedType: SoundSettingsBottomSheetType?,
    model: SoundPreferencesModel,
    onDismiss: () -> Unit
) {
    when (selectedType) {
        null -> {}
        SoundSettingsBottomSheetType.MARKET_OPEN_SOUND -> SoundEffectBottomSheet(
            dataModel = model.marketOpenSoundModel,
            onDismiss = onDismiss,
        )
        SoundSettingsBottomSheetType.MARKET_CLOSE_SOUND -> SoundEffectBottomSheet(
            dataModel = model.marketCloseSoundModel,
            onDismiss = onDismiss,
        )
        SoundSettingsBottomSheetType.ORDER_FILLED_SOUND -> SoundEffectBottomSheet(
            dataModel = model.orderFilledSoundModel,
            onDismiss = onDismiss,
        )
        SoundSettingsBottomSheetType.QUOTE_ALERT_SOUND -> SoundEffectBottomSheet(
            dataModel = model.quoteAlertSoundModel,
            onDismiss = onDismiss,
        )

        else -> {}
    }
}
/**
 * Shared card frame. Padding is applied before clip, so the rounded corners belong to the inset
 * card, not the full-width area around it.
 */
@Composable
private fun NotificationSettingsSectionCard(
    modifier: Modifier = Modifier,
    content: @Composable () -> Unit
) {
    // Adapts the plain content lambda to the BoxScope receiver that TradeCard takes.
    val cardContent: @Composable BoxScope.() -> Unit = {
        content()
    }
    TradeCard(
        cardContent,
        modifier
            .zIndex(1f)
            .fillMaxWidth()
            .wrapContentHeight()
            .padding(horizontal = ThemeDimensions.space300)
            .clip(RoundedCornerShape(ThemeDimensions.space150)),
    )
}
/**
 * Text in the primary text color, in whatever typography the caller passes.
 */
@Composable
private fun CardTitle(
    text: String,
    textStyle: TextStyle
) = BasicText(
    text = text,
    style = textStyle.copy(color = LocalAppColors.current.theme.colorTextIconGeneralPrimary)
)
/**
 * Secondary-colored description, cut off after two lines so fixed-height cards do not overflow.
 */
@Composable
private fun CardDescription(
    text: String
) = BasicText(
    text = text,
    style = Typography.small400.copy(color = LocalAppColors.current.theme.colorTextIconGeneralSecondary),
    maxLines = 2
)
/**
 * Full-width line of height space025 in the neutral border color, used between rows.
 */
@Composable
private fun RowDivider() {
    val theme = LocalAppColors.current.theme
    Spacer(
        modifier = Modifier
            .fillMaxWidth()
            .height(ThemeDimensions.space025)
            .background(theme.colorBorderGeneralNeutral01)
    )
}
