/*
 * Builds the search screen as a column with a header on top and a results body below it. The
 * header's search text and filter are MutableState values that the body also reads, so both parts
 * stay in step. The body shows one of three states from the body view model's result list: a
 * spinner while the list is null, an empty-state message when it is empty, or a results table
 * otherwise.
 */
package com.zendebex.app.scenes.search.views

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp

import com.cylania.service.SymbolSearchFilter
import com.zendebex.app.R
import com.zendebex.app.compose.colors.LocalAppColors
import com.zendebex.app.scenes.search.FilteredSearchBundleKeys
import com.zendebex.app.scenes.search.viewModels.SearchBodyViewModel
import com.zendebex.app.scenes.search.viewModels.SearchViewModel
import com.zendebex.app.test.TestTagConstants
import com.zendebex.app.view.EmptyStateView

import tasty.mobile.util.EmptyStatesUtil

@Composable
fun SearchView (viewModel: SearchViewModel) {
    // Remembered so the same interaction source survives recompositions of the clickable modifier
    // below.
    val interactionSource = remember { MutableInteractionSource() }
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .testTag(TestTagConstants.Search.container.tag)
            .background(LocalAppColors.current.theme.colorBackgroundGeneralBody)
            .clickable(
                // Gobble up any clicks that make it this far so parent doesn't handle them
                interactionSource = interactionSource,
                indication = null,
                onClick = { }
            ),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The header gets the body model's filtered-mode flag, so both parts agree on which mode
        // is shown.
        SearchHeaderView(viewModel.headerModel, viewModel.bodyModel.isFilteredMode)

        // Passes the header's own MutableState objects rather than their values, so edits in the
        // header reach the empty view and the table. Mode is left at its null default here.
        SearchBodyView(
            viewModel = viewModel.bodyModel,
            searchText = viewModel.headerModel.searchText,
            selectedFilterState = viewModel.headerModel.selectedFilterState
        )
    }
}

@Composable
fun SearchBodyView(viewModel: SearchBodyViewModel, searchText: MutableState<String>, selectedFilterState: MutableState<SymbolSearchFilter>? = null, mode: FilteredSearchBundleKeys? = null) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .testTag(TestTagConstants.Search.searchBodyView.tag),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start

    ) {
        // A null result list is treated as still loading, so a centered spinner is shown instead
        // of any message.
        if (viewModel.searchResults.value == null) {
            Box(modifier = Modifier.fillMaxWidth(), contentAlignment = Alignment.Center) {
                CircularProgressIndicator(
                    color = LocalAppColors.current.theme.colorTextIconGeneralPrimary
                )
            }
        } else {
            val results = viewModel.searchResults.value
            // Only an empty list shows the empty state; any non-empty list goes to the table.
            if (results?.isEmpty() == true) {
                EmptyView(
                    isFilteredMode = viewModel.isFilteredMode,
                    searchText = searchText,
                    selectedFilterState = selectedFilterState
                )
            } else {
                // weight(1f) lets the table take the column's remaining height. Mode is passed by
                // position as the fourth argument.
                SearchResultsTableView(
                    bodyViewModel = viewModel,
                    searchText = searchText,
                    selectedFilterState = selectedFilterState,
                    mode,
                    modifier = Modifier.weight(1f)
                )
            }
        }
    }
}

@Composable
private fun EmptyView(isFilteredMode: Boolean, searchText: MutableState<String>, selectedFilterState: MutableState<SymbolSearchFilter>?) {
    if (isFilteredMode) {
        EmptyStateView(
            headerText = EmptyStatesUtil.getFilteredSymbolSearchHeader(searchText.value.uppercase()),
            bodyText = "Check the phrase you've entered or clear the search field to browse recent symbols"
        )
    } else {
        // A null filter state never equals ALL, so the text then mentions the asset type filter.
        // For example, with the filter set to ALL the shorter text about recent symbols is shown.
        val subHeader = if (selectedFilterState?.value == SymbolSearchFilter.ALL) {
            "Check the phrase you've entered or clear the search field to browse recent symbols"
        } else {
            "Check the phrase you've entered, change the asset type filter or clear the search field to browse all symbols"
        }

        // The non-filtered empty state uses a fixed header, an icon and an 80 dp top offset. The
        // filtered branch uses none of these.
        EmptyStateView(
            headerText = EmptyStatesUtil.NO_RESULTS_FOUND,
            bodyText = subHeader,
            modifier = Modifier.padding(top = 80.dp),
            icon = R.drawable.no_results
        )
    }
}
