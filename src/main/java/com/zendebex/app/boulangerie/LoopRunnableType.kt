package com.zendebex.app.boulangerie

/**
 * Type of [LoopingRunnable].
 */
enum class LoopRunnableType {
    /**
     * Kinds of looping runnable; the choice decides how repeated triggers are run.
     */
    Debounce,
    Throttle,
    ScheduleOnce
}
