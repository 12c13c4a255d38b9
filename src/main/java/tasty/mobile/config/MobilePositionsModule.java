/*
 * A Dagger module that supplies the ManagePositionActionHandler set, which holds only the mobile
 * handler.
 */
package tasty.mobile.config;

import dagger.Provides;
import dagger.Reusable;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

import tasty.mobile.position.MobileManagePositionActionHandler;
import tasty.ui.position.ManagePositionActionHandler;

@dagger.Module
public class MobilePositionsModule {

    @Reusable
    @Provides
    public Set<ManagePositionActionHandler> provideManagePositionActionHandlers(MobileManagePositionActionHandler handler) {
        // Builds a new HashSet of size one each time the binding is built.
        return new HashSet<>(Arrays.asList(handler));
    }
}
