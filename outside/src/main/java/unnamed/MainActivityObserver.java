/*
 * Turns live-data and settings events into work on one BaseNavigationActivity, with the branch
 * fixed at construction by the byte kind. Kinds 1 and 2 together make sure advertising starts once
 * both a config exists and the status is READY, whichever of the two arrives last. Kind 3 may
 * start a rate prompt and an in-app review request. Kind 4 hands new settings to a coroutine.
 * Every other kind rebuilds the drawer's applications submenu. All branches share the activity and
 * return Unit.a.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.PorterDuff;
import android.os.Build;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.gms.common.api.Status;
import com.google.android.material.navigation.NavigationView;
import com.kb.SkyCalendar.R;
import com.solvivex.toolkitx.core.apps.AppReference;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * One instance serves one event stream. The argument to invoke is cast to what that stream
 * delivers: AdvertisingConfig, AdvertisingStatus, Boolean, Map, or a List of AppReference.
 */
public final class MainActivityObserver implements AddressCallback {
   /**
    * 0 to 4 select their own branch, and any other value falls to the default applications-menu
    * branch.
    */
   public final byte kind;
   public final BaseNavigationActivity activity;

   public MainActivityObserver(BaseNavigationActivity activity, byte kind) {
      this.kind = kind;
      this.activity = activity;
   }

   @Override
   public final Object invoke(Object o) {
      byte kind  = this.kind;
      Unit unit;
      BaseNavigationActivity activity = this.activity;
      switch (kind) {
         case 0:
            // finish is reached only when the registry's items collection is empty. A single
            // element makes invoke throw the exception that IteratorFailures builds from the
            // iterator.
            SharedRegistry value = (SharedRegistry) SharedRegistry.DEFAULT_REGISTRY.getValue();
            Map map = (Map) ((SettingsViewModel) this.activity.settingsViewModel.getValue()).settings.getValue();
            value.getClass();
            Iterator it = value.items.iterator();
            if (it.hasNext()) {
               throw IteratorFailures.unexpectedElement(it);
            }
            activity.finish();
            return Unit.a;
         case 1:
            AdvertisingConfig config = (AdvertisingConfig) o;
            unit = Unit.a;
            CompositeLogTree compositeLogTree = LogRegistry.root;
            compositeLogTree.info(this.activity.getPackageName() + "/" + this.activity.getScreenName() + " advertising model - сonfig update - " + config);
            // A config that arrives before READY is only logged here. Case 2 starts advertising
            // later, once the status turns READY and a config is present.
            if (this.activity.getLocationViewModel().status.getValue() == AdvertisingStatus.READY) {
               if (config.isEnabled(this.activity.getIntent())) {
                  compositeLogTree.info(this.activity.getPackageName() + "/" + this.activity.getScreenName() + " re-init advertising if (any)");
                  this.activity.getLocationViewModel().initAdvertising((Context) this.activity);
               } else {
                  compositeLogTree.info("skip advertising initialization, advertising is disabled");
                  compositeLogTree.info("remove banner from activity");
                  // The container may be absent from the layout or already empty. In either case
                  // nothing is removed, but the cleaner below still runs.
                  ViewGroup viewGroup = (ViewGroup) this.activity.findViewById(R.id.adMobBanner);
                  if (viewGroup != null && viewGroup.getChildCount() != 0) {
                     viewGroup.removeAllViews();
                  }
                  // release runs only when a cleaner has been registered in AppRegistry.
                  BannerCleaner bannerCleaner = AppRegistry.bannerCleaner;
                  if (bannerCleaner != null) {
                     bannerCleaner.release(this.activity);
                  }
                  return unit;
               }
            }
            return unit;
         case 2:
            AdvertisingStatus status = (AdvertisingStatus) o;
            LogRegistry.root.info(this.activity.getPackageName() + "/" + this.activity.getScreenName() + " advertising model - status update " + status);
            // Both conditions are needed, so a READY status that arrives before any config does
            // nothing, and case 1 starts advertising when the config comes.
            if (status == AdvertisingStatus.READY && ((AdvertisingConfig) this.activity.getLocationViewModel().config.getValue()) != null) {
               this.activity.getLocationViewModel().initAdvertising((Context) this.activity);
            }
            return Unit.a;
         case 3:
            Boolean bool = (Boolean) o;
            LogRegistry.root.debug(this.activity.getPackageName() + "/" + this.activity.getScreenName() + " settings model - start live data update");
            String screenName = this.activity.getScreenName();
            boolean drawer = this.activity.hasNavigationDrawer();
            // Debuggable builds never show the rate prompt
            boolean debug = false;
            try {
               // If the package is not found, or applicationInfo is null, the flags count as 0 and
               // debug stays false.
               PackageInfo packageInfo = this.activity.getPackageManager().getPackageInfo(this.activity.getPackageName(), 16384);
               if (packageInfo != null) {
                  ApplicationInfo applicationInfo = packageInfo.applicationInfo;
                  if (((applicationInfo != null ? applicationInfo.flags : 0) & 2) != 0) {
                     debug = true;
                  }
               }
            } catch (PackageManager.NameNotFoundException ignored) {
            }
            // The whole rate flow runs only for non-debuggable builds on activities that have a
            // navigation drawer. The registry check below runs in every case.
            if (!debug && drawer) {
               // The instance is created lazily with double-checked locking on the class. It is
               // shared by all activities and keeps the context of the first one that created it.
               RatePrompt ratePrompt = RatePrompt.instance;
               if (ratePrompt == null) {
                  synchronized (RatePrompt.class) {
                     ratePrompt = RatePrompt.instance;
                     if (ratePrompt == null) {
                        ratePrompt = new RatePrompt(this.activity);
                        RatePrompt.instance = ratePrompt;
                     }
                  }
               }
               ratePrompt.installDaysLimit = R.integer.app_rate_install_days_limit;
               ratePrompt.reminderDaysLimit = R.integer.app_rate_reminder_days_limit;
               ratePrompt.launchTimesLimit = R.integer.app_rate_times_limit;
               RateEventListener eventListener = new RateEventListener(screenName);
               // The listener is stored only through a WeakReference, so the options never hold a
               // strong reference to it.
               ratePrompt.options.listener = new WeakReference<>(eventListener);
               Context rateContext = ratePrompt.context;
               // A stored 0 means no install date yet. Only the first pass writes the current
               // time, and later passes leave it unchanged.
               if (PrefsReader.get(rateContext).getLong("android_rate_install_date", 0L) == 0L) {
                  SharedPreferences.Editor editor = PrefsReader.get(rateContext).edit();
                  editor.putLong("android_rate_install_date", new Date().getTime());
                  editor.apply();
               }
               // Each pass through this branch raises the stored counter by one. For example, a
               // stored 4 becomes 5, and a missing key becomes 1.
               int launchTimes = PrefsReader.get(rateContext).getInt("android_rate_launch_times", 0) + 1;
               SharedPreferences.Editor launchEditor = PrefsReader.get(rateContext).edit();
               launchEditor.putInt("android_rate_launch_times", launchTimes);
               launchEditor.apply();
               // shouldShow makes its decision after the install date and launch count above have
               // been written.
               if (ratePrompt.shouldShow()) {
                  ActivityCallback callback = new ActivityCallback(this.activity, (byte) 1);
                  Context applicationContext = this.activity.getApplicationContext();
                  // Uses the activity itself as the context when it has no application context.
                  if (applicationContext == null) {
                     applicationContext = (Context) this.activity;
                  }
                  ReviewClient playManager = new ReviewClient(applicationContext);

                  ReviewManagerHolder reviewTask = new ReviewManagerHolder(playManager);
                  ReviewClient client = (ReviewClient) reviewTask.client;
                  String clientPackage = client.packageName;
                  PlayLogger playLogger = ReviewClient.LOG;
                  playLogger.info("requestInAppReview (%s)", clientPackage);
                  ServiceBinder binder = client.binder;
                  PlayTask task;
                  // Without a binder no request is sent, and the task fails at once with status
                  // code -1. With a binder, the request is posted to the binder's handler and the
                  // task completes through source.
                  if (binder == null) {
                     Object[] args = new Object[0];
                     // Level 6 is Log.ERROR, so the message is written only when PlayCore error
                     // logging is enabled.
                     if (Log.isLoggable("PlayCore", 6)) {
                        Log.e("PlayCore", PlayLogger.format(playLogger.tag, "Play Store app is either not installed or not the official version", args));
                     }
                     Locale locale = Locale.getDefault();
                     Integer errorCode = -1;
                     HashMap messages = ReviewErrors.MESSAGES;
                     Integer errorKey = -1;
                     // If -1 is a key in MESSAGES, the text is "Review Error(-1): " followed by
                     // that message and a reference-page link ending in the NAMES entry. Otherwise
                     // it is just "Review Error(-1): ".
                     String message = String.format(locale, "Review Error(%d): %s", errorCode,
                           !messages.containsKey(errorKey) ? ""
                           : (String) messages.get(errorKey)
                           + " (https://developer.android.com/reference/com/google/android/play/core/review/model/ReviewErrorCode.html#"
                           + (String) ReviewErrors.NAMES.get(errorKey) + ")");
                     Status errorStatus = new Status(-1, message, null, null);
                     task = TaskFactories.forFailure(new ReviewException(errorStatus));
                  } else {
                     TaskSource source = new TaskSource();
                     ReviewRequestCallback requestCallback = new ReviewRequestCallback(client, source, source);
                     ServiceRequest request = new ServiceRequest(binder, source, source, requestCallback);
                     binder.getHandler().post(request);
                     task = source.task;
                  }
                  task.getClass();
                  // The same completion listener is attached to both the failed task and the
                  // posted task. It gets the review holder, the activity and the kind-1
                  // ActivityCallback.
                  task.addCompleteListener(new CompletionListener(reviewTask, this.activity, callback, (byte) 7));
               }
            }
            SharedRegistry value2 = (SharedRegistry) SharedRegistry.DEFAULT_REGISTRY.getValue();
            Map map2 = (Map) ((SettingsViewModel) this.activity.settingsViewModel.getValue()).settings.getValue();
            value2.getClass();
            // This runs on every pass, rate prompt or not. A non-empty listeners collection makes
            // invoke throw.
            Iterator it2 = value2.listeners.iterator();
            if (it2.hasNext()) {
               throw IteratorFailures.unexpectedElement(it2);
            }
            return Unit.a;
         case 4:
            Map map3 = (Map) o;
            LogRegistry.root.debug(this.activity.getPackageName() + "/" + this.activity.getScreenName() + " settings model - settings update - " + map3);
            LifecycleScope scope = ScopeProvider.scopeOf((Context) this.activity);
            TaskDispatcher dispatcher = DispatcherHolder.defaultDispatcher;
            // The settings map is passed to a kind-10 SuspendBlock, which runs in the activity's
            // lifecycle scope on the main dispatcher.
            CoroutineLauncher.launch(scope, UiDispatchers.MAIN, null, new SuspendBlock(this.activity, map3, null, (byte) 10), 2);
            return Unit.a;
         default:
            List list = (List) o;
            LogRegistry.root.debug("update applications reference list");
            NavigationView navigationView = this.activity.getNavigationView();
            if (navigationView != null) {
               Menu menu = navigationView.getMenu();
               if (menu != null) {
                  MenuItem applicationsItem = menu.findItem(R.id.app_menu_applications);
                  if (applicationsItem != null) {
                     AppRegistry registry = AppRegistry.INSTANCE;
                     // basePackage is the activity package after StringOps.replace is given
                     // ".debug" and an empty string. AppRegistry.matches compares each reference's
                     // package against it.
                     String basePackage = StringOps.replace(this.activity.getPackageName(), ".debug", "");
                     Menu subMenu = applicationsItem.getSubMenu();
                     if (subMenu != null) {
                        // Clearing the submenu first makes each list update rebuild the submenu
                        // rather than add to it.
                        subMenu.clear();
                        ArrayList arrayList = new ArrayList();
                        for (Object next : list) {
                           if (AppRegistry.matches(((AppReference) next).getPackage(), basePackage)) {
                              arrayList.add(next);
                           }
                        }
                        Iterator it3 = arrayList.iterator();
                        while (it3.hasNext()) {
                           AppReference appReference = (AppReference) it3.next();
                           MenuItem menuItem = subMenu.add(appReference.getLocalizedTitle());
                           menuItem.getClass();
                           menuItem.setIntent(SerializerHolder.intentFor((Context) this.activity, appReference.getPackage()));
                           // A title resource, when present, overrides the localized title the
                           // item was created with.
                           if (appReference.getTitleResId() != null) {
                              Integer titleResId = appReference.getTitleResId();
                              titleResId.getClass();
                              menuItem.setTitle(titleResId.intValue()).getClass();
                           } else {
                              menuItem.setTitle(appReference.getLocalizedTitle());
                           }
                           if (appReference.getIconResId() != null) {
                              // A missing icon resource is only logged, so one bad reference does
                              // not stop the rest of the menu from being built.
                              try {
                                 Integer iconResId = appReference.getIconResId();
                                 iconResId.getClass();
                                 menuItem.setIcon(iconResId.intValue()).getClass();
                              } catch (Resources.NotFoundException unused) {
                                 LogRegistry.root.warn("fail to get icon resource #" + appReference.getIconResId() + " - " + registry + ", " + menuItem);
                              }
                           } else {
                              String code = appReference.getCode();
                              code.getClass();
                              // Without an icon resource, the code looks up a mipmap named
                              // "ic_launcher_" plus the code in this package, so code "abc" looks
                              // for "ic_launcher_abc". getIdentifier returns 0 when there is no
                              // match, which selects the generic extension drawable.
                              int identifier = this.activity.getResources().getIdentifier("ic_launcher_".concat(code), "mipmap", this.activity.getPackageName());
                              menuItem.setIcon(identifier > 0 ? DrawableLoader.load(this.activity, identifier) : DrawableLoader.load(this.activity, R.drawable.ic_extension_36dp));
                           }
                           // Visibility comes from a boolean resource when one is given. Otherwise
                           // it comes from the reference's own rule for the current default
                           // language.
                           if (appReference.getVisibilityResId() != null) {
                              Resources resources = this.activity.getResources();
                              Integer visibilityResId = appReference.getVisibilityResId();
                              visibilityResId.getClass();
                              menuItem.setVisible(resources.getBoolean(visibilityResId.intValue()));
                           } else {
                              String language = Locale.getDefault().getLanguage();
                              language.getClass();
                              menuItem.setVisible(appReference.isVisibleFor(language));
                           }
                           // The tint list is cleared and the mode set to DST, which keeps only
                           // the destination pixels, so icons are drawn in their own colours.
                           MenuTints.setIconTintList(menuItem, null);
                           PorterDuff.Mode mode = PorterDuff.Mode.DST;
                           if (menuItem instanceof TintableMenuItem) {
                              ((TintableMenuItem) menuItem).setIconTintMode(mode);
                           } else if (Build.VERSION.SDK_INT >= 26) {
                              TimeFormatter.applyIconTintMode(menuItem, mode);
                           }
                        }
                     }
                     // Invalidating the navigation view redraws it with the rebuilt submenu.
                     View navigationView2 = this.activity.getNavigationView();
                     if (navigationView2 != null) {
                        navigationView2.invalidate();
                     }
                  }
               }
            }
            return Unit.a;
      }
   }
}
