/*
 * Renders a dashboard news card: a title row with a refresh icon, then a body chosen from the
 * loading flag and the article list, then a right-aligned "view more" link. The caller owns all
 * state. TopNewsPreviewView only reads isLoading and newsModel and passes taps out through its
 * three lambdas, so fetching, refreshing and navigation all happen elsewhere. Each article row
 * comes from TopNewsPreviewItemView, which is public. The spinner and footer are private helpers
 * used only by this card.
 */
package com.zendebex.app.scenes.dashboard.topNews.views

import android.annotation.SuppressLint
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp

import com.bumptech.glide.integration.compose.ExperimentalGlideComposeApi
import com.bumptech.glide.integration.compose.GlideImage
import com.cylania.tw.refinitiv.RefinitivTopNewsItem
import com.zendebex.app.R
import com.zendebex.app.compose.colors.AppTheme
import com.zendebex.app.compose.typography.AppTypography
import com.zendebex.app.extension.ToCompose
import com.zendebex.app.test.TestTagConstants
import com.zendebex.app.util.stringResourceForId
import com.zendebex.app.view.TWEmptyStateView

import tasty.icon.TastyworksIcon

/**
 * Top news preview view that displays articles in a list format (Dashboard style).
 *
 * This component displays multiple news articles with headlines, dates, and thumbnails.
 *
 * @param isLoading Whether the articles are currently loading
 * @param newsModel List of news articles to display
 * @param onTopNewsPreviewClicked Callback when an article item is clicked
 * @param onViewMoreArticlesClicked Callback when "View more articles" button is clicked
 * @param onRefreshClicked Callback when the refresh button in title bar is clicked
 */
@Composable
fun TopNewsPreviewView(
    isLoading: Boolean,
    newsModel: List<RefinitivTopNewsItem>,
    onTopNewsPreviewClicked: (RefinitivTopNewsItem) -> Unit,
    onViewMoreArticlesClicked: () -> Unit,
    onRefreshClicked: () -> Unit,
) {
    // spacedBy(6.dp) puts 6dp between each pair of children. With the 6dp spacer below, that makes
    // 6 + 6 + 6 = 18dp between the title row and the body.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight(),
        verticalArrangement = Arrangement.spacedBy(6.dp),
    ) {
        // Title bar with refresh button
        Row(
            modifier = Modifier
                .wrapContentHeight()
                .fillMaxWidth(),
        ) {
            Text(
                text = stringResourceForId(id = R.string.top_news_title),
                modifier = Modifier.wrapContentWidth(),
                color = AppTheme.appColors.colorTextIconGeneralPrimary,
                textAlign = TextAlign.Left,
                style = AppTypography.Typography.large525,
            )

            // The weight(1f) spacer takes all width left over after the title and icon are
            // measured, which pushes the refresh icon to the row's right edge.
            Spacer(modifier = Modifier.fillMaxWidth().weight(1f))

            // The string is resolved here in composable scope because the semantics lambda below
            // is not composable and cannot call stringResource.
            val description = stringResource(R.string.dashboard_news_refresh_button)
            TastyworksIcon.REFRESH.ToCompose(
                modifier = Modifier
                    .semantics { contentDescription = description }
                    .clickable { onRefreshClicked() },
                color = AppTheme.appColors.colorTextIconGeneralSecondary,
            )
        }

        Spacer(modifier = Modifier.fillMaxWidth().height(6.dp))

        // The order of the branches decides what shows. isLoading is tested first, so a non-empty
        // list is hidden behind the spinner during a refresh. The empty state appears only when
        // loading is false and the list has no items.
        when {
            isLoading -> {
                TopNewsPreviewLoadingView()
            }
            newsModel.isNotEmpty() -> {
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .wrapContentHeight(),
                    verticalArrangement = Arrangement.spacedBy(4.dp),
                ) {
                    // Every element of newsModel is composed at once, with no cap and no lazy
                    // list, so the caller controls how many articles appear. Each onClick closure
                    // captures its own news item, so a tap reports the article that was tapped.
                    newsModel.forEach { news ->
                        TopNewsPreviewItemView(
                            imageUrl = news.thumbnailImageUrl,
                            dateText = news.dateline,
                            title = news.headline,
                            onClick = { onTopNewsPreviewClicked(news) },
                        )
                    }
                }
            }
            else -> {
                TWEmptyStateView(title = stringResourceForId(id = R.string.top_news_empty))
            }
        }

        // The footer sits outside the when block, so the "view more" link shows in the loading,
        // populated and empty states alike.
        TopNewsPreviewFooter(
            onViewMoreArticlesClicked = onViewMoreArticlesClicked,
        )
    }
}

/** Individual news article item in the preview list */
@OptIn(ExperimentalGlideComposeApi::class)
@SuppressLint("ComposeModifierMissing")
@Composable
fun TopNewsPreviewItemView(
    dateText: String,
    title: String,
    onClick: () -> Unit,
    imageUrl: String?,
) {
    // Each item is the clickable row followed by a divider, 4dp apart. A divider is therefore
    // drawn under the last article too, just above the footer.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight(),
        verticalArrangement = Arrangement.spacedBy(4.dp),
    ) {
        // The same row description is set on every item, whatever its title or date.
        val rowDescription = stringResourceForId(id = R.string.dashboard_news_regular_row)
        // The Row lays out in order: the image claims 30% of the row's maximum width, 8dp of
        // spacing follows, and the text column's fillMaxSize takes the rest. For example, a 300dp
        // row gives a 90dp image, an 8dp gap and 202dp of text.
        Row(
            modifier = Modifier
                .testTag(TestTagConstants.TopNewsView.topNewsItem.tag)
                .fillMaxWidth()
                .wrapContentHeight()
                .semantics {
                    contentDescription = rowDescription
                }
                .clickable { onClick() },
            horizontalArrangement = Arrangement.spacedBy(8.dp),
        ) {
            // Thumbnail image (occupies 30% width)
            GlideImage(
                model = imageUrl,
                contentDescription = null,
                modifier = Modifier
                    .fillMaxWidth(fraction = 0.3f)
                    .height(58.dp)
                    .clip(RoundedCornerShape(4.dp)),
                contentScale = ContentScale.FillBounds,
            )

            // Text content (date and headline)
            Column(
                modifier = Modifier.fillMaxSize(),
                verticalArrangement = Arrangement.Top,
            ) {
                // Date text
                Text(
                    text = dateText,
                    modifier = Modifier.wrapContentWidth(),
                    color = AppTheme.appColors.colorTextIconGeneralSecondary,
                    textAlign = TextAlign.Left,
                    style = AppTypography.Typography.xSmall525,
                )

                // Headline text
                Text(
                    modifier = Modifier
                        .testTag(TestTagConstants.TopNewsView.topNewsArticleName.tag)
                        .wrapContentWidth(),
                    text = title,
                    color = AppTheme.appColors.colorTextIconGeneralPrimary,
                    textAlign = TextAlign.Left,
                    style = AppTypography.Typography.xSmall525,
                    overflow = TextOverflow.Ellipsis,
                )
            }
        }
        // The divider spans the full width of the column, below both the thumbnail and the text.
        HorizontalDivider(
            color = AppTheme.appColors.colorBorderGeneralNeutral01
        )
    }
}

/** Loading state view */
@Composable
private fun TopNewsPreviewLoadingView() {
    // fillMaxWidth followed by wrapContentWidth lets the Box fill the card's width while its
    // content sits centered. The 60dp spinner therefore appears in the middle of the card.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentWidth(),
        contentAlignment = Alignment.Center,
    ) {
        // The spinner takes the primary text colour so it matches the title.
        CircularProgressIndicator(
            modifier = Modifier.size(60.dp),
            color = AppTheme.appColors.colorTextIconGeneralPrimary,
        )
    }
}

/**
 * Footer section with "View more articles" link.
 */
@Suppress("LabeledExpression")
@Composable
private fun TopNewsPreviewFooter(
    onViewMoreArticlesClicked: () -> Unit,
) {
    // The 10dp top padding adds to the parent column's 6dp spacing, so the link sits 16dp below
    // the body.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .padding(top = 10.dp),
    ) {
        // As in the title row, this weighted spacer absorbs the free width so the link is pushed
        // to the right edge.
        Spacer(modifier = Modifier.fillMaxWidth().weight(1f))

        // Resolved outside the semantics lambda for the same reason as the refresh icon's
        // description.
        val viewMoreDescription = stringResourceForId(id = R.string.dashboard_news_viewMore)
        // Modifiers wrap from outer to inner, and padding comes before semantics and clickable
        // here. The 20dp start inset is therefore not part of the tappable or labelled area, only
        // the text itself is.
        Text(
            modifier = Modifier
                .wrapContentWidth()
                .padding(start = 20.dp)
                .semantics {
                    contentDescription = viewMoreDescription
                }
                .clickable { onViewMoreArticlesClicked() },
            text = stringResourceForId(id = R.string.view_more_articles),
            style = AppTypography.Typography.xSmall650,
            color = AppTheme.appColors.colorTextIconSemanticLink,
            textAlign = TextAlign.Right,
        )
    }
}
