/*
 * Stand-in for Google Play services' GooglePlayServicesNotAvailableException, which comes with the
 * Places SDK that is not served here. Nothing in the stand-ins throws it.
 */
package com.google.android.gms.common;

public final class GooglePlayServicesNotAvailableException extends Exception {
}
