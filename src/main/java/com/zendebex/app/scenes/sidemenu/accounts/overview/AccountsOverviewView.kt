/*
 * Screen contract that exposes a nullable RecyclerView, shows a username, wires its buttons and
 * posts a keyed Bundle as the selection result.
 */
package com.zendebex.app.scenes.sidemenu.accounts.overview

import android.os.Bundle
import androidx.recyclerview.widget.RecyclerView

interface AccountsOverviewView {

    fun accountsOverviewRecyclerView(): RecyclerView?

    fun bindUsername(name: String)

    fun setButtonListeners()

    fun setAccountSelectedResult(key: String, bundle: Bundle)

}
