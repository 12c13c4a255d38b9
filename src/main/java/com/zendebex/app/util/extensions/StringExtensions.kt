package com.zendebex.app.util.extensions

import android.graphics.Typeface
import android.text.style.StyleSpan
import android.text.style.URLSpan
import android.text.style.UnderlineSpan
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.withStyle
import androidx.core.text.HtmlCompat
import com.zendebex.app.compose.colors.AppTheme
import com.zendebex.app.compose.typography.AppTypography
import com.zendebex.app.models.TQuantityTextFieldValue

/**
 * Capitalizes the first letter of each word in a given string and converts the remaining letters of each word to lowercase.
 *
 *
 * @return A new string where the first letter of each word is capitalized and the remaining letters are in lowercase.
 *         Words are determined by a space character separator.
 */
fun String.capitalizeWords(): String {
    // Repeated spaces yield empty words, which are kept, so spacing is preserved.
    return split(" ").joinToString(" ") { word ->
        word.lowercase().replaceFirstChar {
            it.uppercaseChar()
        }
    }
}

fun String.containsAny(vararg substrings: String): Boolean {
    return substrings.any { this.contains(it) }
}

fun String.isNumeric(): Boolean {
    // Match: "123", "1234", "1,234", "1,234.56", "+123", "-1,000.99"
    val numericRegex = Regex("^[+-]?(?:\\d{1,3}(?:,\\d{3})*|\\d+)(?:\\.\\d+)?$")
    return numericRegex.matches(this)
}

fun String.parseHtmlToAnnotatedString(): AnnotatedString {

    val spanned = HtmlCompat.fromHtml(this, HtmlCompat.FROM_HTML_MODE_LEGACY)

    val builder = AnnotatedString.Builder()

    var currentIndex = 0
    // Spans are processed in array order; a span starting before the text already appended is
    // skipped, so nested or overlapping spans keep only the first style applied.
    val spans = spanned.getSpans(0, spanned.length, Any::class.java)

    spans.forEach { span ->
        val start = spanned.getSpanStart(span)
        val end = spanned.getSpanEnd(span)
        if (start < currentIndex) return@forEach

        // Append any text before the span.
        builder.append(spanned.subSequence(currentIndex, start).toString())

        // Unmatched span types append their text without styling before currentIndex moves to end.
        when (span) {
            is StyleSpan -> {
                // BOLD_ITALIC and other styles fall to an empty style and render plain.
                val style = when (span.style) {
                    Typeface.BOLD -> SpanStyle(fontWeight = AppTypography.FontWeight.W650)
                    Typeface.ITALIC -> SpanStyle(fontStyle = FontStyle.Italic)
                    else -> SpanStyle()
                }
                builder.withStyle(style) {
                    append(spanned.subSequence(start, end).toString())
                }
            }

            is URLSpan -> {
                val linkStyle = SpanStyle(
                    textDecoration = androidx.compose.ui.text.style.TextDecoration.Underline,
                    color = AppTheme.appColors.colorTextIconSemanticLink
                )
                builder.withStyle(linkStyle) {
                    append(spanned.subSequence(start, end).toString())
                }
                // Annotation indices come from the spanned text, so they match the builder only
                // while every earlier character was appended once.
                builder.addStringAnnotation(
                    tag = "LINK",
                    annotation = span.url,
                    start = start,
                    end = end
                )
            }

            is UnderlineSpan -> {
                val underlineStyle =
                    SpanStyle(textDecoration = androidx.compose.ui.text.style.TextDecoration.Underline)
                builder.withStyle(underlineStyle) {
                    append(spanned.subSequence(start, end).toString())
                }
            }

            else -> builder.append(spanned.subSequence(start, end).toString())
        }

        currentIndex = end
    }

    // Append any remaining text after the last span.
    builder.append(spanned.subSequence(currentIndex, spanned.length).toString())

    return builder.toAnnotatedString()
}

fun String.toTQuantityTextFieldValue(): TQuantityTextFieldValue {
    return TQuantityTextFieldValue(this)
}

fun String.truncateByMiddle(maxLength: Int = 7): String {
    // Results are always 8 characters, so maxLength below 8 can lengthen the string; "abcdefgh"
    // with default 7 becomes "abc...gh".
    return if (this.length > maxLength) {
        take(3) + "..." + takeLast(2)
    } else {
        this
    }
}
