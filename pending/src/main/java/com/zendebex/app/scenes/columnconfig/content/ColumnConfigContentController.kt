package com.zendebex.app.scenes.columnconfig.content

import androidx.lifecycle.e_2

/**
 * Marker type adding no members beyond e_2.
 */
interface ColumnConfigContentController : e_2
