/*
 * Declares the binding type for a font list layout with a header and a RecyclerView, both exposed
 * as final fields. Callers obtain it by inflating R.layout.fragment_font_list or by binding an
 * existing root of it. Overloads without a component pass DataBindingUtil's default. Page and view
 * model are stored here with their getters. The abstract setters leave it to the concrete binding
 * whether setting them schedules a rebind.
 */
package com.bririvik.pfront.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.bririvik.pfront.R;
import com.bririvik.pfront.module.home.FontListFragment;
import com.bririvik.pfront.module.home.FontListViewModel;
import com.bririvik.pfront.widget.HeaderLayout;

/**
 * Binding of a category's font list screen: header and list.
 */
public abstract class FragmentFontListBinding extends ViewDataBinding {
  /**
   * Both view fields are set once by the constructor from the views the concrete binding found,
   * and never change afterwards.
   */
  @NonNull
  public final HeaderLayout headerLayout;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Null until setPage is called; getPage returns the stored reference.
   */
  @Bindable
  protected FontListFragment mPage;

  @Bindable
  protected FontListViewModel mViewModel;

  protected FragmentFontListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      HeaderLayout headerLayout, RecyclerView recyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.headerLayout = headerLayout;
    this.recyclerView = recyclerView;
  }

  public abstract void setPage(@Nullable FontListFragment page);

  @Nullable
  public FontListFragment getPage() {
    return mPage;
  }

  public abstract void setViewModel(@Nullable FontListViewModel viewModel);

  @Nullable
  public FontListViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentFontListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentFontListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in the default component. attachToRoot true adds the root to the parent; false uses
    // the parent only for layout params.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentFontListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentFontListBinding>inflateInternal(inflater, R.layout.fragment_font_list, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static FragmentFontListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so layout params on the root are not
    // resolved.
    return ViewDataBinding.<FragmentFontListBinding>inflateInternal(inflater, R.layout.fragment_font_list, null, false, component);
  }

  public static FragmentFontListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentFontListBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentFontListBinding)bind(component, view, R.layout.fragment_font_list);
  }
}
