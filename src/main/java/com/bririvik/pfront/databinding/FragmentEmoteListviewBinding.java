/*
 * Declares the binding type for the emote list page layout, whose only exposed view is a
 * RecyclerView. Callers get an instance through an inflate or bind factory. Each overload fills in
 * DataBindingUtil's default component when none is passed, then ends in
 * ViewDataBinding.inflateInternal or bind with R.layout.fragment_emote_listview. The page and view
 * model are stored here with their getters. The setters are abstract, so the concrete binding
 * decides whether setting a value also schedules a rebind.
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
import com.bririvik.pfront.module.emote.EmoteListFragment;
import com.bririvik.pfront.module.emote.EmoteListViewModel;

/**
 * Binding of one emote type page: the list of its packs.
 */
public abstract class FragmentEmoteListviewBinding extends ViewDataBinding {
  /**
   * Final and assigned once in the constructor from the view the concrete binding mapped to it, so
   * it stays the same view for the binding's lifetime.
   */
  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Written only through setPage; getPage returns null until that happens.
   */
  @Bindable
  protected EmoteListFragment mPage;

  @Bindable
  protected EmoteListViewModel mViewModel;

  protected FragmentEmoteListviewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView recyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
  }

  public abstract void setPage(@Nullable EmoteListFragment page);

  @Nullable
  public EmoteListFragment getPage() {
    return mPage;
  }

  public abstract void setViewModel(@Nullable EmoteListViewModel viewModel);

  @Nullable
  public EmoteListViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * Ends with a null parent and attachToRoot false, so the root comes back unattached, and by
   * LayoutInflater's rules the layout params declared on it are not resolved against any parent.
   */
  @NonNull
  public static FragmentEmoteListviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentEmoteListviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentEmoteListviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentEmoteListviewBinding>inflateInternal(inflater, R.layout.fragment_emote_listview, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static FragmentEmoteListviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentEmoteListviewBinding>inflateInternal(inflater, R.layout.fragment_emote_listview, null, false, component);
  }

  public static FragmentEmoteListviewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentEmoteListviewBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentEmoteListviewBinding)bind(component, view, R.layout.fragment_emote_listview);
  }
}
