/*
 * Base binding type for the item_font_layout layout that holds one bindable FontItemModel and
 * offers static factories to inflate the layout or attach to a view already inflated from it.
 * getViewModel returns the stored field. setViewModel is abstract, so storing the model and
 * scheduling any view update fall to a concrete subclass. The overloads without a component fill
 * in DataBindingUtil's default component and forward to the ones that pass
 * R.layout.item_font_layout to ViewDataBinding.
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

public abstract class ItemFontLayoutBinding extends ViewDataBinding {
  /**
   * Protected so the concrete setViewModel can assign it.
   */
  @Bindable
  protected FontItemModel mViewModel;

  protected ItemFontLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setViewModel(@Nullable FontItemModel viewModel);

  @Nullable
  public FontItemModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ItemFontLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemFontLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemFontLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates R.layout.item_font_layout under root, attaching it only when attachToRoot is true.
    return ViewDataBinding.<ItemFontLayoutBinding>inflateInternal(inflater, R.layout.item_font_layout, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ItemFontLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent and no attachment, the caller must add the returned root view to a hierarchy
    // itself.
    return ViewDataBinding.<ItemFontLayoutBinding>inflateInternal(inflater, R.layout.item_font_layout, null, false, component);
  }

  public static ItemFontLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemFontLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the view having been inflated from item_font_layout.
    return (ItemFontLayoutBinding)bind(component, view, R.layout.item_font_layout);
  }
}
