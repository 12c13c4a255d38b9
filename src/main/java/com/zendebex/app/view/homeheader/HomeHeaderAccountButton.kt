/*
 * Draws a tappable 40 dp toolbar button with an account icon glyph stacked above a single-line
 * account number. It reads three Compose State holders, so a change to the icon, its color or the
 * number text recomposes the button. The icon is text set in the app's icon font. A null icon
 * shows empty text, and a null color falls back to Color.Unspecified. The caller supplies the
 * click action, and a fixed test tag lets UI tests find the button.
 */
package com.zendebex.app.view.homeheader

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import com.zendebex.app.R
import com.zendebex.app.compose.typography.AppTypography
import com.zendebex.app.extension.toComposeColor
import com.zendebex.app.test.TestTagConstants
import tasty.icon.FontIcon
import tasty.ui.account.BouleColor

/**
 * Account toolbar button: account icon and account number. Test tag: TestTagConstants.Home.Toolbar.accountButton
 *
 * @param accountIconState      Icon shown above the account number
 * @param accountIconColorState Color of the account icon
 * @param accountNumberState    Account number text
 * @param onClick               What action to be carried on click
 * @param modifier              The modifier to set to this composable.
 */
@Composable
fun HomeHeaderAccountButton(
    accountIconState: State<FontIcon?>,
    accountIconColorState: State<BouleColor?>,
    accountNumberState: State<AnnotatedString>,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // Order matters: the caller's modifier is outermost, and the 8 dp start padding comes before
    // clickable. The padded strip therefore lies outside the touch area and the ripple, while the
    // 40 dp height still bounds the content.
    val buttonModifier = modifier
        .height(40.dp)
        .padding(start = 8.dp)
        .clickable(onClick = onClick)
        .testTag(TestTagConstants.Home.Toolbar.accountButton.tag)

    Box(modifier = buttonModifier) {
        // The column gets at most 40 dp from the Box. The icon's weight(1f) gives it whatever
        // height is left once the number text is measured, so a taller number style shrinks the
        // icon's slot.
        Column(
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // Account icon
            Text(
                text = accountIconState.value?.string.orEmpty(),
                modifier = Modifier.weight(1f),
                color = accountIconColorState.value?.toComposeColor() ?: Color.Unspecified,
                fontSize = AppTypography.FontSize.xLarge,
                fontFamily = FontFamily(Font(R.font.zendebex_icons)),
                textAlign = TextAlign.Center,
            )
            // AnnotatedString.toString() returns only the plain text, so any span styling is
            // dropped here. Long numbers are cut to one line with an ellipsis.
            Text(
                text = accountNumberState.value.toString(),
                color = colorResource(R.color.color_text_icon_general_primary),
                textAlign = TextAlign.Center,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style = AppTypography.Typography.small525
            )
        }
    }

}
