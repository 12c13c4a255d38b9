/*
 * Declares three plain enum constants with no fields or methods.
 */
package com.zendebex.app.scenes.useractivity

enum class ActivityResultActivityOrdersBundleKeys { OrderNumber, Transaction, YearToDate }
