/*
 * Dagger module that binds each of the two auth coordinator implementations to its own interface
 * and to its BaseCoordinator route type. It also adds three view models to a ViewModel map keyed
 * by class, where a ViewModelFactory can look them up.
 */
package com.zendebex.app.scenes.login

import androidx.lifecycle.ViewModel

import com.zendebex.app.config.ViewModelKey
import com.zendebex.app.navigation.BaseCoordinator

import dagger.Binds
import dagger.Module
import dagger.Reusable
import dagger.multibindings.IntoMap

@Module
abstract class LoginModule {

    @[Reusable Binds]
    abstract fun bindAuthCoordinator(impl: AuthCoordinatorImpl): AuthCoordinator

    @[Reusable Binds]
    abstract fun bindAuthBaseCoordinator(impl: AuthCoordinatorImpl): BaseCoordinator<AuthCoordinator.Route>

    /**
     * The key is the class that LoginFragment asks viewModels for, so that lookup resolves to this
     * binding.
     */
    @IntoMap
    @ViewModelKey(LoginViewModel::class)
    @Binds
    abstract fun bingLoginViewModel(loginViewModel: LoginViewModel): ViewModel

    @IntoMap
    @ViewModelKey(AtIGLoginViewModel::class)
    @Binds
    abstract fun bindAtIGLoginViewModel(loginViewModel: AtIGLoginViewModel): ViewModel

    @IntoMap
    @ViewModelKey(AtIGLoginWebViewModel::class)
    @Binds
    abstract fun bindAtIGLoginWebViewModel(loginViewModel: AtIGLoginWebViewModel): ViewModel

    @[Reusable Binds]
    abstract fun bindAtIGAuthCoordinator(impl: AtIGAuthCoordinatorImpl): AtIGAuthCoordinator

    @[Reusable Binds]
    abstract fun bindAtIGAuthBaseCoordinator(impl: AtIGAuthCoordinatorImpl): BaseCoordinator<AtIGAuthCoordinator.Route>
}
