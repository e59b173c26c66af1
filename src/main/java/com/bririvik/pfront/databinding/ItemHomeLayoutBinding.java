/*
 * Declares the abstract binding type for the item_home_layout layout. It has a public recyclerView
 * field for the category's font list, plus a click listener and a HomeFontItemModel as binding
 * variables. The generated subclass supplies the setters and hands the RecyclerView to the
 * constructor. The static inflate and bind overloads resolve to the ViewDataBinding library with
 * R.layout.item_home_layout, using DataBindingUtil's default component unless one is passed.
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
import com.bririvik.pfront.data.bean.HomeFontItemModel;

/**
 * Binding of a home category row: its name and the horizontal list of its fonts.
 */
public abstract class ItemHomeLayoutBinding extends ViewDataBinding {
  /**
   * Exposed as a public final field; the subclass finds this view by its view id rather than by a
   * binding tag.
   */
  @NonNull
  public final RecyclerView recyclerView;

  @Bindable
  protected View.OnClickListener mOnItemClickListener;

  @Bindable
  protected HomeFontItemModel mViewModel;

  /**
   * The RecyclerView arrives already resolved from the subclass' bindings array and is stored
   * before the subclass' constructor body sets up its own views.
   */
  protected ItemHomeLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView recyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
  }

  public abstract void setOnItemClickListener(@Nullable View.OnClickListener onItemClickListener);

  @Nullable
  public View.OnClickListener getOnItemClickListener() {
    return mOnItemClickListener;
  }

  public abstract void setViewModel(@Nullable HomeFontItemModel viewModel);

  @Nullable
  public HomeFontItemModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ItemHomeLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemHomeLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemHomeLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemHomeLayoutBinding>inflateInternal(inflater, R.layout.item_home_layout, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ItemHomeLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null root and attachToRoot false, the root view comes back unattached.
    return ViewDataBinding.<ItemHomeLayoutBinding>inflateInternal(inflater, R.layout.item_home_layout, null, false, component);
  }

  public static ItemHomeLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemHomeLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from item_home_layout.
    return (ItemHomeLayoutBinding)bind(component, view, R.layout.item_home_layout);
  }
}
