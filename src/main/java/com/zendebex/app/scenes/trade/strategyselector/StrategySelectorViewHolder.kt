/*
 * Binds one row of a strategy picker list: a title and icon, a tappable action chip (long/short or
 * normal/reversed), a tappable call/put option chip, and a trade button. Chip choices are kept in
 * the SharedPreferences handed to bind, keyed by the strategy's enum name plus a suffix, and a
 * saved value wins over the one derived from the strategy's first play. Tapping a chip flips its
 * text and rewrites the saved value. The trade button reads both chip texts back and rebuilds a
 * StrategyPlay constant name from them.
 */
package com.zendebex.app.scenes.trade.strategyselector

import android.content.Context
import android.content.SharedPreferences
import android.view.View
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.cylania.strategy.model.Strategy
import com.cylania.strategy.model.StrategyPlay
import com.cylania.trade.model.PositionType
import com.google.android.material.imageview.ShapeableImageView
import com.google.android.material.textview.MaterialTextView
import com.zendebex.app.R
import com.zendebex.app.scenes.trade.StrategyIconMap
import com.zendebex.app.util.colorResourceForId
import com.zendebex.app.util.dpToPx
import com.zendebex.app.util.stringResourceForId

import java.util.Locale

import tasty.common.util.TextCase

/**
 * A recycled holder is rebound for different strategies, so per-row choices live only in the views
 * and the preferences, not in fields.
 */
class StrategySelectorViewHolder(view: View) : RecyclerView.ViewHolder(view) {

    /**
     * Looked up once at construction; if absent, the chip's listener, text, background and width
     * updates all do nothing.
     */
    private var strategyActionView: MaterialTextView? = view.findViewById(R.id.strategyAction)
    private var strategyActionNotch: ShapeableImageView? = view.findViewById(R.id.strategyActionNotch)

    /**
     * Replaced on every bind; while null, reads return null and writes are dropped, so labels are
     * re-derived on each bind and taps are not kept.
     */
    private var strategyActionsSharedPreferences: SharedPreferences? = null

    /**
     * Resolved from resources on each access and used as the separator when splitting StrategyPlay
     * names.
     */
    private val underline get() = itemView.context.getString(R.string.underline)

    private fun bindGoButton(
            onTradeButtonAction: ((StrategyPlay) -> Unit)?,
            strategy: Strategy
    ) {
        // The play is built at tap time, not at bind time, so it reflects any chip toggles made
        // after binding.
        itemView.findViewById<View>(R.id.strategyTrade).setOnClickListener { onTradeButtonAction?.invoke(getCurrentStrategyPlay(strategy)) }
    }

    private fun bindStrategyAction(strategy: Strategy) {
        var textValue: String?
        var colorRes = R.color.color_text_icon_general_green_subtle
        var backgroundRes = R.drawable.button_solid_red
        var width: Int
        val firstPlay = strategy.plays.firstOrNull()
        // Reversible first plays get a wider chip (96 versus 80 dp) for the normal/reversed
        // labels; the width comes from the play even when a saved label is shown.
        width = if (firstPlay?.reversibleType != null) 96 else 80
        // Key is the enum name plus ACTION, e.g. IRON_CONDOR gives "IRON_CONDORaction".
        val savedValue = getFromSharedPreferences(strategy.name + ACTION)
        if (savedValue != null) {
            textValue = savedValue // defaulting to it
            // With a saved value, only its text picks the style: long gets the green background,
            // short keeps the red defaults, anything else is grey.
            when (textValue) {
                itemView.context.getString(R.string.strategy_long) -> {
                 // it means the user has selected it
                    colorRes = R.color.color_text_icon_general_red_subtle
                    backgroundRes = R.drawable.button_solid_green
                }
                itemView.context.getString(R.string.strategy_short) -> {
                    // it means the user has selected it
                    // we have default value, set by default
                }
                else -> {
                    // any other saved action uses the neutral style
                    colorRes = R.color.color_text_icon_general_secondary
                    backgroundRes = R.drawable.button_dark_grey
                }
            }
        } else {
            // Nothing saved yet: derive the label from the first play, then store it so later
            // binds take the branch above.
            when {
                // show normal/reversed instead of long/short
                firstPlay?.reversibleType != null -> {
                    textValue =
                            TextCase.capitalize(firstPlay.reversibleType!!.name.lowercase(Locale.ROOT))
                    colorRes = R.color.color_text_icon_general_secondary
                    backgroundRes = R.drawable.button_dark_grey
                }
                firstPlay?.positionType != null -> {
                    when (firstPlay.positionType) {
                        PositionType.LONG -> {
                            textValue = itemView.context.getString(R.string.strategy_long)
                            colorRes = R.color.color_text_icon_general_red_subtle
                            backgroundRes = R.drawable.button_solid_green
                        }
                        PositionType.SHORT -> {
                            textValue = itemView.context.getString(R.string.strategy_short)
                        }
                        else -> {
                            textValue = getActionName(strategy, firstPlay, itemView.context)
                            colorRes = R.color.color_text_icon_general_secondary
                            backgroundRes = R.drawable.button_dark_grey
                        }
                    }
                }
                else -> {
                    // Reached when there is no first play or its position type is null.
                    textValue = itemView.context.getString(R.string.negative)
                    colorRes = R.color.color_text_icon_general_secondary
                    backgroundRes = R.drawable.button_dark_grey
                }
            }
            // The derived label is stored even when it is the negative string, so the first
            // derived result sticks until a tap changes it.
            saveToSharedPreferences(strategy.name + ACTION, textValue)
        }
        updateStrategyActionView(
            actionText = textValue,
            backgroundRes = backgroundRes,
            colorRes = colorRes,
            width = width
        )
        // The listener is reattached on every bind so it captures the current strategy, not one
        // from an earlier row.
        setupActionClickListener(strategy)
    }

    private fun bindStrategyIconAndName(isFuture: Boolean?, strategy: Strategy) {
        val strategyTitle: String
        // A null isFuture counts as false, so only STOCK with isFuture true is titled Futures.
        if (strategy == Strategy.STOCK && isFuture == true) {
            strategyTitle = TextCase.capitalize("FUTURES".lowercase(Locale.ROOT))
        } else {
            strategyTitle = TextCase.capitalize(strategy.description)
        }
        itemView.findViewById<MaterialTextView>(R.id.strategyName).text = strategyTitle

        // The icon text is set only when the map has an entry for the enum name; otherwise the
        // view keeps what it held before.
        StrategyIconMap[strategy.name]?.run {
            itemView.findViewById<MaterialTextView>(R.id.strategyIcon).text = toString()
        }
    }

    private fun bindStrategyOptionType(strategy: Strategy) {
        val strategyOptionTypeView = itemView.findViewById<MaterialTextView>(R.id.strategyOptionType)
        val strategyOptionTypeTitleView = itemView.findViewById<ConstraintLayout>(R.id.strategyOptionTypeView)
        val optionType: String?
        val underlineString = underline

        // NONE, CUSTOM and two-play strategies hide the option chip, yet the empty string is still
        // saved below.
        if (strategy == Strategy.NONE || strategy == Strategy.CUSTOM || strategy.plays.size == 2) {
            optionType = ""
            strategyOptionTypeTitleView.visibility = View.GONE
        } else {
            // Removes the strategy-name prefix from the first play's name and takes the second
            // segment: with "_" as separator, play X_LONG_CALL of strategy X becomes LONG_CALL,
            // then [LONG, CALL], then "Call". A name with fewer than two segments after the prefix
            // throws.
            optionType =
                    TextCase.capitalize(
                            strategy.plays.first().name.replace(
                                    strategy.name + underlineString,
                                    ""
                            ).split(underlineString)[1]
                                    .lowercase(Locale.ROOT)
                    )
            strategyOptionTypeTitleView.visibility = View.VISIBLE
        }
        val savedOptionType = getFromSharedPreferences(strategy.name + OPTION_TYPE)

        // A saved option type wins; otherwise the derived one is shown and saved.
        strategyOptionTypeView.text = if (savedOptionType != null) {
            savedOptionType
        } else {
            saveToSharedPreferences(strategy.name + OPTION_TYPE, optionType)
            optionType
        }

        strategyOptionTypeView.setOnClickListener { updateOptionType(strategyOptionTypeView, strategy) }

        // The action chip's text color is chosen per strategy: primary for iron condor and jade
        // lizard, inverted for the rest.
        itemView.findViewById<TextView>(R.id.strategyAction)?.setTextColor(
                when (strategy) {
                    Strategy.IRON_CONDOR, Strategy.JADE_LIZARD -> {
                        colorResourceForId(id = R.color.color_text_icon_general_primary)
                    }
                    else -> {
                        colorResourceForId(id = R.color.color_text_icon_general_inverted)
                    }
                }
        )
    }

    private fun getActionName(
        strategy: Strategy,
        strategyPlay: StrategyPlay,
        context: Context
    ): String {
        val actionName: String
        val underlineString = underline

        actionName = when (strategy) {
            Strategy.NONE, Strategy.CUSTOM -> {
                context.getString(R.string.negative)
            }
            else -> {
                // Same prefix strip as the option type, but takes the first segment: X_LONG_CALL
                // under X gives "Long".
                val playActionNames =
                    strategyPlay.name.replace(strategy.name + underlineString, "")
                        .split(underlineString)
                if (playActionNames.isNotEmpty()) {
                    TextCase.capitalize(playActionNames[0].lowercase(Locale.ROOT))
                } else {
                    TextCase.capitalize(strategyPlay.name.lowercase(Locale.ROOT))
                }
            }
        }
        return actionName
    }

    /**
     * Maps the chip texts back to a constant name, e.g. the long label and "Call" under strategy X
     * give X_LONG_CALL; a blank chip adds no segment.
     */
    private fun getCurrentStrategyPlay(strategy: Strategy): StrategyPlay {

        val strategyActionView = itemView.findViewById<TextView>(R.id.strategyAction)
        val strategyOptionTypeView = itemView.findViewById<TextView>(R.id.strategyOptionType)

        val action = strategyActionView.text.toString()
        val optionType = strategyOptionTypeView.text.toString()

        val strategyName = strategy.name

        val actionString = when {
            action == stringResourceForId(id = R.string.strategy_long) -> {
                "_LONG"
            }
            action == stringResourceForId(id = R.string.strategy_short) -> {
                "_SHORT"
            }
            // The reversed label maps to REVERSE explicitly; any other non-blank label is
            // uppercased as is, e.g. "Normal" gives _NORMAL.
            TextCase.hasText(action) -> {
                if (action == itemView.context.getString(R.string.strategy_reversed)) {
                    "_REVERSE"
                } else {
                    "_${action.uppercase(Locale.ROOT)}"
                }
            }
            else -> {
                ""
            }
        }

        val optionTypeString = when {
            TextCase.hasText(optionType) -> "_${optionType.uppercase(Locale.ROOT)}"
            else -> ""
        }

        // valueOf throws IllegalArgumentException when no StrategyPlay constant has the assembled
        // name.
        return StrategyPlay.valueOf(strategyName + actionString + optionTypeString)
    }

    private fun getFromSharedPreferences(name: String): String? {
        // Returns null both when the key is missing and when no preferences were supplied.
        return strategyActionsSharedPreferences?.getString(name, null)
    }

    private fun saveToSharedPreferences(name: String, value: String?) {
        // Applied asynchronously; a null value removes the key, so the next bind re-derives it.
        strategyActionsSharedPreferences?.edit()?.putString(name, value)?.apply()
    }

    private fun setupActionClickListener(strategy: Strategy) {
        strategyActionView?.setOnClickListener {
            // NONE and CUSTOM chips ignore taps, keeping their derived label.
            if (strategy == Strategy.NONE || strategy == Strategy.CUSTOM){
                return@setOnClickListener
            }
            updateAction(strategy)
        }
    }

    /**
     * Toggles long and short, or normal and reversed, restyles the chip and saves the new label.
     */
    private fun updateAction(strategy: Strategy) {
        var textValue: String? = null
        var colorRes: Int? = null
        var backgroundRes: Int? = null
        var width = 80
        strategyActionView?.run {
            val currentValue = text.toString()
            when (currentValue) {
                context.getString(R.string.strategy_long) -> {
                    textValue = context.getString(R.string.strategy_short)
                    colorRes = R.color.color_text_icon_general_green_subtle
                    backgroundRes = R.drawable.button_solid_red
                    width = 80
                }
                context.getString(R.string.strategy_short) -> {
                    textValue = context.getString(R.string.strategy_long)
                    colorRes = R.color.color_text_icon_general_red_subtle
                    backgroundRes = R.drawable.button_solid_green
                    width = 80
                }
                context.getString(R.string.strategy_normal) -> {
                    textValue = context.getString(R.string.strategy_reversed)
                    colorRes = R.color.color_text_icon_general_secondary
                    backgroundRes = R.drawable.button_dark_grey
                    width = 96
                }
                context.getString(R.string.strategy_reversed) -> {
                    textValue = context.getString(R.string.strategy_normal)
                    colorRes = R.color.color_text_icon_general_secondary
                    backgroundRes = R.drawable.button_dark_grey
                    width = 96
                }
                else -> {
                    // An unrecognised label clears the chip: null text, no background, 80 dp
                    // width, and the saved key removed.
                    textValue = null
                }
            }
        }

        saveToSharedPreferences(strategy.name + ACTION, textValue)

        updateStrategyActionView(textValue, backgroundRes, colorRes, width)
    }

    /**
     * Matches case-insensitively, so "Call" and "CALL" both flip to "Put".
     */
    private fun updateOptionType(strategyOptionTypeView: MaterialTextView, strategy: Strategy) {
        val currentOptionType = strategyOptionTypeView.text.toString()

        val updatedType: String?
        when (currentOptionType.uppercase(Locale.ROOT)) {
            "CALL" -> {
                updatedType = TextCase.capitalize("PUT".lowercase(Locale.ROOT))
            }
            "PUT" -> {
                updatedType = TextCase.capitalize("CALL".lowercase(Locale.ROOT))
            }
            else -> {
                // Any other text, including the empty string of a hidden chip, clears the view and
                // removes the saved key.
                updatedType = null
            }
        }

        strategyOptionTypeView.text = updatedType
        saveToSharedPreferences(strategy.name + OPTION_TYPE, updatedType)
    }

    private fun updateStrategyActionView(
        actionText: String?,
        backgroundRes: Int?,
        colorRes: Int?,
        width: Int
    ) {
        strategyActionView?.run {
            text = actionText
            // A null resource clears the background instead of leaving the previous one.
            background = if (backgroundRes!= null) {
                ContextCompat.getDrawable(context, backgroundRes)
            } else {
                null
            }
            // Assumes the chip's parent is a ConstraintLayout; any other layout params throw
            // ClassCastException.
            val params =  layoutParams as ConstraintLayout.LayoutParams
            params.width = dpToPx(context, width)
            // Reassigning the params is needed for the new width to trigger a layout pass.
            layoutParams = params
        }
        // A null color leaves the notch tint from the previous state unchanged.
        if (colorRes != null) {
            strategyActionNotch?.setColorFilter(
                    colorResourceForId(id = colorRes))
        }
    }

    @Suppress("DuplicatedCode")
    fun bind(
            strategy: Strategy,
            onTradeButtonAction: ((StrategyPlay) -> Unit)?,
            isFuture: Boolean?,
            strategyActionsSharedPreferences: SharedPreferences?
    ) {
        // Must be set before the bind steps below, which all read or write these preferences.
        this.strategyActionsSharedPreferences = strategyActionsSharedPreferences
        bindStrategyIconAndName(isFuture, strategy)
        bindStrategyAction(strategy)
        bindStrategyOptionType(strategy)
        bindGoButton(onTradeButtonAction, strategy)
    }
}
