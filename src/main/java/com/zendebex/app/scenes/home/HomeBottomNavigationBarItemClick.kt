package com.zendebex.app.scenes.home

/**
 * Click handler bound to one navigation item at construction time.
 */
internal class HomeBottomNavigationBarItemClick(
    private val homeViewModel: HomeViewModel,
    private val item: HomeNavigationItem,
) : Function1<HomeNavigationItem, Unit> {
    // Selects the captured item, not the argument passed in.
    override fun invoke(it: HomeNavigationItem) {
        // The invoke argument is ignored, so a shared handler would always select this item.
        homeViewModel.selectedNavigationItem = item
    }
}
