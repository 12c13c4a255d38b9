/*
 * Draws one keypad key that shows either its label text or a backspace icon, and passes its key
 * string to onClick when tapped. Only keys whose text parses as an integer get the filled, rounded
 * key colour. Every other key, such as the decimal separator or DELETION_KEY, sits on a
 * transparent background. The test tag is chosen from the key as well, so UI tests can find the
 * delete key and each labelled key separately.
 */
package com.zendebex.app.compose.reusable.numPad

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicText
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.tooling.preview.Preview
import com.zendebex.app.R
import com.zendebex.app.compose.colors.AppTheme
import com.zendebex.app.compose.colors.LocalAppColors
import com.zendebex.app.compose.colors.ThemeDimensions
import com.zendebex.app.compose.typography.AppTypography
import com.zendebex.app.test.TestTagConstants

const val DECIMAL_POINT = "."
internal const val DELETION_KEY = "deletion_numpad"

@Composable
fun NumKeyView(
    key: String,
    modifier: Modifier = Modifier,
    onClick: (key: String) -> Unit = { }
) {
    val appColors = LocalAppColors.current
    val tailwindColorTheme = appColors.theme
    val tailwindTypography = AppTypography.Typography

    // For example, "7" parses to 7 and is drawn on colorOtherKey, while "." or DELETION_KEY give
    // null and are drawn on a transparent background.
    val buttonColor = if (key.toIntOrNull() != null) tailwindColorTheme.colorOtherKey else Color.Transparent

    Box(
        modifier = modifier
            .fillMaxWidth()
            .height(ThemeDimensions.size1200)
            .background(buttonColor, RoundedCornerShape(ThemeDimensions.borderRadius100))
            .clickable { onClick(key) }
            .testTag(
                if (key != DELETION_KEY) TestTagConstants.Reusable.NumPad.getKeyButton(key).tag
                else TestTagConstants.Reusable.NumPad.deleteButton.tag
            ),
        contentAlignment = Alignment.Center
    ) {
        // The DELETION_KEY string is never drawn as text; it only picks the icon branch below.
        if (key != DELETION_KEY) {
            BasicText(
                key,
                style = tailwindTypography.xxLarge525.copy(color = tailwindColorTheme.colorTextIconGeneralPrimary)
            )
        } else {
            Icon(
                painter = painterResource(id = R.drawable.backspace),
                contentDescription = DELETION_KEY,
                modifier = Modifier.size(ThemeDimensions.size600),
                tint = tailwindColorTheme.colorTextIconGeneralPrimary
            )
        }
    }
}

@Preview
@Composable
private fun NumKeyViewPreview() {
    // The preview wraps the key in AppTheme and shows the digit "1" with its filled background.
    AppTheme {
        NumKeyView(key = "1")
    }
}
