/*
 * Holds a lazily injected column meta factory, which is created only on its first get().
 */
package com.zendebex.app.boulangerie

import dagger.Lazy
import javax.inject.Inject
import tasty.ui.boule.table.BouleColumnMetaFactory

data class BoulangerieTableModels @Inject constructor(
        val columnFactory: Lazy<BouleColumnMetaFactory>
)
