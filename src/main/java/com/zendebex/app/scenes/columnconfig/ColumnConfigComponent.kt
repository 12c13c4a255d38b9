/*
 * Declares a session-scoped Dagger subcomponent that injects the selections, header and content
 * fragments of the column-config screen.
 */
package com.zendebex.app.scenes.columnconfig

import com.cylania.util.SessionScope
import com.zendebex.app.scenes.columnconfig.content.ColumnConfigContentFragment
import com.zendebex.app.scenes.columnconfig.header.ColumnConfigHeaderFragment
import com.zendebex.app.scenes.columnconfig.selections.ColumnSelectionsFragment
import dagger.Subcomponent

/**
 * As a subcomponent, its bindings come from whichever parent component creates it.
 */
@Subcomponent
@SessionScope
interface ColumnConfigComponent {
    fun inject(fragment: ColumnSelectionsFragment)
    fun inject(fragment: ColumnConfigHeaderFragment)
    fun inject(fragment: ColumnConfigContentFragment)
}
