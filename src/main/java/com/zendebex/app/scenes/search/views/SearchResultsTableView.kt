/*
 * Renders the search results list in Compose, with two row layouts chosen by the body view model's
 * filtered-mode flag. SearchResultsTableView reads the results from SearchBodyViewModel, builds a
 * SearchResultRowViewModel for each entry and passes it to either FilterSearchResultRowView or
 * SearchResultRowView; the latter is built from SymbolIcon and SymbolNameAndIndicators. Row flags
 * such as hasStock, hasOptions, hasCrypto and isHalted are nullable state values, so an indicator
 * appears only when its value is exactly true. The shared searchText state drives match
 * highlighting in the standard rows, and a change of the selected filter scrolls the list back to
 * the top.
 */
package com.zendebex.app.scenes.search.views

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.lifecycle.LifecycleOwner

import coil3.compose.AsyncImagePainter
import coil3.compose.rememberAsyncImagePainter

import com.cylania.service.SymbolSearchFilter
import com.zendebex.app.R
import com.zendebex.app.compose.LifecycleAware
import com.zendebex.app.compose.colors.LocalAppColors
import com.zendebex.app.compose.reusable.Indicator
import com.zendebex.app.compose.reusable.general.Badge
import com.zendebex.app.compose.reusable.general.GeneralComponent
import com.zendebex.app.compose.typography.AppTypography
import com.zendebex.app.extension.ToCompose
import com.zendebex.app.scenes.search.FilteredSearchBundleKeys
import com.zendebex.app.scenes.search.getResultsBackgroundColor
import com.zendebex.app.scenes.search.viewModels.SearchBodyViewModel
import com.zendebex.app.scenes.search.viewModels.SearchResultRowViewModel
import com.zendebex.app.test.TestTagConstants.Search
import com.zendebex.app.test.compose.lazyListItemPosition

import kotlinx.coroutines.launch

import tasty.icon.TastyworksIcon

// Fades the text out and hides it once it becomes empty.
@Composable
private fun BasicText(
    text: String,
    textStyle: TextStyle,
    modifier: Modifier = Modifier.Companion
) {
    // The remembered state is overwritten on every recomposition with the current animated value,
    // so it mirrors animateFloatAsState rather than keeping progress of its own.
    val alpha = remember { mutableFloatStateOf(1f) }
    alpha.floatValue = animateFloatAsState(
        targetValue = when {
            // Any non-empty text targets full opacity; an empty string animates toward 0 over 200
            // ms.
            text.isNotEmpty() -> 1f
            else -> 0f
        },
        animationSpec = tween(durationMillis = 200),
        label = "SearchDefaultText alpha"
    ).value
    // Visibility stays true while the fade is still running, e.g. at alpha 0.4 on the way down,
    // and turns false only once the animated value reaches exactly 0, which then starts
    // AnimatedVisibility's own exit.
    AnimatedVisibility(
        visible = alpha.floatValue > 0f,
        modifier = Modifier.Companion.alpha(alpha.floatValue),
    ) {
        // One line with ellipsis, so a long symbol or description is cut off rather than wrapped
        // onto a second line.
        Text(
            text = text,
            modifier = modifier,
            textAlign = TextAlign.Center,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
            style = textStyle,
        )
    }
}


/**
 * Fixed 56 dp row for filtered mode: the symbol and product icons sit on the first line, a
 * secondary description below, and a 1 dp divider is drawn along the bottom edge inside the row's
 * bounds.
 */
@Composable
private fun FilterSearchResultRowView(
    viewModel: SearchResultRowViewModel,
    mode: FilteredSearchBundleKeys?,
    modifier: Modifier = Modifier
) {
    val theme = LocalAppColors.current.theme
    // When mode is null, or its getResultsBackgroundColor yields null, the row falls back to the
    // general surface 03 color.
    val backgroundColor = mode?.getResultsBackgroundColor() ?: theme.colorBackgroundGeneralSurface03
    val result = viewModel.searchResult
    Box(
        modifier = modifier
            .fillMaxWidth()
            .height(56.dp)
            .background(backgroundColor)
            .testTag(Search.filteredResultRow.tag)
    ) {
        Row(
            modifier = modifier.align(Alignment.CenterStart),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Column {
                Row(
                    modifier = Modifier
                        .wrapContentWidth()
                        .padding(start = 12.dp),
                    verticalAlignment = Alignment.CenterVertically,
                    horizontalArrangement = Arrangement.spacedBy(10.dp)
                ) {
                    BasicText(
                        text = result.symbol,
                        textStyle = AppTypography.Typography.xLarge650.copy(
                            color = theme.colorTextIconGeneralPrimary,
                            lineHeight = 24.sp
                        ),
                        modifier = Modifier.Companion
                            .wrapContentSize()
                            .testTag(Search.symbolSearchResult.tag)
                    )
                    // Each flag is compared with true, so null and false both hide the icon;
                    // several icons can appear together, spaced 10 dp apart after the symbol.
                    if (viewModel.hasStock.value == true) {
                        TastyworksIcon.STRATEGY_STOCKS.ToCompose(
                            color = theme.colorTextIconGeneralPrimary,
                            size = AppTypography.FontSize.large
                        )
                    }
                    if (viewModel.hasOptions.value == true) {
                        TastyworksIcon.STRATEGY_OPTIONS.ToCompose(
                            color = theme.colorTextIconGeneralPrimary,
                            size = AppTypography.FontSize.large
                        )
                    }
                    if (viewModel.hasCrypto.value == true) {
                        ZHSearchIndicatorView()
                    }
                }

                // The description prefers the view model's descriptionText, then the raw result
                // description; if both are null the empty string makes BasicText fade out, leaving
                // only the symbol line.
                BasicText(
                    text = viewModel.descriptionText.value ?: result.description ?: "",
                    textStyle = AppTypography.Typography.xSmall650.copy(
                        color = theme.colorTextIconGeneralSecondary,
                        lineHeight = 16.sp
                    ),
                    modifier = Modifier
                        .wrapContentSize()
                        .padding(start = 12.dp)
                )
            }
        }
        // Aligned to BottomCenter inside the Box, so the divider overlaps the bottom of the 56 dp
        // height instead of adding to it.
        HorizontalDivider(
            modifier = Modifier
                .height(1.dp)
                .align(Alignment.BottomCenter),
            color = theme.colorBorderGeneralNeutral01
        )
    }
}

/**
 * Shows nothing when fullText is empty. A null target state counts as an empty search string; the
 * full text, that string and a span style with the field background color go to the view model's
 * getAnnotatedString, whose result is drawn on one ellipsized line. Reading target.value here
 * makes the text recompose whenever the search text changes.
 */
@Composable
private fun HighlightedTargetText(
    viewModel: SearchResultRowViewModel,
    fullText: String,
    target: MutableState<String>?,
    style: TextStyle,
    modifier: Modifier = Modifier
) {
    if (fullText.isNotEmpty()) {
        val targetText = target?.value.orEmpty()
        Text(
            text = viewModel.getAnnotatedString(
                fullText,
                targetText,
                SpanStyle(background = LocalAppColors.current.theme.colorBackgroundInteractionField)
            ),
            modifier = modifier,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
            style = style
        )
    }
}

/**
 * Card-style row for non-filtered mode, 60 dp tall with an 8 dp rounded border; the left group
 * takes weight 0.8 and SpaceBetween pushes the arrow icon to the trailing edge.
 */
@Composable
private fun SearchResultRowView(
    viewModel: SearchResultRowViewModel,
    shouldShowIcon: Boolean,
    searchText: MutableState<String>?,
    modifier: Modifier = Modifier
) {
    val theme = LocalAppColors.current.theme
    val shape = RoundedCornerShape(8.dp)
    // clip comes before border and background, so the background is cut to the same rounded shape
    // as the border.
    Row(
        modifier = modifier
            .fillMaxWidth()
            .height(60.dp)
            .clip(shape)
            .border(
                width = 1.dp,
                color = theme.colorBorderGeneralNeutral01,
                shape = shape
            )
            .background(theme.colorBackgroundGeneralSurface01)
            .testTag(Search.searchResultItem.tag),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Row(
            modifier = Modifier.weight(0.8f),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The logo slot is left out entirely when shouldShowIcon is false, so the name column
            // then starts right after the row's left edge.
            if (shouldShowIcon) {
                SymbolIcon(viewModel)
            }
            SymbolNameAndIndicators(viewModel, searchText)
        }
        TastyworksIcon.ARROW_RIGHT.ToCompose(
            modifier = Modifier.padding(end = 16.dp),
            size = 25.sp,
            color = theme.colorTextIconGeneralSecondary
        )
    }
}

/**
 * Public entry point that lists the body view model's current results. A row tap hands that row's
 * search result to onRowClicked, and the selected filter and search text states are only read,
 * never written.
 */
@Composable
fun SearchResultsTableView(
    bodyViewModel: SearchBodyViewModel,
    searchText: MutableState<String>?,
    selectedFilterState: MutableState<SymbolSearchFilter>?,
    mode: FilteredSearchBundleKeys?,
    modifier: Modifier = Modifier,
    lifecycleOwner: LifecycleOwner = LocalLifecycleOwner.current
) {
    val listState: LazyListState = rememberLazyListState()
    val coroutineScope = rememberCoroutineScope()
    // Keyed on the selected filter value, so the list animates back to the first item whenever the
    // filter changes, and also once when this composable first enters composition.
    LaunchedEffect(selectedFilterState?.value) {
        listState.animateScrollToItem(index = 0)
    }
    // Filtered rows span the full width with no horizontal padding, while standard card rows get
    // 12 dp on each side.
    LazyColumn(
        modifier = modifier
            .testTag(Search.searchResultList.tag)
            .padding(horizontal = if (bodyViewModel.isFilteredMode) 0.dp else 12.dp)
            .fillMaxWidth()
            .background(Color.Companion.White),
        state = listState,
    ) {
        // Returning from the LazyColumn content lambda when results are null declares no items,
        // leaving an empty list.
        val searchResults = bodyViewModel.searchResults.value ?: return@LazyColumn
        // A new SearchResultRowViewModel is built from the body view model's session, indicator
        // helper factory, run loop and quote service each time this item's content is composed.
        itemsIndexed(searchResults) { index, result ->
            val model = SearchResultRowViewModel(
                bodyViewModel.appTwSession,
                bodyViewModel.indicatorHelperFactory,
                bodyViewModel.runLoop,
                bodyViewModel.quoteService,
                result,
            )
            LifecycleAware(model)
            if (bodyViewModel.isFilteredMode) {
                FilterSearchResultRowView(
                    model,
                    mode,
                    modifier = Modifier.lazyListItemPosition(index)
                        .clickable {
                            // After notifying onRowClicked, the tapped row is scrolled toward the
                            // top of the viewport as far as the list allows; e.g. tapping index 7
                            // animates until item 7 is the first visible item.
                            bodyViewModel.onRowClicked.invoke(result)
                            coroutineScope.launch {
                                listState.animateScrollToItem(index)
                            }
                        }
                )
            } else {
                // The bottom padding sits between clickable and the row's own 60 dp height, so the
                // gap below each card is part of its tap area; the last row gets 12 dp and the
                // rest 4 dp, e.g. with 5 results only index 4 gets 12 dp.
                SearchResultRowView(
                    model,
                    bodyViewModel.shouldShowIcon,
                    searchText,
                    modifier = Modifier
                        .clickable {
                            // Standard rows only forward the tap; unlike filtered rows they do not
                            // scroll the list.
                            bodyViewModel.onRowClicked.invoke(result)
                        }
                        .padding(bottom = if (index == searchResults.size - 1) 12.dp else 4.dp)
                )
            }
        }
    }
}

/**
 * A 36 dp wide logo slot. The painter loads the result's logoUrl; only in the Error state does the
 * slot switch to the instrument type glyph from the app icon font at 40 sp, and if that glyph is
 * null the slot stays blank. While loading or after success the Image is shown, clipped to 8 dp
 * corners.
 */
@Composable
private fun SymbolIcon(
    viewModel: SearchResultRowViewModel,
) {
    Box(
        modifier = Modifier
            .fillMaxHeight()
            .padding(start = 12.dp)
            .width(36.dp)
            .testTag(Search.symbolIcon.tag),
        contentAlignment = Alignment.Center
    ) {
        val painter = rememberAsyncImagePainter(viewModel.searchResult.logoUrl)
        // Collecting the painter's state recomposes this box when loading ends or fails, which is
        // what switches between the image and the glyph.
        val state = painter.state.collectAsState().value
        if (state is AsyncImagePainter.State.Error) {
            viewModel.searchResult.instrumentTypeIcon?.let { icon ->
                Text(
                    text = icon.string,
                    color = LocalAppColors.current.theme.colorTextIconGeneralPrimary,
                    fontSize = 40.sp,
                    fontFamily = FontFamily(Font(R.font.zendebex_icons))
                )
            }
        } else {
            Image(
                painter = painter,
                contentDescription = null,
                modifier = Modifier
                    .size(36.dp)
                    .clip(RoundedCornerShape(8.dp))
            )
        }
    }
}

/**
 * Symbol line plus description line, both highlighted against searchText. A single positions icon
 * in a 16 dp bordered box stands for stock or options, where the filtered row shows separate
 * icons; the crypto and halted indicators follow, 6 dp apart.
 */
@Composable
private fun SymbolNameAndIndicators(
    viewModel: SearchResultRowViewModel,
    searchText: MutableState<String>?,
) {
    val theme = LocalAppColors.current.theme
    Column(
        modifier = Modifier
            .padding(start = 12.dp)
    ) {
        Row(
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.spacedBy(6.dp)
        ) {
            HighlightedTargetText(
                viewModel,
                viewModel.searchResult.symbol,
                searchText,
                style = AppTypography.Typography.large650.copy(color = theme.colorTextIconGeneralPrimary),
                modifier = Modifier.testTag(Search.symbolSearchedText.tag)
            )
            if ((viewModel.hasStock.value == true) || (viewModel.hasOptions.value == true)) {
                Box(
                    modifier = Modifier
                        .size(16.dp)
                        .border(
                            0.7.dp,
                            theme.colorTextIconGeneralPrimary,
                            RoundedCornerShape(2.dp)
                        ),
                    contentAlignment = Alignment.Center
                ) {
                    TastyworksIcon.POSITIONS.ToCompose(
                        size = 12.sp,
                        color = theme.colorTextIconGeneralPrimary
                    )
                }
            }
            if (viewModel.hasCrypto.value == true) {
                ZHSearchIndicatorView()
            }
            // When isHalted is true, a negative-variant badge with the halted string is added,
            // fixed at 16 dp high to match the other indicators.
            if (viewModel.isHalted.value == true) {
                Badge(
                    GeneralComponent.Badge.Variant.Negative,
                    stringResource(R.string.halted),
                    Modifier.height(16.dp)
                )
            }
        }
        // A null or empty description renders nothing, since HighlightedTargetText skips empty
        // text, so the column then holds only the symbol line.
        HighlightedTargetText(
            viewModel,
            viewModel.searchResult.description.orEmpty(),
            searchText,
            style = AppTypography.Typography.small400.copy(color = theme.colorTextIconGeneralSecondary),
            modifier = Modifier.testTag(Search.symbolDescription.tag)
        )
    }
}

/**
 * Fixed 22 by 16 dp indicator with static white text on the brand purple background, used by both
 * row layouts when hasCrypto is true.
 */
@Composable
private fun ZHSearchIndicatorView() {
    val theme = LocalAppColors.current.theme
    Indicator(
        text = stringResource(R.string.zh_indicator),
        textColor = theme.colorTextIconGeneralStaticWhite,
        modifier = Modifier
            .width(22.dp)
            .height(16.dp)
            .clip(RoundedCornerShape(1.dp))
            .background(theme.colorBrandZerohashButtonPurple)
    )
}
