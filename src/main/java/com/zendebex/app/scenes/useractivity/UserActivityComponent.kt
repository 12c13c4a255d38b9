/*
 * Dagger subcomponent in SessionScope that fills injected members of the user activity fragments
 * and LiquidityAllocationDetailsFragment. Each fragment passes itself to the inject overload for
 * its own type. Objects bound in SessionScope are shared by those fragments for the life of one
 * component instance.
 */
package com.zendebex.app.scenes.useractivity

import com.cylania.util.SessionScope
import com.zendebex.app.scenes.order.viewLP.LiquidityAllocationDetailsFragment
import com.zendebex.app.scenes.useractivity.orders.UserActivityOrdersFragment
import com.zendebex.app.scenes.useractivity.orders.filter.OrdersFiltersFragment
import com.zendebex.app.scenes.useractivity.review.ActivityReviewFragment
import com.zendebex.app.scenes.useractivity.transactions.TransactionsFragment
import com.zendebex.app.scenes.useractivity.transactions.filter.TransactionFilterFragment

import dagger.Subcomponent

@Subcomponent
@SessionScope
interface UserActivityComponent {
    /**
     * Overloads differ only by parameter type, so every injected fragment class needs its own
     * entry.
     */
    fun inject(order: UserActivityFragment)
    fun inject(order: UserActivityOrdersFragment)
    fun inject(order: OrdersFiltersFragment)
    fun inject(orderReviewFragment: ActivityReviewFragment)
    fun inject(transactionsFragment: TransactionsFragment)
    fun inject(transactionFiltersFragment: TransactionFilterFragment)
    fun inject(liquidityAllocationDetailsFragment: LiquidityAllocationDetailsFragment)
}
