/*
 * Gives typed access to the tab group and content frame of the fragment_tab_home layout, and
 * supplies static factories that either inflate that layout or attach to a view already inflated
 * from it. Each inflate or bind overload without a component argument fills in DataBindingUtil's
 * default component and forwards to the overload that takes one, which passes the layout id to
 * ViewDataBinding. A concrete subclass finds the two views and hands them to the protected
 * constructor, so both fields are set once.
 */
package com.bririvik.pfront.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.bririvik.pfront.R;
import com.bririvik.pfront.widget.HomeTabGroup;

public abstract class FragmentTabHomeBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout frameContent;

  @NonNull
  public final HomeTabGroup tabGroupLayout;

  /**
   * _localFieldCount goes straight to ViewDataBinding; the subclass in this package passes 0
   * because it observes no fields.
   */
  protected FragmentTabHomeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout frameContent, HomeTabGroup tabGroupLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.frameContent = frameContent;
    this.tabGroupLayout = tabGroupLayout;
  }

  @NonNull
  public static FragmentTabHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentTabHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentTabHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates R.layout.fragment_tab_home under root, attaching it only when attachToRoot is true,
    // and returns the binding tied to that layout.
    return ViewDataBinding.<FragmentTabHomeBinding>inflateInternal(inflater, R.layout.fragment_tab_home, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static FragmentTabHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent and no attachment, the caller must add the returned root view to a hierarchy
    // itself.
    return ViewDataBinding.<FragmentTabHomeBinding>inflateInternal(inflater, R.layout.fragment_tab_home, null, false, component);
  }

  public static FragmentTabHomeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentTabHomeBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the view having been inflated from fragment_tab_home.
    return (FragmentTabHomeBinding)bind(component, view, R.layout.fragment_tab_home);
  }
}
