/*
 * Gives the Activity header a fixed title and a mutable tabPosition starting at 0, over the shared
 * header view model.
 */
package com.zendebex.app.scenes.useractivity

import com.zendebex.app.scenes.home.HomeHeaderViewModel

import dagger.Reusable

import javax.inject.Inject

@Reusable
class UserActivityHeaderViewModel @Inject constructor(
    val commonHeaderViewModel: HomeHeaderViewModel
) {
    var tabPosition: Int = 0

    val title: String = "Activity"
}
