/*
 * Controller contract that combines the side-menu button callbacks with lifecycle observation.
 */
package com.zendebex.app.scenes.sidemenu.accounts.overview

import androidx.lifecycle.DefaultLifecycleObserver
import com.zendebex.app.scenes.sidemenu.SideMenuButtonsController

interface AccountsOverviewController : SideMenuButtonsController, DefaultLifecycleObserver
