/*
 * Supplies a constrain block that spans its target vertically in the parent, inset by margin, and
 * stretches it from the parent's start towards icon's start.
 */
package com.zendebex.app.scenes.settings.views

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

/** Constraints for createConstraintSetForInitialRootTable, linked to the parent and to [icon] **/
internal class InitialRootTableIconConstraints(private val margin: Float, private val icon: ConstrainedLayoutReference) : Function1<ConstrainScope, Unit> {

    override fun invoke(constrainScope: ConstrainScope): Unit = with(constrainScope) {
        top.linkTo(parent.top, Dp(margin))
        bottom.linkTo(parent.bottom, Dp(margin))
        // A bias of 0 holds the target to the start side; the start gap is a fixed 10 dp, while a
        // margin of 16f leaves 16 dp before icon.
        linkTo(parent.start, icon.start, startMargin = Dp(10.dp.value), endMargin = Dp(margin), bias = 0.0f)
        // The width takes all the space left between the two horizontal links.
        width = Dimension.fillToConstraints
    }
}
