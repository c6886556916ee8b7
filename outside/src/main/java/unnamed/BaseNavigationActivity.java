/*
 * Base activity that sets up the parts every screen shares: a locale-wrapped context, the theme,
 * the layout, back handling, an optional drawer with a toolbar toggle, the navigation menu,
 * analytics on start, and observers on the xp, ads and location view models. Views and view models
 * are held in delegate objects created in the constructor and read through getValue(). The view
 * delegates are first read in onCreate after setContentView. Subclasses customise the screen
 * through getLayoutId, getScreenName and hasNavigationDrawer, and the back, home and navigation
 * paths all branch on hasNavigationDrawer(). Menu and drawer selections both end in
 * SerializerHolder.performAction, with a context string built from the screen name.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;

import com.google.android.material.navigation.NavigationView;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.kb.SkyCalendar.R;

import java.util.Locale;

public abstract class BaseNavigationActivity extends ActivityContext implements NavigationItemSelectionListener {
   /**
    * View delegates built around ViewFinder. The getters cast the value they read, and every
    * caller null-checks the result before use.
    */
   public final LazyDelegate drawerLayout$delegate;
   public final LazyDelegate navigationView$delegate;
   public final LazyDelegate toolbar$delegate;
   /**
    * Each view-model delegate gets the Kotlin class plus three ViewModelLambda callbacks created
    * in the constructor.
    */
   public final ViewModelDelegate xpViewModel$delegate;
   public final ViewModelDelegate appViewModel$delegate;
   public final ViewModelDelegate locationViewModel$delegate;
   public final ViewModelDelegate adsViewModel$delegate;
   /**
    * Assigned only on the non-drawer path of onCreate, so it stays null for screens that have a
    * drawer.
    */
   public BackCallback backCallback;

   public final LocationViewModel getLocationViewModel() {
      return (LocationViewModel)this.locationViewModel$delegate.getValue();
   }
   public final AppViewModel getAppViewModel() {
      return (AppViewModel)this.appViewModel$delegate.getValue();
   }

   public final DrawerLayout getDrawerLayout() {
      return (DrawerLayout)this.drawerLayout$delegate.getValue();
   }

   public final NavigationView getNavigationView() {
      return (NavigationView)this.navigationView$delegate.getValue();
   }

   /**
    * Registers the saved-state provider and the context-available listener before any lifecycle
    * call, then builds every delegate without touching a view. The ViewModelLambda tags 0 to 11
    * are each used exactly once across the four view models. The ViewFinder tags 0 to 2 are a
    * separate series on a different class.
    */
   public BaseNavigationActivity() {
      this.getSavedStateRegistry().c("androidx:appcompat", new AppCompatStateProvider(this));
      this.addOnContextAvailableListener(new AppCompatContextListener(this));
      ViewFinder drawerLookup = new ViewFinder(this, (byte)0);
      this.drawerLayout$delegate = new LazyDelegate(drawerLookup);
      ViewFinder navigationLookup = new ViewFinder(this, (byte)1);
      this.navigationView$delegate = new LazyDelegate(navigationLookup);
      ViewFinder toolbarLookup = new ViewFinder(this, (byte)2);
      this.toolbar$delegate = new LazyDelegate(toolbarLookup);
      ViewModelLambda xpFactory = new ViewModelLambda(this, (byte)3);
      this.xpViewModel$delegate = new ViewModelDelegate(KotlinClassLookup.classOf(XpViewModel.class), new ViewModelLambda(this, (byte)4), xpFactory, new ViewModelLambda(this, (byte)5));
      ViewModelLambda appFactory = new ViewModelLambda(this, (byte)6);
      this.appViewModel$delegate = new ViewModelDelegate(KotlinClassLookup.classOf(AppViewModel.class), new ViewModelLambda(this, (byte)7), appFactory, new ViewModelLambda(this, (byte)8));
      ViewModelLambda locationFactory = new ViewModelLambda(this, (byte)9);
      this.locationViewModel$delegate = new ViewModelDelegate(KotlinClassLookup.classOf(LocationViewModel.class), new ViewModelLambda(this, (byte)10), locationFactory, new ViewModelLambda(this, (byte)11));
      ViewModelLambda adsFactory = new ViewModelLambda(this, (byte)0);
      this.adsViewModel$delegate = new ViewModelDelegate(KotlinClassLookup.classOf(AdsViewModel.class), new ViewModelLambda(this, (byte)1), adsFactory, new ViewModelLambda(this, (byte)2));
   }

   @Override
   public final void attachBaseContext(Context base) {
      // The base context passes through LocaleContext.wrap before the framework stores it, so this
      // activity's resources come from the wrapped context.
      super.attachBaseContext(LocaleContext.wrap(base));
   }

   @Override
   public void onCreate(Bundle savedInstanceState) {
      // The theme is applied before super.onCreate so that it is in place when the framework and
      // the layout inflate views. The layout is set before any view delegate is read.
      LogTree log = CompositeLogTree.tree;
      String message = this.getScreenName().concat(" onCreate");
      log.verbose(message);
      ActivityTheming.apply(this);
      super.onCreate(savedInstanceState);
      this.setContentView(this.getLayoutId());
      this.setTitle(R.string.app_title);
      // A drawer screen hands back presses to a DrawerBackCallback. On API 33 and higher it also
      // passes a DrawerBackListener to the layout. Without a drawer layout, no back handling is
      // added here at all.
      if (this.hasNavigationDrawer()) {
         DrawerLayout drawerLayout = this.getDrawerLayout();
         if (drawerLayout != null) {
            this.getOnBackPressedDispatcher().addCallback(this, new DrawerBackCallback(drawerLayout, this));
            if (Build.VERSION.SDK_INT >= 33) {
               DrawerBackInvokedAction backAction = new DrawerBackInvokedAction(this, (byte)4);
               drawerLayout.a(new DrawerBackListener(backAction));
            }
         }
      } else {
         // Builds the callback, its cancellable and its registration, records the registration
         // among the callback's cancellables, and appends it to the dispatcher registry. A
         // back-stack listener is also added to the fragment host.
         BackDispatcher dispatcher = this.getOnBackPressedDispatcher();
         MainActivityObserver onBack = new MainActivityObserver(this, (byte)0);
         BackCallback callback = new BackCallback(onBack);
         BackCallbackCancellable cancellable = new BackCallbackCancellable(null, callback);
         BackCallbackRegistration registration = new BackCallbackRegistration(callback, cancellable);
         callback.cancellables.add(registration);
         CallbackLists.append(dispatcher.getRegistry().callbacks, registration);
         this.backCallback = callback;
         FragmentHost fragmentHost = this.getFragmentHost();
         BackStackListener backStackListener = new BackStackListener(this);
         fragmentHost.backStackListeners.add(backStackListener);
      }

      // Toolbar setup runs only when the layout has a toolbar. An existing DecorActionBar is a
      // fatal conflict: fail is called and onCreate returns, so the navigation view and every
      // observer below are never set up.
      Toolbar toolbar = (Toolbar)this.toolbar$delegate.getValue();
      if (toolbar != null) {
         log.warn("init toolbar");
         CompatDelegate delegate = (CompatDelegate)this.getCompatDelegate();
         Object host = delegate.host;
         if (host instanceof Activity) {
            delegate.ensureSubDecor();
            ActionBarBase currentActionBar = delegate.actionBar;
            if (currentActionBar instanceof DecorActionBar) {
               ContinuationGuard.fail("This Activity already has an action bar supplied by the window decor. Do not request Window.FEATURE_SUPPORT_ACTION_BAR and set windowActionBar to false in your theme to use a Toolbar instead.");
               return;
            }

            // Clears the cached menu inflater and destroys the old bar before it is replaced.
            // Inside this branch the host is always an Activity, so the ToolbarBar title always
            // comes from getTitle(). The window callback is pointed at the new bar's menu
            // callback, and the options menu is invalidated so it rebuilds against that bar.
            delegate.menuInflater = null;
            if (currentActionBar != null) {
               currentActionBar.onDestroy();
            }

            delegate.actionBar = null;
            ToolbarBar toolbarBar = new ToolbarBar(toolbar, host instanceof Activity ? ((Activity)host).getTitle() : delegate.title, delegate.windowCallback);
            delegate.actionBar = toolbarBar;
            delegate.windowCallback.actionBarCallback = toolbarBar.menuCallback;
            toolbar.setBackInvokedCallbackEnabled(true);
            delegate.invalidateOptionsMenu();
         }

         // With a drawer, a DrawerToggle ties the layout to the toolbar. The toggle's position is
         // 1 when DrawerLayout.m is true for the start-gravity view, and 0 when it is false or no
         // such view exists. The icon description follows the same test, choosing
         // closeDescriptionRes or openDescriptionRes.
         ActionBarBase supportActionBar = this.getCompatActionBar();
         if (supportActionBar != null) {
            if (this.hasNavigationDrawer()) {
               DrawerLayout drawerLayout = this.getDrawerLayout();
               if (drawerLayout != null) {
                  DrawerToggle toggle = new DrawerToggle(this, drawerLayout, toolbar);
                  drawerLayout.a(toggle);
                  DrawerLayout toggleDrawer = toggle.drawerLayout;
                  // 8388611 is Gravity.START
                  View drawerView = toggleDrawer.f(8388611);
                  if (drawerView != null ? DrawerLayout.m(drawerView) : false) {
                     toggle.setPosition(1.0F);
                  } else {
                     toggle.setPosition(0.0F);
                  }

                  View startDrawer = toggleDrawer.f(8388611);
                  int description = (startDrawer != null ? DrawerLayout.m(startDrawer) : false) ? toggle.closeDescriptionRes : toggle.openDescriptionRes;
                  ToolbarIconHolder iconHolder = toggle.iconHolder;
                  ((Toolbar)iconHolder.toolbar).setNavigationIcon(toggle.navigationIcon);
                  iconHolder.setNavigationDescription(description);
               }

               // Toolbar navigation clicks go to a ContextClickListener. The fragment host also
               // gets a listener that holds the action bar. The home indicator is set to the menu
               // icon, and only screens with a drawer change it.
               toolbar.setNavigationOnClickListener(new ContextClickListener(this, (byte)5));
               FragmentHost fragmentHost = this.getFragmentHost();
               DrawerToggleBackStackListener toggleListener = new DrawerToggleBackStackListener(this, supportActionBar);
               fragmentHost.backStackListeners.add(toggleListener);
               supportActionBar.setHomeEnabled(true);
               supportActionBar.setHomeIndicator(R.drawable.ic_menu_white_24dp);
            } else {
               supportActionBar.setHomeEnabled(true);
            }
         }
      }

      // The navigation view and the observers are set up only after the toolbar. Each observe call
      // passes this activity as the owner, and every observer is wrapped in a ValueObserver with
      // the same tag, 11.
      this.setupNavigationView();
      ViewModelDelegate xpDelegate = this.xpViewModel$delegate;
      LiveDataValue xpUpdates = ((XpViewModel)xpDelegate.getValue()).updates;
      MainActivityObserver xpUpdatesObserver = new MainActivityObserver(this, (byte)3);
      xpUpdates.observe(this, new ValueObserver(xpUpdatesObserver, (byte)11));
      LiveDataValue xpState = ((XpViewModel)xpDelegate.getValue()).state;
      MainActivityObserver xpStateObserver = new MainActivityObserver(this, (byte)4);
      xpState.observe(this, new ValueObserver(xpStateObserver, (byte)11));
      LiveDataValue adsState = ((AdsViewModel)this.adsViewModel$delegate.getValue()).state;
      MainActivityObserver adsStateObserver = new MainActivityObserver(this, (byte)5);
      adsState.observe(this, new ValueObserver(adsStateObserver, (byte)11));
      // Starts StartupCoroutine in the scope that LifecycleScopes.scopeOf returns for this
      // activity. This happens between the ads and location observer registrations.
      CoroutineLauncher.launch(LifecycleScopes.scopeOf(this), null, null, new StartupCoroutine(this, null, (byte)1), 3);
      LiveDataValue locationState = this.getLocationViewModel().state;
      MainActivityObserver locationStateObserver = new MainActivityObserver(this, (byte)1);
      locationState.observe(this, new ValueObserver(locationStateObserver, (byte)11));
      LiveDataValue locationUpdates = this.getLocationViewModel().updates;
      MainActivityObserver locationUpdatesObserver = new MainActivityObserver(this, (byte)2);
      locationUpdates.observe(this, new ValueObserver(locationUpdatesObserver, (byte)11));
   }

   /**
    * Subclasses override this to supply their own layout. Any setup step that finds its view
    * missing from the layout is skipped.
    */
   public int getLayoutId() {
      return R.layout.activity_location;
   }

   @Override
   public void onStart() {
      LogTree log = CompositeLogTree.tree;
      // The screen key joins the package name and the screen name with "-" and lowercases the
      // result with Locale.ROOT, so it does not change with the device locale. For example,
      // package a.b with screen "Location Activity" gives "a.b-location activity".
      log.verbose(this.getPackageName() + "/" + this.getScreenName() + " onStart");
      super.onStart();
      String screenKey = CollectionJoiner.joinToString((Iterable)ArrayHelpers.listOf(new String[]{this.getPackageName(), this.getScreenName()}), "-", null, null, null, 62)
              .toLowerCase(Locale.ROOT);
      log.warn("process view details at " + screenKey + " from null with null");
      // When analyticsEnabled is false, nothing is sent. Otherwise the FirebaseAnalytics instance
      // is created once, with double-checked locking on AnalyticsHolder.lock, and reused on every
      // later start.
      if (!BuildConfigUtils.analyticsEnabled) {
         return;
      }

      if (AnalyticsHolder.instance == null) {
         synchronized (AnalyticsHolder.lock) {
            if (AnalyticsHolder.instance == null) {
               AppInstance app = AppInstance.getInstance();
               app.checkNotDeleted();
               AnalyticsHolder.instance = FirebaseAnalytics.getInstance(app.context);
            }
         }
      }

      FirebaseAnalytics analytics = AnalyticsHolder.instance;
      // Puts the screen key under item_id and passes the bundle, with the name "view_item", to
      // analytics.a.
      Bundle bundle = new Bundle(new Bundle());
      bundle.putString("item_id", screenKey);
      analytics.a(bundle, "view_item");
   }

   @Override
   public void onResume() {
      super.onResume();
      // Refreshes the app view model on every resume, including the first one after onCreate.
      this.getAppViewModel().refresh();
   }

   @Override
   public void onPause() {
      CompositeLogTree.tree.verbose(this.getPackageName() + "/" + this.getScreenName() + " onPause");
      super.onPause();
   }

   @Override
   public final boolean onKeyDown(int keyCode, KeyEvent event) {
      // 82 is KeyEvent.KEYCODE_MENU
      if (keyCode == 82) {
         DrawerLayout drawerLayout = this.getDrawerLayout();
         if (drawerLayout != null) {
            View drawerView = drawerLayout.f(8388611);
            if (drawerView != null ? !DrawerLayout.o(drawerView) : true) {
               DrawerLayout lockCheck = this.getDrawerLayout();
               if (lockCheck != null && lockCheck.h(8388611) == 0) {
                  DrawerLayout opener = this.getDrawerLayout();
                  if (opener != null) {
                     opener.q();
                  }
               }
            }
         }

         return true;
      } else {
         return super.onKeyDown(keyCode, event);
      }
   }

   @Override
   public boolean onOptionsItemSelected(MenuItem item) {
      if (item.getItemId() == android.R.id.home) {
         if (this.hasNavigationDrawer()) {
            FragmentHost fragmentHost = this.getFragmentHost();
            // Open the drawer only when there is nothing to pop from the back stack.
            if (fragmentHost.backStack.size() + (fragmentHost.pendingTransaction != null ? 1 : 0) == 0) {
               DrawerLayout drawerLayout = this.getDrawerLayout();
               if (drawerLayout != null && drawerLayout.h(8388611) == 0) {
                  DrawerLayout opener = this.getDrawerLayout();
                  if (opener != null) {
                     opener.q();
                     return true;
                  }
                  return true;
               }
            }
         }

         this.getOnBackPressedDispatcher().getRegistry().onBackPressed();
      }

      // performAction gets the context "menu at <screen>". Only when it returns false does the
      // superclass handle the item.
      return SerializerHolder.performAction(this, "menu at ".concat(this.getScreenName()), item.getItemId()) || super.onOptionsItemSelected(item);
   }

   @Override
   public boolean onCreateOptionsMenu(Menu menu) {
      // Returning true lets the framework show the menu inflated from R.menu.options.
      this.getMenuInflater().inflate(R.menu.options, menu);
      return true;
   }

   /**
    * The screen name appears in log lines, the analytics key and the performAction context, so
    * overriding it changes all three.
    */
   public String getScreenName() {
      return "Location Activity";
   }

   @Override
   public boolean onNavigationItemSelected(MenuItem item) {
      // Calls d() on the layout when h(start) returns 0, before dispatching. Without a drawer, the
      // home item finishes the activity, but performAction still runs afterwards with the context
      // "nav at <screen>", and its result is returned.
      DrawerLayout drawerLayout = this.getDrawerLayout();
      if (drawerLayout != null && drawerLayout.h(8388611) == 0) {
         DrawerLayout closer = this.getDrawerLayout();
         if (closer != null) {
            closer.d();
         }
      }

      if (!this.hasNavigationDrawer() && item.getItemId() == android.R.id.home) {
         this.finish();
      }

      return SerializerHolder.performAction(this, "nav at ".concat(this.getScreenName()), item.getItemId());
   }

   /**
    * Defaults to false, so base screens take the hand-built back-callback path and the home button
    * acts as back.
    */
   public boolean hasNavigationDrawer() {
      return false;
   }

   /**
    * Does nothing when the layout has no NavigationView. This activity becomes the item listener.
    * The store and in-app items each get a MenuItemClickAction (tags 0 and 1) and the
    * danger_selector tint; if tinting throws, the failure is only logged. The store item is
    * visible only when R.string.app_package_paid has a length above 0.
    */
   public void setupNavigationView() {
      NavigationView navigationView = this.getNavigationView();
      if (navigationView != null) {
         CompositeLogTree.tree.warn("init navigation view");
         navigationView.setNavigationItemSelectedListener(this);
         MenuItem storeItem = navigationView.getMenu().findItem(R.id.app_menu_ads_store);
         if (storeItem != null) {
            storeItem.setOnMenuItemClickListener(new MenuItemClickAction(navigationView, (byte)0));
         }

         MenuItem storeTintItem = navigationView.getMenu().findItem(R.id.app_menu_ads_store);
         if (storeTintItem != null) {
            try {
               MenuItemTint.apply(storeTintItem, ColorResources.colorStateList(navigationView.getContext(), R.color.danger_selector));
            } catch (Exception e) {
               CompositeLogTree.tree.info("navigation store ads tint fails");
            }

            String paidPackage = navigationView.getContext().getString(R.string.app_package_paid);
            storeTintItem.setVisible(paidPackage.length() > 0);
         }

         MenuItem inAppItem = navigationView.getMenu().findItem(R.id.app_menu_ads_inapp);
         if (inAppItem != null) {
            inAppItem.setOnMenuItemClickListener(new MenuItemClickAction(navigationView, (byte)1));
         }

         MenuItem inAppTintItem = navigationView.getMenu().findItem(R.id.app_menu_ads_inapp);
         if (inAppTintItem != null) {
            try {
               MenuItemTint.apply(inAppTintItem, ColorResources.colorStateList(navigationView.getContext(), R.color.danger_selector));
            } catch (Exception e) {
               CompositeLogTree.tree.info("navigation inapp ads tint fails");
            }
         }
      }
   }
}
