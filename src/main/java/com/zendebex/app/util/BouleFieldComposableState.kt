/*
 * Compose state holders that let a UiBouleRenderer write boule field text into a
 * MutableState<AnnotatedString> that composables read. Each nested subclass acts as its own view
 * adapter, so the renderer calls the subclass's setText. That setText rebuilds the annotated
 * string with a fixed optional color, with the color for the last numeric direction, or with the
 * theme's primary text color. Assigning field or source passes the value on to the renderer, and
 * tearDown releases the renderer; PrivacyAware also removes its preferences listener.
 */
package com.zendebex.app.util

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.neverEqualPolicy
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.withStyle

import com.cylania.boule.Bouleable
import com.cylania.boule.TearDownable
import com.cylania.net.AppSession
import com.cylania.preference.account.AccountPreferences
import com.cylania.trade.model.NumericDirection
import com.zendebex.app.boulangerie.AndroidRunLoop
import com.zendebex.app.compose.colors.AppTheme

import tasty.ui.boule.UiBouleBaseField
import tasty.ui.boule.UiBouleRenderer
import tasty.ui.boule.UiViewAdapter
import tasty.ui.boule.UiViewNumericDirectionAdapter
import tasty.ui.boule.UiViewPrivacyAwareAdapter

abstract class BouleFieldComposableState<T : UiViewAdapter, B : Bouleable>(
    initialField: UiBouleBaseField<T, B>? = null
) : UiViewAdapter, TearDownable {
    /**
     * Read while the base constructor runs, so an override has to work before the subclass's own
     * fields are set; the nested classes do this by returning this from a getter.
     */
    abstract val viewAdapter: T

    /**
     * The renderer gets the initial field here, and the field property's backing value is set
     * directly, so the setter does not hand the same field to the renderer a second time.
     */
    private val renderer: UiBouleRenderer<T, B> = UiBouleRenderer<T, B>(AndroidRunLoop, viewAdapter).also {
        it.setField(initialField)
    }

    /**
     * Inside this setter, field means the backing field, so the assignment does not call the
     * setter again.
     */
    var field: UiBouleBaseField<T, B>? = initialField
        set(value) {
            field = value
            renderer.setField(value)
        }

    /**
     * Assigning null and then a source again makes the renderer take the source afresh;
     * PrivacyAware relies on this.
     */
    var source: B? = null
        set(value) {
            field = value
            renderer.setSource(value)
        }
    /**
     * Shows "--" until the renderer first delivers text; each nested subclass overrides this with
     * its own state.
     */
    open val state: MutableState<AnnotatedString> = androidx.compose.runtime.mutableStateOf(AnnotatedString.Builder().apply { append("--") }.toAnnotatedString())

    override fun tearDown() {
        renderer.tearDown()
    }

    class View<B : Bouleable>(
        initialField: UiBouleBaseField<UiViewAdapter, B>,
        private val color: Color? = null
    ) : BouleFieldComposableState<UiViewAdapter, B>(initialField), UiViewAdapter {
        override val viewAdapter: UiViewAdapter
            get() = this

        override val state: MutableState<AnnotatedString> = androidx.compose.runtime.mutableStateOf(
            appendTextWithOptionalColor("--", color)
        )

        /**
         * With a color, the whole text goes into one span; with a null color, it is appended with
         * no style.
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

        override fun setText(text: CharSequence?) {
            // Null text is ignored, so the last value shown stays in place.
            text ?: return
            state.value = appendTextWithOptionalColor(text, color)
        }
    }

    class Direction<B : Bouleable>(
        initialField: UiBouleBaseField<UiViewNumericDirectionAdapter, B>
    ) : BouleFieldComposableState<UiViewNumericDirectionAdapter, B>(initialField), UiViewNumericDirectionAdapter {
        override val viewAdapter: UiViewNumericDirectionAdapter
            get() = this

        /**
         * neverEqualPolicy makes every assignment notify readers, even one equal to the current
         * value.
         */
        override val state: MutableState<AnnotatedString> =
            androidx.compose.runtime.mutableStateOf(AnnotatedString.Builder().apply { append("--") }.toAnnotatedString(), neverEqualPolicy())

        /**
         * Kept between calls so that each setText uses the color of the most recent direction.
         */
        private var lastDirection = NumericDirection.SAME

        override fun clearNumericDirection() {
            lastDirection = NumericDirection.SAME
            // Passes the current text back in so the same characters are rebuilt in the new color;
            // for example, "1.25" stays "1.25" but takes the SAME color.
            setText(state.value)
        }

        override fun setNumericDirection(numericDirection: NumericDirection?) {
            lastDirection = numericDirection ?: NumericDirection.SAME
            setText(state.value)
        }

        override fun setText(text: CharSequence?) {
            text ?: return
            state.value = AnnotatedString.Builder().apply {
                // The color is looked up on every call, and text.toString() drops the old spans,
                // so only the current direction's color applies.
                val drawable = LegacyNumericDirectionViewUtil.lookup(lastDirection)
                drawable.getColor().let { color ->
                    withStyle(SpanStyle(color = Color(color))) {
                        append(text.toString())
                    }
                }
            }.toAnnotatedString()
        }
    }

    class PrivacyAware<B : Bouleable>(
        private val appSession: AppSession,
        initialField: UiBouleBaseField<UiViewPrivacyAwareAdapter, B>
    ) : BouleFieldComposableState<UiViewPrivacyAwareAdapter, B>(initialField), UiViewPrivacyAwareAdapter {
        override val viewAdapter: UiViewPrivacyAwareAdapter
            get() = this

        private var preferencesListener: TearDownable? = null

        init {
            // The listener reacts only when the new preferences differ from the old ones.
            preferencesListener = appSession.accountPreferencesProperty().addListener { oldPrefs, newPrefs ->
                if (newPrefs != oldPrefs) {
                    resetSource()
                }
            }
            // Also runs once at construction; if no source is set yet, it assigns null twice.
            resetSource()
        }

        // force re-render of field so the value is set with the correct privacy in mind
        private fun resetSource() {
            val existingSource = source
            source = null
            source = existingSource
        }

        /**
         * Reads the session's preferences at each call, so a re-render after a preference change
         * sees the new values.
         */
        override fun getAccountPreferences(): AccountPreferences? {
            return appSession.accountPreferences
        }

        override fun setText(text: CharSequence?) {
            text ?: return
            state.value = AnnotatedString.Builder().apply {
                withStyle(SpanStyle(color = AppTheme.appColors.colorTextIconGeneralPrimary)) {
                    append(text.toString())
                }
            }.toAnnotatedString()
        }

        /**
         * Removes the preferences listener before the base class tears down the renderer.
         */
        override fun tearDown() {
            preferencesListener?.tearDown()
            super.tearDown()
        }
    }
}
