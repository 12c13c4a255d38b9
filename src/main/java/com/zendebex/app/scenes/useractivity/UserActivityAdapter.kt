/*
 * Supplies a ViewPager2 with three pages and builds a fragment for each position on request.
 * FragmentStateAdapter sizes the pager from getItemCount and calls createFragment with positions 0
 * to 2.
 */
package com.zendebex.app.scenes.useractivity

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter

import com.zendebex.app.scenes.useractivity.orders.UserActivityOrdersFragment
import com.zendebex.app.scenes.useractivity.review.ActivityReviewFragment
import com.zendebex.app.scenes.useractivity.transactions.TransactionsFragment

class UserActivityAdapter(
    fragmentManager: FragmentManager,
    lifecycle: Lifecycle
) : FragmentStateAdapter(fragmentManager, lifecycle) {

    /**
     * Must match the cases in createFragment, or the pager asks for a position that throws.
     */
    override fun getItemCount(): Int = 3

    override fun createFragment(position: Int): Fragment {
        // Each call returns a new instance.
        return when (position) {
            0 -> UserActivityOrdersFragment()
            1 -> TransactionsFragment()
            2 -> ActivityReviewFragment()
            else -> throw UnsupportedOperationException("Position can only be 0, 1, or 2")
        }
    }
}
