/*
 * Contract the summary controller uses to read its fragment's account id and binding.
 */
package com.zendebex.app.scenes.sidemenu.accounts.summary

import androidx.viewbinding.ViewBinding

interface AccountSummaryView {

    fun accountId(): String

    fun binding(): ViewBinding?

    fun onTapToTradeClicked()

    fun onTransferMoneyClicked()

    fun setButtonListeners()
}
