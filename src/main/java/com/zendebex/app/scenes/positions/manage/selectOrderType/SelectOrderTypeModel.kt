/*
 * Wraps the ordered list of choices that the selection view renders.
 */
package com.zendebex.app.scenes.positions.manage.selectOrderType

data class SelectOrderTypeModel(
    val items: List<SelectOrderTypeItemModel>,
)
