/*
 * Session-scoped Dagger subcomponent whose only job is injecting FxFragment's fields.
 */
package com.zendebex.app.scenes.fx

import com.cylania.util.SessionScope

import dagger.Subcomponent

@SessionScope
@Subcomponent
interface FxComponent {
    fun inject(fragment: FxFragment)
}
