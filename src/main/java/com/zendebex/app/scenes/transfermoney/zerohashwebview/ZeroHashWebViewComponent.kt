/*
 * Dagger subcomponent that injects the funding web view dialog fragment.
 */
package com.zendebex.app.scenes.transfermoney.zerohashwebview

import dagger.Subcomponent

@Subcomponent
interface ZeroHashWebViewComponent {
    fun inject(fragment: ZeroHashWebViewDialogFragment)
}
