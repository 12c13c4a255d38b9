/*
 * Holds preview inputs: filters each paired with a Boolean flag, sort keys each paired with a
 * nullable direction, and working and closed state flags.
 */
package com.zendebex.app.scenes.positions.filter

import com.cylania.model.SortDirection

internal data class ContentPreviewData(val filterItems: List<Pair<FilterItem, Boolean>>,
                                       val sortItems: List<Pair<SortItem, SortDirection?>>,
                                       val workingFilterState: Boolean,
                                       val closedFilterState: Boolean)
