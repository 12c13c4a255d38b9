package com.zendebex.app.scenes.trade.bracketOrder

/**
 * Marks a declaration that test coverage reports leave out.
 */
@Retention(AnnotationRetention.BINARY)
annotation class IgnoreCoverage
