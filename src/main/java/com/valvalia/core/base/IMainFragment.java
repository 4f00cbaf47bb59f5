package com.valvalia.core.base;

/**
 * A fragment that is a tab of the main screen: its place and its tab's icons and title.
 */
public interface IMainFragment {

    int getTabIndex();

    int getTabIconRes();

    int getTabIconCheckRes();

    String getTitleTxt();
}
