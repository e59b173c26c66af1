/*
 * ViewPager whose swipe paging is off by default and can be switched on with setScrollable.
 */
package com.bririvik.pfront.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

public class MyViewPager extends ViewPager {
    private boolean scrollable = false;

    public MyViewPager(@NonNull Context context) {
        this(context, null);
    }

    public MyViewPager(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);


    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // While paging is off, touches are not intercepted and go on to the page's child views.
        if (!scrollable) {
            //如果设置为false 则不拦截事件 将事件分发给子控件
            return false;
        }
        //可滑动时交由ViewPager处理
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!scrollable) {
            // Returning false also stops the pager from consuming touches that reach it directly.
            return false;
        }
        return super.onTouchEvent(ev);
    }

    public void setScrollable(boolean scrollable) {
        this.scrollable = scrollable;
    }
}
