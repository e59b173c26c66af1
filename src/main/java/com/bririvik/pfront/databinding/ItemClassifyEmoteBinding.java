/*
 * Base binding type for the item_classify_emote layout that holds two bindable variables, a click
 * listener and an EmoteModel, and offers static factories to inflate the layout or bind to an
 * existing view. The getters return the stored fields directly. The abstract setters leave it to
 * the concrete subclass to store the value and schedule any view update. Overloads without a
 * component argument supply DataBindingUtil's default component and forward to the overloads that
 * pass R.layout.item_classify_emote to ViewDataBinding.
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
import com.bririvik.pfront.data.bean.EmoteModel;

public abstract class ItemClassifyEmoteBinding extends ViewDataBinding {
  /**
   * Protected so the concrete setter can assign it; getOnItemClickListener returns it unchanged.
   */
  @Bindable
  protected View.OnClickListener mOnItemClickListener;

  @Bindable
  protected EmoteModel mViewModel;

  protected ItemClassifyEmoteBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setOnItemClickListener(@Nullable View.OnClickListener onItemClickListener);

  @Nullable
  public View.OnClickListener getOnItemClickListener() {
    return mOnItemClickListener;
  }

  /**
   * Null is accepted; the concrete class then binds as if no model were present.
   */
  public abstract void setViewModel(@Nullable EmoteModel viewModel);

  @Nullable
  public EmoteModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ItemClassifyEmoteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemClassifyEmoteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemClassifyEmoteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates R.layout.item_classify_emote under root, attaching it only when attachToRoot is
    // true.
    return ViewDataBinding.<ItemClassifyEmoteBinding>inflateInternal(inflater, R.layout.item_classify_emote, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ItemClassifyEmoteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemClassifyEmoteBinding>inflateInternal(inflater, R.layout.item_classify_emote, null, false, component);
  }

  public static ItemClassifyEmoteBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemClassifyEmoteBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the view having been inflated from item_classify_emote.
    return (ItemClassifyEmoteBinding)bind(component, view, R.layout.item_classify_emote);
  }
}
