/*
 * Android fragment that serves as the passive view of a positions table, turning calls from an
 * injected controller into changes on its layout. The controller is injected in onAttach and
 * registered on the fragment lifecycle. Most accessors look their child up by id on every call and
 * return null, or do nothing, while the fragment has no view. A Compose empty state reads
 * controller state and hides the table container when there are no positions. Table widths exist
 * only after layout, so the controller's configuration handler runs on first layout and again on
 * every configuration change.
 */
package com.zendebex.app.scenes.positions.content

import android.content.Context
import android.content.res.Configuration
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import androidx.core.os.bundleOf
import androidx.core.view.doOnLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import com.zendebex.app.R
import com.zendebex.app.boulangerie.bouletable.BouleTableHeaderRowItemView
import com.zendebex.app.boulangerie.bouletable.BouleTableRecyclerView
import com.zendebex.app.compose.colors.AppTheme
import com.zendebex.app.scenes.positions.positionsComponent
import com.zendebex.app.view.DotPageIndicator
import com.zendebex.app.view.EmptyStateView
import com.zendebex.app.view.NoResultsEmptyStateView
import javax.inject.Inject
import tasty.ui.position.model.BasePositionRowEntry

class PositionsContentFragment : Fragment(), PositionsContentView {

    /**
     * Set by positionsComponent().inject in onAttach; being lateinit, any read before that throws
     * UninitializedPropertyAccessException.
     */
    @Inject lateinit var controller: PositionsContentController

    override fun context(): Context? = context

    override fun activity(): FragmentActivity? = activity

    /**
     * These lookups return null before onCreateView has returned and after the view is destroyed,
     * because view is null then.
     */
    override fun headersRecyclerView(): BouleTableRecyclerView? = view?.findViewById(R.id.positions_table_column_headers_recycler_view)

    override fun contentRecyclerView(): RecyclerView? = view?.findViewById(R.id.positions_table_content_recycler_view)

    override fun totalsRecyclerView(): BouleTableRecyclerView? = view?.findViewById(R.id.totals_recycler_view)

    override fun symbolHeaderView(): BouleTableHeaderRowItemView<BasePositionRowEntry>? = view?.findViewById(R.id.positions_symbol_header)

    override fun onAttach(context: Context) {
        super.onAttach(context)

        // Must run before addObserver and before onCreateView, since both read controller.
        positionsComponent().inject(this)

        // Observers added to a lifecycle are brought up to its current state and then receive
        // every later event.
        lifecycle.addObserver(controller)
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // Passes this fragment in so the controller can re-read the new table widths and update
        // the views.
        controller.onConfigurationChanged(this)
    }

    override fun updateExpandCollapseIcon(iconText: String, show: Boolean) {
        // The text is set even when the icon is hidden, so it is already current when show later
        // becomes true.
        view?.findViewById<TextView>(R.id.expand_collapse_icon)?.let {
            it.visibility = when {
                show -> View.VISIBLE
                else -> View.GONE
            }
            it.text = iconText
        }
    }

    /**
     * This is the activity's manager rather than a child or parent manager, which is the same
     * scope setResult and setResultListener use.
     */
    override fun fragmentManager() = activity?.supportFragmentManager


    /**
     * Width in pixels: 0 before the first layout pass, null when there is no view.
     */
    override fun groupedTableWidth() = view?.findViewById<View>(R.id.grouped_table_width)?.width

    override fun ungroupedTableWidth() = view?.findViewById<View>(R.id.ungrouped_table_width)?.width

    override fun updateContentDivider(widthPercentageConstraint: Double) {
        view?.findViewById<Guideline>(R.id.vertical_divider_guideline)?.let {
            // The cast assumes the guideline sits in a ConstraintLayout; assigning layoutParams
            // back requests a new layout. With 0.4 the guideline moves to 40% of the parent width.
            val lp = it.layoutParams as ConstraintLayout.LayoutParams
            lp.guidePercent = widthPercentageConstraint.toFloat()
            it.layoutParams = lp
        }
    }

    override fun setCurrentPage(pageNumber: Int) {
        // Does nothing when there is no view, like the other setters here.
        view?.findViewById<DotPageIndicator>(R.id.positions_page_control)?.currentPage = pageNumber
    }

    override fun setPageCount(pageCount: Int) {
        view?.findViewById<DotPageIndicator>(R.id.positions_page_control)?.pageCount = pageCount
    }

    override fun toggleUngroupedVerticalDivider(show: Boolean) {
        view?.findViewById<View>(R.id.ungrouped_vertical_divider)?.visibility = if (show) View.VISIBLE else View.GONE
    }

    override fun setConlumnConfigIconClickListener(listener: View.OnClickListener) {
        view?.findViewById<View>(R.id.positions_column_config)?.setOnClickListener(listener)
    }

    override fun setExpandCollapseIconClickListener(listener: View.OnClickListener) {
        view?.findViewById<View>(R.id.expand_collapse_icon)?.setOnClickListener(listener)
    }

    override fun setResultListener(key: String, callback: (String, Bundle) -> Unit) {
        // With this fragment as lifecycle owner, results are delivered only while it is at least
        // STARTED and the listener is removed on destroy; registering the same key again replaces
        // the earlier listener.
        activity?.supportFragmentManager?.setFragmentResultListener(key, this) { requestKey, bundle ->
            callback(requestKey, bundle)
        }
    }

    override fun setResult(key: String, vararg pairs: Pair<String, Any?>) {
        // bundleOf rejects value types a Bundle cannot hold; for example setResult("k", "count" to
        // 2) sends a Bundle holding count=2 under key k.
        activity?.supportFragmentManager?.setFragmentResult(key, bundleOf(*pairs))
    }

    override fun togglePositionsOverlay(show: Boolean) {
        view?.findViewById<View>(R.id.positions_management_overlay)?.visibility = if (show) View.VISIBLE else View.GONE
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // attachToRoot is false because the fragment manager attaches the returned view itself.
        val view = inflater.inflate(R.layout.fragment_positions_content, container, false)

        val contentContainer = view.findViewById<ConstraintLayout>(R.id.positions_content_container)
        view.findViewById<ComposeView>(R.id.empty_positions_view).apply  {
            // Ties the composition's disposal to the destruction of the view tree lifecycle.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                AppTheme {
                    // The empty state replaces the table while there are no positions to show
                    if (controller.arePositionsEmpty.value) {
                        // The classic table container's visibility is changed as a side effect
                        // each time this block runs.
                        contentContainer?.visibility = View.GONE
                        // A filter that hides every position gets the no-results variant instead
                        // of the generic empty state.
                        if (controller.isFilterExcluding.value) {
                            NoResultsEmptyStateView()
                        } else {
                            EmptyStateView(
                                headerText = "No active positions",
                                bodyText = "Your assets will be displayed here as soon as you start making trades",
                                icon = R.drawable.not_found,
                                showBrowseAssets = true,
                                coordinator = controller.homeCoordinator
                            )
                        }
                    } else {
                        contentContainer?.visibility = View.VISIBLE
                    }
                }
            }
        }

        // The table widths can only be measured once the view is laid out; before that they read 0
        // and every cell would be 0 px wide.
        view.doOnLayout { controller.onConfigurationChanged(this) }

        return view
    }
}
