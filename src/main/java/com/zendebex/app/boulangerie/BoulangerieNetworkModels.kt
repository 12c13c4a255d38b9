/*
 * Wraps one Dagger Lazy dependency in an injectable holder, deferring its creation until get().
 */
package com.zendebex.app.boulangerie

import dagger.Lazy
import javax.inject.Inject
import tasty.mobile.StreamerStateManager

data class BoulangerieNetworkModels @Inject constructor(
  val streamerStateManager: Lazy<StreamerStateManager>
)
