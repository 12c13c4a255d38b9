/*
 * Renders one text block in which at most one substring can become an underlined link whose click
 * goes to a caller callback. When no link text is given it draws plain text. Otherwise it builds
 * an annotated string from three pieces: the text before the link, the link itself and the text
 * after it. The preview shows plain, linked, restyled and URL-less variants.
 */
package com.zendebex.app.compose.reusable

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.text.BasicText
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.LinkAnnotation
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextLinkStyles
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.withLink
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.zendebex.app.compose.colors.AppTheme
import com.zendebex.app.compose.colors.LocalAppColors
import com.zendebex.app.compose.typography.AppTypography

/**
 * Renders any text as plain text with the specified style and color.
 * If a portion of that text needs to be an action which passes a
 * specified URL to onClick when clicked, the optional parameters
 * can be provided to support that.
 *
 * Only the first occurrence of the linkText parameter is used.
 *
 * For example:
 *
 *  ActionableText(
 *      "Antiquitatibus honestatis non sunt elevatis Doctissime",
 *      linkText = "elevatis",
 *      style = AppTypography.Typography.medium,
 *      foregroundColor = LocalAppColors.current.theme.colorTextIconGeneralPrimary,
 *      linkColor = LocalAppColors.current.theme.colorTextIconSemanticLink
 *  )
 *
 * results in this presentation:
 *  +------------------------------------------------------------------+
 *  |Antiquitatibus honestatis non sunt `elevatis` Doctissime          |
 *  |        (plaintext)               (link)   (plaintext)            |
 *  +------------------------------------------------------------------+
 */
@Composable
fun ActionableText(
    fullText: String,
    linkText: String? = null,
    linkUrl: String? = null,
    style: TextStyle = AppTypography.Typography.medium,
    foregroundColor: Color = LocalAppColors.current.theme.colorTextIconGeneralPrimary,
    linkColor: Color = LocalAppColors.current.theme.colorTextIconGeneralPrimary,
    onClick: (String) -> Unit = {}
) {
    // With a null linkText no annotated string is built, so linkUrl, linkColor and onClick have no
    // effect.
    if (linkText == null) {
        BasicText(
            text = fullText,
            style = style.copy(color = foregroundColor))
    } else {
        val annotatedString = buildAnnotatedString {
            // The search is case sensitive. An empty linkText matches at index 0, which yields an
            // empty link followed by the whole text.
            val linkStartIndex = fullText.indexOf(linkText)
            // When the link text is not found, the full text is shown unstyled with no clickable
            // region.
            if (linkStartIndex == -1) {
                append(fullText)
            } else {
                // This skips an empty prefix when the link starts the text.
                if (linkStartIndex > 0) {
                    append(fullText.substring(0, linkStartIndex))
                }
                // The fallback string is only the annotation's value. Without linkUrl the listener
                // below calls nothing, so the link is styled but inert.
                val partialText = linkUrl ?: "url"
                withLink(
                    LinkAnnotation.Url(
                        partialText,
                        TextLinkStyles(
                            style = SpanStyle(
                                color = linkColor,
                                textDecoration = TextDecoration.Underline
                            )
                        )
                    ) {
                        // Because a listener is supplied, Compose calls it instead of opening the
                        // URL on its own, so any navigation is up to onClick.
                        if (linkUrl != null) {
                            onClick(linkUrl)
                        }
                    }
                ) {
                    append(linkText)
                }
                // Index just past the link. For the KDoc sample, "elevatis" starts at 35 and has
                // length 8, so done is 43 and " Doctissime" (11 chars) is appended to reach the
                // full length of 54.
                val done = linkStartIndex + linkText.length
                if (done < fullText.length) {
                    append(fullText.substring(done))
                }
            }
        }
        // The foreground color sets the base text color. The link span's own color overrides it
        // only across the link.
        BasicText(
            text = annotatedString,
            style = style.copy(color = foregroundColor)
        )
    }
}

/**
 * The preview is wrapped in AppTheme so that LocalAppColors resolves for every default color
 * argument.
 */
@Preview(showBackground = true, backgroundColor = 0xffffffff)
@Composable
private fun ActionableTextPreview() {
    AppTheme {
        Column(modifier = Modifier.background(LocalAppColors.current.theme.colorBackgroundGeneralBody)) {
            ActionableText("Plain text with no link.")
            Spacer(modifier = Modifier.height(16.dp))
            ActionableText(
                fullText = "Antiquitatibus honestatis non sunt elevatis Doctissime",
                linkText = "elevatis",
                linkUrl = "https://link.example",
            )
            Spacer(modifier = Modifier.height(16.dp))
            ActionableText(
                fullText = "Antiquitatibus honestatis non sunt elevatis Doctissime",
                linkText = "elevatis",
                linkUrl = "https://link.example",
                style = AppTypography.Typography.small525,
                foregroundColor = LocalAppColors.current.theme.colorTextIconGeneralSecondary,
                linkColor = LocalAppColors.current.theme.colorTextIconSemanticLink,
                onClick = { },
            )
            Spacer(modifier = Modifier.height(16.dp))
            // With no linkUrl or linkColor, "non" is underlined in the same color as the
            // surrounding text and does nothing when tapped.
            ActionableText(
                fullText = "Antiquitatibus honestatis non sunt elevatis Doctissime",
                linkText = "non",
            )
            Spacer(modifier = Modifier.height(16.dp))
            // Here onClick is passed but is never invoked, because linkUrl is null.
            ActionableText(
                fullText = "Antiquitatibus honestatis non sunt elevatis Doctissime",
                linkText = "honestatis",
                style = AppTypography.Typography.small525,
                foregroundColor = LocalAppColors.current.theme.colorTextIconGeneralSecondary,
                linkColor = LocalAppColors.current.theme.colorTextIconSemanticLink,
                onClick = { },
            )
        }
    }
}
