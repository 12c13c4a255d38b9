package com.zendebex.app.scenes.settings.views

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.n_2
import androidx.constraintlayout.compose.r_2

/** Constraints for createConstraintSetForInitialRootTable, linked to the parent and to [icon] **/
internal class InitialRootTableIconConstraints(private val margin: Float, private val icon: ConstrainedLayoutReference) : Function1<ConstrainScope, Unit> {

    override fun invoke(constrainScope: ConstrainScope): Unit = with(constrainScope) {
        r_2.a(f(), d().e(), margin, 0.0f, 4, null)
        r_2.a(a(), d().b(), margin, 0.0f, 4, null)
        // Every parent link shares margin; the link to icon adds a fixed 10, since dp.value is the
        // plain number, not pixels.
        ConstrainScope.h(this, d().d(), icon.d(), 10.dp.value, margin, 0.0f, 0.0f, 0.0f, 48, null)
        i(n_2.a.a())
    }
}
