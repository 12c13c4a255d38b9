/*
 * Dagger subcomponent, bound to SessionScope, that injects members into one activity and two
 * fragments.
 */
package com.zendebex.app.scenes.tastylive

import com.cylania.util.SessionScope

import dagger.Subcomponent

@SessionScope
@Subcomponent
interface TastyliveComponent {

    fun inject(activity: TastyliveLiveVideoActivity)

    fun inject(fragment: FollowFragment)

    fun inject(fragment: TastyliveLiveVideoFragment)

}
