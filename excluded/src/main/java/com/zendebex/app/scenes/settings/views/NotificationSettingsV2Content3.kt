/*
 * Lays out the notification settings body as one vertically scrolling column inside a weighted
 * Box: a push section, a sound section and optional trailing space. The caller owns all state:
 * scrollState drives scrolling, model supplies text, flags and click handlers, and the three
 * mutable states are shared with whatever shows the bottom sheet. Sound preference taps write the
 * tap position and selected item into those states, while isBottomSheetAboutToShow is only read
 * here, to add room at the end.
 */
package com.zendebex.app.scenes.settings.views

import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.zIndex
import com.zendebex.app.R
import com.zendebex.app.compose.colors.ThemeDimensions
import com.zendebex.app.compose.reusable.bottomDoneContainerHeight
import com.zendebex.app.scenes.settings.models.NotificationSettingsModel

/**
 * scope must be the ColumnScope of the column this is placed in, because the weight modifier below
 * is only reachable through it.
 */
@Composable
private fun NotificationSettingsV2Content3(
    scope: ColumnScope,
    scrollState: ScrollState,
    model: NotificationSettingsModel,
    bottomSheetSelectedType: MutableState<BottomSheetSelectedItem>,
    isBottomSheetAboutToShow: MutableState<Boolean>,
    clickPositionY: MutableFloatState,
) {
    // weight(1f) makes the Box take the height left over by the parent column's unweighted
    // children, and fillMaxWidth spans its full width.
    Box(
        with(scope) { Modifier.zIndex(0f).weight(1f) }
            .fillMaxWidth(),
    ) {
        // The bottom padding is applied before verticalScroll, so it insets the scroll viewport
        // itself rather than scrolling along with the content.
        Column(
            modifier = Modifier.fillMaxHeight()
                .align(Alignment.TopCenter)
                .then(
                    Modifier.padding(
                        start = 0.dp,
                        top = ThemeDimensions.space000,
                        end = 0.dp,
                        bottom = ThemeDimensions.space300,
                    ),
                )
                .then(Modifier.verticalScroll(scrollState)),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            SectionHeader(
                title = model.pushSectionTitle,
                icon = painterResource(R.drawable.ic_mobile),
                contentDesc = "Push Notifs Section Header Icon",
            )
            Spacer(modifier = Modifier.height(ThemeDimensions.space200))
            // Exactly one push card is shown: with isPushEnabled false the enable-push card with
            // its button, once true the push preferences card instead.
            if (!model.isPushEnabled) {
                PushSectionCard(
                    title = model.pushCardTitle,
                    description = model.pushCardDescription,
                    buttonTitle = model.pushCardButton,
                    onButtonClicked = model.onEnablePushClicked,
                )
            } else {
                CommunicationPushPreferencesCard(
                    communicationPushPreferencesModel = model.communicationPushPreferencesModel,
                )
            }
            Spacer(modifier = Modifier.height(ThemeDimensions.space500))
            SectionHeader(
                title = model.soundSectionTitle,
                icon = painterResource(R.drawable.ic_media_volume),
                contentDesc = "Sound Section Header Icon",
            )
            Spacer(modifier = Modifier.height(ThemeDimensions.space200))
            SoundSectionCard(
                title = model.soundCardTitle,
                description = model.soundCardDescription,
                isEnabled = model.isSoundEnabled,
                onEnableSwitchClicked = model.onSoundSwitchClicked,
            )
            // Sound preferences appear only while sound is enabled; when isSoundEnabled turns
            // false the remembered callback leaves composition and is built anew on the next
            // entry.
            if (model.isSoundEnabled) {
                Spacer(modifier = Modifier.height(ThemeDimensions.space200))
                // Remembers where the tap happened and which bottom sheet to show
                val onSoundPreferenceChanged =
                    remember {
                        { selectedType: BottomSheetSelectedItem, positionY: Float ->
                            clickPositionY.floatValue = positionY
                            bottomSheetSelectedType.value = selectedType
                        }
                    }
                // The card receives the same bottomSheetSelectedType that the callback writes, so
                // both work on one shared selection.
                SoundPreferencesCard(
                    soundPreferencesModel = model.soundPreferencesModel,
                    onChanged = onSoundPreferenceChanged,
                    bottomSheetSelectedType = bottomSheetSelectedType,
                )
            }

            // While a bottom sheet is about to show, bottomDoneContainerHeight of extra space is
            // appended to the scroll content, lengthening the scroll range by that height.
            if (isBottomSheetAboutToShow.value) {
                Spacer(modifier = Modifier.height(bottomDoneContainerHeight))
            }
        }
    }
}
