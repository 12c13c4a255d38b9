/*
 * Shows a modal bottom sheet for configuring the home navigation bar, with two modes switched by a
 * remembered flag: a list of the pending navigation items where tapping one selects it, and a
 * reorderable grid in which the first DEFAULT_ITEM_COUNT entries form the current bar and the rest
 * sit below a "More Items" divider. HomeBottomBarConfigurationSheet owns the flag and passes it
 * through BottomBarSheetContent, which shows either NavigationItemsContent or ReorderingContent.
 * Both modes read pendingNavigationItems from navigationMenuViewModel. Drags report moves to
 * reorderItems, the save button calls saveReorderedItems, and dismissing the sheet while
 * reordering calls resetReorderHomeNavigationItems before hiding the sheet.
 */
package com.zendebex.app.scenes.home

import androidx.compose.animation.core.animateDpAsState
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Divider
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.zendebex.app.R
import com.zendebex.app.compose.colors.AppTheme
import com.zendebex.app.compose.typography.AppTypography
import org.burnoutcrew.reorderable.ReorderableLazyGridState
import org.burnoutcrew.reorderable.detectReorder
import org.burnoutcrew.reorderable.rememberReorderableLazyGridState
import org.burnoutcrew.reorderable.reorderable

/**
 * Picks the sheet body from the reordering flag and does no state handling of its own; every
 * transition is a callback owned by HomeBottomBarConfigurationSheet.
 */
@Composable
private fun BottomBarSheetContent(
    model: HomeViewModel,
    isReordering: Boolean,
    onStartReordering: () -> Unit,
    onItemSelected: () -> Unit,
    onSaveReordering: () -> Unit
) {
    if (isReordering) {
        // Only the nested navigationMenuViewModel is passed down, so the reordering grid never
        // touches the rest of HomeViewModel.
        ReorderingContent(modal = model.navigationMenuViewModel, onSaveClicked = onSaveReordering)
    } else {
        NavigationItemsContent(
            model = model,
            onReorderClicked = onStartReordering,
            onItemSelected = onItemSelected
        )
    }
}

/**
 * Entry point for the sheet. Whether it is shown is decided outside this composable, and it is
 * hidden again by clearing isItemConfigurationModalVisible on dismiss.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun HomeBottomBarConfigurationSheet(
    viewModel: HomeViewModel
) {
    // Lives only while the sheet is in composition. Every exit path (dismiss, save) resets it to
    // false, so the sheet reopens in the item list mode.
    var isReorderingMenuItems by remember { mutableStateOf(false) }

    // With skipPartiallyExpanded set, the sheet has no half-open stop and expands straight to the
    // content's full height.
    val bottomSheetState = rememberModalBottomSheetState(
        skipPartiallyExpanded = true
    )
    val shape = RoundedCornerShape(topStart = 8.dp, topEnd = 8.dp, bottomStart = 0.dp, bottomEnd = 0.dp)
    ModalBottomSheet(
        onDismissRequest = {
            onBottomSheetDismiss(viewModel, isReorderingMenuItems)
            isReorderingMenuItems = false
        },
        sheetState = bottomSheetState,
        modifier = Modifier.fillMaxWidth().wrapContentHeight(),
        containerColor = AppTheme.appColors.colorBackgroundGeneralSurface01,
        shape = shape
    ) {
        BottomBarSheetContent(
            model = viewModel,
            isReordering = isReorderingMenuItems,
            onStartReordering = { isReorderingMenuItems = true },
            onItemSelected = HideItemConfigurationAction(viewModel),
            onSaveReordering = { viewModel.navigationMenuViewModel.saveReorderedItems(); isReorderingMenuItems = false }
        )
    }
}

/**
 * Draws one item as an icon above its label. An optional tint or label colour replaces the theme
 * colour only while the item is not selected; a selected item always uses the HomeViewUtil
 * selection colours.
 */
@Composable
private fun HomeNavigationItem(
    item: HomeNavigationItem,
    isSelected: Boolean,
    modifier: Modifier = Modifier,
    iconTint: Color? = null,
    labelColor: Color? = null
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Icon(
            painter = painterResource(item.icon),
            contentDescription = null,
            modifier = Modifier.size(24.dp),
            tint = if (iconTint != null && !isSelected) iconTint else HomeViewUtil.navigationIconColor(
                AppTheme.appColors,
                isSelected
            )
        )
        HomeNavigationItemText(
            item,
            isSelected,
            if (labelColor != null && !isSelected) labelColor else HomeViewUtil.navigationTextColor(
                AppTheme.appColors,
                isSelected
            )
        )
    }
}

/**
 * Wraps an item in a fixed-height 48dp cell for the reorder grid. boxVisibility and isDisabled
 * together decide the frame and the corner badge, and a null onClick makes the tap a no-op while
 * the cell still takes clicks.
 */
@Composable
private fun HomeNavigationItemWithBox(
    item: HomeNavigationItem,
    isSelected: Boolean,
    itemWidth: Dp,
    isCurrentlyDraggedTo: Boolean = false,
    iconTint: Color? = null,
    labelColor: Color? = null,
    boxVisibility: Boolean = false,
    isDisabled: Boolean = false,
    onClick: ((HomeNavigationItem) -> Unit)? = null
) {
    val boxShape = RoundedCornerShape(size = 4.dp)
    Box(
        modifier = Modifier
            .border(
                width = when {
                    // A disabled item gets no frame even when boxVisibility is true, so locked
                    // items look flat. For example boxVisibility=true and isDisabled=true gives
                    // width 0dp and a transparent border.
                    !boxVisibility || isDisabled -> 0.dp
                    // Only reached for a visible, enabled box: a drag target gets a 3dp border,
                    // any other movable cell 1dp.
                    isCurrentlyDraggedTo -> 3.dp
                    else -> 1.dp
                },
                color = when {
                    !boxVisibility || isDisabled -> Color.Transparent
                    else -> AppTheme.appColors.colorBorderGeneralNeutral01
                },
                shape = boxShape
            )
            .background(
                when {
                    !boxVisibility || isDisabled -> Color.Transparent
                    else -> AppTheme.appColors.colorBackgroundGeneralSurface02
                }
            )
            .padding(4.dp)
            .width(itemWidth)
            .height(48.dp)
            .testTag(item.testTag.tag)
            .clickable { onClick?.let { action -> action(item) } }
    ) {
        HomeNavigationItem(
            item = item,
            isSelected = isSelected,
            modifier = Modifier.align(Alignment.Center),
            iconTint = iconTint,
            labelColor = labelColor
        )
        // Locked items show a lock badge, movable ones a drag handle
        if (boxVisibility || isDisabled) {
            // Because of the outer condition, a disabled item shows the lock even when
            // boxVisibility is false.
            if (isDisabled) {
                Icon(
                    painter = painterResource(R.drawable.menu_lock),
                    contentDescription = null,
                    modifier = Modifier
                        .align(Alignment.TopStart)
                        .size(width = 8.63.dp, height = 10.8.dp),
                    tint = AppTheme.appColors.colorTextIconGeneralDisabled
                )
            } else {
                Icon(
                    painter = painterResource(R.drawable.ic_draggable_indicator),
                    contentDescription = null,
                    modifier = Modifier
                        .align(Alignment.TopStart)
                        .size(7.dp),
                    tint = AppTheme.appColors.colorTextIconGeneralSecondary
                )
            }
        }
    }
}

/**
 * Full-width separator labelled "More Items" that the reorder grid places between the bar's slots
 * and the overflow items.
 */
@Composable
fun MoreItemsDivider() {
    Column(
        modifier = Modifier
    ) {
        Divider(
            modifier = Modifier.padding(horizontal = 2.dp, vertical = 10.dp),
            color = AppTheme.appColors.colorBorderGeneralNeutral01,
            thickness = 1.dp,
            startIndent = 0.dp
        )
        Text(
            text = "More Items",
            style = AppTypography.Typography.xSmall525.copy(
                color = AppTheme.appColors.colorTextIconGeneralSecondary
            )
        )
        Spacer(modifier = Modifier.height(7.dp))
    }
}

/**
 * Shared header for both modes. Only the button's text colour, label and icon change, while the
 * button's icon tint stays the secondary colour in both modes.
 */
@Composable
private fun MoreMenuHeaderRow(
    iconAndTextTint: Color,
    toggleModeText: Int,
    toggleModeDrawable: Int,
    toggleMode: () -> Unit
) {
    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(
            text = stringResource(R.string.more_features),
            color = AppTheme.appColors.colorTextIconGeneralPrimary,
            style = AppTypography.Typography.large525
        )
        // The button's action is the mode switch: it starts reordering in the item list and saves
        // in the reorder view.
        TextButton(onClick = toggleMode) {
            Icon(
                painter = painterResource(toggleModeDrawable),
                contentDescription = null,
                tint = AppTheme.appColors.colorTextIconGeneralSecondary
            )
            Spacer(modifier = Modifier.width(5.dp))
            Text(
                text = stringResource(toggleModeText),
                color = iconAndTextTint,
                style = AppTypography.Typography.xSmall650
            )
        }
    }
}

/**
 * Non-reordering mode. Lays out all pending items in rows of at most DEFAULT_ITEM_COUNT, and
 * tapping an item selects it.
 */
@OptIn(ExperimentalLayoutApi::class)
@Composable
private fun NavigationItemsContent(
    model: HomeViewModel,
    onReorderClicked: () -> Unit,
    onItemSelected: () -> Unit
) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .padding(start = 16.dp, top = 8.dp, end = 16.dp, bottom = 0.dp)
    ) {
        MoreMenuHeaderRow(
            iconAndTextTint = AppTheme.appColors.colorTextIconGeneralSecondary,
            toggleModeText = R.string.menu_reorder,
            toggleModeDrawable = R.drawable.refresh,
            toggleMode = onReorderClicked
        )

        FlowRow(
            horizontalArrangement = Arrangement.Start,
            verticalArrangement = Arrangement.Center,
            maxItemsInEachRow = HomeNavigationItem.DEFAULT_ITEM_COUNT
        ) {
            val windowInfo = LocalConfiguration.current
            val gridPadding = 2.dp
            // Horizontal gaps: 2dp padding on both sides of each gap between neighbours. Two 16dp
            // screen margins are added in the next line.
            val rowSpacing = gridPadding * 2 * (HomeNavigationItem.DEFAULT_ITEM_COUNT - 1)
            val columnSpacing = 16.dp * 2
            // Divides what is left of the screen width evenly. For example, with a count of 5 on a
            // 400dp screen: rowSpacing 2*2*4=16dp, plus 32dp of margins, gives (400-48)/5 = 70.4dp
            // per item.
            val targetWidth = (windowInfo.screenWidthDp.dp - (rowSpacing + columnSpacing)) / HomeNavigationItem.DEFAULT_ITEM_COUNT

            // Iterates the pending list, not a saved order, so unsaved changes from an earlier
            // reorder session in this sheet would appear here.
            for (item in model.navigationMenuViewModel.pendingNavigationItems) {
                // Equality check against the view model's current selection; at most one item is
                // highlighted when items are distinct.
                val isSelected: Boolean = model.selectedNavigationItem == item
                BoxWithConstraints(
                    modifier = Modifier
                        .padding(vertical = 5.dp)
                        .wrapContentHeight()
                        .width(targetWidth)
                ) {
                    HomeNavigationItem(
                        item = item,
                        isSelected = isSelected,
                        modifier = Modifier.clickable { NavigationItemSelectAction(item, model, onItemSelected)(item) }
                    )
                }
            }
        }
    }
}

/**
 * Grid with exactly DEFAULT_ITEM_COUNT columns, so the first block fills the first row, the
 * divider spans a full row, and the remaining items wrap below it.
 */
@Composable
private fun ReorderableNavigationItemsGrid(
    modal: HomeBottomBarConfigurationSheetViewModal,
    modifier: Modifier = Modifier
) {
    // Moves are forwarded as they happen to reorderItems. canDragOver lets the view model refuse a
    // target such as a locked slot, and the dragged item itself is ignored in that check.
    val state = rememberReorderableLazyGridState(
        onMove = { from, to -> modal.reorderItems(from, to) },
        canDragOver = { draggedOver, _ -> modal.canDragOver(draggedOver) }
    )

    LazyVerticalGrid(
        columns = GridCells.Fixed(HomeNavigationItem.DEFAULT_ITEM_COUNT),
        modifier = modifier.reorderable(state),
        state = state.gridState
    ) {
        // Keys are item names, so names must be unique across both blocks; LazyVerticalGrid throws
        // on duplicate keys.
        items(
            items = modal.pendingNavigationItems.take(HomeNavigationItem.DEFAULT_ITEM_COUNT),
            key = { it.name }
        ) { item ->
            ReorderableSingleItem(item = item, state = state, isDragging = false)
        }

        // The divider is a grid item too, so grid positions after it, which the reorder callbacks
        // receive, count it as one index.
        item(
            span = { GridItemSpan(this.maxLineSpan) }
        ) {
            MoreItemsDivider()
        }

        items(
            items = modal.pendingNavigationItems.takeLast(modal.pendingNavigationItems.size - HomeNavigationItem.DEFAULT_ITEM_COUNT),
            key = { it.name }
        ) { item ->
            ReorderableSingleItem(item = item, state = state, isDragging = false)
        }
    }
}

/**
 * One grid cell, draggable from anywhere in it. A locked item (isConfigurable false) is drawn
 * disabled, with the lock badge and no frame.
 */
@Composable
fun ReorderableSingleItem(item: HomeNavigationItem, state: ReorderableLazyGridState, isDragging: Boolean) {
    // Lifts the cell with an 8dp shadow while dragged and animates back to 0dp.
    val elevation = animateDpAsState(if (isDragging) 8.dp else 0.dp, label = "elevation animation")
    // detectReorder starts the drag on a press anywhere in the box, with no long-press delay.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .detectReorder(state)
            .shadow(elevation.value)
            .padding(start = 2.dp, end = 2.dp, bottom = 10.dp)
    ) {
        HomeNavigationItemWithBox(
            item = item,
            isSelected = false,
            itemWidth = 1000.dp,
            isCurrentlyDraggedTo = false,
            boxVisibility = true,
            isDisabled = !item.isConfigurable,
            onClick = null,
            iconTint = null
        )
    }
}

/**
 * Reorder mode. Header with a save button, a subtitle, a "Current navigation" label, then the
 * reorderable grid.
 */
@Composable
private fun ReorderingContent(
    modal: HomeBottomBarConfigurationSheetViewModal,
    onSaveClicked: () -> Unit
) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .padding(start = 16.dp, top = 8.dp, end = 16.dp, bottom = 0.dp)
    ) {
        MoreMenuHeaderRow(
            iconAndTextTint = AppTheme.appColors.colorTextIconGeneralPrimary,
            toggleModeText = R.string.menu_save,
            toggleModeDrawable = R.drawable.checkmark,
            toggleMode = onSaveClicked
        )
        Text(
            text = stringResource(R.string.more_features_subtitle),
            color = AppTheme.appColors.colorTextIconGeneralSecondary,
            style = AppTypography.Typography.xSmall525
        )
        Column(modifier = Modifier.fillMaxWidth()) {
            Spacer(modifier = Modifier.height(15.dp))
            Text(
                text = "Current navigation",
                color = AppTheme.appColors.colorTextIconGeneralSecondary,
                style = AppTypography.Typography.xSmall525
            )
            Spacer(modifier = Modifier.height(7.dp))
        }
        Box(modifier = Modifier.fillMaxWidth()) {
            ReorderableNavigationItemsGrid(modal = modal)
        }
    }
}

/**
 * Runs on every dismiss. A pending reorder is reset only if the sheet was in reorder mode, and the
 * sheet is always hidden through isItemConfigurationModalVisible.
 */
private fun onBottomSheetDismiss(viewModel: HomeViewModel, isReorderingMenuItems: Boolean) {
    if (isReorderingMenuItems) {
        viewModel.navigationMenuViewModel.resetReorderHomeNavigationItems()
    }
    viewModel.isItemConfigurationModalVisible.value = false
    return
}
