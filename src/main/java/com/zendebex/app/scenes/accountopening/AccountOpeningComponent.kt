/*
 * Supplies the Dagger component that injects the account opening web view fragment, resolved from
 * the App through a builder function that can be swapped within this file.
 */
package com.zendebex.app.scenes.accountopening

import com.cylania.util.SessionScope
import com.zendebex.app.App
import dagger.Subcomponent

@SessionScope
@Subcomponent
interface AccountOpeningComponent {
    fun inject(fragment: AccountOpeningWebViewFragment)
}

private var accountOpeningComponentBuilder: (App) -> AccountOpeningComponent = { application ->
    application.authComponent
}

fun accountOpeningComponent(application: App = App.instance): AccountOpeningComponent {
    return accountOpeningComponentBuilder(application)
}
