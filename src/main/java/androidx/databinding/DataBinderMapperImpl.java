package androidx.databinding;

import android.view.View;

import calvonex.skie.R;
import calvonex.skie.databinding.ActivityMenuBindingImpl;

/**
 * Written by hand in place of the data binding compiler's output: maps the app's data-bound
 * layout, activity_menu, to its binding.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

    private static final String ACTIVITY_MENU_TAG = "layout/activity_menu_0";

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        if (layoutId != R.layout.activity_menu) {
            return null;
        }
        Object tag = view.getTag();
        if (!ACTIVITY_MENU_TAG.equals(tag)) {
            throw new IllegalArgumentException("The tag for activity_menu is invalid. Received: " + tag);
        }
        return new ActivityMenuBindingImpl(component, view);
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        return null;
    }

    @Override
    public int getLayoutId(String tag) {
        return ACTIVITY_MENU_TAG.equals(tag) ? R.layout.activity_menu : 0;
    }

    @Override
    public String convertBrIdToString(int id) {
        switch (id) {
            case 3:
                return "info";
            case 9:
                return "showSubscription";
            default:
                return null;
        }
    }
}
