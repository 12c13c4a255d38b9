/*
 * Stand-in for Compose Reorderable (org.burnoutcrew.reorderable), which the Maven registry does not
 * serve. Own code written from the app's callers, with only the members they use: a lazy grid whose
 * items can be dragged by a handle to a new place, reporting each move to the owner through onMove.
 */
package org.burnoutcrew.reorderable

import androidx.compose.foundation.gestures.awaitEachGesture
import androidx.compose.foundation.gestures.awaitFirstDown
import androidx.compose.foundation.lazy.grid.LazyGridItemInfo
import androidx.compose.foundation.lazy.grid.LazyGridState
import androidx.compose.foundation.lazy.grid.rememberLazyGridState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.PointerEventPass
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.input.pointer.positionChange
import androidx.compose.ui.unit.toOffset

/**
 * Index and key of a grid item, as reported to onMove and canDragOver.
 */
data class ItemPosition(val index: Int, val key: Any?)

/**
 * Drag state of a reorderable lazy grid. A drag starts on a handle marked with [detectReorder],
 * follows the finger, and each time the dragged item's centre enters another item that may be
 * dragged over, onMove is called so the owner moves the item in its list.
 */
class ReorderableLazyGridState(
    val gridState: LazyGridState,
    private val onMove: (ItemPosition, ItemPosition) -> Unit,
    private val canDragOver: ((draggedOver: ItemPosition, dragging: ItemPosition) -> Boolean)?,
) {
    /**
     * Index of the item being dragged, or null when no drag is in progress.
     */
    private var draggingItemIndex: Int? = null

    /**
     * Distance of the finger's item from its slot in the current layout.
     */
    private var draggedOffset = Offset.Zero

    private var startRequested = false

    internal fun requestStart() {
        startRequested = true
    }

    internal fun takeStartRequest(): Boolean = startRequested.also { startRequested = false }

    private fun itemAt(position: Offset): LazyGridItemInfo? =
        gridState.layoutInfo.visibleItemsInfo.firstOrNull { item ->
            val topLeft = item.offset.toOffset()
            position.x >= topLeft.x && position.x < topLeft.x + item.size.width &&
                position.y >= topLeft.y && position.y < topLeft.y + item.size.height
        }

    internal fun onDragStart(position: Offset): Boolean {
        val item = itemAt(position) ?: return false
        draggingItemIndex = item.index
        draggedOffset = Offset.Zero
        return true
    }

    /**
     * Unlike the library, a drag here never scrolls the grid when the item nears its edge, and
     * once the dragged item leaves the visible items its moves no longer reorder anything.
     */
    internal fun onDrag(delta: Offset) {
        val fromIndex = draggingItemIndex ?: return
        draggedOffset += delta
        val items = gridState.layoutInfo.visibleItemsInfo
        val dragged = items.firstOrNull { it.index == fromIndex } ?: return
        val centre = dragged.offset.toOffset() + draggedOffset +
            Offset(dragged.size.width / 2f, dragged.size.height / 2f)
        val target = itemAt(centre) ?: return
        if (target.index == fromIndex) return
        val from = ItemPosition(fromIndex, dragged.key)
        val to = ItemPosition(target.index, target.key)
        if (canDragOver?.invoke(to, from) == false) return
        onMove(from, to)
        // The item now sits in the target's slot, so its distance is measured from there.
        draggedOffset += dragged.offset.toOffset() - target.offset.toOffset()
        draggingItemIndex = target.index
    }

    internal fun onDragEnd() {
        draggingItemIndex = null
        draggedOffset = Offset.Zero
    }
}

/**
 * Unlike the library, no offset of the dragged item is exposed, so the item is not drawn under the
 * finger while it is dragged.
 */
@Composable
fun rememberReorderableLazyGridState(
    onMove: (ItemPosition, ItemPosition) -> Unit,
    gridState: LazyGridState = rememberLazyGridState(),
    canDragOver: ((draggedOver: ItemPosition, dragging: ItemPosition) -> Boolean)? = null,
): ReorderableLazyGridState {
    val currentOnMove by rememberUpdatedState(onMove)
    val currentCanDragOver by rememberUpdatedState(canDragOver)
    return remember(gridState) {
        ReorderableLazyGridState(
            gridState = gridState,
            onMove = { from, to -> currentOnMove(from, to) },
            canDragOver = { over, dragging -> currentCanDragOver?.invoke(over, dragging) ?: true },
        )
    }
}

/**
 * Goes on the grid: once a [detectReorder] handle was pressed, the following moves of that finger
 * drag the item under the press until the finger lifts. The grid sees the moves before its items
 * and its own scrolling, and takes them, so the list does not scroll while an item is dragged.
 */
fun Modifier.reorderable(state: ReorderableLazyGridState): Modifier =
    this.pointerInput(state) {
        awaitEachGesture {
            val down = awaitFirstDown(requireUnconsumed = false, pass = PointerEventPass.Initial)
            var dragging = false
            while (true) {
                val event = awaitPointerEvent(PointerEventPass.Initial)
                val change = event.changes.firstOrNull { it.id == down.id } ?: break
                if (!change.pressed) break
                // The handle asks for the drag while the press itself is delivered, so the request
                // is there by the first move.
                if (!dragging && state.takeStartRequest()) {
                    dragging = state.onDragStart(down.position)
                }
                if (dragging) {
                    state.onDrag(change.positionChange())
                    change.consume()
                }
            }
            if (dragging) {
                state.onDragEnd()
            }
            state.takeStartRequest()
        }
    }

/**
 * Marks a drag handle: pressing it starts a drag of its item at once.
 */
fun Modifier.detectReorder(state: ReorderableLazyGridState): Modifier =
    this.pointerInput(state) {
        awaitEachGesture {
            awaitFirstDown(requireUnconsumed = false)
            state.requestStart()
        }
    }
