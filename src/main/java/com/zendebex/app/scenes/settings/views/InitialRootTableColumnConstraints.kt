/*
 * Supplies a constrain block that centres its target vertically in the parent, inset by margin,
 * and places it between column's end and the parent's end.
 */
package com.zendebex.app.scenes.settings.views

import androidx.compose.ui.unit.Dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

/** Constraints for createConstraintSetForInitialRootTable, linked to the parent and to [column] **/
internal class InitialRootTableColumnConstraints(private val margin: Float, private val column: ConstrainedLayoutReference) : Function1<ConstrainScope, Unit> {

    override fun invoke(constrainScope: ConstrainScope): Unit = with(constrainScope) {
        top.linkTo(parent.top, Dp(margin))
        bottom.linkTo(parent.bottom, Dp(margin))
        end.linkTo(parent.end, Dp(margin))
        // This link has no margin, so the target starts flush against column's end.
        start.linkTo(column.end)
    }
}
