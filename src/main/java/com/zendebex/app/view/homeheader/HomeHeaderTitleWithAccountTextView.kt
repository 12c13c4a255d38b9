/*
 * Builds the text parts of a home header in Compose. HomeHeaderTitleColumn stacks a title above
 * content supplied by the caller. HomeHeaderSubtitleTextView turns either TextContent case into
 * one ellipsized line. HeaderSymbolAndSubtitle shows an optional symbol above at most one of a
 * halted badge, a hard-to-borrow badge or a description. Inputs arrive as State objects whose
 * values are read during composition, so a change to any of them recomposes the text that uses it.
 */
package com.zendebex.app.view.homeheader

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp

import com.zendebex.app.R
import com.zendebex.app.compose.colors.AppTheme
import com.zendebex.app.compose.colors.LocalAppColors
import com.zendebex.app.compose.reusable.general.Badge
import com.zendebex.app.compose.reusable.general.GeneralComponent
import com.zendebex.app.compose.typography.AppTypography
import com.zendebex.app.test.TestTagConstants

/**
 * This is the common Column container for the Views with a Header bar.
 * It shows the title followed by the content passed in as [columnScope].
 */
@Composable
fun HomeHeaderTitleColumn(
    title: String,
    columnScope: @Composable ColumnScope.() -> Unit
) {
    Column(
        modifier = Modifier,
        verticalArrangement = Arrangement.Top
    ) {
        // The title is always emitted first, so the caller's content always sits below it in the
        // column.
        HomeHeaderTitleTextView(title)
        columnScope()
    }
}

/**
 * This Text is used in the Home Header. It displays subtitle in a single line with the Large650 style.
 */
@Composable
fun HomeHeaderSubtitleTextView(
    textContent: TextContent,
    modifier: Modifier = Modifier
) {
    // Both branches yield a State, so a single read of its value below serves either case.
    val text = when (textContent) {
        is TextContent.Annotated -> textContent.content
        is TextContent.SimpleText -> textContent.content
    }
    // The value is reduced to a plain string with toString before display, whichever TextContent
    // case supplied it.
    Text(
        modifier = modifier
            .testTag(TestTagConstants.Watchlist.Header.headerSubtitle.tag)
            .wrapContentWidth(),
        overflow = TextOverflow.Ellipsis,
        maxLines = 1,
        text = text.value.toString(),
        style = AppTypography.Typography.large650
            .copy(
                color = AppTheme.appColors.colorTextIconGeneralPrimary,
                textAlign = TextAlign.Left
            )
    )
}

/**
 * Shows the symbol with either a halted badge, a hard to borrow badge
 * or the description below it.
 */
@Composable
fun HeaderSymbolAndSubtitle(
    symbol: State<String?>,
    isHalted: State<Boolean>,
    hardToBorrow: State<AnnotatedString?>,
    description: State<AnnotatedString?>,
    modifier: Modifier = Modifier
) {
    val theme = LocalAppColors.current.theme
    // The 2.dp spacing applies only between the items that are actually emitted, such as the
    // symbol and whichever line comes under it.
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.spacedBy(2.dp)
    ) {
        // A null symbol emits nothing, so the column then starts directly with the badge or
        // description.
        symbol.value?.let {
            Text(
                modifier = Modifier.testTag(TestTagConstants.QuoteDetails.TopView.headerSymbolLabel.tag),
                text = it,
                color = theme.colorTextIconGeneralPrimary,
                style = AppTypography.Typography.large525
            )
        }
        when {
            // The branches are checked in order, and only the first match renders. A halted symbol
            // therefore hides both the hard-to-borrow badge and the description.
            isHalted.value -> {
                Badge(
                    variant = GeneralComponent.Badge.Variant.Negative,
                    text = stringResource(id = R.string.halted)
                )
            }
            // The text "--" suppresses this badge. For example, a value with text "htb" shows a
            // badge reading "HTB".
            hardToBorrow.value != null && hardToBorrow.value?.text != "--" -> {
                Badge(
                    variant = GeneralComponent.Badge.Variant.Gold,
                    text = hardToBorrow.value!!.text.uppercase()
                )
            }
            // The description also fails this check when its text has zero length, not just when
            // it is null.
            !description.value.isNullOrEmpty() -> {
                Text(
                    text = description.value!!,
                    modifier = Modifier.testTag(TestTagConstants.QuoteDetails.TopView.subHeaderSymbolLabel.tag),
                    color = theme.colorTextIconGeneralSecondary,
                    style = AppTypography.Typography.small400.copy(textAlign = TextAlign.Left)
                )
            }
            else -> { }
        }
    }
}
