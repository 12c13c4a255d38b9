/*
 * Groups two Dagger Lazy dependencies into one injectable holder; neither is built until its get()
 * is first called.
 */
package com.zendebex.app.boulangerie

import com.cylania.tastylive.TastyliveStreamService
import dagger.Lazy
import javax.inject.Inject
import tasty.follow.ui.FollowManager

data class BoulangerieFollowFeedModels @Inject constructor(
  val followManager: Lazy<FollowManager>,
  val tastyliveStreamService: Lazy<TastyliveStreamService>
)
