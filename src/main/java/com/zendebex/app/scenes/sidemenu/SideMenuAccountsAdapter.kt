/*
 * Shows side-menu accounts in a RecyclerView and reports taps through onAccountSelectedCallback.
 * updateAccounts rebuilds the list, adding a leading "all accounts" row when there are several
 * accounts. getItemViewType and onCreateViewHolder pick a layout per row. onBindViewHolder fills
 * account rows and outlines the selected card. setSelectedAccount moves that outline by rebinding
 * only the old and new rows.
 */
package com.zendebex.app.scenes.sidemenu

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.cylania.net.AppSession
import com.cylania.trade.model.Account
import com.google.android.material.card.MaterialCardView
import com.zendebex.app.R
import com.zendebex.app.util.withUpdatedTheme
import com.zendebex.app.util.extensions.trimStart
import com.zendebex.app.view.boule.BoulePrivacyAwareView

class SideMenuAccountsAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * View type 1 inflates account_side_menu_item. It must differ from allAccountsViewType, or
     * every row would use the overview layout.
     */
    private val regularAccountViewType = 1
    private var allAccountsViewType: Int = 0
    /**
     * Adapter index of the outlined row, not an index into the caller's list, because it counts
     * the leading "all" row. -1 means nothing is selected yet.
     */
    private var selectedPosition = -1

    var session: AppSession? = null
        set(value) {
            field = value
        }

    /**
     * Owned copy of the rows that are shown. Only updateAccounts changes it.
     */
    private val accounts = mutableListOf<SideMenuAccountModel>()
    var onAccountSelectedCallback: ((String) -> Unit)? = null

    override fun getItemCount() = accounts.size

    /**
     * Position 0 is the overview row only when there are two or more rows. This matches
     * updateAccounts, which adds that row only for more than one account. A single account is
     * therefore bound as a regular row.
     */
    override fun getItemViewType(position: Int) = if (itemCount > 1 && position == 0) {
        allAccountsViewType
    } else {
        regularAccountViewType
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Returns early for indices outside the list, such as the -1 that setSelectedAccount can
        // pass to notifyItemChanged before anything is selected.
        if (position < 0 || position >= accounts.size) {
            return
        }

        val accountViewModel = accounts[position]

        // The overview layout has no account widgets, so only regular rows get the ID, icon and
        // badge bindings.
        if (holder.itemViewType != allAccountsViewType) {
            holder.itemView.findViewById<BoulePrivacyAwareView<Account>>(R.id.account_id)?.apply {
                trimStart(MAX_ACCOUNT_CHARACTERS)
                setAppSession(session)

                source = accountViewModel.account
            }

            holder.itemView.findViewById<TextView>(R.id.account_icon)?.apply {
                text = accountViewModel.icon.string
                setTextColor(accountViewModel.color)
            }

            holder.itemView.findViewById<View>(R.id.trading_icon)?.apply {
                isVisible = accountViewModel.isTrading
            }

            holder.itemView.findViewById<View>(R.id.auto_trade_badge)?.apply {
                isVisible = accountViewModel.account?.isAutoTradeEnabled ?: false
            }

            holder.itemView.findViewById<View>(R.id.fx_icon)?.apply {
                isVisible = accountViewModel.isFxAccount
            }
        }

        // Every row, including the overview row, reports its accountId on tap. For the overview
        // row that ID is "all".
        holder.itemView.findViewById<MaterialCardView>(R.id.card)?.apply {
            setOnClickListener {
                onAccountSelectedCallback?.invoke(accountViewModel.accountId)
            }

            val strokeWidth = resources.getDimension(R.dimen.side_menu_account_item_selected_stroke_width)
            val strokeWidthToSet: Int
            val strokeColor: Int

            // A lone account is always outlined, even when nothing has been selected.
            if (selectedPosition == position || accounts.size == 1) {
                strokeWidthToSet = strokeWidth.toInt()
                strokeColor = R.color.color_border_semantic_interaction_selected
            } else {
                strokeWidthToSet = 0
                strokeColor = R.color.color_border_general_neutral_01
            }

            setStrokeWidth(strokeWidthToSet)
            this.strokeColor = ContextCompat.getColor(context,
                strokeColor
            )
        }
    }

    /**
     * Both layouts are inflated with the updated theme context. The holder is a bare anonymous
     * subclass because binding looks views up by ID each time.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view: View = if (viewType == allAccountsViewType) {
            val themedContext = parent.context.withUpdatedTheme()
            LayoutInflater.from(themedContext)
                .inflate(R.layout.accounts_overview_button, parent, false)
        } else {
            val themedContext = parent.context.withUpdatedTheme()
            LayoutInflater.from(themedContext)
                .inflate(R.layout.account_side_menu_item, parent, false)
        }
        return object : RecyclerView.ViewHolder(view) {}
    }

    /**
     * Does nothing for unknown IDs, so the current outline stays. Example: rows [all, A, B] and
     * selecting B set selectedPosition to 2 and rebind the previous row and row 2.
     */
    fun setSelectedAccount(accountId: String) {
        if (accounts.find { it.accountId == accountId } == null) {
            return
        }

        accounts.forEachIndexed { index, accountModel ->
            if (accountModel.accountId == accountId) {
                val lastSelectedPosition = selectedPosition
                selectedPosition = index
                notifyItemChanged(lastSelectedPosition)
                notifyItemChanged(selectedPosition)
            }
        }
    }

    /**
     * Replaces all rows and does a full refresh, because the row count and positions can shift.
     * Example: [A, B] becomes [copy of A with id "all", A, B], while [A] stays [A].
     */
    @SuppressLint("NotifyDataSetChanged")
    fun updateAccounts(newAccounts: List<SideMenuAccountModel>) {
        accounts.clear()

        // With several accounts, the first row is the "all accounts" entry
        if (newAccounts.size > 1) {
            accounts.add(newAccounts.first().copy(accountId = "all", accountLabel = "placeholder"))
        }
        accounts.addAll(newAccounts)

        notifyDataSetChanged()
    }

    companion object {
        /**
         * Maximum number of characters passed to trimStart on the account ID view.
         */
        const val MAX_ACCOUNT_CHARACTERS = 6
    }
}
