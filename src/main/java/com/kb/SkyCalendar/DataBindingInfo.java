package com.kb.SkyCalendar;

/**
 * Class with no members.
 */
public class DataBindingInfo {
}
