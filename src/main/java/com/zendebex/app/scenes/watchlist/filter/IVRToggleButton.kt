/*
 * Draws a full-width toggle chip with rounded corners that is filled when isEnabled is true and
 * outlined when it is false. It keeps no state of its own. A tap passes the negated value to
 * onClicked, so the caller must store that value and recompose for the chip to change. The preview
 * renders both states for two labels.
 */
package com.zendebex.app.scenes.watchlist.filter

import androidx.annotation.StringRes
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.PreviewLightDark
import androidx.compose.ui.unit.dp

import com.zendebex.app.R
import com.zendebex.app.compose.colors.AppTheme
import com.zendebex.app.compose.colors.LocalAppColors
import com.zendebex.app.compose.typography.AppTypography
import com.zendebex.app.test.TestTagConstants

/**
 * The label is a string resource ID that stringResource resolves while composing. The modifier
 * parameter goes first in the chain, so caller modifiers apply before the width, shape and click
 * handling.
 */
@Composable
internal fun IVRToggleButton(
  isEnabled: Boolean,
  onClicked: (Boolean) -> Unit,
  @StringRes textId: Int,
  modifier: Modifier = Modifier
) {
  // The clip comes before background and clickable, so the fill and the press indication stay
  // inside the 4.dp rounded corners.
  Box(
      modifier =
          modifier
              .fillMaxWidth()
              .clip(RoundedCornerShape(4.dp))
              .border(
                  width = (if (isEnabled) 0 else 1).dp,
                  color = LocalAppColors.current.theme.colorBorderSemanticInteraction,
                  shape = RoundedCornerShape(4.dp)
              )
              .background(
                  if (isEnabled) {
                    // In the on state the chip is filled with the primary button colour.
                    LocalAppColors.current.theme.colorBackgroundButtonPrimary
                  } else {
                    // In the off state the chip is transparent, so the parent's background shows
                    // through inside the border.
                    Color.Transparent
                  }
              )
              .testTag(TestTagConstants.Watchlist.Filter.ivrToggleButton.tag)
              .clickable { onClicked(!isEnabled) }
  ) {
    // The label is centred in the Box both as a whole and line by line, so labels that wrap stay
    // centred.
    Text(
        text = stringResource(textId),
        modifier = Modifier.align(Alignment.Center),
        color =
            if (isEnabled) {
              // The on state uses the primary text colour, and the off state uses the secondary
              // one.
              LocalAppColors.current.theme.colorTextIconGeneralPrimary
            } else {
              LocalAppColors.current.theme.colorTextIconGeneralSecondary
            },
        textAlign = TextAlign.Center,
        style =
            if (isEnabled) {
              // The on state uses the heavier small525 style, and the off state uses small400.
              AppTypography.Typography.small525
            } else {
              AppTypography.Typography.small400
            }
    )
  }
}

/**
 * Four cases, each label shown on and off, are rendered in light and dark modes.
 */
@PreviewLightDark
@Composable
private fun IVRToggleButtonPreview() {
  AppTheme {
    // The body background gives the transparent off state a surface to show against.
    Column(
        verticalArrangement = Arrangement.spacedBy(8.dp),
        modifier =
            Modifier.fillMaxWidth()
                .background(LocalAppColors.current.theme.colorBackgroundGeneralBody)) {
          IVRToggleButton(
              isEnabled = true,
              onClicked = {},
              textId = R.string.iv_rank
          )
          IVRToggleButton(
              isEnabled = false,
              onClicked = {},
              textId = R.string.iv_rank
          )
          IVRToggleButton(
              isEnabled = true,
              onClicked = {},
              textId = R.string.iv_percentile
          )
          IVRToggleButton(
              isEnabled = false,
              onClicked = {},
              textId = R.string.iv_percentile
          )
        }
  }
}
