package com.zendebex.app.scenes.settings.views

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.a0_2
import androidx.constraintlayout.compose.r_2

/** Constraints for createConstraintSetForInitialRootTable, linked to the parent and to [column] **/
internal class InitialRootTableColumnConstraints(private val margin: Float, private val column: ConstrainedLayoutReference) : Function1<ConstrainScope, Unit> {

    override fun invoke(constrainScope: ConstrainScope): Unit = with(constrainScope) {
        r_2.a(f(), d().e(), margin, 0.0f, 4, null)
        r_2.a(a(), d().b(), margin, 0.0f, 4, null)
        a0_2.b(c(), d().c(), margin, 0.0f, 4, null)
        // Zero margin here puts this child directly against column, while the three parent links
        // keep margin.
        a0_2.b(e(), column.c(), 0.0f, 0.0f, 6, null)
    }
}
