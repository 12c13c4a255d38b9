/*
 * Adapts a list of account overview models into side-menu rows and reports a tap on a row through
 * onAccountSelected. updateAccounts replaces the whole list, and onBindViewHolder fills each row's
 * views from its model, passing each view the shared appSession and the row's account as its
 * source. When a row leaves the window, its views get their sources cleared, so a detached row
 * stops showing account data.
 */
package com.zendebex.app.scenes.sidemenu.accounts.overview

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.cylania.net.AppSession
import com.zendebex.app.R
import com.zendebex.app.databinding.MainDrawerAccountsOverviewListItemBinding
import com.zendebex.app.util.withUpdatedTheme

class AccountsOverviewAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Holds the current rows; updateAccounts replaces the contents, and nothing else changes them.
     */
    private val accounts = ArrayList<AccountsOverviewModel>()
    var onAccountSelected: ((AccountsOverviewModel) -> Unit)? = null

    /**
     * Must be assigned before any row binds, or reading this lateinit property throws.
     */
    lateinit var appSession: AppSession

    var isIG = false

    override fun getItemCount() = accounts.size

    /**
     * Uses an empty anonymous holder, because views are reached through a fresh binding on each
     * bind rather than through fields on the holder.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        object : RecyclerView.ViewHolder(
            LayoutInflater.from(parent.context.withUpdatedTheme()).inflate(
                R.layout.main_drawer_accounts_overview_list_item,
                parent,
                false
            )
        ) { }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        with(holder) {
            // Out-of-range positions leave the row untouched rather than throwing.
            if (position in 0 until accounts.size) {
                val item = accounts[position]

                with(MainDrawerAccountsOverviewListItemBinding.bind(itemView)) {
                    autoTradeBadge.visibility = if (item.account.isAutoTradeEnabled()) View.VISIBLE else View.GONE
                    accountType.appSession = appSession
                    accountType.source = item.account
                    accountId.appSession = appSession
                    accountId.source = item.account
                    accountIcon.text = item.shape.string

                    // These views are nullable in the binding because only some layout variants
                    // contain them, so each access goes through the safe-call operator.
                    igAccountTitle?.visibility = if (isIG) View.VISIBLE else View.GONE
                    igAccountExtId?.appSession = appSession
                    igAccountExtId?.visibility = if (isIG) View.VISIBLE else View.GONE
                    igAccountExtId?.source = item.account

                    accountIcon.setTextColor(item.iconColor)
                    profitLossDayValue.source = item.account
                    netLiqValue.appSession = appSession
                    netLiqValue.source = item.account

                    root.setOnClickListener { onAccountSelected?.invoke(item) }
                }
            }
        }
    }

    /**
     * Clears the sources set in onBindViewHolder so that views taken off screen drop their
     * account.
     */
    override fun onViewDetachedFromWindow(holder: RecyclerView.ViewHolder) {
        super.onViewDetachedFromWindow(holder)

        with(MainDrawerAccountsOverviewListItemBinding.bind(holder.itemView)) {
            accountType.appSession = null
            accountType.source = null
            accountId.appSession = null
            accountId.source = null
            igAccountExtId.appSession = appSession
            igAccountExtId.source = null
            netLiqValue.appSession = appSession
            netLiqValue.source = null
        }
    }

    /**
     * Copies the given list, so later changes to the caller's list do not reach the adapter, then
     * redraws every row.
     */
    fun updateAccounts(accountsOverviews: List<AccountsOverviewModel>) {
        accounts.clear()
        accounts.addAll(accountsOverviews)
        notifyDataSetChanged()
    }

}
