/*
 * Renders a screen header title as one centered, full-width line in uppercase. Overlong titles end
 * in an ellipsis. It uses the secondary text color and the shared reusable header test tag.
 */
package com.zendebex.app.view.homeheader

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import com.zendebex.app.compose.colors.AppTheme
import com.zendebex.app.compose.typography.AppTypography
import com.zendebex.app.test.TestTagConstants

/**
 * Title View
 *
 * - title (required): The title text
 */

@Composable
fun HomeHeaderTitleTextView(
    title: String
) {
    // String.uppercase() uses the invariant locale, so output does not vary with device language.
    // Color and alignment are set through a copy of the style rather than as Text parameters.
    Text(
        text = title.uppercase(),
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .testTag(TestTagConstants.Reusable.screenHeaderTitle.tag),
        overflow = TextOverflow.Ellipsis,
        maxLines = 1,
        style = AppTypography.Typography.xSmall650.copy(
            color = AppTheme.appColors.colorTextIconGeneralSecondary,
            textAlign = TextAlign.Center
        )
    )
}
