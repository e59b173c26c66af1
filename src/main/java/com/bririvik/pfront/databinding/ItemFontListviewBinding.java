/*
 * Declares the abstract binding type for the item_font_listview layout, with a click listener
 * variable and a FontItemModel variable whose setters the generated subclass supplies. The inflate
 * and bind overloads all resolve to the ViewDataBinding library with R.layout.item_font_listview.
 * They use DataBindingUtil's default component unless one is passed. The getters only return the
 * last stored values, and null before any set.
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
import com.bririvik.pfront.data.bean.FontItemModel;

/**
 * Binding of a font row of the font list screen, with a click listener and a FontItemModel.
 */
public abstract class ItemFontListviewBinding extends ViewDataBinding {
  /**
   * The subclass' setter stores this without setting a dirty bit or scheduling a rebind.
   */
  @Bindable
  protected View.OnClickListener mOnItemClickListener;

  @Bindable
  protected FontItemModel mViewModel;

  /**
   * ItemFontListviewBindingImpl passes 0, because nothing inside the model is observed.
   */
  protected ItemFontListviewBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setOnItemClickListener(@Nullable View.OnClickListener onItemClickListener);

  @Nullable
  public View.OnClickListener getOnItemClickListener() {
    return mOnItemClickListener;
  }

  public abstract void setViewModel(@Nullable FontItemModel viewModel);

  @Nullable
  public FontItemModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ItemFontListviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemFontListviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemFontListviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemFontListviewBinding>inflateInternal(inflater, R.layout.item_font_listview, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ItemFontListviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null root with attachToRoot false returns a root view that the caller must add to a parent
    // itself.
    return ViewDataBinding.<ItemFontListviewBinding>inflateInternal(inflater, R.layout.item_font_listview, null, false, component);
  }

  public static ItemFontListviewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemFontListviewBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from item_font_listview.
    return (ItemFontListviewBinding)bind(component, view, R.layout.item_font_listview);
  }
}
