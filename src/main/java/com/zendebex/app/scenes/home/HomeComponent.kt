/*
 * Declares a session-scoped Dagger subcomponent whose members-injection methods fill the fields of
 * the home, one-time-passcode, release-notes and trade fragments. The overload is chosen by the
 * static type of the fragment passed in.
 */
package com.zendebex.app.scenes.home

import com.cylania.util.SessionScope
import com.zendebex.app.LoginOneTimePasscodeFragment
import com.zendebex.app.OneTimePasscodeFragment
import com.zendebex.app.scenes.releaseNotes.ReleaseNotesFragment
import com.zendebex.app.scenes.trade.cryptoTradeV2.CryptoTradeFragmentV2
import com.zendebex.app.scenes.trade.underlying.rollFuturesV2.RollFuturesFragmentV2
import com.zendebex.app.scenes.trade.underlyingV2.UnderlyingTradeFragmentV2
import dagger.Subcomponent

@SessionScope
@Subcomponent
interface HomeComponent {
    fun inject(fragment: HomeFragment)
    fun inject(fragment: LoginOneTimePasscodeFragment)
    fun inject(fragment: OneTimePasscodeFragment)
    fun inject(fragment: ReleaseNotesFragment)
    fun inject(fragment: UnderlyingTradeFragmentV2)
    fun inject(fragment: CryptoTradeFragmentV2)
    fun inject(fragment: RollFuturesFragmentV2)
}
