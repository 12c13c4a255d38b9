package com.zendebex.app.scenes.trade.options.table

import com.cylania.trade.model.OptionExpiration
import java.lang.ref.WeakReference

/**
 * Held weakly, so reading it may give null once the expiration is no longer referenced elsewhere.
 */
var lastSelectedOptionExpirationDate: WeakReference<OptionExpiration> = WeakReference(null)
