/*
 * Connects the day_view_fragment layout to its binding class for the data binding runtime.
 * getDataBinder turns the layout resource id into local id 1 through layoutIds and checks the root
 * view's tag before building a DayViewFragmentBinding. getLayoutId maps that same tag string back
 * to the layout id. BrIdLookup gives names for variable ids, and collectDependencies adds the
 * library's base-adapters mapper.
 */
package app.databinding;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.kb.SkyCalendar.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DayViewDataBinderMapper extends DataBinderMapper {

    /**
     * SparseIntArray.get returns 0 for a missing key, so local ids start at 1 and 0 means the
     * layout is not handled here.
     */
    public static final SparseIntArray layoutIds = new SparseIntArray(1);
    static {
        layoutIds.put(R.layout.day_view_fragment, 1);
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
        int localizedLayoutId = layoutIds.get(layoutId);
        // A layout id missing from layoutIds gives 0, skips all checks and returns null.
        if(localizedLayoutId > 0) {
            final Object tag = view.getTag();
            if(tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            switch(localizedLayoutId) {
                case  1: {
                    // The tag must equal this exact string, which is also the key in
                    // LayoutIdLookup, so the two must be changed together for getLayoutId to match
                    // this check.
                    if ("layout/day_view_fragment_0".equals(tag)) {
                        return new app.databinding.dayview.DayViewFragmentBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for day_view_fragment is invalid. Received: " + tag);
                }
            }
        }
        return null;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
        // A null or empty array returns null before any lookup; otherwise only the first view's
        // tag is checked, and only for a known layout.
        if(views == null || views.length == 0) {
            return null;
        }
        int localizedLayoutId = layoutIds.get(layoutId);
        if(localizedLayoutId > 0) {
            final Object tag = views[0].getTag();
            if(tag == null) {
                throw new RuntimeException("view must have a tag");
            }
        }
        return null;
    }

    @Override
    public int getLayoutId(String tag) {
        // A null tag and a tag missing from layoutIdMap both give 0.
        if (tag == null) {
            return 0;
        }
        Integer tmpVal = LayoutIdLookup.layoutIdMap.get(tag);
        return tmpVal == null ? 0 : tmpVal;
    }

    @Override
    public String convertBrIdToString(int localId) {
        // SparseArray.get returns null for an id with no entry, so only ids 0 and 1 give a name.
        String tmpVal = BrIdLookup.brIdNames.get(localId);
        return tmpVal;
    }

    @Override
    public List<DataBinderMapper> collectDependencies() {
        ArrayList<DataBinderMapper> result = new ArrayList<>(1);
        // A new base-adapters mapper is created on every call.
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        return result;
    }

    public static class BrIdLookup {
        public static final SparseArray<String> brIdNames = new SparseArray<>(3);

        static {
            brIdNames.put(0, "_all");
            brIdNames.put(1, "day");
        }
    }

    public static class LayoutIdLookup {
        public static final HashMap<String, Integer> layoutIdMap = new HashMap<>(1);

        static {
            layoutIdMap.put("layout/day_view_fragment_0", R.layout.day_view_fragment);
        }
    }

}
