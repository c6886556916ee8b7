/*
 * Numeric ids of bindable properties; InnerBrLookup maps these same numbers back to their names.
 */
package com.kb.SkyCalendar;

public class BR {
  public static final int _all = 0;

  public static final int day = 1;

  public static final int viewModel = 2;
}
