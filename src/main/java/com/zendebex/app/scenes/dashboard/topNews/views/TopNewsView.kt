/*
 * Renders a top-news screen with Jetpack Compose: a header bar with a refresh icon sits above a
 * body that shows a spinner, an empty state or a scrolling list of stories. TopNewsView hosts the
 * header and hands the view model to TopNewsBodyView, which reads isNewsLoading and topNewsItems
 * from it and picks a row style for each story by its position in the list. Every row's click
 * sends the same NewsStory route, carrying the tapped item, to the view model's homeCoordinator.
 * The refresh icon only calls refreshTopNews, and what the body shows next depends on the loading
 * and item values the view model holds.
 */
package com.zendebex.app.scenes.dashboard.topNews.views

import com.bumptech.glide.integration.compose.ExperimentalGlideComposeApi
import androidx.compose.foundation.background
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
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp

import com.bumptech.glide.integration.compose.GlideImage
import com.cylania.tw.refinitiv.RefinitivTopNewsItem
import com.cylania.util.DateFormatter
import com.zendebex.app.R
import com.zendebex.app.compose.colors.AppTheme
import com.zendebex.app.compose.typography.AppTypography
import com.zendebex.app.extension.ToCompose
import com.zendebex.app.scenes.dashboard.topNews.TopNewsViewModel
import com.zendebex.app.scenes.home.HomeCoordinator
import com.zendebex.app.test.TestTagConstants
import com.zendebex.app.util.stringResourceForId
import com.zendebex.app.view.TWEmptyStateView
import com.zendebex.app.view.TopHeaderBar

import tasty.icon.TastyworksIcon

/**
 * One file-level formatter, so every compact row formats its time the same way and the formatter
 * is not rebuilt on each recomposition.
 */
private val dateFormatter = DateFormatter.TIME_COMPACT

@Composable
private fun TopNewsBodyView(viewModel: TopNewsViewModel) {
    Box(
        modifier = Modifier
            .fillMaxSize()
            .padding(12.dp),
    ) {
        // Loading is checked first, so the spinner replaces any items already held. The empty
        // state appears only when loading is false and the list has zero items.
        when {
            viewModel.isNewsLoading.value -> {
                CircularProgressIndicator(
                    modifier = Modifier
                        .testTag(TestTagConstants.TopNewsBodyView.topNewsPreviewLoadingView.tag)
                        .align(Alignment.Center)
                        .size(100.dp),
                    color = AppTheme.appColors.colorTextIconGeneralPrimary,
                )
            }
            viewModel.topNewsItems.value.isEmpty() -> {
                TWEmptyStateView(
                    stringResourceForId(id = R.string.top_news_empty),
                )
            }
            else -> {
                // The string is resolved here in the composable body because the semantics block
                // below is a plain lambda. Only the captured value is used inside it.
                val listDescription = stringResourceForId(id = R.string.news_list)
                LazyColumn(
                    modifier =
                        Modifier
                            .fillMaxSize()

                            .semantics {
                                contentDescription = listDescription
                            },
                    verticalArrangement = Arrangement.spacedBy(4.dp),
                ) {
                        // First item is the hero, then the preview items, then compact rows
                        itemsIndexed(viewModel.topNewsItems.value) { index, item ->
                            if (index == 0) {
                                // Index 0 is always the hero, whatever numberOfPreviewItems is.
                                // For example, with numberOfPreviewItems = 3, index 0 is the hero,
                                // indices 1 to 3 are preview rows and index 4 onward are compact
                                // rows.
                                TopNewsHeroItem(
                                    item,
                                    onClicked = {
                                        viewModel.homeCoordinator.trigger(HomeCoordinator.Route.NewsStory(item))
                                    },
                                )
                            } else if (index <= viewModel.numberOfPreviewItems) {
                                // The gap sits inside the first preview item rather than in a
                                // separate list item, so it scrolls with that row and does not
                                // shift the indices that choose each row's style.
                                if (index == 1) {
                                    Spacer(modifier = Modifier.height(10.dp))
                                }
                                // The arguments are passed by position (dateline, headline, click
                                // action, thumbnail URL), so their order has to match the callee's
                                // parameter order.
                                TopNewsPreviewItemView(
                                    item.dateline,
                                    item.headline,
                                    {
                                        viewModel.homeCoordinator.trigger(
                                            HomeCoordinator.Route.NewsStory(item),
                                        )
                                    },
                                    item.thumbnailImageUrl,
                                )
                            } else {
                                // With numberOfPreviewItems = 3, index 4 gets the gap above the
                                // first compact row. With numberOfPreviewItems = 0, index 1 falls
                                // straight into this branch, so only this gap appears and the
                                // preview gap is never drawn.
                                if (index == viewModel.numberOfPreviewItems + 1) {
                                    Spacer(modifier = Modifier.height(10.dp))
                                }
                                TopNewsCompactItem(
                                    item,
                                    onClicked = {
                                        viewModel.homeCoordinator.trigger(HomeCoordinator.Route.NewsStory(item))
                                    },
                                )
                            }
                        }
                    }

            }
        }
    }
}

/**
 * A one-line compact row: the headline and a short time sit side by side, with a divider
 * underneath. The whole row is the click target.
 */
@Composable
internal fun TopNewsCompactItem(
    item: RefinitivTopNewsItem,
    onClicked: () -> Unit,
) {
    // The 30dp height is fixed and must hold the text row, the 8dp spacing and the divider. Both
    // texts are limited to one line so that they fit inside it.
    Column(
        modifier =
            Modifier
                .fillMaxWidth()
                .height(30.dp),
        verticalArrangement = Arrangement.spacedBy(8.dp),
        horizontalAlignment = Alignment.Start,
    ) {
        val rowDescription = stringResourceForId(id = R.string.dashboard_news_compact_row)
        Row(
            modifier =
                Modifier
                    .fillMaxWidth()
                    .wrapContentHeight()
                    .semantics {
                        contentDescription = rowDescription
                    }
                    .clickable {
                        onClicked()
                    },
            horizontalArrangement = Arrangement.spacedBy(4.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // After the 4dp gap, the weights give the headline nine tenths of the row width and
            // the time one tenth. A long headline is cut with an ellipsis instead of pushing the
            // time aside.
            Text(
                text = item.headline,
                modifier = Modifier.weight(0.9f),
                color = AppTheme.appColors.colorTextIconGeneralPrimary,
                textAlign = TextAlign.Start,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style = AppTypography.Typography.xSmall525,
            )
            Text(
                text = dateFormatter.format(item.occurredAt),
                modifier = Modifier.weight(0.1f),
                color = AppTheme.appColors.colorTextIconGeneralSecondary,
                textAlign = TextAlign.End,
                maxLines = 1,
                style = AppTypography.Typography.xSmall650,
            )
        }
        // The divider is drawn under every compact row, including the last one.
        HorizontalDivider(color = AppTheme.appColors.colorBorderGeneralNeutral01)
    }
}

/**
 * The lead story: a cropped image, a headline that wraps freely, and a dateline. The clickable
 * modifier is on the whole column, so a tap anywhere on it opens the story.
 */
@OptIn(ExperimentalGlideComposeApi::class)
@Composable
internal fun TopNewsHeroItem(
    item: RefinitivTopNewsItem,
    onClicked: () -> Unit,
) {
    val rowDescription = stringResourceForId(id = R.string.dashboard_news_hero_row)
    Column(
        modifier =
            Modifier
                .fillMaxWidth()
                .wrapContentHeight()
                .semantics {
                    contentDescription = rowDescription
                }
                .clickable {
                    onClicked()
                },
        verticalArrangement = Arrangement.spacedBy(8.dp),
        horizontalAlignment = Alignment.Start,
    ) {
        // The image is cropped to fill a fixed 168dp-tall, full-width box with rounded corners.
        // This keeps the hero the same height whatever the image's own aspect ratio is. The item's
        // alt text becomes the image's accessibility description.
        GlideImage(
            model = item.viewImageUrl,
            contentDescription = item.imageAltText,
            modifier = Modifier
                .fillMaxWidth()
                .height(168.dp)
                .clip(RoundedCornerShape(4.dp)),
            contentScale = ContentScale.Crop,
        )
        // Unlike the compact row, this headline has no line limit or overflow rule, so a long
        // headline makes the hero taller.
        Text(
            text = item.headline,
            modifier = Modifier.wrapContentHeight(),
            color = AppTheme.appColors.colorTextIconGeneralPrimary,
            textAlign = TextAlign.Start,
            style = AppTypography.Typography.medium525,
        )
        Text(
            text = item.dateline,
            modifier = Modifier.wrapContentHeight(),
            color = AppTheme.appColors.colorTextIconGeneralSecondary,
            textAlign = TextAlign.Start,
            style = AppTypography.Typography.xSmall525,
        )

    }
}

/**
 * The public entry point for the screen. onBackClicked is passed straight to the header's up
 * action. All data and actions come from the given view model.
 */
@Composable
fun TopNewsView(
    viewModel: TopNewsViewModel,
    onBackClicked: () -> Unit,
) {
    Column(
        modifier =
            Modifier
                .fillMaxSize()
                .background(AppTheme.appColors.colorBackgroundGeneralBody),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        val refreshDescription = stringResourceForId(id = R.string.dashboard_news_refresh_button)
        TopHeaderBar(
            onHomeUpClicked = onBackClicked,
            titleResource = R.string.top_news_title,
        ) {
            // The icon is placed in the header's trailing slot, aligned to the end. Because
            // mergeDescendants is false, its description stays on the icon itself and is not
            // merged into the header. A click only asks the view model to refresh; whether the
            // spinner shows is decided by the view model's isNewsLoading value.
            TastyworksIcon.REFRESH.ToCompose(
                modifier = Modifier
                    .align(Alignment.CenterEnd)
                    .semantics(mergeDescendants = false) {
                        contentDescription = refreshDescription
                    }.clickable {
                        viewModel.refreshTopNews()
                    },
                color = AppTheme.appColors.colorTextIconGeneralSecondary,
            )
        }
        // The body fills the space left under the header and receives the same view model, so the
        // header's refresh and the body's list work from shared state.
        TopNewsBodyView(viewModel)
    }
}
