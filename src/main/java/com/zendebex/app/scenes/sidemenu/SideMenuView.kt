/*
 * Declares what the side menu screen exposes: its accounts adapter and list, a nullable context,
 * and a fragment manager.
 */
package com.zendebex.app.scenes.sidemenu

import android.content.Context
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView

interface SideMenuView {
    val sideMenuAccountsAdapter: SideMenuAccountsAdapter
    fun accountsRecyclerView(): RecyclerView?
    fun context(): Context?
    fun fragmentManager(): FragmentManager
}
