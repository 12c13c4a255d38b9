/*
 * Renders the "see full details" action as a RoundedCornerButton, with all styling and the click
 * handler packed into one RoundedCornerButtonModel. The button is full width minus space300
 * padding on each side, 32.dp tall and clipped to rounded corners. It carries the
 * fullCostDetailsButton tag.
 */
package unnamed

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import com.zendebex.app.R
import com.zendebex.app.compose.colors.ThemeDimensions
import com.zendebex.app.compose.colors.LocalAppColors
import com.zendebex.app.compose.typography.AppTypography
import com.zendebex.app.test.TestTagConstants
import com.zendebex.app.view.roundedcornerbutton.RoundedCornerButton
import com.zendebex.app.view.roundedcornerbutton.RoundedCornerButtonModel

@Composable
fun SeeFullDetailsButton(onShowFullCostDetailsClicked: (() -> Unit)) {
    val themeColors = LocalAppColors.current.theme
    val testTag =
            TestTagConstants.Trade.ConfirmationV2.Content.OrderDetails
    // The modifier order matters. Padding comes first, so fillMaxWidth fills only the width left
    // inside it. The clip comes after the padding, so the rounded corners follow the inset button
    // area and not the padded bounds.
    RoundedCornerButton(
            roundedCornerButtonModel = RoundedCornerButtonModel(
                    modifier = Modifier
                            .padding(horizontal = ThemeDimensions.space300)
                            .height(32.dp)
                            .fillMaxWidth()
                            .clip(RoundedCornerShape(ThemeDimensions.borderRadius100))
                            .testTag(testTag.fullCostDetailsButton.tag),
                    text = stringResource(R.string.see_full_details),
                    textStyle = AppTypography.Typography.small525.copy(
                            color = themeColors.colorTextIconGeneralPrimary),
                    color = themeColors.colorBackgroundButtonPrimary,
                    onClick = { onShowFullCostDetailsClicked() }
            )
    )
}
