/*
 * Base for fragments that share an Otto event bus, keep a title and lifecycle flags across
 * recreation, and route back presses down the fragment tree. onCreate injects the bus and restores
 * saved state. onResume registers with the bus and onPause unregisters, so the fragment is
 * subscribed only while resumed. A view-loaded flag set in onViewCreated and cleared in
 * onDestroyView backs isValidUiState.
 */
package com.zendebex.app.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.DimenRes;
import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.squareup.otto.Bus;
import com.zendebex.app.App;
import com.zendebex.app.event.TitleUpdatedEvent;
import com.zendebex.app.util.CompleteListenerUtil;
import com.zendebex.app.util.UIUtils;

import javax.inject.Inject;

public abstract class BaseFragment extends Fragment implements CompleteListenerUtil.UiState {

    public static final String TAG = "com.zendebex.app.fragment.BaseFragment";

    private static final String DYNAMIC_TITLE_PARAM = "DYNAMIC_TITLE";
    private static final String FRAGMENT_RESTORING = "FRAGMENT_RESTORING";
    private static final String IS_VIEW_LOADED = "IS_VIEW_LOADED";

    private String title;

    @Inject
    protected Bus bus;

    /**
     * True once restored from a bundle written by onSaveInstanceState, which stores true under
     * FRAGMENT_RESTORING.
     */
    private boolean restoring;

    private long pageableId;

    /**
     * Set in onViewCreated and cleared in onDestroyView; isValidUiState reports it.
     */
    private boolean isViewLoaded = false;

    /**
     * Scans fm's fragments from last to first, skipping null, non-visible and non-BaseFragment
     * entries. With backPressedAllFragments false, a declining fragment lets the scan go on and
     * the first that consumes wins. With it true, the first eligible fragment's result is returned
     * at once. Example: visible A then B, and B declines: false goes on to A, while true returns
     * false.
     */
    public static boolean handleBackPressed(FragmentManager fm, boolean backPressedAllFragments) {
        if (fm.getFragments() != null) {
            for (int i = fm.getFragments().size() - 1; i > -1; i--) {
                Fragment curFrag = fm.getFragments().get(i);
                if (curFrag == null || !curFrag.isVisible() || !(curFrag instanceof BaseFragment)) {
                    continue;
                }
                boolean handled = ((BaseFragment) curFrag).onBackPressed();

                if (handled || backPressedAllFragments) {
                    return handled;
                }
            }
        }

        return false;
    }

    protected abstract void doDaggerInjection();

    protected float getDimension(@DimenRes int dimenResource) {
        return getResources().getDimension(dimenResource);
    }

    public String getTitle() {
        return title;
    }

    /**
     * Should be overridden.
     *
     * @return true if this fragment has a filter
     */
    public boolean hasFilter() {
        return false;
    }

    public void hideKeyboardAndUnfocus() {
        // Returns early without an activity or focused view, since both are dereferenced below.
        if (getActivity() == null || getActivity().getCurrentFocus() == null) {
            return;
        }
        UIUtils.hideKeyboard(getActivity(), getActivity().getCurrentFocus());
        //this makes the focused view lose focus as the keyboard hides
        getActivity().getCurrentFocus().clearFocus();
    }

    public boolean isRestoring() {
        return restoring;
    }

    @Override
    public boolean isValidUiState() {
        return isViewLoaded();
    }

    public boolean isViewLoaded() {
        return isViewLoaded;
    }

    /**
     * Override this in inherited classes if there is a need to override the back functionality
     *
     * @return true to signal the back press was consumed somewhere.
     */
    protected boolean onBackPressed() {
        // Children get the press first. Only if none consume it and the user-visible hint is set
        // is a non-empty child back stack popped.
        FragmentManager fragmentManager = getChildFragmentManager();

        boolean handledByChild = handleBackPressed(fragmentManager, false);

        if (handledByChild) {
            return true;
        } else {
            boolean isVisible = this.getUserVisibleHint();
            if (isVisible && fragmentManager.getBackStackEntryCount() > 0) {
                fragmentManager.popBackStack();
                return true;
            }
        }

        return false;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before onResume, which uses bus to register.
        App.instance.getTwComponent().inject(this);

        if (savedInstanceState != null) {
            title = savedInstanceState.getString(DYNAMIC_TITLE_PARAM);
            restoring = savedInstanceState.getBoolean(FRAGMENT_RESTORING);
            isViewLoaded = savedInstanceState.getBoolean(IS_VIEW_LOADED);
        }
    }

    @Override
    public void onDestroyView() {
        // Cleared before the parent tears the view down, so isValidUiState turns false first.
        isViewLoaded = false;
        super.onDestroyView();
    }

    @Override
    public void onPause() {
        // Pairs with the register in onResume, so the fragment is subscribed only between resume
        // and pause.
        bus.unregister(BaseFragment.this);
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        bus.register(BaseFragment.this);
        hideKeyboardAndUnfocus();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        outState.putString(DYNAMIC_TITLE_PARAM, title);
        // Stored as true so an instance rebuilt from this bundle reports isRestoring true.
        outState.putBoolean(FRAGMENT_RESTORING, true);
        outState.putBoolean(IS_VIEW_LOADED, isViewLoaded);
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setViewLoaded();

        if (savedInstanceState != null) {
            title = savedInstanceState.getString(DYNAMIC_TITLE_PARAM);
            restoring = savedInstanceState.getBoolean(FRAGMENT_RESTORING);
        }
        // Subclass hook that runs on every view creation, after the base fields are restored.
        doDaggerInjection();
    }

    public void setTitle(String title) {
        this.title = title;
    }

    protected void setViewLoaded() {
        isViewLoaded = true;
    }

    /**
     * Unlike setTitle, this also posts a TitleUpdatedEvent so bus subscribers learn the new title.
     */
    protected void updateTitle(String title) {
        this.title = title;
        bus.post(new TitleUpdatedEvent(title));
    }
}
