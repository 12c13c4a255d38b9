/*
 * Holds a quantity field's editable text and cursor as Compose state, starting from a fixed text
 * that reset and the highlight methods restore. Keypad edits go through addCharAfterCursor and
 * removeCharBeforeCursor, which read the current value, splice at the cursor and write back
 * through setTextFieldValue. The mode-aware overload keeps the cursor off a % suffix or $ prefix,
 * and the highlight and reset calls also drive the isHighlighted flag.
 */
package com.zendebex.app.models

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.input.TextFieldValue
import tasty.ui.orderentry.complex.BracketOrderEntryManager

class TQuantityTextFieldValue(private val text: String) {
    /**
     * Starts with the cursor after the last character, so text "12" gives selection 2.
     */
    private val _textFieldValue: MutableState<TextFieldValue> = mutableStateOf(TextFieldValue(text, TextRange(text.length)))
    val textFieldValue: State<TextFieldValue> = _textFieldValue

    private val _isHighlighted: MutableState<Boolean> = mutableStateOf(false)
    val isHighlighted: State<Boolean> = _isHighlighted

    /**
     * Stays a dot until setDecimalSeparator changes it, and only addCharAfterCursor checks it.
     */
    private var decimalSeparator = "."

    fun setTextFieldValue(textFieldValue: TextFieldValue) {
        _textFieldValue.value = textFieldValue
    }

    // Offset the selection based on inputMode so the cursor stays clear of the % suffix or $ prefix
    fun setTextFieldValue(
        textFieldValue: TextFieldValue,
        inputMode: BracketOrderEntryManager.InputMode,
    ) {
        var selection = textFieldValue.selection
        // For example, "5%" with the cursor at 2 in PERCENT mode moves the cursor to 1, and "$5"
        // with the cursor at 0 in PRICE mode moves it to 1. Any other case keeps the selection
        // unchanged.
        if (isCursorAtEnd(textFieldValue)) {
            if (inputMode == BracketOrderEntryManager.InputMode.PERCENT) {
                if (textFieldValue.text.lastOrNull() == '%') {
                    // Keep the cursor before the % suffix
                    selection =
                        TextRange(textFieldValue.selection.start - 1)
                }
            }
        } else {
            // Cursor isnt at end (selection)
            if (textFieldValue.selection.start == 0 && inputMode == BracketOrderEntryManager.InputMode.PRICE) {
                if (textFieldValue.text.firstOrNull() == '$') {
                    // Keep the cursor after the $ prefix
                    selection =
                        TextRange(textFieldValue.selection.start + 1)
                }
            }
        }
        // Text and composition are kept, and only the selection is replaced.
        _textFieldValue.value =
            textFieldValue.copy(
                selection = selection,
            )
    }

    private fun isCursorAtEnd(textFieldValue: TextFieldValue): Boolean {
        return textFieldValue.selection.start == textFieldValue.text.length
    }

    fun addCharAfterCursor(char: String) {
        val currentTextFieldValue = textFieldValue.value
        val currentText = currentTextFieldValue.text

        if (currentText.contains(decimalSeparator) && char == decimalSeparator) {
            // Block adding a second decimal separator
            return
        }

        // Inserts at selection.start, so a ranged selection is not replaced. Its end is dropped,
        // and "12" with the cursor at 1 plus "5" gives "152" with the cursor at 2.
        val cursorPosition = currentTextFieldValue.selection.start
        val beforeCursor = currentText.substring(0, cursorPosition)
        val afterCursor = currentText.substring(cursorPosition)
        val newText = beforeCursor + char + afterCursor
        val newCursorPosition = cursorPosition + 1

        val newTextFieldValue =
            currentTextFieldValue.copy(
                text = newText,
                selection = TextRange(newCursorPosition),
            )
        // Uses the one-argument overload, so no prefix or suffix cursor adjustment happens here.
        setTextFieldValue(newTextFieldValue)
    }

    fun getDecimalSeparator(): String = decimalSeparator

    /**
     * Restores the initial text before selecting all of it, which discards any typed edits.
     */
    fun highlightAll() {
        _textFieldValue.value =
            _textFieldValue.value.copy(
                text = text,
                selection = TextRange(0, text.length),
            )
        _isHighlighted.value = true
    }

    /**
     * Also resets the text to its initial value, and start and end index into that text.
     */
    fun highlightSelection(
        start: Int,
        end: Int,
    ) {
        _textFieldValue.value =
            _textFieldValue.value.copy(
                text = text,
                selection = TextRange(start, end),
            )
        _isHighlighted.value = true
    }

    fun removeCharBeforeCursor(uneditableCharts: Set<Char>) {
        val currentTextFieldValue: TextFieldValue = textFieldValue.value
        val currentText = currentTextFieldValue.text
        val cursorPosition = currentTextFieldValue.selection.start

        // Removes nothing on empty text, with the cursor at 0, or when the character before the
        // cursor is in uneditableCharts.
        if (currentText.length <= 0 || cursorPosition <= 0 ||
            uneditableCharts.contains(currentText[cursorPosition - 1])
        ) {
            return
        }

        // "152" with the cursor at 2 becomes "12" with the cursor at 1.
        val newText = currentText.removeRange(cursorPosition - 1, cursorPosition).toString()
        val newCursorPosition = cursorPosition - 1

        val newTextFieldValue =
            currentTextFieldValue.copy(
                text = newText,
                selection = TextRange(newCursorPosition),
            )
        setTextFieldValue(newTextFieldValue)
    }

    /**
     * Clears the highlight and places the cursor after the initial text.
     */
    fun reset() {
        _textFieldValue.value =
            _textFieldValue.value.copy(
                text = text,
                selection = TextRange(text.length),
            )
        _isHighlighted.value = false
    }

    fun setDecimalSeparator(separator: String) {
        decimalSeparator = separator
    }

    /**
     * Returns the initial text, not what has been typed since.
     */
    override fun toString(): String {
        return text
    }
}
