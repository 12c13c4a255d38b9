package com.cylania.boule;

import com.cylania.boule.util.BouleUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Registry to hold a group of Teardownables, for when you want to tear them down together.
 * Once it is torn down, you can't re-use this class. Tearing it down again throws IllegalStateException.
 */
public class TearDownRegistry implements TearDownable {
    protected List<TearDownable> registry = new ArrayList<>();

    public void register(TearDownable tearDownable) {
        if (tearDownable == null) return;
        registry.add(tearDownable);
    }

    public void register(TearDownable... tearDownables) {
        // Bundles the group into one entry, so all of them are torn down together in registry
        // order.
        registry.add(BouleUtil.multiTearDown(tearDownables));
    }

    @Override
    public void tearDown() {
        // A null registry marks this instance as already torn down; registering after that throws
        // NullPointerException.
        if (registry == null) {
            throw new IllegalStateException("TearDown already invoked, should not be called again");
        }
        for (TearDownable tearDownable : registry) {
            tearDownable.tearDown();
        }
        registry = null;
    }
}
