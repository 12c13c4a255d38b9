/*
 * Shows capital-requirement rows in a RecyclerView, choosing a group, security or leg layout from
 * each row's class. Rows come from the AsyncListDiffer and are read back through sortedEntries()
 * for view types and binding, and every holder gets the same column pages and table view state.
 * TearDownable holders are tracked in tearDownables from creation or rebinding until they are
 * recycled, and tearDown() releases whatever is still tracked. A tap on a security row calls
 * onLeftTap and then rebinds that row, so its arrow follows the row's expanded flag.
 */
package com.zendebex.app.scenes.positions.capitalRequirements.content

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.AsyncListDiffer
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.cylania.boule.BouleArray
import com.cylania.boule.TearDownable
import com.zendebex.app.boulangerie.safeTearDown
import com.zendebex.app.databinding.CapReqGroupRowBinding
import com.zendebex.app.databinding.CapReqLegRowBinding
import com.zendebex.app.databinding.CapReqSecurityRowBinding
import com.zendebex.app.scenes.positions.ScrollableDifferContentInterface
import com.zendebex.app.scenes.positions.capitalRequirements.CapReqUtils
import com.zendebex.app.util.Log
import com.zendebex.app.util.withUpdatedTheme
import com.zendebex.app.view.EmptyViewHolder
import tasty.mobile.bouletable.BouleTableColumnPage
import tasty.mobile.bouletable.MobileTableViewState
import tasty.ui.position.CapitalRequirementsFuturesSecurityRow
import tasty.ui.position.CapitalRequirementsGroupRow
import tasty.ui.position.CapitalRequirementsPositionEntryRow
import tasty.ui.position.CapitalRequirementsRow
import tasty.ui.position.CapitalRequirementsSecurityRow

/**
 * The caller may pass in the tearDownables list; otherwise the adapter keeps its own, and a holder
 * stays in it until it is recycled or tearDown() runs.
 */
class CapReqAdapter(
    private val tableViewState: MobileTableViewState,
    private val columnPages: BouleArray<BouleTableColumnPage<CapitalRequirementsRow>>,
    private val tearDownables: MutableList<TearDownable> = mutableListOf(),
) : RecyclerView.Adapter<RecyclerView.ViewHolder>(),
    ScrollableDifferContentInterface<CapitalRequirementsRow>,
    TearDownable {

    /**
     * CapReqUtils supplies the item comparison the differ uses to work out changes when a new list
     * is submitted.
     */
    override val differ = AsyncListDiffer(this, CapReqUtils())
    /**
     * Set by the owner to react to a tap on a security row; while it is null, a tap only rebinds
     * the row.
     */
    var onLeftTap: ((CapitalRequirementsRow) -> Unit)? = null

    private fun bindCapReqGroupViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val groupViewHolder = holder as CapReqGroupViewHolder
        val row = sortedEntries()[position] as CapitalRequirementsGroupRow
        groupViewHolder.bind(columnPages, row, tableViewState)
    }

    @SuppressLint("NotifyDataSetChanged")
    private fun bindCapReqSecurityViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val securityViewHolder = holder as CapReqSecurityViewHolder
        val row = sortedEntries()[position] as CapitalRequirementsSecurityRow

        // The arrow is set from row.expanded on every bind, so a changed state shows only after
        // the row is rebound.
        securityViewHolder.toggleArrow(isExpanded = row.expanded)
        securityViewHolder.bind(columnPages, row, tableViewState) {
            onLeftTap?.invoke(row)

            // Uses the holder's current position rather than the captured position, which can be
            // stale once items move; the rebind reads expanded again.
            notifyItemChanged(holder.absoluteAdapterPosition)
        }
    }

    private fun bindCapReqViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val legViewHolder = holder as CapReqLegViewHolder
        val row = sortedEntries()[position] as CapitalRequirementsPositionEntryRow
        // The neighbouring rows decide the leg's edges. With rows [Group, Security, Leg, Leg,
        // Group], the leg at 2 is first in its security, and the leg at 3 is last in its group
        // because the next row is a Group. The leg at 3 is not last in its security, since only a
        // following security row or the end of the list ends that.
        val nextRow = sortedEntries().getOrNull(position + 1)

        legViewHolder.bind(
            columnPages = columnPages,
            row = row,
            tableViewState = tableViewState,
            isLastInGroup = nextRow !is CapitalRequirementsPositionEntryRow,
            isLastInSecurity = nextRow == null || nextRow is CapitalRequirementsSecurityRow,
            isFirstInSecurity = sortedEntries().getOrNull(position - 1) is CapitalRequirementsSecurityRow,
        )
    }

    private fun <T : ViewBinding> createCapReqViewHolder(
        parent: ViewGroup,
        inflateBinding: (LayoutInflater, ViewGroup, Boolean) -> T,
        createViewHolder: (T) -> RecyclerView.ViewHolder,
    ): RecyclerView.ViewHolder {
        // Inflates with the context from withUpdatedTheme and with attachToRoot false, because
        // RecyclerView adds the item view itself.
        val inflater = LayoutInflater.from(parent.context.withUpdatedTheme())
        val binding = inflateBinding(inflater, parent, false)
        val viewHolder = createViewHolder(binding)
        // Only TearDownable holders are tracked, since only they have anything to release.
        if (viewHolder is TearDownable) {
            tearDownables += viewHolder
        }
        return viewHolder
    }

    override fun getItemCount() = differ.currentList.size

    /**
     * The checks run in order, so a row that is both a futures security row and a security row
     * gets FUTURES_SECURITY_TYPE; any other row class maps to UNSUPPORTED.
     */
    override fun getItemViewType(position: Int): Int = when (val row = sortedEntries()[position]) {
        is CapitalRequirementsFuturesSecurityRow -> FUTURES_SECURITY_TYPE
        is CapitalRequirementsSecurityRow -> SECURITY_TYPE
        is CapitalRequirementsGroupRow -> GROUP_TYPE
        is CapitalRequirementsPositionEntryRow -> LEG_TYPE
        else -> UNSUPPORTED
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // A holder reused after recycling was dropped from tracking, so it is tracked again here.
        (holder as? TearDownable)?.let { if (it !in tearDownables) tearDownables += it }
        when (getItemViewType(position)) {
            SECURITY_TYPE -> {
                bindCapReqSecurityViewHolder(holder, position)
            }

            GROUP_TYPE -> {
                bindCapReqGroupViewHolder(holder, position)
            }

            LEG_TYPE -> {
                bindCapReqViewHolder(holder, position)
            }

            // Futures rows share the security binding, whose cast requires the row to be a
            // CapitalRequirementsSecurityRow.
            FUTURES_SECURITY_TYPE -> {
                bindCapReqSecurityViewHolder(holder, position)
            }

            else -> {
                // UNSUPPORTED rows get an EmptyViewHolder from onCreateViewHolder, so nothing is
                // bound and only the holder is logged.
                Log.e("Unsupported view type: $holder")
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            // Both security types use the same layout and holder, but their separate view types
            // keep them in separate recycled pools.
            SECURITY_TYPE, FUTURES_SECURITY_TYPE -> createCapReqViewHolder(
                parent,
                CapReqSecurityRowBinding::inflate,
                ::CapReqSecurityViewHolder
            )

            GROUP_TYPE -> createCapReqViewHolder(
                parent,
                CapReqGroupRowBinding::inflate,
                ::CapReqGroupViewHolder
            )

            LEG_TYPE -> createCapReqViewHolder(
                parent,
                CapReqLegRowBinding::inflate,
                ::CapReqLegViewHolder
            )

            else -> {
                Log.e("Unsupported view type: $viewType")
                EmptyViewHolder.create(parent)
            }
        }
    }

    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        super.onViewRecycled(holder)
        (holder as? TearDownable).apply {
            safeTearDown(this)
            tearDownables.remove(this)
        }
    }

    override fun tearDown() {
        // Releases every holder that was created or bound and not yet recycled, then empties the
        // list so a second call releases nothing.
        safeTearDown(*tearDownables.toTypedArray())
        tearDownables.clear()
    }

    companion object {
        /**
         * UNSUPPORTED marks a row class the adapter cannot show, and onCreateViewHolder falls back
         * to an empty holder for it.
         */
        const val UNSUPPORTED = -1
        const val SECURITY_TYPE = 1
        const val GROUP_TYPE = 2
        const val LEG_TYPE = 3
        const val FUTURES_SECURITY_TYPE = 4
    }
}
