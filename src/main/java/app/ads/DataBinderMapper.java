/*
 * Answers every data-binding mapper query with an empty result: a null binding for a single view
 * or a view array, layout id 0 for any tag, and no name for any BR id.
 */
package app.ads;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * Mapper of the ads module, which has no data-bound layouts: it binds nothing.
 */
public class DataBinderMapper extends androidx.databinding.DataBinderMapper {

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
        return null;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
        return null;
    }

    @Override
    public int getLayoutId(String tag) {
        // The tag is never read, so null and unknown tags also give 0.
        return 0;
    }

    @Override
    public String convertBrIdToString(int localId) {
        return null;
    }
}
