package com.zendebex.app.scenes.trade.strategyselector

import android.annotation.SuppressLint
import android.content.SharedPreferences
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.cylania.strategy.model.Strategy
import com.cylania.strategy.model.StrategyPlay
import com.zendebex.app.R
import com.zendebex.app.util.colorResourceForId
import com.zendebex.app.util.withUpdatedTheme

/**
 * Adapter for the strategy selector [RecyclerView].
 *
 * This adapter manages the list of [Strategy] objects and their
 * visual representation in the [RecyclerView].
 *
 * It also manages the selected [Strategy] and applies the
 * necessary UI changes to mark the selected and unselected
 * states.
 *
 * @param strategies The initial list of [Strategy].
 */
class StrategySelectorAdapter(
    private val strategies: MutableList<Strategy> = mutableListOf()
) : RecyclerView.Adapter<StrategySelectorViewHolder>() {

    /**
     * The current selected [Strategy] from the [strategies] list.
     */
    private var selectedStrategy: Strategy? = null

    /**
     * A flag to keep track whether this adapter is for futures or not.
     */
    private var isFuture : Boolean? = null

    /**
     * Callback that must be set by the owner of the adapter, to
     * receive calls when the user taps a trade button.
     */
    var onTradeButtonAction: ((strategyPlay: StrategyPlay) -> Unit)? = null

    /**
     * [SharedPreferences] handed to each view holder when it is bound.
     */
    var strategyActionsSharedPreferences: SharedPreferences? = null

    override fun onBindViewHolder(holder: StrategySelectorViewHolder, position: Int) {
        val strategy = strategies[position]
        holder.bind(strategy, onTradeButtonAction, isFuture, strategyActionsSharedPreferences)
        // The listener is rebound on every bind so it captures the strategy now at this position,
        // not the one a recycled holder last showed.
        setupItemViewClickListener(strategy, holder)

        // Identity comparison: an equal but newly built Strategy from updateStrategies no longer
        // counts as selected.
        if (selectedStrategy === strategy) {
            // Both branches must run on every bind, because recycled holders keep the visibility
            // and colors of their previous item.
            showOrderActions(holder.itemView, true)
        } else {
            showOrderActions(holder.itemView, false)
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): StrategySelectorViewHolder {
        // Inflating with the re-themed context keeps item colors in step with the current app
        // theme.
        val context = parent.context.withUpdatedTheme()
        val inflater = LayoutInflater.from(context)
        val view = inflater
            .inflate(R.layout.strategy_selector_item, parent, false)
        return StrategySelectorViewHolder(view)
    }

    override fun getItemCount(): Int {
        return strategies.size
    }

    /**
     * Takes effect only for holders bound afterwards; already bound rows keep the old value until
     * rebound.
     */
    fun updateIsFuture(value : Boolean) {
        isFuture = value
    }

    @SuppressLint("NotifyDataSetChanged")
    fun updateStrategies(updatedStrategies: List<Strategy>) {
        // The list is replaced in place, which keeps the same list object the adapter was built
        // with.
        strategies.clear()
        strategies.addAll(updatedStrategies)

        // The whole list is rebound because old and new lists are not diffed.
        notifyDataSetChanged()
    }

    @SuppressLint("NotifyDataSetChanged")
    private fun setupItemViewClickListener(strategy: Strategy, viewHolder: RecyclerView.ViewHolder) {
        viewHolder.itemView.setOnClickListener {
            // Tapping the selected row collapses it; tapping another row selects it, so at most
            // one row shows its actions.
            selectedStrategy = if (selectedStrategy === strategy) {
                null
            } else {
                strategy
            }

            // A full rebind lets the previously selected row be redrawn as unselected as well.
            notifyDataSetChanged()
        }
    }

    private fun showOrderActions(itemView: View, isVisible: Boolean) {
        // The overflow control and the action layout are mutually exclusive: one is shown exactly
        // when the other is gone.
        itemView.findViewById<View>(R.id.more_action).visibility = if (isVisible) View.GONE else View.VISIBLE
        itemView.findViewById<View>(R.id.strategyActionLayout).visibility = if (isVisible) View.VISIBLE else View.GONE

        itemView.findViewById<TextView>(R.id.strategyName).setTextColor(
            if (isVisible) {
                colorResourceForId(id = R.color.color_text_icon_general_primary)
            } else {
                colorResourceForId(id = R.color.color_text_icon_general_secondary)
            }
        )

        itemView.findViewById<TextView>(R.id.strategyIcon).setTextColor(
            if (isVisible) {
                colorResourceForId(id = R.color.color_text_icon_general_blue)
            } else {
                colorResourceForId(id = R.color.color_text_icon_general_disabled)
            }
        )
    }
}
