/*
 * Factory functions that build BouleState instances whose adapters write rendered text into a
 * Compose MutableState, in the same way as the nested BouleFieldComposableState classes but
 * without subclassing. Each function creates the state first, so its adapter closure and the
 * BouleState share one object. The numeric-direction variant keeps the last direction inside its
 * adapter and can replace the text with a tick icon; private helpers supply the direction colors
 * and the optional-color styling.
 */
@file:JvmName("BouleUiStateKt")

package com.zendebex.app.util

import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.neverEqualPolicy
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.withStyle

import com.cylania.boule.Bouleable
import com.cylania.net.AppSession
import com.cylania.preference.account.AccountPreferences
import com.cylania.trade.model.NumericDirection
import com.zendebex.app.boulangerie.AndroidRunLoop
import com.zendebex.app.compose.colors.AppTheme

import tasty.icon.TastyworksIcon
import tasty.runloop.RunLoop
import tasty.ui.boule.UiViewAdapter
import tasty.ui.boule.UiViewNumericDirectionAdapter
import tasty.ui.boule.UiViewPrivacyAwareAdapter

/**
 * The text is always styled with the theme's primary text color, and preferences are read from the
 * session on each request; no preferences listener is registered here.
 */
fun <B : Bouleable> defaultPrivacyAwareBouleState(appSession: AppSession, runLoop: RunLoop = AndroidRunLoop): BouleState<UiViewPrivacyAwareAdapter, in B> {
    val state = mutableStateOf(AnnotatedString.Builder().apply { append("--") }.toAnnotatedString())
    return BouleState(
        state = state,
        adapter = object : UiViewPrivacyAwareAdapter {
            override fun setText(text: CharSequence?) {
                text ?: return
                state.value = AnnotatedString.Builder().apply {
                    withStyle(SpanStyle(color = AppTheme.appColors.colorTextIconGeneralPrimary)) {
                        append(text.toString())
                    }
                }.toAnnotatedString()
            }
            override fun getAccountPreferences(): AccountPreferences? = appSession.accountPreferences
        },
        runLoop = runLoop
    )
}

/**
 * With a null color, the text is appended unstyled; null text from the renderer leaves the last
 * value in place.
 */
fun <B : Bouleable> defaultBouleState(runLoop: RunLoop = AndroidRunLoop, color: Color? = null): BouleState<UiViewAdapter, B> {
    val state = mutableStateOf(appendTextWithOptionalColor("--", color))
    return BouleState(state = state, runLoop = runLoop, adapter = UiViewAdapter { sequence ->
        sequence ?: return@UiViewAdapter
        state.value = appendTextWithOptionalColor(sequence, color)
    })
}

/**
 * Returns an anonymous subclass whose adapter recolors the current text whenever the direction
 * changes.
 */
fun <B : Bouleable> defaultNumericDirectionBouleState(isDirectionTicker: Boolean = false, runLoop: RunLoop = AndroidRunLoop): BouleState<UiViewNumericDirectionAdapter, B> {
    // neverEqualPolicy makes every assignment notify readers, even when the new string equals the
    // old one.
    val state = mutableStateOf(AnnotatedString.Builder().apply { append("--") }.toAnnotatedString(), neverEqualPolicy())
    return object : BouleState<UiViewNumericDirectionAdapter, B>(
        runLoop = runLoop,
        adapter = object : UiViewNumericDirectionAdapter {
            private var lastDirection = NumericDirection.SAME
            override fun clearNumericDirection() {
                lastDirection = NumericDirection.SAME
                setText(state.value)
            }

            override fun setNumericDirection(numericDirection: NumericDirection?) {
                lastDirection = numericDirection ?: NumericDirection.SAME
                // In ticker mode, the shown text is replaced by the tick icon for the direction,
                // so DOWN shows the down tick in the DOWN color; otherwise, the current text is
                // recolored.
                if (isDirectionTicker) {
                    when (lastDirection) {
                        NumericDirection.UP -> TastyworksIcon.TICK_UP.toString()
                        NumericDirection.DOWN -> TastyworksIcon.TICK_DOWN.toString()
                        else -> TastyworksIcon.TICK_UNCHANGED.toString()
                    }.also { text ->
                        setText(text)
                    }
                } else {
                    setText(state.value)
                }

            }

            override fun setText(text: CharSequence?) {
                text ?: return
                state.value = AnnotatedString.Builder().apply {
                    // toString() drops the spans of the previous value, so only the color for
                    // lastDirection applies.
                    withStyle(SpanStyle(color = Color(getDirectionColor(lastDirection)))) {
                        append(text.toString())
                    }
                }.toAnnotatedString()
            }
        },
        state = state) {}
}

/**
 * Takes the color int from the legacy direction lookup; Color(...) turns it into a Compose color.
 */
private fun getDirectionColor(numericDirection: NumericDirection): Int {
    return LegacyNumericDirectionViewUtil.lookup(numericDirection).getColor()
}

/**
 * A given color covers the whole text as one span; a null color leaves the text plain.
 */
private fun appendTextWithOptionalColor(text: CharSequence, color: Color?): AnnotatedString {
    return AnnotatedString.Builder().apply {
        color?.also {
            withStyle(SpanStyle(color = it)) {
                appendText(this, text)
            }
        } ?: appendText(this, text)
    }.toAnnotatedString()
}

private fun appendText(builder: AnnotatedString.Builder, text: CharSequence) {
    builder.append(text.toString())
}
