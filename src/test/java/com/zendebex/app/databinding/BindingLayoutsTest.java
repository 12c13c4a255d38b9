/*
 * Inflates every generated view binding class found in the source directory through reflection and
 * gathers all failures into one assertion, so a missing layout, id or view class shows up under
 * the binding's name. The other tests build a leg row, a leg list adapter and a sort row inside a
 * Robolectric activity and check what they show.
 */
package com.zendebex.app.databinding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ListView;
import androidx.viewbinding.ViewBinding;
import com.cylania.boule.Bouleable;
import com.cylania.boule.Key;
import com.cylania.filter.BouleSorter;
import com.cylania.runtime.runloop.HeadlessRunLoop;
import com.cylania.trade.model.Action;
import com.cylania.trade.model.AssetType;
import com.cylania.trade.model.OrderEntryLeg;
import com.cylania.trade.model.Security;
import com.zendebex.app.R;
import com.zendebex.app.adapter.OrderEntryLegAdapter;
import com.zendebex.app.view.LegView;
import com.zendebex.app.view.SortTextView;
import com.zendebex.app.test.TestActivity;
import java.io.File;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import tasty.ui.filter.FilterState;

/**
 * Every layout a binding class binds inflates through the binding's own inflate: the layout exists,
 * holds each view the binding binds by id, of the class the binding declares.
 */
@RunWith(RobolectricTestRunner.class)
public class BindingLayoutsTest {
    @Test
    public void everyBindingInflatesItsLayout() throws Exception {
        // created, not resumed: a fragment a layout names (android:name) goes no further than its view, so one whose
        // view model needs a logged-in session (the Trade tab's search) still inflates
        TestActivity activity = Robolectric.buildActivity(TestActivity.class).create().get();
        LayoutInflater inflater = LayoutInflater.from(activity);
        FrameLayout parent = new FrameLayout(activity);
        List<String> failed = new ArrayList<>();
        int count = 0;
        // The directory path is relative, so the test must run with the module directory as its
        // working directory; otherwise File.list returns null and the loop fails at once.
        for (String file : new File("src/main/java/com/zendebex/app/databinding").list()) {
            if (!file.endsWith("Binding.java")) continue;
            // The class name is the file name without .java, looked up in the databinding package.
            Class<?> binding = Class.forName("com.zendebex.app.databinding." + file.replace(".java", ""));
            count++;
            try {
                ViewBinding bound;
                try {
                    // Inflating with attachToParent false leaves the shared parent empty, so one
                    // parent serves every binding.
                    bound = (ViewBinding) binding.getMethod("inflate", LayoutInflater.class, ViewGroup.class, boolean.class)
                            .invoke(null, inflater, parent, false);
                } catch (NoSuchMethodException merge) {
                    bound = (ViewBinding) binding.getMethod("inflate", LayoutInflater.class, ViewGroup.class)
                            .invoke(null, inflater, new FrameLayout(activity));
                }
                if (bound.getRoot() == null) failed.add(binding.getSimpleName() + ": no root");
            } catch (InvocationTargetException e) {
                // Reflection wraps the real error, so the message names both the direct cause and
                // the deepest one, reached by following getCause to the end.
                Throwable cause = e.getCause();
                while (cause.getCause() != null) cause = cause.getCause();
                failed.add(binding.getSimpleName() + ": " + e.getCause() + ", caused by " + cause);
            }
        }
        // The count fixes how many binding classes are checked, so adding or removing a binding
        // means changing this number.
        assertEquals(156, count);
        // Joining the failures reports every broken binding in a single run; an empty string means
        // none failed.
        assertEquals("", String.join("\n", failed));
    }

    private static OrderEntryLeg leg(Security security) {
        // Every leg in these tests is buy-to-open, and only the security changes.
        OrderEntryLeg leg = new OrderEntryLeg(security);
        leg.setAction(Action.BUY_TO_OPEN);
        return leg;
    }

    @Test
    public void aLegRowMadeInCodeShowsTheAmBadgeOnlyForAnAmSettledLeg() {
        TestActivity activity = Robolectric.buildActivity(TestActivity.class).create().get();
        LegView row = new LegView(activity);

        // The same row is bound twice, so the second bind must also hide the badge that the first
        // bind showed.
        row.bind(leg(new Security.Builder("SPX", AssetType.INDEX).setAmSettled(true).toSecurity()), LegView.Position.SINGLE, true);
        assertEquals(View.VISIBLE, row.findViewById(R.id.am_badge).getVisibility());
        row.bind(leg(Security.stock("SPY")), LegView.Position.SINGLE, true);
        assertEquals(View.GONE, row.findViewById(R.id.am_badge).getVisibility());
    }

    @Test
    public void legRowsShowLegsSetBeforeTheQuoteLoads() {
        TestActivity activity = Robolectric.buildActivity(TestActivity.class).create().get();
        OrderEntryLegAdapter adapter = new OrderEntryLegAdapter(activity, true);
        ListView list = new ListView(activity);
        list.setAdapter(adapter);
        // A ListView makes its rows only during layout, so the list is measured and laid out while
        // empty, and then again after the source is set.
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1000, 2000);

        // The single leg is set with the other two arguments null, as happens before any quote
        // loads.
        adapter.setSource(Collections.singletonList(leg(Security.stock("SPY"))), null, null);
        list.requestLayout();
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1000, 2000);

        // The first child is the row for the single leg, and it must be visible.
        assertEquals(View.VISIBLE, list.getChildAt(0).getVisibility());
    }

    @Test
    public void theSortRowOfTheSelectedSortIsSelected() {
        TestActivity activity = Robolectric.buildActivity(TestActivity.class).create().get();
        // Only the instance matters here: the same sorter object is selected in the state and
        // given to the row, and its key and comparator are null.
        BouleSorter<Bouleable> bySymbol = new BouleSorter<Bouleable>() {
            @Override public Key getBouleKey() { return null; }
            @Override public Comparator<Bouleable> getComparator() { return null; }
            @Override public String name() { return "symbol"; }
        };
        FilterState<Bouleable, Object> state = new FilterState<Bouleable, Object>(HeadlessRunLoop.INSTANCE) {
            @Override public void updateSortPreferences() { }
        };
        state.setSelectedSort(bySymbol);
        SortTextView row = new SortTextView(activity);
        row.setSorter(bySymbol);

        // The state is given after the sorter, so the row must work out whether it is selected at
        // the moment the state arrives.
        row.setFilterState(state);

        assertTrue(row.isSelected());
    }
}
