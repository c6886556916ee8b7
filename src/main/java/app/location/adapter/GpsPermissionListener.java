package app.location.adapter;

import app.location.NavigationHelper;

/**
 * A navigation item that NavigationHelper lists when it is loaded.
 */
public final class GpsPermissionListener implements NavigationHelper.NavItem {
}
