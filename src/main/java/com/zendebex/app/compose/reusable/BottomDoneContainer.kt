/*
 * Builds a fixed-height bottom panel: a full-width column with rounded top corners, the theme's
 * raised surface colour and a top arch border. It then shows a header row with a "done" label at
 * its end, followed by content supplied by the caller. Colours come from LocalAppColors, which the
 * preview provides by wrapping the panel in AppTheme. Test tags on the container and the done
 * label let UI tests find both.
 */
package com.zendebex.app.compose.reusable

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicText
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

import com.zendebex.app.R
import com.zendebex.app.compose.colors.AppTheme
import com.zendebex.app.compose.colors.LocalAppColors
import com.zendebex.app.compose.colors.ThemeDimensions
import com.zendebex.app.compose.typography.AppTypography
import com.zendebex.app.test.TestTagConstants

/**
 * Public, so code outside this file can use the panel's exact height.
 */
val bottomDoneContainerHeight = 335.dp

/**
 * A reusable bottom container with a custom top rounded border and a "done" label
 * placed at the end of its header row, followed by the given content.
 */
@Composable
fun BottomDoneContainer(
    onDoneClicked: () -> Unit,
    contentHorizontalPadding: Dp = ThemeDimensions.space300,
    content: @Composable ColumnScope.() -> Unit
) {
    val theme = LocalAppColors.current.theme
    val buttonTags = TestTagConstants.Reusable.BottomMenuBox
    // Modifier order matters here. Clipping before background keeps the fill inside the rounded
    // top. The border comes before padding so it follows the outer edge. The padding goes last so
    // it only insets the children.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .height(bottomDoneContainerHeight)
            .clip(
                RoundedCornerShape(
                    topStart = ThemeDimensions.space150,
                    topEnd = ThemeDimensions.space150,
                    bottomStart = ThemeDimensions.space000,
                    bottomEnd = ThemeDimensions.space000
                )
            )
            .background(color = theme.colorBackgroundGeneralSurface02Raised)
            .topRoundedArchBorder(
                borderColor = theme.colorBorderSemanticInteraction,
                borderWidth = ThemeDimensions.borderWidth025,
                cornerRadius = ThemeDimensions.borderRadius150
            )
            .padding(horizontal = contentHorizontalPadding)
            .padding(bottom = 11.dp)
            .testTag(buttonTags.container.tag),
        verticalArrangement = Arrangement.spacedBy(ThemeDimensions.space000)
    ) {

        // Header row of fixed 44dp height, placed above the caller's content.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .height(44.dp),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Center
        ) {
            // The weighted spacer takes all leftover width, which pushes the label to the right
            // end. Because of this, Arrangement.Center has no visible effect.
            Spacer(
                modifier = Modifier
                    .weight(1.0f)
            )
            // The click target is only the text's own bounds, since clickable is applied to the
            // text and not to the row.
            BasicText(
                text = stringResource(id = R.string.done),
                modifier = Modifier
                    .testTag(buttonTags.doneButton.tag)
                    .clickable(onClick = { onDoneClicked() }),
                style = AppTypography.Typography.large525.copy(color = theme.colorTextIconGeneralPrimary)
            )
        }

        // The caller's content runs in the same ColumnScope, below the header row.
        content()
    }
}


/**
 * Uses the en locale, so the "done" label resolves from the English resources.
 */
@Preview(locale = "en")
@Composable
private fun BottomDoneContainerPreview() {
    AppTheme {
        BottomDoneContainer(
            onDoneClicked = {},
        ) {
            BasicText(text = "Super cool prompt here")
        }
    }
}
