package com.jalbevo.jinzhi.home;

import com.simple.tabhostlib.entity.BaseTabHostEntity;

/** One bottom tab of the home screen: its title and its icons when selected and not. */
public class CommonEntity implements BaseTabHostEntity {
    private final String title;
    private final int selectedIcon;
    private final int unselectedIcon;

    public CommonEntity(String title, int selectedIcon, int unselectedIcon) {
        this.title = title;
        this.selectedIcon = selectedIcon;
        this.unselectedIcon = unselectedIcon;
    }

    @Override
    public String getTabTitle() {
        return title;
    }

    @Override
    public int getTabSelectedIcon() {
        return selectedIcon;
    }

    @Override
    public int getTabUnselectedIcon() {
        return unselectedIcon;
    }
}
