/*
 * Saves the reordered items through the view model's navigation menu view model, then turns
 * reordering off. If saving throws, the flag stays true.
 */
package com.zendebex.app.scenes.home

import androidx.compose.runtime.MutableState

internal class SaveReorderedItemsAction(
    private val viewModel: HomeViewModel,
    private val isReorderingMenuItems: MutableState<Boolean>,
) : () -> Unit {
    override fun invoke(): Unit {
        viewModel.navigationMenuViewModel.saveReorderedItems()

        isReorderingMenuItems.value = false
    }
}
