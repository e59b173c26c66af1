/*
 * Base binding for an emote pack screen: it exposes the header and the list and holds two bindable
 * values, the page fragment and its view model, whose setters the concrete subclass supplies and
 * whose getters return what was last stored. The static inflate and bind entry points load or
 * attach fragment_emote_classify_listview, and those without a component pass
 * DataBindingUtil.getDefaultComponent() on.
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
import com.bririvik.pfront.module.emote.EmoteClassifyListFragment;
import com.bririvik.pfront.module.emote.EmoteClassifyListViewModel;
import com.bririvik.pfront.widget.HeaderLayout;

/**
 * Binding of an emote pack screen: header and the grid of its emotes.
 */
public abstract class FragmentEmoteClassifyListviewBinding extends ViewDataBinding {
  @NonNull
  public final HeaderLayout headerLayout;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * The page last set, or null.
   */
  @Bindable
  protected EmoteClassifyListFragment mPage;

  @Bindable
  protected EmoteClassifyListViewModel mViewModel;

  /**
   * Called by a subclass with the header and list already found; the local field count goes
   * straight to ViewDataBinding.
   */
  protected FragmentEmoteClassifyListviewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      HeaderLayout headerLayout, RecyclerView recyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.headerLayout = headerLayout;
    this.recyclerView = recyclerView;
  }

  /**
   * setVariable with id 5 ends here in the concrete binding.
   */
  public abstract void setPage(@Nullable EmoteClassifyListFragment page);

  @Nullable
  public EmoteClassifyListFragment getPage() {
    return mPage;
  }

  /**
   * setVariable with id 7 ends here as well.
   */
  public abstract void setViewModel(@Nullable EmoteClassifyListViewModel viewModel);

  @Nullable
  public EmoteClassifyListViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentEmoteClassifyListviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentEmoteClassifyListviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentEmoteClassifyListviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot the inflated tree joins root; otherwise root only supplies layout
    // parameters.
    return ViewDataBinding.<FragmentEmoteClassifyListviewBinding>inflateInternal(inflater, R.layout.fragment_emote_classify_listview, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static FragmentEmoteClassifyListviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentEmoteClassifyListviewBinding>inflateInternal(inflater, R.layout.fragment_emote_classify_listview, null, false, component);
  }

  public static FragmentEmoteClassifyListviewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentEmoteClassifyListviewBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentEmoteClassifyListviewBinding)bind(component, view, R.layout.fragment_emote_classify_listview);
  }
}
