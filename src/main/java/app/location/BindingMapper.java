/*
 * Data binding mapper that creates no bindings itself: both getDataBinder overloads return null,
 * or throw when a layout has a positive tag count and the first view has no tag, and the framework
 * then tries the two mappers that collectDependencies returns. getLayoutId and convertBrIdToString
 * read the static tables below.
 */
package app.location;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class BindingMapper extends DataBinderMapper {
    public static final SparseIntArray tagCounts = new SparseIntArray(0);

    @Override
    public List<DataBinderMapper> collectDependencies() {
        List<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        result.add(new app.ads.DataBinderMapper());
        return result;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
        // SparseIntArray.get returns 0 for an absent id, so a layout with no stored count never
        // throws here.
        if (tagCounts.get(layoutId) > 0 && view.getTag() == null) {
            throw new RuntimeException("view must have a tag");
        } else {
            return null;
        }
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] view, int layoutId) {
        // Null and empty arrays are caught before view[0] is read, so neither case can fail on the
        // index.
        if (view == null || view.length == 0 || tagCounts.get(layoutId) <= 0 || view[0].getTag() != null) {
            return null;
        } else {
            throw new RuntimeException("view must have a tag");
        }
    }

    @Override
    public int getLayoutId(String viewName) {
        if (viewName == null) {
            return 0;
        }
        Integer tmpVal = LayoutIds.layoutIdMap.get(viewName);
        // Unknown names map to 0, and the ternary avoids unboxing a null Integer.
        return tmpVal == null ? 0 : tmpVal;
    }

    @Override
    public String convertBrIdToString(int localId) {
        // Only id 0 has a name; SparseArray.get gives null for any other id.
        return BrIds.brNames.get(localId);
    }

    public static class BrIds {
        public static final SparseArray<String> brNames = new SparseArray<String>(2);
        static {
            brNames.put(0, "_all");
        }
    }

    public static class LayoutIds {

        public static final HashMap<String, Integer> layoutIdMap = new HashMap<String, Integer>(0);
    }
}
