/*
 * Tells DiffUtil to compare capital requirements rows by plain equality, for both identity and
 * contents.
 */
package com.zendebex.app.scenes.positions.capitalRequirements

import androidx.recyclerview.widget.DiffUtil
import tasty.ui.position.CapitalRequirementsRow

/**
 * Diff callback for the capital requirements rows. Rows count as the same item, and as having the
 * same contents, only when they are equal.
 */
class CapReqUtils : DiffUtil.ItemCallback<CapitalRequirementsRow>() {
    /**
     * With equality as identity, any changed field makes a row a new item, so DiffUtil removes and
     * inserts it instead of rebinding it in place.
     */
    override fun areItemsTheSame(oldItem: CapitalRequirementsRow, newItem: CapitalRequirementsRow) =
        oldItem == newItem

    override fun areContentsTheSame(oldItem: CapitalRequirementsRow, newItem: CapitalRequirementsRow) =
        oldItem == newItem
}
