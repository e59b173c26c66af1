/*
 * Declares the binding type for the font detail layout, exposing the header view and holding the
 * page fragment and its view model. Every inflate overload ends in ViewDataBinding.inflateInternal
 * with R.layout.fragment_font_detail, filling in the default binding component when the caller
 * passes none. bind casts the binding for an existing root of that layout. The page is kept
 * alongside the view model so the concrete binding can route the use button's click to it.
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

import com.bririvik.pfront.R;
import com.bririvik.pfront.module.home.FontDetailFragment;
import com.bririvik.pfront.module.home.FontDetailViewModel;
import com.bririvik.pfront.widget.HeaderLayout;

/**
 * Binding of the font detail: title in the header, a sample in the font and the use button.
 */
public abstract class FragmentFontDetailBinding extends ViewDataBinding {
  /**
   * Assigned once from the mapped view in the constructor; the concrete binding sets its middle
   * text when it rebinds.
   */
  @NonNull
  public final HeaderLayout headerLayout;

  /**
   * Written only through setPage; it is null until then, and getPage returns that same reference.
   */
  @Bindable
  protected FontDetailFragment mPage;

  @Bindable
  protected FontDetailViewModel mViewModel;

  protected FragmentFontDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      HeaderLayout headerLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.headerLayout = headerLayout;
  }

  public abstract void setPage(@Nullable FontDetailFragment page);

  @Nullable
  public FontDetailFragment getPage() {
    return mPage;
  }

  public abstract void setViewModel(@Nullable FontDetailViewModel viewModel);

  @Nullable
  public FontDetailViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentFontDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentFontDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentFontDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentFontDetailBinding>inflateInternal(inflater, R.layout.fragment_font_detail, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static FragmentFontDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Null parent and attachToRoot false: the root comes back detached, and its declared layout
    // params are not resolved against a parent.
    return ViewDataBinding.<FragmentFontDetailBinding>inflateInternal(inflater, R.layout.fragment_font_detail, null, false, component);
  }

  public static FragmentFontDetailBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentFontDetailBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentFontDetailBinding)bind(component, view, R.layout.fragment_font_detail);
  }
}
