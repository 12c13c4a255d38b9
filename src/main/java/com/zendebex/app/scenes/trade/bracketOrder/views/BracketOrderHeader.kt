/*
 * Draws the header row of a bracket order screen: a title, optional caller-supplied content shown
 * only in landscape, and a close control at the trailing end. The title and the landscape column
 * each take weight 1f, so in landscape they split the spare width evenly while the close control
 * keeps its natural size. The close control is a labelled button in landscape and an icon glyph in
 * portrait, and both call the same callback.
 */
package com.zendebex.app.scenes.trade.bracketOrder.views

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.zendebex.app.R
import com.zendebex.app.compose.colors.AppTheme
import com.zendebex.app.compose.typography.AppTypography
import com.zendebex.app.compose.typography.defaultFontStyle
import com.zendebex.app.scenes.trade.options.table.view.isLandscapeMode
import com.zendebex.app.view.roundedcornerbutton.RoundedCornerButton
import com.zendebex.app.view.roundedcornerbutton.RoundedCornerButtonModel
import tasty.icon.TastyworksIcon

/**
 * isUnderlyingTradeV2 only affects title alignment: true centres it, false aligns it to the start.
 * In landscape a null landscapeView still adds the weighted empty Column, so the title gets only
 * half the width.
 */
@Composable
fun BracketOrderHeader(
  title: String,
  onCloseClicked: (() -> Unit),
  landscapeView: @Composable (() -> Unit)? = null,
  isUnderlyingTradeV2: Boolean = false
) {
  Row(
    modifier =
      Modifier
        .padding(8.dp)
        .heightIn(min = 40.dp)
        .fillMaxWidth()
  ) {
    Text(
      modifier = Modifier.align(Alignment.CenterVertically).weight(1f),
      text = title,
      textAlign =
        if (isUnderlyingTradeV2) {
          TextAlign.Center
        } else {
          TextAlign.Start
        },
      style = defaultFontStyle(AppTypography.Typography.large525).copy(
        color = AppTheme.appColors.colorTextIconGeneralPrimary
      )
    )
    // extra content shown only in landscape
    if (isLandscapeMode()) {
      Column(
        modifier = Modifier.align(Alignment.CenterVertically).weight(1f)
      ) {
        landscapeView?.invoke()
      }
    }
    // Placed last in the Row so it sits at the trailing edge, after both weighted children have
    // been measured.
    CloseButton(onCloseClicked)
  }
}

/**
 * The RowScope receiver is what makes Modifier.align(Alignment.CenterVertically) available to both
 * branches below.
 */
@Composable
private fun RowScope.CloseButton(
  onCloseClicked: () -> Unit
) {
  // close
  if (isLandscapeMode()) {
    RoundedCornerButton(
      RoundedCornerButtonModel(
        modifier =
          Modifier
            .wrapContentSize()
            .padding(horizontal = 4.dp)
            .align(Alignment.CenterVertically),
        text = stringResource(id = R.string.close),
        color = AppTheme.appColors.colorBackgroundButtonPrimary,
        textStyle = TextStyle(color = AppTheme.appColors.colorTextIconGeneralSecondary),
        enabled = true,
        onClick = { onCloseClicked() },
      )
    )
  } else {
    // The icon is drawn as text: the CLOSE glyph's string rendered in the icon font family, and
    // made tappable through clickable.
    Text(
      modifier =
        Modifier
          .padding(0.dp)
          .wrapContentSize()
          .align(Alignment.CenterVertically)
          .clickable(
            onClick = { onCloseClicked() }
          ),
      text = TastyworksIcon.CLOSE.toString(),
      fontSize = AppTypography.FontSize.xxLarge,
      fontFamily = AppTypography.FontFamily.zendebexIcons,
      textAlign = TextAlign.End,
      style = TextStyle(
        color = AppTheme.appColors.colorTextIconGeneralSecondary
      ),
    )
  }
}
