/*
 * Shows a scrollable list of selectable options inside a container with a done action, and scrolls
 * the list to the selected option whenever the selection changes. The list state and coroutine
 * scope are remembered across recompositions. Each row's selected state comes from comparing it to
 * selectedOption, and the click handler is passed unchanged to every row.
 */
package com.zendebex.app.compose.reusable

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import com.cylania.trade.model.TimeInForce
import com.zendebex.app.compose.colors.AppTheme
import com.zendebex.app.compose.colors.ThemeDimensions
import kotlinx.coroutines.launch

@Composable
fun <T> BottomMenuBox(
    options: List<BottomMenuOption<T>>,
    onClickOption: (T) -> Unit,
    onDoneClicked: () -> Unit,
    selectedOption: BottomMenuOption<T>? = options.firstOrNull(),
    overrideRadioButton: @Composable ((T) -> Unit)? = null) {

    val scrollState = rememberLazyListState()
    val scope = rememberCoroutineScope()
    // Keyed on selectedOption, so the scroll runs when the selection changes, not on every
    // recomposition. indexOf uses equality, so with duplicate entries it scrolls to the first
    // match.
    LaunchedEffect(key1 = selectedOption) {
        // when the selection changes, scroll to the selected option
        if (selectedOption != null) {
            options.indexOf(selectedOption).apply {
                // indexOf returns -1 when the selection is not in the list, so in that case no
                // scroll happens.
                if (this >= 0) scope.launch {
                    scrollState.animateScrollToItem(this@apply)
                }
            }
        }
    }

    BottomDoneContainer(onDoneClicked = onDoneClicked) {
        LazyColumn(modifier = Modifier.fillMaxWidth(),
                   state = scrollState,
                   verticalArrangement = Arrangement.spacedBy(ThemeDimensions.space200)) {
            items(options.size) { i ->
                val option = options[i]
                // A row counts as selected when it equals selectedOption. The default selection is
                // the first option; with an empty list it is null, so no row is selected.
                BottomMenuOptionRow(item = option,
                                    isSelected = selectedOption == option,
                                    onClick = onClickOption,
                                    overrideRadioButton = overrideRadioButton)
            }
        }
    }
}

@Preview(backgroundColor = 0xFFCCCCCC, showBackground = true, heightDp = 200, widthDp = 342)
@Composable
private fun BottomMenuBoxPreview() {
    // DAY appears twice, which puts a repeated entry in the preview.
    val tif = listOf(
        TimeInForce.DAY,
        TimeInForce.GTC,
        TimeInForce.GTD,
        TimeInForce.EXT,
        TimeInForce.DAY
    )
    val menuOptions = tif.map {
        BottomMenuOption(
            value = it,
            title = "title placeholder",
            subTitle = "subtitle placeholder"
        )
    }

    // TODO: Add interactions to this preview
    AppTheme {
        BottomMenuBox(
            options = menuOptions,
            onClickOption = {},
            onDoneClicked = {}
        )
    }
}
