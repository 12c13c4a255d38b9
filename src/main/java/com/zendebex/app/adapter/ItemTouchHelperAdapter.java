package com.zendebex.app.adapter;

/**
 * Receives item move callbacks from a drag-and-drop helper.
 */
public interface ItemTouchHelperAdapter {

    /**
     * Called when an item has been moved.
     *
     * @param fromPosition The start position of the moved item.
     * @param toPosition   The resolved position of the moved item.
     */
    void onItemMove(int fromPosition, int toPosition);

}
