/*
 * Common type for order leg models; because it is sealed, every implementation must live in this
 * module and package.
 */
package com.zendebex.app.scenes.tastylive

sealed interface PublicOrderLegModel
