/*
 * App event with no fields; its type alone carries the meaning.
 */
package com.zendebex.app.bus.events

class ComplexOrderOverviewDismissed : AppEvent
