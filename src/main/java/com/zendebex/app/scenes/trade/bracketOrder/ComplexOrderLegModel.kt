/*
 * An interface with no members; the option-like leg types share it as one type.
 */
package com.zendebex.app.scenes.trade.bracketOrder

interface ComplexOrderLegModel
