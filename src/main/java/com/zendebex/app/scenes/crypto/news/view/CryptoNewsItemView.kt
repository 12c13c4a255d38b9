/*
 * Draws one tappable news card: a title above a single row that reads source, separator, time. The
 * corner shape, colours and spacing come from the app's theme objects, and the theme colours are
 * read from the composition local. The caller supplies the strings and handles taps. The two
 * previews render the same card with a short title and with a long title.
 */
package com.zendebex.app.scenes.crypto.news.view

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import com.zendebex.app.R
import com.zendebex.app.compose.colors.LocalAppColors
import com.zendebex.app.compose.colors.ThemeDimensions
import com.zendebex.app.compose.typography.AppTypography

@Composable
fun CryptoNewsItemView(
    title: String,
    source: String,
    time: String,
    onClick: () -> Unit,
) {
    // One shape value is shared by the border and the clip, so the drawn outline and the clipped
    // area follow the same rounded corners.
    val shape = RoundedCornerShape(ThemeDimensions.borderRadius150)
    val theme = LocalAppColors.current.theme
    val typography = AppTypography.Typography

    // Modifier order matters here: the clip comes before the background and clickable, so the
    // surface fill and the press indication stay inside the rounded corners.
    Box(
        modifier =
            Modifier
                .fillMaxWidth()
                .border(
                    width = ThemeDimensions.borderWidth025,
                    color = theme.colorBorderSemanticInteraction,
                    shape = shape,
                ).clip(shape)
                .background(theme.colorBackgroundGeneralSurface01)
                .clickable { onClick() },
    ) {
        Column(
            modifier =
                Modifier
                    .fillMaxWidth()
                    .padding(ThemeDimensions.space300),
        ) {
            // With both minLines and maxLines set to 2, the title always takes two lines of
            // height. A one-line title still gives a card as tall as a long one, and a longer
            // title is cut at two lines with an ellipsis.
            Text(
                text = title,
                style =
                    typography.medium525.copy(
                        color = theme.colorTextIconGeneralPrimary,
                    ),
                textAlign = TextAlign.Start,
                overflow = TextOverflow.Ellipsis,
                maxLines = 2,
                minLines = 2,
                modifier = Modifier.align(Alignment.Start),
            )

            Spacer(modifier = Modifier.height(ThemeDimensions.space050))

            // The row has no weights, so its three texts are measured in order and each takes only
            // the width it needs.
            Row(
                modifier = Modifier.fillMaxWidth(),
            ) {
                // The source is kept to one line and ends in an ellipsis when it overflows.
                Text(
                    text = source,
                    style =
                        typography.small.copy(
                            color = theme.colorTextIconGeneralSecondary,
                        ),
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                    modifier = Modifier.align(Alignment.CenterVertically),
                )

                Spacer(modifier = Modifier.width(ThemeDimensions.space100))

                // The separator text comes from a string resource and has no line or overflow
                // limits set.
                Text(
                    text = stringResource(R.string.crypto_news_separator),
                    style =
                        typography.small.copy(
                            color = theme.colorTextIconGeneralSecondary,
                        ),
                )

                Spacer(modifier = Modifier.width(ThemeDimensions.space100))

                // The time text is limited the same way as the source: one line, with an ellipsis.
                Text(
                    text = time,
                    style =
                        typography.small.copy(
                            color = theme.colorTextIconGeneralSecondary,
                        ),
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                    modifier = Modifier.align(Alignment.CenterVertically),
                )
            }
        }
    }
}

@Preview(showBackground = true)
@Composable
private fun CryptoNewsItemViewSingleLinePreview() {
    // The short title fills one line, so this preview shows the blank second line that minLines
    // reserves.
    CryptoNewsItemView(
        title = "What is cryptocurrency trading?",
        source = "Source",
        time = "1 hour ago",
        onClick = { },
    )
}

@Preview(showBackground = true)
@Composable
private fun CryptoNewsItemViewMultilinePreview() {
    // The long title runs past two lines, so this preview shows the ellipsis cut.
    CryptoNewsItemView(
        title = "What is cryptocurrency trading and how does it work? Some additional text to make it multiline for preview",
        source = "Source",
        time = "1 hour ago",
        onClick = { },
    )
}
