/*
 * Base binding type for the item_emote layout that holds one bindable EmoteModel and offers static
 * factories to inflate the layout or bind to an existing view. getViewModel returns the stored
 * field. The abstract setter leaves storing and rebinding to the concrete subclass. The overloads
 * without a component fill in DataBindingUtil's default component and forward to the ones that
 * pass R.layout.item_emote to ViewDataBinding.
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

public abstract class ItemEmoteBinding extends ViewDataBinding {
  /**
   * Protected so the concrete setViewModel can assign it before it schedules a rebind.
   */
  @Bindable
  protected EmoteModel mViewModel;

  protected ItemEmoteBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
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
  public static ItemEmoteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemEmoteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemEmoteBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // Inflates R.layout.item_emote under root, attaching it only when attachToRoot is true.
    return ViewDataBinding.<ItemEmoteBinding>inflateInternal(inflater, R.layout.item_emote, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ItemEmoteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemEmoteBinding>inflateInternal(inflater, R.layout.item_emote, null, false, component);
  }

  public static ItemEmoteBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemEmoteBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the view having been inflated from item_emote.
    return (ItemEmoteBinding)bind(component, view, R.layout.item_emote);
  }
}
