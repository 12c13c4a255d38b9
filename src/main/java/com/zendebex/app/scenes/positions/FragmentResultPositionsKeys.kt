/*
 * Names fragment-result keys used inside the positions scene.
 */
package com.zendebex.app.scenes.positions

enum class FragmentResultPositionsKeys {
    PositionsFilterToggled
}
