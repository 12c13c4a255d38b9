/*
 * Builds the search screen header in Compose. The top row holds the account button and a symbol
 * search field. Outside filter mode, a scrollable row of asset-type filter tabs and a description
 * subheader follow it. Every piece reads from and writes back to SearchHeaderViewModel: the field
 * writes into its searchText MutableState and calls search, the tabs call setFilter and compare
 * against selectedFilterState, and the subheader picks its text from searchText and the subheader
 * states. SearchBarView wraps the stateless SearchBar with input filtering and with done and clear
 * actions that drop focus before calling back, and tearDown runs when the header leaves
 * composition.
 */
package com.zendebex.app.scenes.search.views

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicText
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardActionScope
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.material.Divider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.cylania.service.SymbolSearchFilter
import com.cylania.service.SymbolSearchService
import com.zendebex.app.compose.keyboardIsOpenState
import com.zendebex.app.compose.colors.LocalAppColors
import com.zendebex.app.compose.typography.AppTypography
import com.zendebex.app.compose.typography.defaultFontStyle
import com.zendebex.app.extension.ToCompose
import com.zendebex.app.scenes.home.HomeCoordinator
import com.zendebex.app.scenes.search.viewModels.SearchHeaderViewModel
import com.zendebex.app.test.TestTagConstants
import com.zendebex.app.view.homeheader.HomeHeaderAccountButton

import tasty.common.util.TextCase
import tasty.icon.TastyworksIcon

@Composable
fun SearchHeaderView(viewModel: SearchHeaderViewModel, isFilterMode: Boolean) {
    // The same focus manager is handed to the view model's dismissKeyboard and to SearchBarView,
    // so both clear focus in this composition.
    val focusManager: FocusManager = LocalFocusManager.current

    Column(modifier = Modifier.fillMaxWidth().height(IntrinsicSize.Max)
            .background(LocalAppColors.current.theme.colorBackgroundGeneralSurface01),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start) {

        Row(modifier = Modifier.fillMaxWidth().height(40.dp)
            .padding(start = 4.dp, end = 12.dp),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically) {
            // Reassigned on every recomposition of this row, so the view model always holds a
            // lambda bound to the current focus manager and can hide the keyboard by clearing
            // focus.
            viewModel.dismissKeyboard = { focusManager.clearFocus() }
            // Tapping the account button sends the coordinator a SideMenu route built with true.
            HomeHeaderAccountButton(
                viewModel.commonHeaderViewModel.accountIconState,
                viewModel.commonHeaderViewModel.accountIconColorState,
                viewModel.commonHeaderViewModel.accountNumberState,
                { viewModel.commonHeaderViewModel.homeCoordinator.trigger(HomeCoordinator.Route.SideMenu(true)) },
                modifier = Modifier
                    .width(72.dp)
                    .testTag(TestTagConstants.Search.accountButton.tag))

            // searchText is shared state: each accepted keystroke calls search with the new text,
            // done submits the current value, and clear calls clearSearch.
            SearchBarView(
                viewModel.searchText,
                viewModel::search,
                { viewModel.submit(viewModel.searchText.value) },
                { viewModel.clearSearch() },
                focusManager,
                modifier = Modifier.height(40.dp).padding(start = 20.dp))
        }

        // In filter mode only the top row is drawn, with no filter tabs, divider or subheader.
        if (!isFilterMode) {
            AssetTypeFilterView(viewModel)
            DescriptionSubheader(viewModel)
        }
    }

    // Keyed on Unit, so the effect starts once and tearDown runs only when this header leaves the
    // composition, not on recomposition.
    DisposableEffect(Unit) {
        onDispose {
            viewModel.tearDown()
        }
    }
}

@Composable
private fun AssetTypeFilterView(model: SearchHeaderViewModel) {
    // horizontalScroll lets the tabs run wider than the screen, and rememberScrollState keeps the
    // scroll offset across recompositions.
    Row(
        modifier = Modifier.padding(horizontal = 8.dp).padding(top = 10.dp).fillMaxWidth()
            .horizontalScroll(rememberScrollState())
    ) {
        // One tab per filter, in the order of model.filters, labelled by its title; a tap passes
        // that filter to setFilter, and the tabs restyle when selectedFilterState changes.
        model.filters.forEach { marketOption ->
            SearchFilterText(model, marketOption, marketOption.title) {
                model.setFilter(marketOption)
            }
        }
    }

    Divider(
        color = LocalAppColors.current.theme.colorBorderGeneralNeutral01,
        modifier = Modifier.fillMaxWidth().height(1.dp)
    )
}

@Composable
private fun SearchFilterText(
    model: SearchHeaderViewModel,
    filter: SymbolSearchFilter,
    text: String,
    onClick: () -> Unit = {}
) {
    val theme = LocalAppColors.current.theme
    // Starts false, so no tab looks selected until the effect below has run once.
    var isSelected by remember { mutableStateOf(false) }

    // Keyed on the selected filter, so the comparison reruns only when the selection changes. The
    // new isSelected lands on the next recomposition, not the current one, and the match uses
    // SymbolSearchFilter's equals.
    LaunchedEffect(model.selectedFilterState.value) {
        isSelected = model.selectedFilterState.value == filter
    }

    // IntrinsicSize.Max sizes the box to its label, so the full-width underline Divider spans only
    // the text width, not the whole row.
    Box(
        modifier = Modifier.height(40.dp).width(IntrinsicSize.Max).clickable {
            onClick()
        }.testTag(TestTagConstants.Search.filterButton.tag),
    ) {
        BasicText(
            text = text,
            style = AppTypography.Typography.medium525.copy(
                color = if (isSelected) theme.colorTextIconGeneralPrimary else theme.colorTextIconGeneralSecondary
            ),
            maxLines = 1,
            modifier = Modifier.padding(horizontal = 12.dp, vertical = 8.dp).align(Alignment.Center)
        )

        // The selected tab gets a 2dp underline pinned to its bottom edge in the primary text
        // colour.
        if (isSelected) {
            Divider(
                color = theme.colorTextIconGeneralPrimary,
                modifier = Modifier.height(2.dp).align(Alignment.BottomCenter)
            )
        }
    }
}

@Composable
private fun DescriptionSubheader(model: SearchHeaderViewModel) {
    Row(
        modifier = Modifier.fillMaxWidth()
            .background(LocalAppColors.current.theme.colorBackgroundGeneralBody)
            .padding(horizontal = 12.dp, vertical = 16.dp).testTag(TestTagConstants.Search.descriptionLabel.tag),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            val theme = LocalAppColors.current.theme
            val textStyle = AppTypography.Typography.small525.copy(color = theme.colorTextIconGeneralSecondary)

            // There are three cases. With empty search text, the optional default icon shows with
            // the default text. With text and a non-empty activeSearchSubheader, the search glyph
            // shows with that text. With text but an empty activeSearchSubheader, the left side
            // shows nothing.
            if (model.searchText.value.isEmpty()) {
                if (model.defaultSubheaderIcon.value.isNotEmpty()) {
                    SubheaderIcon(model.defaultSubheaderIcon.value)
                }

                // The label is uppercased for display only; the view model's value is left as is.
                BasicText(
                    text = model.defaultSubheaderText.value.uppercase(), style = textStyle,
                    modifier = Modifier.testTag(TestTagConstants.Search.filterWatchlistDescriptionLabel.tag),
                )
            } else if (model.activeSearchSubheader.value.isNotEmpty()){
                SubheaderIcon(TastyworksIcon.SEARCH.string)

                BasicText(
                    text = model.activeSearchSubheader.value.uppercase(), style = textStyle,
                    modifier = Modifier.testTag(TestTagConstants.Search.resultsFoundDescriptionLabel.tag),
                )
            }
        }

        // SpaceBetween pushes the link to the far end of the subheader row; it draws nothing when
        // its text is empty.
        DescriptionWebLink(model)
    }
}

@Composable
private fun SubheaderIcon(icon: String) {
    // Icons are glyph strings drawn as text in the icon font at the small size, with 4dp before
    // the label.
    BasicText(
        text = icon, style = TextStyle(
            color = LocalAppColors.current.theme.colorTextIconGeneralSecondary,
            fontSize = AppTypography.FontSize.small,
            fontFamily = AppTypography.FontFamily.zendebexIcons,
        ), modifier = Modifier.padding(end = 4.dp)
    )
}

@Composable
private fun DescriptionWebLink(model: SearchHeaderViewModel) {
    // The whole link, text and expand glyph, is hidden when descriptionLinkText is empty.
    if (model.descriptionLinkText.value.isNotEmpty()) {
        val theme = LocalAppColors.current.theme

        Row(verticalAlignment = Alignment.CenterVertically,
            modifier = Modifier.clickable {
                model.onDescriptionLinkClicked()
            }.testTag(TestTagConstants.Search.linkLabel.tag),
        ) {
            BasicText(
                text = model.descriptionLinkText.value,
                style = AppTypography.Typography.small400.copy(
                    color = theme.colorTextIconSemanticLink,
                    textDecoration = TextDecoration.Underline
                )
            )

            BasicText(
                text = TastyworksIcon.EXPAND.string, style = TextStyle(
                    color = theme.colorTextIconSemanticLink,
                    fontSize = AppTypography.FontSize.small,
                    fontFamily = AppTypography.FontFamily.zendebexIcons
                ),
                modifier = Modifier.padding(start = 2.dp)
            )
        }
    }
}

@Composable
fun SearchBarView(
    searchText: MutableState<String>,
    onSearch: (String) -> Unit,
    onDone: () -> Unit,
    onClear: () -> Unit,
    focusManager: FocusManager,
    modifier: Modifier = Modifier,
    onFocusChanged: (Boolean) -> Unit = {},
    placeholderText: String = "Find a symbol or company"
) {
    var isFocused by remember { mutableStateOf(false) }
    val focusRequester = remember { FocusRequester() }

    // Recomputed only when the text changes: "" gives false and "A" gives true.
    val showCloseButton = remember(searchText.value) { searchText.value.isNotEmpty() }

    val keyboardIsOpen = keyboardIsOpenState()

    // Reruns on each keyboard open or close, including first composition. When the keyboard
    // reports closed, for example after a back press, focus is cleared so the field drops its
    // highlighted border.
    LaunchedEffect(keyboardIsOpen.value) {
        if (keyboardIsOpen.value == false) {
            focusManager.clearFocus()
        }
    }

    // Remembered per focus manager and onClear. Focus is cleared before onClear runs, so the
    // keyboard closes as the text is reset.
    val clearWithDefocus = remember(focusManager, onClear) {
        {
            focusManager.clearFocus()
            onClear()
        }
    }

    // Takes a KeyboardActionScope parameter to match the type KeyboardActions expects for onDone;
    // it clears focus, then calls onDone.
    val defocusWithAction = remember(focusManager, onDone) {
        { _: KeyboardActionScope ->
            focusManager.clearFocus()
            onDone()
        }
    }
    SearchBar(
        searchText,
        onValueChange = { newText ->
            // Only accept input made of characters allowed in a symbol search
            if (TextCase.matchesOrBlank(SymbolSearchService.ALLOWED_SYMBOL_SEARCH, newText)) {
                // The field shows the uppercased value, so edits arrive built on that: with "aa"
                // stored and shown as "AA", typing p sends "AAp", which is stored raw and shown as
                // "AAP". Rejected input leaves the state and the shown text unchanged.
                searchText.value = newText
                onSearch(newText)
            }
        },
        focusRequester = focusRequester,
        showCloseButton = showCloseButton,
        onFocusChanged = {
            isFocused = it
            onFocusChanged(it)
                         },
        onDone = defocusWithAction,
        onClear = clearWithDefocus,
        placeholderText = placeholderText,
        modifier = modifier,
    )
}

@Composable
private fun SearchBar(
    searchText: MutableState<String>,
    focusRequester: FocusRequester,
    showCloseButton: Boolean,
    onValueChange: (String) -> Unit,
    onFocusChanged: (Boolean) -> Unit,
    onClear: () -> Unit,
    onDone: KeyboardActionScope.() -> Unit,
    placeholderText: String,
    modifier: Modifier = Modifier
) {
    val theme = LocalAppColors.current.theme

    // The border starts transparent and is set only from focus events below.
    var focusedBorderColor by remember { mutableStateOf(Color.Transparent) }
    // The icon colour is seeded from the theme at first composition and changes only on focus
    // events after that.
    var searchIconColor by remember { mutableStateOf(theme.colorTextIconGeneralSecondary) }

    Row(
        modifier = modifier.fillMaxWidth()
            .background(theme.colorBackgroundInteractionField, shape = RoundedCornerShape(4.dp))
            .border(2.dp, focusedBorderColor, shape = RoundedCornerShape(4.dp)),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Spacer(Modifier.width(10.dp))

        TastyworksIcon.SEARCH.ToCompose(size = 20.sp, color = searchIconColor)

        Spacer(Modifier.width(10.dp))

        // The value is uppercased on every composition, so whatever case is stored, the field
        // always shows capitals.
        BasicTextField(
            value = searchText.value.uppercase(),
            onValueChange = onValueChange,
            keyboardActions = KeyboardActions(onDone = onDone),
            singleLine = true,
            modifier = Modifier.focusRequester(focusRequester)
                .weight(1f)
                .onFocusChanged {
                    // Focus is forwarded first. The field then gets a 2dp border in the selected
                    // interaction colour and a primary-coloured search icon, or a transparent
                    // border and a secondary icon when it loses focus.
                    onFocusChanged(it.isFocused)
                    focusedBorderColor = if (it.isFocused) theme.colorBorderSemanticInteractionSelected else Color.Transparent
                    searchIconColor = if (it.isFocused) theme.colorTextIconGeneralPrimary else theme.colorTextIconGeneralSecondary
                }
                .testTag(TestTagConstants.Search.symbolSearchTextField.tag),
            textStyle = defaultFontStyle(AppTypography.Typography.medium525).copy(color = theme.colorTextIconGeneralPrimary),
            cursorBrush = SolidColor(theme.colorTextIconGeneralPrimary),
            decorationBox = { innerTextField ->
                innerTextField()
                if (searchText.value.isEmpty()) {
                    BasicText(placeholderText, style = AppTypography.Typography.medium400.copy(color = theme.colorTextIconGeneralSecondary))
                }
            },
        )

        // The clear button appears only when there is text, and its tap runs the defocusing clear
        // from SearchBarView.
        if (showCloseButton) {
            CloseButton { onClear() }
        }

        Spacer(Modifier.width(10.dp))
    }
}

@Composable
private fun CloseButton(onClick: () -> Unit) {
    val colors = LocalAppColors.current
    // fillMaxHeight takes the height of the enclosing bar, giving a 25dp-wide tap target as tall
    // as the field.
    Box(contentAlignment = Alignment.Center,
        modifier = Modifier.fillMaxHeight().width(25.dp).clickable(onClick = onClick)
            .testTag(TestTagConstants.Search.searchTextFieldClearButton.tag),
        ) {
        TastyworksIcon.EXIT1.ToCompose(size = 25.sp, color = colors.theme.colorTextIconGeneralSecondary)
    }
}
