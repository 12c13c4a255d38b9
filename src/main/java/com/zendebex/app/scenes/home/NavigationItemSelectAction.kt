/*
 * Selection callback bound to one item, ignoring its argument. MORE is never selected; any other
 * item is stored on the view model before onItemSelected runs.
 */
package com.zendebex.app.scenes.home

internal class NavigationItemSelectAction(
    private val item: HomeNavigationItem,
    private val viewModel: HomeViewModel,
    private val onItemSelected: () -> Unit,
) : (HomeNavigationItem) -> Unit {
    override fun invoke(it: HomeNavigationItem): Unit {
        if (item != HomeNavigationItem.MORE) {
            viewModel.selectedNavigationItem = item

            onItemSelected.invoke()
        }
    }
}
