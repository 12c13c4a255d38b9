/*
 * Session-scoped Dagger subcomponent that injects dependencies into the four login-related
 * fragments.
 */
package com.zendebex.app.scenes.login

import com.cylania.util.SessionScope
import dagger.Subcomponent

@SessionScope
@Subcomponent
interface LoginComponent {
    fun inject(fragment: LoginFragment)
    fun inject(fragment: AtIGLoginFragment)
    fun inject(fragment: PinFragment)
    fun inject(fragment: AtIGLoginWebViewFragment)
}
