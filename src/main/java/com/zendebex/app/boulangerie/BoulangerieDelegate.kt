/*
 * Contract for teardown-capable delegates that can also be switched off.
 */
package com.zendebex.app.boulangerie

import com.cylania.boule.TearDownable

interface BoulangerieDelegate : TearDownable {
    fun off()
}
