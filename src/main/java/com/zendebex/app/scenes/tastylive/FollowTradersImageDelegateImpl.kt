/*
 * Builds a Compose-observable image view model for one trader and keeps its state current.
 * Construction seeds the bitmap with a sync placeholder and reads the initial selected and hidden
 * flags. Each read of tradersImageViewModel starts a Picasso load, which replaces the bitmap with
 * the portrait or an error icon. In selectable mode the getter also creates a run-loop updater
 * once, and that updater copies trader.isSelected into state. Owners call tearDown to detach it.
 */
package com.zendebex.app.scenes.tastylive

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.drawable.BitmapDrawable
import android.widget.ImageView
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import com.cylania.runloop.RunLoopUpdater
import com.squareup.picasso.Picasso
import com.zendebex.app.App
import com.zendebex.app.boulangerie.BoulangerieContext
import com.zendebex.app.boulangerie.LoopRunnableType
import com.zendebex.app.boulangerie.safeTearDown
import com.zendebex.app.util.extensions.truncateByMiddle
import tasty.follow.model.Trader

class FollowTradersImageDelegateImpl(
    private var trader: Trader,
    private var imageViewIsSelectable: Boolean = false,
    private val boulangerieContext: BoulangerieContext = BoulangerieContext(),
    private val context: Context = App.instance.applicationContext
) : FollowTradersImageDelegate {

    private val followModels = boulangerieContext.followFeedModels.get()
    private val followManager = followModels.followManager.get()

    private var isSelectedUpdater: RunLoopUpdater? = null

    /**
     * A bundled Android sync icon keeps a bitmap on screen until the network load completes.
     */
    private val bitmapState = mutableStateOf(
        decodeResource(android.R.drawable.stat_notify_sync)
    )

    private val isSelected = mutableStateOf(trader.isSelected)

    /**
     * Visible means the follow manager does not report this trader as hidden.
     */
    private val isVisible = mutableStateOf(!followManager.isTraderHidden(trader))

    override val tradersImageViewModel: TradersImageViewModel
        get() {
        loadTradersImage(bitmapState)

        // The updater is created only on the first read but re-subscribed on every read.
        if (imageViewIsSelectable) {
            if (isSelectedUpdater == null) {
                initializeSelectedUpdater()
            }
            subscribeToSelectedUpdater()
        }

        val name = if (trader.shortName.isNullOrBlank()) {
            trader.name.truncateByMiddle()
        } else {
            trader.shortName.truncateByMiddle()
        }

        // The trades click only toggles selection. The traders click toggles hidden, refetches,
        // then sets visibility from trader.isFollowed as it reads at that moment.
        return TradersImageViewModel(
            bitmapState = bitmapState,
            name = name,
            isSelected = isSelected,
            isVisible = isVisible,
            onTradesFilterImageClicked = {
                followManager.toggleSelectedTrader(trader)
            },
            onTradersFilterImageClicked = {
                followManager.toggleTraderHidden(trader)
                followManager.fetchTraders()
                isVisible.value = trader.isFollowed
            }
        )
    }

    private fun decodeResource(imageId: Int): Bitmap {
        return BitmapFactory.decodeResource(context.resources, imageId)
    }

    private fun initializeSelectedUpdater() {
        this.isSelectedUpdater =
            boulangerieContext.updater(LoopRunnableType.ScheduleOnce) {
                isSelected.value = trader.isSelected
            }
    }

    private fun loadTradersImage(bitmapState: MutableState<Bitmap>) {
        // Picasso loads into an off-screen ImageView; the resulting bitmap is copied into the state
        val imageView = ImageView(context)
        // Selectable images use portraitUrl; the default, non-selectable case uses
        // homePagePortraitUrl.
        val imageUrl = if (imageViewIsSelectable) {
            trader.portraitUrl
        } else {
            trader.homePagePortraitUrl
        }

        Picasso.get()
            .load(imageUrl)
            .into(
                imageView,
                object : com.squareup.picasso.Callback {
                    override fun onSuccess() {
                        // A successful load is expected to leave a BitmapDrawable on the view, and
                        // its bitmap becomes the shown image.
                        val drawable = imageView.drawable as BitmapDrawable
                        bitmapState.value = drawable.bitmap
                    }

                    override fun onError(e: Exception) {
                        bitmapState.value = decodeResource(android.R.drawable.stat_notify_error)
                    }
                }
            )
    }

    private fun subscribeToSelectedUpdater() {
        // Detaching before re-attaching makes each getter read register fresh on the trader's
        // selected property; schedule then queues one run of the update.
        unsubscribeToSelectedUpdater()
        isSelectedUpdater?.on(trader, Trader.Property.selected)?.schedule()
    }

    private fun unsubscribeToSelectedUpdater() {
        isSelectedUpdater?.off(trader, Trader.Property.selected)
    }

    /**
     * Works even when no updater was created, since both calls accept a null updater.
     */
    override fun tearDown() {
        unsubscribeToSelectedUpdater()
        isSelectedUpdater.safeTearDown()
    }
}
