/*
 * Declares the routes a quote alert coordinator accepts: showing or dismissing the filter dialog,
 * and showing or dismissing the create-alert dialog for a security.
 */
package com.zendebex.app.scenes.quoteAlert

import com.cylania.trade.model.Security
import com.zendebex.app.navigation.BaseCoordinator
import com.zendebex.app.navigation.Navigation

interface QuoteAlertCoordinator : BaseCoordinator<QuoteAlertCoordinator.Route> {

    sealed class Route : Navigation.Route {
        object FilterDialog : Route()
        object DismissFilterDialog : Route()
        data class CreateQuoteAlert(val security: Security) : Route()
        object DismissCreateQuoteAlert : Route()
    }
}
