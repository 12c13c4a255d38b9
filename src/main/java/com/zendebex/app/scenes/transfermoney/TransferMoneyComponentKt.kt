/*
 * Builds a TransferMoneyComponent for an account id from the application's TwComponent, using a
 * private builder function that goes through the money-movement subcomponent factory.
 */
@file:JvmName("TransferMoneyComponentKt")

package com.zendebex.app.scenes.transfermoney

import com.zendebex.app.App
import com.zendebex.app.config.TwComponent

private var transferMoneyComponentBuilder: (TwComponent, String) -> TransferMoneyComponent =
    { twComponent, selectedAccountId -> twComponent.moneyMovementComponent().create(selectedAccountId) }

fun transferMoneyComponent(selectedAccountId: String, application: App = App.instance) =
        transferMoneyComponentBuilder(application.twComponent, selectedAccountId)
