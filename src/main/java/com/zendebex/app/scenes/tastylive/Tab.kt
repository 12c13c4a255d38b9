/*
 * Two tabs whose explicit integer values are 0 and 1.
 */
package com.zendebex.app.scenes.tastylive

enum class Tab(val value: Int) {
    Trades(0), Traders(1);
}
