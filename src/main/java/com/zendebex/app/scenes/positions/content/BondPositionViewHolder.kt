/*
 * Shows one bond position row: three Boule views track the row's position entry, and the
 * description label shows the bond details text in uppercase. bind creates a run-loop updater
 * once, moves its subscription from the previous entry's bondDetails property to the new entry's,
 * then renders the label immediately. tearDown detaches the views and disposes the updater, so the
 * next bind builds a fresh one. The injected runLoop is set in init, before any bind can use it.
 */
package com.zendebex.app.scenes.positions.content

import com.cylania.boule.Bouleable
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.cylania.boule.TearDownable
import com.cylania.runloop.RunLoopUpdater
import com.zendebex.app.R
import com.zendebex.app.boulangerie.safeTearDown
import com.zendebex.app.extension.scheduleOnce
import com.zendebex.app.scenes.positions.positionsComponent
import com.zendebex.app.view.boule.BouleDirectionView
import com.zendebex.app.view.boule.BouleView
import javax.inject.Inject
import tasty.runloop.RunLoop
import tasty.ui.position.model.BondPositionTablePositionRowEntry

class BondPositionViewHolder(view: View) : RecyclerView.ViewHolder(view), TearDownable {

    @Inject lateinit var runLoop: RunLoop

    private var bondRowEntry: BondPositionTablePositionRowEntry? = null
    /**
     * Null until the first bind and again after tearDown; createBondDetailsUpdater only builds one
     * while this is null.
     */
    private var bondDetailsUpdater: RunLoopUpdater? = null

    init {
        positionsComponent().inject(this)
    }

    /**
     * A null entry, null details or null description leaves the label with null text.
     */
    private fun bondDetailsUpdated() {
        itemView.findViewById<TextView>(R.id.description_text).text = bondRowEntry?.bondDetails?.description?.uppercase()
    }

    private fun createBondDetailsUpdater() {
        if (bondDetailsUpdater == null) {
            // The scheduled task re-reads bondRowEntry when it runs, so it always renders
            // whichever entry is bound at that moment.
            bondDetailsUpdater = runLoop.scheduleOnce(task = { this.bondDetailsUpdated() })
        }
    }

    // Moves the bond details subscription from the previous entry to the new one.
    private fun setBondRowEntry(value: BondPositionTablePositionRowEntry?) {
        bondRowEntry?.let {
            bondDetailsUpdater?.off(it, BondPositionTablePositionRowEntry.Property.bondDetails)
        }
        bondRowEntry = value
        bondRowEntry?.let {
            bondDetailsUpdater?.on(it, BondPositionTablePositionRowEntry.Property.bondDetails)
        }
    }

    fun bind(bondRowEntry: BondPositionTablePositionRowEntry) {
        val positionEntry = bondRowEntry.positionEntry
        itemView.findViewById<BouleView<Bouleable>>(R.id.quantity_text)?.source = positionEntry
        itemView.findViewById<BouleView<Bouleable>>(R.id.close_price_value)?.source = positionEntry
        itemView.findViewById<BouleDirectionView<Bouleable>>(R.id.average_open_price_value)?.source = positionEntry

        // Must come before setBondRowEntry: with a null updater, on() would be skipped and
        // description changes would never refresh the label.
        createBondDetailsUpdater()
        setBondRowEntry(bondRowEntry)
        // Renders the current description now instead of waiting for the first property change.
        bondDetailsUpdated()
    }

    override fun tearDown() {
        itemView.findViewById<BouleView<Bouleable>>(R.id.quantity_text)?.source = null
        itemView.findViewById<BouleView<Bouleable>>(R.id.close_price_value)?.source = null
        itemView.findViewById<BouleDirectionView<Bouleable>>(R.id.average_open_price_value)?.source = null

        // Nulling the field afterwards makes the next bind create a new updater.
        bondDetailsUpdater.safeTearDown()
        bondDetailsUpdater = null
    }
}
