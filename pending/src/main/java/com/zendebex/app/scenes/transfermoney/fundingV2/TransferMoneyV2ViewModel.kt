package com.zendebex.app.scenes.transfermoney.fundingV2

import androidx.navigation.NavController

// Navigates only when the route exists in the graph; otherwise falls back to onError
private fun NavController.safeNavigate(
    route: String,
    onError: () -> Unit = {
        c0(TransferMoneyV2NavigationPath.Root.path, false)
    }
) {
    // Any exception during lookup or navigation also goes to onError, so a bad route never throws
    // out of here.
    try {
        val destination = I().I(route)
        if (destination != null) {
            U(route)
        } else {
            onError()
        }
    } catch (e: Exception) {
        onError()
    }
}
