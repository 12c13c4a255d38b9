/*
 * Contributes a set of streamer event handlers, taken from a `CashManagementManager`, as a Dagger
 * binding.
 */
package tasty.mobile.config;

import com.cylania.tw.cashmanagement.CashManagementManager;
import com.cylania.tw.streamer.TwStreamerEventHandler;
import com.cylania.util.ImmutableSet;

import dagger.Provides;
import dagger.Reusable;

import java.util.Set;

@dagger.Module
public class MobileCashManagementModule {

    @Provides
    @Reusable
    public static Set<TwStreamerEventHandler> provideTwStreamerEventHandlers(CashManagementManager cashManagementManager) {
        return ImmutableSet.of(new TwStreamerEventHandler[]{
                cashManagementManager.getExternalTransactionHandler(),
                cashManagementManager.getAchRelationshipHandler()
        });
    }
}
