/*
 * Keeps one fragment visible in a container, following the tab checked in a HomeTabGroup. The
 * constructor adds the starting fragment, marks its tab and registers itself as the group's
 * listener. Each later check finds the tab's position in the group, hides the current fragment,
 * and adds or shows the fragment at that position. Fragments are matched to tabs by position, so
 * the list order must follow the order of the group's tab views.
 */
package com.bririvik.pfront.widget;

import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import java.util.List;

public class FragmentTabSwitcher implements HomeTabGroup.OnTabCheckChangedListener {

    private TabSwitchListener switchListener;
    private List<Fragment> fragments;
    private HomeTabGroup tabGroup;
    private FragmentActivity activity;
    private int containerId;
    private int currentIndex;

    public FragmentTabSwitcher(FragmentActivity activity, List<Fragment> fragments, int containerId, HomeTabGroup tabGroup,
                               int currentIndex) {
        this.fragments = fragments;
        this.tabGroup = tabGroup;
        this.activity = activity;
        this.containerId = containerId;
        this.currentIndex = currentIndex;
        FragmentTransaction beginTransaction = activity.getSupportFragmentManager().beginTransaction();
        // This first add carries no tag, unlike fragments added later in showFragment.
        beginTransaction.add(containerId, fragments.get(currentIndex));
        beginTransaction.commitAllowingStateLoss();
        tabGroup.setCurrentTab(tabGroup.getTabIdAt(currentIndex));
        tabGroup.setOnTabCheckChangedListener(this);
    }

    private FragmentTransaction beginTransaction(int index) {
        FragmentManager fragmentManager = activity.getSupportFragmentManager();
        return fragmentManager.beginTransaction();
    }


    private void showFragment(int position, FragmentTransaction transaction) {
        // currentIndex still points at the fragment on screen here; it moves to position only
        // after that fragment is hidden.
        Fragment lastFragment = fragments.get(currentIndex);
        if (lastFragment != null) {
            transaction.hide(lastFragment);
        }
        currentIndex = position;
        Fragment switchToFragment = fragments.get(position);
        if (switchToFragment != null) {
            // A fragment is added the first time its tab is chosen and is only hidden and shown
            // after that, so it keeps its view and state across switches.
            if (!switchToFragment.isAdded()) {
                transaction.add(this.containerId, switchToFragment, switchToFragment.getClass().getSimpleName());
                if (switchToFragment.isDetached()) {
                    transaction.attach(switchToFragment);
                }
            } else {
                transaction.show(switchToFragment);
            }
        }
    }

    @Override
    public void onTabChecked(ViewGroup group, int checkedId) {
        // Finds the position of the child whose id equals checkedId; if none matches, nothing
        // changes.
        for (int index = 0; index < group.getChildCount(); index++) {
            if (group.getChildAt(index).getId() != checkedId) {
                continue;
            }
            FragmentTransaction transaction = beginTransaction(index);
            // Called before the switch, so currentIndex still holds the previous tab's position
            // during the callback.
            if (switchListener != null) {
                switchListener.onTabSwitch(group, checkedId, index);
            }
            showFragment(index, transaction);
            transaction.commitAllowingStateLoss();
            break;
        }
    }

    /**
     * 设置TabSwitchListener接口
     */
    public void setOnTabSwitchListener(TabSwitchListener switchListener) {
        this.switchListener = switchListener;
    }


    public static class TabSwitchListener {


        /**
         * 切换页面时回调，默认不做处理
         *
         * @param group       tab所在的容器
         * @param checkedId   当前选中tab的ID
         * @param checkedItem 当前选中tab的位置
         */
        public void onTabSwitch(ViewGroup group, int checkedId, int checkedItem) {

        }

    }

}
