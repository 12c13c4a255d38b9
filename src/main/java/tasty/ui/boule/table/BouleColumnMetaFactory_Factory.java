/*
 * Dagger factory for BouleColumnMetaFactory. It holds providers for the platform width function
 * and the text bundle factory. Each get pulls a value from both providers and builds a new
 * instance through newInstance. The static create only wraps the providers and builds nothing yet.
 */
package tasty.ui.boule.table;

import dagger.internal.Factory;

import java.util.function.ToDoubleFunction;

import javax.inject.Provider;

import tasty.ui.util.WidthSize;

public final class BouleColumnMetaFactory_Factory implements Factory<BouleColumnMetaFactory> {
    private final Provider<ToDoubleFunction<WidthSize>> platformWidthGetterProvider;

    private final Provider<BouleColumnTextBundleFactory> bundleFactoryProvider;

    public BouleColumnMetaFactory_Factory(
            Provider<ToDoubleFunction<WidthSize>> platformWidthGetterProvider,
            Provider<BouleColumnTextBundleFactory> bundleFactoryProvider) {
        this.platformWidthGetterProvider = platformWidthGetterProvider;
        this.bundleFactoryProvider = bundleFactoryProvider;
    }

    @Override
    public BouleColumnMetaFactory get() {
        // Builds a new instance on every call from values freshly pulled from the providers.
        return newInstance(platformWidthGetterProvider.get(), bundleFactoryProvider.get());
    }

    public static BouleColumnMetaFactory_Factory create(
            Provider<ToDoubleFunction<WidthSize>> platformWidthGetterProvider,
            Provider<BouleColumnTextBundleFactory> bundleFactoryProvider) {
        return new BouleColumnMetaFactory_Factory(platformWidthGetterProvider,
                bundleFactoryProvider);
    }

    /**
     * Builds an instance directly from already-resolved dependencies, without providers.
     */
    public static BouleColumnMetaFactory newInstance(
            ToDoubleFunction<WidthSize> platformWidthGetter,
            BouleColumnTextBundleFactory bundleFactory) {
        return new BouleColumnMetaFactory(platformWidthGetter, bundleFactory);
    }
}
