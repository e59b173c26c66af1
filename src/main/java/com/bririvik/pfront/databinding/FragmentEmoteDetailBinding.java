/*
 * Base binding for the emote detail layout: only the header is exposed as a field, while the
 * picture and save button stay inside the concrete subclass. It holds the page fragment and view
 * model as bindable values with abstract setters, and its static inflate and bind overloads load
 * or attach fragment_emote_detail, passing DataBindingUtil.getDefaultComponent() on when no
 * component is given.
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
import com.bririvik.pfront.module.emote.EmoteDetailFragment;
import com.bririvik.pfront.module.emote.EmoteDetailViewModel;
import com.bririvik.pfront.widget.HeaderLayout;

/**
 * Binding of the emote detail: the header, the emote picture and the save button that calls the
 * page.
 */
public abstract class FragmentEmoteDetailBinding extends ViewDataBinding {
  @NonNull
  public final HeaderLayout headerLayout;

  /**
   * The page last set; the concrete binding reads it when the save button is clicked.
   */
  @Bindable
  protected EmoteDetailFragment mPage;

  /**
   * The view model last set; its emote URL feeds the picture.
   */
  @Bindable
  protected EmoteDetailViewModel mViewModel;

  protected FragmentEmoteDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      HeaderLayout headerLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.headerLayout = headerLayout;
  }

  /**
   * In the concrete binding, setting the page requests no rebind, while setViewModel does.
   */
  public abstract void setPage(@Nullable EmoteDetailFragment page);

  @Nullable
  public EmoteDetailFragment getPage() {
    return mPage;
  }

  public abstract void setViewModel(@Nullable EmoteDetailViewModel viewModel);

  @Nullable
  public EmoteDetailViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentEmoteDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentEmoteDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentEmoteDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot the tree joins root; otherwise root only supplies layout parameters.
    return ViewDataBinding.<FragmentEmoteDetailBinding>inflateInternal(inflater, R.layout.fragment_emote_detail, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static FragmentEmoteDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentEmoteDetailBinding>inflateInternal(inflater, R.layout.fragment_emote_detail, null, false, component);
  }

  public static FragmentEmoteDetailBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentEmoteDetailBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentEmoteDetailBinding)bind(component, view, R.layout.fragment_emote_detail);
  }
}
