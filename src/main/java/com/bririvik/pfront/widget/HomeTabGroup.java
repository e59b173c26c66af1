/*
 * Horizontal tab bar inflated from a layout with four tab views, one of them a search tab. Every
 * tab click goes through one listener: the search tab opens a web page, and each other tab
 * notifies an OnTabCheckChangedListener and becomes current. The selection highlight is applied
 * through a Handler message, so it lands after setCurrentTab returns, on a later pass of the
 * looper. The search tab can be taken out of the tab container and put back.
 */
package com.bririvik.pfront.widget;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.welsalia.common.module.web.WebPageFragment;
import com.welsalia.common.util.AppSettingsManager;
import com.bririvik.pfront.R;

import logging.AdLogger;

public class HomeTabGroup extends LinearLayout{
    private int currentTabId = -1;
    private ViewGroup tabContainer;
    private OnTabCheckChangedListener tabCheckListener;
    private Context context;
    private LinearLayout searchTab;

    private boolean bottomSearchVisible = false;

    private View rootView = null;


    /**
     * The no-argument Handler binds to the looper of the thread that builds this view; message 1
     * carries the id of the tab to highlight.
     */
    private Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                int id = (Integer)msg.obj;
                updateSelection(id);
            }
        }
    };
    public HomeTabGroup(Context context) {
        super(context);
        this.context = context;
        setOrientation(LinearLayout.HORIZONTAL);
        init();
    }

    public HomeTabGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        setOrientation(LinearLayout.HORIZONTAL);
        init();
    }
    private void initViews() {
        // Inflating with this as the parent attaches the layout to this group and returns this
        // group, so rootView is this view.
        rootView = LayoutInflater.from(getContext()).inflate(R.layout.item_home_tab, this);
        tabContainer = (ViewGroup) rootView.findViewById(R.id.main_tab_group);
        // tabClickListener is already set here, because field initializers run before the
        // constructor body that calls init.
        rootView.findViewById(R.id.tab_main).setOnClickListener(tabClickListener);
        rootView.findViewById(R.id.tab_category).setOnClickListener(tabClickListener);
        rootView.findViewById(R.id.tab_xcx).setOnClickListener(tabClickListener);
        searchTab = (LinearLayout) rootView.findViewById(R.id.tab_search);
        searchTab.setOnClickListener(tabClickListener);


        // The main tab starts as current; its highlight arrives by message.
        setCurrentTab(R.id.tab_main);
    }
    private OnClickListener tabClickListener = new OnClickListener() {

        @Override
        public void onClick(View v) {
            // Clicking the tab that is already current does nothing.
            if (currentTabId != v.getId()) {
                if (v.getId() ==  R.id.tab_search) {
                    // The search tab opens the configured URL and does not become current, so the
                    // previous tab stays highlighted.
                    String searchUrl = AppSettingsManager.INSTANCE.getString("search_url");
                    WebPageFragment.Companion.openUrl(context, searchUrl, "搜索", true, Color.TRANSPARENT, true, true);
                }else {
                    if (tabCheckListener != null) {
                        // The listener receives tabContainer, not this view, and runs before
                        // currentTabId changes.
                        tabCheckListener.onTabChecked(tabContainer, v.getId());
                    }
                    setCurrentTab(v.getId());

                }
            }
        }
    };

    private void updateSelection(int tabid) {
        AdLogger.log("homeTabGroup:" + tabid);
        // Each tab is a ViewGroup whose first two children take the selected state; every other
        // tab has both cleared.
        if(tabContainer != null && tabContainer.getChildCount() > 0) {
            int childCount = tabContainer.getChildCount();
            for (int i = 0; i < childCount; i++) {
                ViewGroup layout = (ViewGroup) tabContainer.getChildAt(i);
                if (layout.getId() == tabid) {
                    layout.getChildAt(0).setSelected(true);
                    layout.getChildAt(1).setSelected(true);
                } else {
                    layout.getChildAt(0).setSelected(false);
                    layout.getChildAt(1).setSelected(false);

                }
            }
        }
    }
    private void init() {
        initViews();
    }

    public int getTabIdAt(int index) {
        // An index past the last tab gives -1; with three tabs, index 3 returns -1.
        if (tabContainer != null && tabContainer.getChildCount() > index) {
            return tabContainer.getChildAt(index).getId();
        }
        return -1;
    }

    public void setCurrentTab(int tabid) {
        // currentTabId changes at once, while the highlight waits for the handler.
        currentTabId = tabid;
        Message msg = new Message();
        msg.what = 1;
        msg.obj = tabid;
        handler.sendMessage(msg);
    }

    /**
     * addView throws for a view that already has a parent, hence the parent check before searchTab
     * is added back.
     */
    public void setBottomSearchView(boolean isOpen){
        bottomSearchVisible = isOpen;
        // A search tab removed by an earlier call goes back at the end, where the layout has it.
        if (isOpen && searchTab.getParent() == null) tabContainer.addView(searchTab);
        searchTab.setVisibility(isOpen ? View.VISIBLE : View.GONE);
        if(!isOpen){
            // Removing searchTab shifts the positions of later tabs.
            tabContainer.removeView(searchTab);
        }
    }

    public void setClickEnable(boolean enable){
        if(tabContainer != null && tabContainer.getChildCount() > 0){
            for(int i =0;i<tabContainer.getChildCount();i++){
                // Non-clickable tabs ignore taps, so switching stops until clickability is
                // restored.
                tabContainer.getChildAt(i).setClickable(enable);
            }
        }
    }

    public void setOnTabCheckChangedListener(OnTabCheckChangedListener listener) {
        this.tabCheckListener = listener;
    }

    public interface OnTabCheckChangedListener {
        void onTabChecked(ViewGroup group, int checkedId);
    }

}
