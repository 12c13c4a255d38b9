/*
 * Batches underlying-quote snapshot requests from many callers into one delegated request per
 * debounce window. Each updateSnapshots call adds quotes to a shared queue, records the caller's
 * snapshot set and reschedules the debounced task built in the constructor. When the task fires,
 * it copies and clears both queues and sends one combined request to the delegate. On completion
 * it syncs every recorded set with the combined result. If the delegate reports an error, or has
 * not answered before the timeout, the expirations of each combined quote are marked loaded.
 */
package com.cylania.service;

import com.cylania.model.QuoteSnapshots;
import com.cylania.trade.model.Security;
import com.cylania.trade.model.UnderlyingQuote;
import com.cylania.util.RequestState;

import dagger.Reusable;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import javax.inject.Inject;

import tasty.runloop.LoopCancellable;
import tasty.runloop.LoopRunnable;
import tasty.runloop.RunLoop;

@Reusable
public class UiStockSnapshotService implements QuoteSnapshotService<UnderlyingQuote> {
   /**
    * Delay handed to the run loop's debounce; it is also passed as the third argument when the
    * queue is built.
    */
   private static final int DEBOUNCE = 100;
   /**
    * Delay after a combined request is sent before its expirations are forced to loaded if no
    * response has come.
    */
   private static final int TIMEOUT = 2000;

   /**
    * Quotes waiting for the next combined request, shared by all callers and emptied each time the
    * debounced task fires.
    */
   private final QuoteSnapshots<UnderlyingQuote> queuedQuotes = new QuoteSnapshots<>(UnderlyingQuote.class, QuoteSnapshots.UNDERLYING_QUOTE_CREATOR, DEBOUNCE);
   /**
    * Caller snapshot sets to sync with the next combined response; being a set, an equal instance
    * queued twice is synced once.
    */
   private final Set<QuoteSnapshots<UnderlyingQuote>> queuedSnapshots = new HashSet<>(20);
   private final LoopRunnable debounce;

   @Override
   public QuoteSnapshots<UnderlyingQuote> updateSnapshots(QuoteSnapshots<UnderlyingQuote> snapshots, Collection<Security> stocks) {
      stocks.forEach(security -> {
         // Each security's quote is looked up in, or created in, the caller's own snapshots before
         // it is queued.
         queuedQuotes.add(snapshots.findByKeyElseCreate(security));
      });

      queuedSnapshots.add(snapshots);
      // Rescheduling on every call pushes the send back until calls stop for the debounce window.
      debounce.schedule();
      return snapshots;
   }

   @Override
   public QuoteSnapshots<UnderlyingQuote> updateSnapshots(QuoteSnapshots<UnderlyingQuote> stocks) {
      queuedSnapshots.add(stocks);
      queuedQuotes.addAll(stocks);
      debounce.schedule();
      return stocks;
   }

   @Inject
   public UiStockSnapshotService(RunLoop loop, QuoteSnapshotService<UnderlyingQuote> delegate) {
      debounce = loop.debounce(DEBOUNCE, () -> {
         // Copies are taken before clearing, so calls that arrive while this request is in flight
         // start a fresh batch instead of changing this one.
         final var snapshots = new QuoteSnapshots<>(UnderlyingQuote.class, queuedQuotes);
         final var dependents = new ArrayList<>(queuedSnapshots);

         queuedQuotes.clear();
         queuedSnapshots.clear();

         // Timeout fallback; the completion listener cancels it when the delegate answers first.
         final var timeoutCancellable = loop.later(TIMEOUT, () -> forceQuotesLoaded(snapshots));
         delegate.updateSnapshots(snapshots)
            .addCompleteListener(response -> {
               timeoutCancellable.cancel();
               // Each caller's set is synced even when the response is an error; an error then
               // also forces expirations loaded.
               dependents.forEach(s -> s.syncWithAnotherRequest(snapshots));
               if (response.isError()) {
                  forceQuotesLoaded(snapshots);
               }
            });
      });
   }

   /**
    * Marks every quote's expirations loaded whether or not data arrived; used by both the timeout
    * and the error path.
    */
   private void forceQuotesLoaded(QuoteSnapshots<UnderlyingQuote> snapshots) {
      snapshots.forEach(s -> s.getExpirations().setLoaded());
   }

   @Override
   public QuoteSnapshots<UnderlyingQuote> getSnapshots(Collection<Security> stocks) {
      // Builds a fresh set sized to the number of securities, with one entry per security, and
      // routes it through the single-set update so it joins the current batch.
      final var snapshots = new QuoteSnapshots<>(UnderlyingQuote.class, QuoteSnapshots.UNDERLYING_QUOTE_CREATOR, stocks.size());
      stocks.forEach(snapshots::findByKeyElseCreate);
      return updateSnapshots(snapshots);
   }
}
