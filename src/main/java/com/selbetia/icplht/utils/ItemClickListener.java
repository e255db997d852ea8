/*
 * Single-method callback receiving an action string and two arbitrary objects.
 */
package com.selbetia.icplht.utils;

public interface ItemClickListener {
    void onItemClicked(String action,Object primaryObject,Object secondaryObject);
}
