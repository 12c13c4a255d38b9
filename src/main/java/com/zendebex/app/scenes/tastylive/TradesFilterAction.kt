/*
 * Lists the three trade filter levels plus an action that toggles selection.
 */
package com.zendebex.app.scenes.tastylive

enum class TradesFilterAction {
    Expert, Intermediate, Novice, ToggleSelection
}
