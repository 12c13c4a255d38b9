/*
 * A session-scoped Dagger subcomponent that injects the dashboard fragment and the top-news
 * fragment.
 */
package com.zendebex.app.scenes.dashboard

import com.cylania.util.SessionScope
import com.zendebex.app.scenes.dashboard.topNews.TopNewsFragment

import dagger.Subcomponent

@SessionScope
@Subcomponent
interface DashboardComponent {
    fun inject(fragment: DashboardFragment)
    fun inject(fragment: TopNewsFragment)
}
