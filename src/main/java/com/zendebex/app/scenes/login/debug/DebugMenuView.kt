/*
 * Draws a full-screen debug panel from a DebugMenuViewState and keeps no state of its own. Every
 * user action goes back to the caller through onDismiss or the state's callbacks. From top to
 * bottom it shows a header with a title and a close icon, a build label, a master switch bound to
 * isUsingFirebaseValues, and a scrolling list with one switch per Boolean-typed feature toggle. A
 * switch's checked value changes only when the caller passes a new state and the view recomposes.
 */
package com.zendebex.app.scenes.login.debug

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.text.BasicText
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Switch
import androidx.compose.material.SwitchDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.zendebex.app.compose.colors.AppTheme
import com.zendebex.app.compose.colors.LocalAppColors
import com.zendebex.app.compose.typography.AppTypography.Typography
import com.zendebex.app.extension.ToCompose
import com.zendebex.app.test.TestTagConstants
import com.zendebex.app.util.FeatureToggle
import tasty.icon.TastyworksIcon

/**
 * Colors come from LocalAppColors.current, which the preview below provides by wrapping the view
 * in AppTheme.
 */
@Composable
fun DebugMenuView(
    onDismiss: () -> Unit,
    state: DebugMenuViewState
) {
    val colors = LocalAppColors.current

    Column(
        modifier = Modifier.fillMaxSize()
            .background(color = colors.theme.colorBackgroundGeneralBody)
            .padding(16.dp),
    ) {
        Row(
            modifier = Modifier.wrapContentHeight().fillMaxWidth(),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // Weight 1f gives the title all the width left after the 30.sp close icon, which
            // pushes the icon to the right edge.
            BasicText(
                modifier = Modifier.weight(1f),
                text = "Debug Menu",
                style = Typography.large650.copy(
                    color = colors.theme.colorTextIconGeneralPrimary,
                    lineHeight = 50.sp
                )
            )
            // Tapping the icon only calls onDismiss, because the view has no way to hide itself.
            TastyworksIcon.CLOSE.ToCompose(
                modifier = Modifier.clickable(onClick = { onDismiss() }),
                size = 30.sp,
                color = colors.theme.colorTextIconGeneralPrimary
            )
        }
        Spacer(modifier = Modifier.height(16.dp))
        Row(
            modifier = Modifier.wrapContentHeight().fillMaxWidth(),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            BasicText(
                text = "Build version: 4.16.0 (331)",
                style = Typography.medium525.copy(
                    color = colors.theme.colorTextIconGeneralPrimary,
                    lineHeight = 20.sp
                )
            )
        }
        Spacer(modifier = Modifier.height(16.dp))
        Row(
            modifier = Modifier.fillMaxWidth().wrapContentHeight(),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // This label is the only weighted child in its row, so it takes the remaining width
            // and the switch sits at the right edge.
            BasicText(
                modifier = Modifier.weight(0.7f),
                text = "Feature Toggles - Switch on to use firebase values, off to use local values below",
                style = Typography.medium525.copy(
                    color = colors.theme.colorTextIconGeneralPrimary,
                    lineHeight = 20.sp
                )
            )
            // The switch passes the new Boolean straight to the state, and the test tag lets UI
            // tests find this master switch.
            Switch(
                modifier = Modifier.testTag(TestTagConstants.DebugView.firebaseTogglesValues.tag),
                checked = state.isUsingFirebaseValues,
                colors = SwitchDefaults.colors(
                    uncheckedThumbColor = colors.theme.colorTextIconGeneralSecondary,
                    uncheckedTrackColor = colors.theme.colorTextIconGeneralSecondary.copy(alpha = 0.5f),
                ),
                onCheckedChange = { state.onUseFirebaseValueSelected(it) }
            )
        }
        Spacer(modifier = Modifier.height(16.dp))
        // fillMaxSize fills the height left under the rows above, and verticalScroll lets a long
        // toggle list scroll inside that area. Padding comes after background, so the 16.dp inset
        // sits inside the surface color.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .verticalScroll(rememberScrollState())
                .background(colors.theme.colorBackgroundGeneralSurface01)
                .padding(16.dp),
        ) {
            // Each entry pairs a toggle key with its current Boolean, and rows appear in the map's
            // iteration order.
            state.featureToggles.forEach { keySet ->
                // Only boolean toggles can be switched here
                if (keySet.key.type != Boolean::class) {
                    // A labeled return works like continue here: it skips only this entry, and the
                    // rest of the list still renders.
                    return@forEach
                }
                Row(
                    modifier = Modifier.fillMaxWidth().wrapContentHeight(),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    BasicText(
                        modifier = Modifier.weight(1f),
                        text = keySet.key.value,
                        style = Typography.medium525.copy(
                            color = colors.theme.colorTextIconGeneralPrimary,
                            lineHeight = 20.sp
                        )
                    )
                    // The test tag reuses key.value, the same text as the label, so tests can find
                    // a toggle's switch by its name. onCheckedChange ignores the new value and
                    // sends only the key, so onFeatureToggleChanged has to work out the new value
                    // itself, for example by flipping the current one.
                    Switch(
                        modifier = Modifier.testTag(keySet.key.value),
                        checked = keySet.value,
                        colors = SwitchDefaults.colors(
                            uncheckedThumbColor = colors.theme.colorTextIconGeneralSecondary,
                            uncheckedTrackColor = colors.theme.colorTextIconGeneralSecondary.copy(alpha = 0.5f),
                        ),
                        onCheckedChange = { _ ->
                            state.onFeatureToggleChanged(keySet.key)
                        }
                    )
                }
            }
        }
    }
}

@Preview(showBackground = true)
@Composable
private fun DebugMenuViewPreview() {
    AppTheme {
        // associateWith { false } maps every FeatureToggle to false, and the view still drops
        // entries whose type is not Boolean. All callbacks do nothing, so the switches in the
        // preview never change.
        DebugMenuView(
            state = DebugMenuViewState(
                isUsingFirebaseValues = false,
                featureToggles = FeatureToggle.values().associateWith { false },
                onFeatureToggleChanged = {},
                onUseFirebaseValueSelected = {}
            ),
            onDismiss = {}
        )
    }
}
