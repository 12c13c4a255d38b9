/*
 * Session-scoped Dagger subcomponent whose only job is injecting CryptoFragment.
 */
package com.zendebex.app.scenes.crypto

import com.cylania.util.SessionScope
import dagger.Subcomponent

@SessionScope
@Subcomponent
interface CryptoComponent {
    fun inject(fragment: CryptoFragment)
}
