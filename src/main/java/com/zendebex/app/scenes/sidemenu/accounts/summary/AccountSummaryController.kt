/*
 * Side-menu button controller that can also observe lifecycle events.
 */
package com.zendebex.app.scenes.sidemenu.accounts.summary

import androidx.lifecycle.DefaultLifecycleObserver
import com.zendebex.app.scenes.sidemenu.SideMenuButtonsController

interface AccountSummaryController : SideMenuButtonsController, DefaultLifecycleObserver
