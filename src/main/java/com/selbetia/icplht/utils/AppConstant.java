/*
 * Holds two public string constants for use across the program.
 */
package com.selbetia.icplht.utils;

public class AppConstant {
    public static final String ICPLHT = "ICPLHT";
    public static final String PREF_OBJECT = "PREF_OBJECT";
}
