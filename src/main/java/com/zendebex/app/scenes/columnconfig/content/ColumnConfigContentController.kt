package com.zendebex.app.scenes.columnconfig.content

import androidx.lifecycle.DefaultLifecycleObserver

/**
 * Marker type adding no members beyond DefaultLifecycleObserver.
 */
interface ColumnConfigContentController : DefaultLifecycleObserver
