/*
 * Wires the header on each start: back clicks go to the coordinator's Dismiss route, and the entry
 * argument becomes the title.
 */
package com.zendebex.app.scenes.columnconfig.header

import androidx.lifecycle.LifecycleOwner
import com.zendebex.app.scenes.columnconfig.ColumnConfigCoordinator
import dagger.Reusable
import javax.inject.Inject

@Reusable
class ColumnConfigHeaderControllerImpl @Inject constructor(
    private val coordinator: ColumnConfigCoordinator
) : ColumnConfigHeaderController {

    override fun onStart(owner: LifecycleOwner) {
        super.onStart(owner)
        // The observed owner must implement ColumnConfigHeaderView, or this cast throws.
        val view = owner as ColumnConfigHeaderView

        view.addBackButtonClickListener {
            coordinator.trigger(ColumnConfigCoordinator.Route.Dismiss)
        }

        view.entryFragment()?.let {
            view.setTitle(it)
        }
    }
}
