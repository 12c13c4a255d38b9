/*
 * Dagger module that binds the column-config coordinator and the header, content and selections
 * controller interfaces to their implementations.
 */
package com.zendebex.app.scenes.columnconfig

import com.zendebex.app.scenes.columnconfig.content.ColumnConfigContentController
import com.zendebex.app.scenes.columnconfig.content.ColumnConfigContentControllerImpl
import com.zendebex.app.scenes.columnconfig.header.ColumnConfigHeaderController
import com.zendebex.app.scenes.columnconfig.header.ColumnConfigHeaderControllerImpl
import com.zendebex.app.scenes.columnconfig.selections.ColumnSelectionsController
import com.zendebex.app.scenes.columnconfig.selections.ColumnSelectionsControllerImpl
import dagger.Binds
import dagger.Module
import dagger.Reusable

@Module
abstract class ColumnConfigModule {

    @Binds
    @Reusable
    abstract fun bindColumnConfigCoordinator(impl: ColumnConfigCoordinatorImpl):
            ColumnConfigCoordinator

    @Binds
    @Reusable
    abstract fun columnConfigHeaderController(impl: ColumnConfigHeaderControllerImpl):
            ColumnConfigHeaderController

    /**
     * The content and selections bindings add no scope of their own, so reuse depends only on
     * their implementation classes.
     */
    @Binds
    abstract fun columnConfigContentController(impl: ColumnConfigContentControllerImpl):
            ColumnConfigContentController

    @Binds
    abstract fun columnSelectionsController(impl: ColumnSelectionsControllerImpl):
            ColumnSelectionsController

}
