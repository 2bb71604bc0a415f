/* Stand-in for com.simple.tabhostlib (not served): what one bottom tab shows. */
package com.simple.tabhostlib.entity;

public interface BaseTabHostEntity {
    String getTabTitle();

    int getTabSelectedIcon();

    int getTabUnselectedIcon();
}
