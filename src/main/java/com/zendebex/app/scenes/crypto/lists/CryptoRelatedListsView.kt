/*
 * Builds a Compose section showing crypto-related futures and ETF quote lists under a shared
 * header and description. CryptoRelatedListsView stacks the header, a description and two
 * subheaded lists drawn by QuotePreviewListView, and both lists send row taps to the same
 * onQuoteRowClick. Only the ETF list gets a show-more/less control. Its label and toggle come from
 * the caller, so the view itself holds no expanded state.
 */
package com.zendebex.app.scenes.crypto.lists

import androidx.annotation.StringRes
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.BasicText
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign

import com.cylania.trade.model.Security
import com.zendebex.app.R
import com.zendebex.app.compose.colors.AppTheme
import com.zendebex.app.compose.colors.ThemeDimensions
import com.zendebex.app.compose.colors.LocalAppColors
import com.zendebex.app.compose.typography.AppTypography
import com.zendebex.app.scenes.crypto.Header

import tasty.ui.boule.UiViewNumericDirectionAdapter

@Composable
fun CryptoRelatedListsView(
    futuresList: List<CryptoListRowItem<UiViewNumericDirectionAdapter, UiViewNumericDirectionAdapter>>,
    etfList: List<CryptoListRowItem<UiViewNumericDirectionAdapter, UiViewNumericDirectionAdapter>>,
    @StringRes etfShowMoreLessLabelId: Int,
    onETFShowMoreLessToggle: () -> Unit = {},
    onQuoteRowClick: (Security) -> Unit = {}
) {
    Column {
        Header(R.string.crypto_related_header)
        HeaderDescription(R.string.crypto_related_description)
        // This spacing only separates the futures group from the ETF group. The gap under the
        // description comes from HeaderDescription's own bottom padding.
        Column(verticalArrangement = Arrangement.spacedBy(ThemeDimensions.size300)) {
            Column {
                SubHeader(R.string.crypto_futures_header)
                // The click handler is passed by position as the second argument. No show-more
                // flag is set, so the futures list is drawn exactly as given.
                QuotePreviewListView(items = futuresList, onQuoteRowClick)
            }
            Column {
                SubHeader(R.string.crypto_etf_header)
                // When onETFShowMoreLessToggle fires, the caller must supply both the new etfList
                // and the matching label id, because nothing here changes them.
                QuotePreviewListView(
                    items = etfList,
                    onQuoteRowClick = onQuoteRowClick,
                    hasShowMore = true,
                    showMoreLessLabelId = etfShowMoreLessLabelId,
                    onShowMoreLessToggle = onETFShowMoreLessToggle,
                )
            }
        }
    }
}

@Composable
private fun HeaderDescription(@StringRes labelId: Int) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(bottom = ThemeDimensions.size300)
    ) {
        BasicText(
            text = stringResource(id = labelId),
            style = defaultTextStyle(AppTypography.Typography.medium400)
                .copy(color = LocalAppColors.current.theme.colorTextIconGeneralSecondary)
        )
    }
}

@Composable
private fun SubHeader(@StringRes labelId: Int) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = ThemeDimensions.size100, bottom = ThemeDimensions.size200)
    ) {
        BasicText(
            text = stringResource(labelId),
            style = defaultTextStyle(AppTypography.Typography.small525)
                .copy(color = LocalAppColors.current.theme.colorTextIconGeneralSecondary)
        )
    }
}

/**
 * Both lists get the same sample data, and every callback is a no-op.
 */
@Composable
@StyledPreview
private fun ContentPreview() {
    AppTheme {
        CryptoRelatedListsView(
            futuresList = SampleData.previewData(),
            etfList = SampleData.previewData(),
            onQuoteRowClick = {},
            etfShowMoreLessLabelId = R.string.show_all,
            onETFShowMoreLessToggle = {}
        )
    }
}

/**
 * Reading LocalAppColors.current only works during composition, which is why this helper is itself
 * composable.
 */
@Composable
private fun defaultTextStyle(style: TextStyle): TextStyle {
    return style.copy(color = LocalAppColors.current.theme.colorTextIconGeneralPrimary, textAlign = TextAlign.Start)
}
