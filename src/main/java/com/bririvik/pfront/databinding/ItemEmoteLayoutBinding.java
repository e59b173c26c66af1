/*
 * Base binding type for the item_emote_layout layout that exposes its RecyclerView and type-name
 * TextView and holds two bindable variables, a click listener and an EmoteChildModel. The concrete
 * subclass passes the two views into the protected constructor and implements the abstract
 * setters, which decide how a new value reaches the views. The static factories either inflate
 * R.layout.item_emote_layout or attach to a view already inflated from it. Overloads without a
 * component use DataBindingUtil's default component.
 */
package com.bririvik.pfront.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.bririvik.pfront.R;
import com.bririvik.pfront.data.bean.EmoteChildModel;

public abstract class ItemEmoteLayoutBinding extends ViewDataBinding {
  /**
   * Public so callers can give it an adapter and items; the concrete binding in this package never
   * writes to it.
   */
  @NonNull
  public final RecyclerView recyclerView;

  /**
   * The concrete binding sets this view's text to the model's name on each rebind.
   */
  @NonNull
  public final TextView tvTypeName;

  /**
   * Protected so the concrete setter can assign it; getOnItemClickListener returns it unchanged.
   */
  @Bindable
  protected View.OnClickListener mOnItemClickListener;

  @Bindable
  protected EmoteChildModel mViewModel;

  protected ItemEmoteLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView recyclerView, TextView tvTypeName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
    this.tvTypeName = tvTypeName;
  }

  public abstract void setOnItemClickListener(@Nullable View.OnClickListener onItemClickListener);

  @Nullable
  public View.OnClickListener getOnItemClickListener() {
    return mOnItemClickListener;
  }

  /**
   * Null is accepted; the concrete class then shows a count of 0 and no name.
   */
  public abstract void setViewModel(@Nullable EmoteChildModel viewModel);

  @Nullable
  public EmoteChildModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ItemEmoteLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemEmoteLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemEmoteLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates R.layout.item_emote_layout under root, attaching it only when attachToRoot is true.
    return ViewDataBinding.<ItemEmoteLayoutBinding>inflateInternal(inflater, R.layout.item_emote_layout, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ItemEmoteLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemEmoteLayoutBinding>inflateInternal(inflater, R.layout.item_emote_layout, null, false, component);
  }

  public static ItemEmoteLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemEmoteLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the view having been inflated from item_emote_layout.
    return (ItemEmoteLayoutBinding)bind(component, view, R.layout.item_emote_layout);
  }
}
