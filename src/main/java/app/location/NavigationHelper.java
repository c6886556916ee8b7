/*
 * Connects the map picker to the app's action system. registerMapItem adds an ApplicationAction
 * pairing the app_menu_map id with the navigator runnable to the repository's actions list,
 * skipping it if an equal action is already present, and then sets the list back. navigator builds
 * the pick intent from LocationActivity, resolves it, and starts it, for a result when the context
 * is an Activity.
 */
package app.location;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

import app.action.ActionRunnable;
import app.action.ApplicationAction;
import app.action.ApplicationActionRepository;

import app.location.adapter.GpsPermissionListener;
import app.location.adapter.GpsSettingsListener;
import app.location.adapter.GpsStatusListener;

import com.kb.SkyCalendar.R;

import com.solvivex.toolkitx.maps.activity.LocationActivity;

import java.util.ArrayList;
import java.util.List;

public final class NavigationHelper {

    public interface NavItem {}

    public static final NavigationHelper instance = new NavigationHelper();

    static {
        new ArrayList<NavItem>() {
            {
                add(new GpsSettingsListener());
                add(new GpsPermissionListener());
                add(new GpsStatusListener());
            }
            @Override
            public boolean contains(Object toItem) {
              return super.contains(toItem);
            };
            @Override
            public boolean remove(Object toItem) {
                return super.remove(toItem);
            };
            @Override
            public int size() {
                return super.size();
            };
            @Override
            public int indexOf(Object item) {
                return super.indexOf(item);
            }
            @Override
            public int lastIndexOf(Object item) {
                return super.lastIndexOf(item);
            }
        };
    }

    public static final ActionRunnable navigator = new ActionRunnable() {
        @Override
        public void launch(Context context, Intent intent) {
            final Intent i = LocationActivity.companion.createPickIntent(context.getPackageName(), true);
            // resolveActivity returns null when no installed activity handles the intent, and then
            // nothing is launched.
            final ComponentName componentName = i.resolveActivity(context.getPackageManager());

            if (componentName != null) {
                final Intent actionIntent = new Intent(i).setComponent(componentName);
                // Only an Activity can start for a result; request code 10502 is what its
                // onActivityResult receives. Other contexts start the picker without expecting a
                // result.
                if (context instanceof Activity) {
                    ((Activity) context).startActivityForResult(actionIntent, 10502);
                } else {
                    context.startActivity(actionIntent);
                }
            }
        }
    };

    public final ActionRunnable getNavigator() {
        return navigator;
    }

    public final void registerMapItem(Context context) {
        final ApplicationActionRepository repository = ApplicationActionRepository.Companion.getInstance();

        // The overrides only delegate to ArrayList, so this behaves as a plain one-element list.
        final List<ApplicationAction> mapItems = new ArrayList<ApplicationAction>() {
            {
                add(new ApplicationAction(R.id.app_menu_map, instance.getNavigator()));
            }

            @Override
            public int size() {
                return super.size();
            }

            @Override
            public boolean contains(Object action) {
                return super.contains(action);
            }

            @Override
            public boolean remove(Object action) {
                return super.remove(action);
            }

            @Override
            public int indexOf(Object action) {
                return super.indexOf(action);
            }

            @Override
            public int lastIndexOf(Object action) {
                return super.lastIndexOf(action);
            }
        };

        // A null current value is replaced by a new empty list.
        List<ApplicationAction> actions = repository.actions.getValue();
        if (actions == null) {
            actions = new ArrayList<>();
        }
        for (ApplicationAction action : mapItems) {
            // Duplicates are filtered with ApplicationAction.equals; a fresh action is built on
            // each call, so repeat calls add nothing only if equals compares by value.
            if (!actions.contains(action)) {
                actions.add(action);
            }
        }
        // When the repository already held a list, that same instance was modified in place and is
        // handed back to setValue.
        repository.actions.setValue(actions);
    }
}
