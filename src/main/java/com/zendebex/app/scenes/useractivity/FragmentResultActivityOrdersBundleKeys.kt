/*
 * Declares two plain enum constants, Symbol and Entry, with nothing else.
 */
package com.zendebex.app.scenes.useractivity

enum class FragmentResultActivityOrdersBundleKeys { Symbol, Entry }
