/*
 * Draws a search bar row, with an optional filter button, above a bordered results panel of fixed
 * height. The bar sends typing, submit and clear actions to the view model. Its Boolean callback
 * writes showSearchResults, and that flag together with the mode decides whether the panel is
 * drawn. The mode also decides whether the filter button appears and which background the panel
 * uses. Filter clicks go to onFilterButtonClicked, and nothing happens when that lambda is null.
 */
package com.zendebex.app.scenes.search.views

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.unit.dp
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource

import com.zendebex.app.R
import com.zendebex.app.compose.colors.LocalAppColors
import com.zendebex.app.compose.typography.AppTypography
import com.zendebex.app.scenes.search.FilteredSearchBundleKeys
import com.zendebex.app.scenes.search.alwaysShowsResults
import com.zendebex.app.scenes.search.getResultsBackgroundColor
import com.zendebex.app.scenes.search.hasFilterButton
import com.zendebex.app.scenes.search.viewModels.FilteredSearchViewModel
import com.zendebex.app.view.roundedcornerbutton.RoundedCornerButton
import com.zendebex.app.view.roundedcornerbutton.RoundedCornerButtonModel

@Composable
fun FilteredSearchView(
    viewModel: FilteredSearchViewModel,
    mode: FilteredSearchBundleKeys,
    modifier: Modifier = Modifier,
    onFilterButtonClicked: (() -> Unit)? = null,
) {
    val focusManager = LocalFocusManager.current
    val colors = LocalAppColors.current.theme
    val searchText = viewModel.searchText
    Column(modifier = modifier.fillMaxWidth().background(Color.Transparent)) {
        Row(
            modifier = Modifier.fillMaxWidth().padding(bottom = 8.dp)
        ) {
            // The submit lambda reads searchText.value when it runs, so it sends the current text
            // and not the text from composition time. weight(1f) gives the bar all the width the
            // filter button leaves free.
            SearchBarView(
                searchText, viewModel::search, { viewModel.submit(viewModel.searchText.value) },
                { viewModel.clearSearch() },
                focusManager, Modifier.height(36.dp).weight(1f), { viewModel.showSearchResults.value = it },
                "Filter by symbol"
            )
            if (mode.hasFilterButton()) {
                // stringResource and painterResource are composable calls, so the label and icon
                // are resolved only while this branch is composed.
                val text = stringResource(R.string.filter).uppercase()
                // Padding comes after width, so the 8dp start gap sits inside the 80dp: the drawn
                // button is 72dp wide and 8dp from the search bar.
                val roundedCornerButtonModel = RoundedCornerButtonModel(
                    modifier = Modifier.width(80.dp).height(36.dp).padding(start = 8.dp),
                    text = text,
                    textStyle = AppTypography.Typography.xSmall650.copy(
                        color = colors.colorTextIconGeneralPrimary
                    ),
                    color = colors.colorBackgroundButtonPrimary,
                    enabled = true,
                    hasIcon = true,
                    painterIcon = painterResource(R.drawable.ic_activity_orders_filter_icon),
                    iconTint = colors.colorTextIconGeneralSecondary,
                    contentPadding = PaddingValues(horizontal = 8.dp),
                    onClick = {
                        onFilterButtonClicked?.invoke()
                    }
                )
                RoundedCornerButton(roundedCornerButtonModel)
            }
        }
        // Modes for which alwaysShowsResults is true draw the panel at all times. Other modes draw
        // it only while the bar's callback has set showSearchResults to true.
        if (mode.alwaysShowsResults() || viewModel.showSearchResults.value) {
            // Clipping comes before the background and border, so the body's content is cut to the
            // same 8dp rounded corners.
            Box(modifier = Modifier.fillMaxWidth().height(280.dp)
                .clip(RoundedCornerShape(8.dp))
                .background(mode.getResultsBackgroundColor(), RoundedCornerShape(8.dp))
                .border(1.dp, colors.colorBorderGeneralNeutral01, shape = RoundedCornerShape(8.dp))) {
                // The body receives the same searchText state as the bar, so its results follow
                // what the user types.
                SearchBodyView(
                    viewModel = viewModel.bodyModel,
                    searchText = viewModel.searchText,
                    mode = mode
                )
            }
        }
    }
}
