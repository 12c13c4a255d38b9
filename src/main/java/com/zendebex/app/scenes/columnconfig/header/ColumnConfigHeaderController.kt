/*
 * Lifecycle-observer contract for the column configuration screen's header controller.
 */
package com.zendebex.app.scenes.columnconfig.header

import androidx.lifecycle.DefaultLifecycleObserver

interface ColumnConfigHeaderController : DefaultLifecycleObserver
