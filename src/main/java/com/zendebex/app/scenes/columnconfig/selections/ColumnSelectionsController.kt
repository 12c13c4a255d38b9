/*
 * Marks the column-selection controller as an AndroidX lifecycle observer.
 */
package com.zendebex.app.scenes.columnconfig.selections

import androidx.lifecycle.DefaultLifecycleObserver

interface ColumnSelectionsController : DefaultLifecycleObserver
