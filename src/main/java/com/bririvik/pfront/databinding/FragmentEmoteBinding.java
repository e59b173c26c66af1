/*
 * Base binding for the emote page layout: it exposes the tab layout and the pager and offers
 * static entry points that inflate fragment_emote or bind an existing view of it. Each overload
 * without a component passes DataBindingUtil.getDefaultComponent() on, and every path ends in
 * ViewDataBinding's inflateInternal or bind with R.layout.fragment_emote.
 */
package com.bririvik.pfront.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.bririvik.pfront.R;
import com.bririvik.pfront.widget.MyViewPager;
import com.google.android.material.tabs.TabLayout;

/**
 * Binding of the emote page: the type tabs and the pager of their pack lists. No variables.
 */
public abstract class FragmentEmoteBinding extends ViewDataBinding {
  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final MyViewPager vpContent;

  /**
   * Called by a subclass with the views already found; the local field count goes straight to
   * ViewDataBinding.
   */
  protected FragmentEmoteBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TabLayout tabLayout, MyViewPager vpContent) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tabLayout = tabLayout;
    this.vpContent = vpContent;
  }

  @NonNull
  public static FragmentEmoteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentEmoteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentEmoteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot the inflated tree is added to root; otherwise root only supplies layout
    // parameters.
    return ViewDataBinding.<FragmentEmoteBinding>inflateInternal(inflater, R.layout.fragment_emote, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static FragmentEmoteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the layout parameters written on the layout's root view are not applied
    // until the caller adds it to a container.
    return ViewDataBinding.<FragmentEmoteBinding>inflateInternal(inflater, R.layout.fragment_emote, null, false, component);
  }

  public static FragmentEmoteBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentEmoteBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentEmoteBinding)bind(component, view, R.layout.fragment_emote);
  }
}
