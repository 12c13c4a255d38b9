/*
 * Declares a single enum constant, RollFutures, the only member of this set.
 */
package com.zendebex.app.scenes.trade

enum class FragmentResultTradeBundleValues {
    RollFutures,
}
