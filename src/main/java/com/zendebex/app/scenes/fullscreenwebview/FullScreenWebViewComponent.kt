/*
 * Dagger subcomponent whose inject call fills the @Inject fields of FullScreenWebViewFragment.
 */
package com.zendebex.app.scenes.fullscreenwebview

import dagger.Subcomponent

@Subcomponent
interface FullScreenWebViewComponent {
    fun inject(fragment: FullScreenWebViewFragment)
}
