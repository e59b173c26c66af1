/*
 * Declares the binding type for the feedback layout; no view is exposed as a field, only the
 * feedback view model. The inflate overloads fill in the default binding component and then call
 * ViewDataBinding.inflateInternal with R.layout.fragment_feedback. bind casts the binding found
 * for an existing view of that layout. setViewModel is abstract so the concrete binding can mark
 * its dirty flags and request a rebind.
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
import com.welsalia.common.module.mine.feedback.FeedbackViewModel;

/**
 * Binding of the feedback screen: both inputs write back to the view model, submit calls its
 * onSubmit.
 */
public abstract class FragmentFeedbackBinding extends ViewDataBinding {
  @Bindable
  protected FeedbackViewModel mViewModel;

  /**
   * The local field count tells the base class how many observable slots to track; the concrete
   * binding passes 2.
   */
  protected FragmentFeedbackBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setViewModel(@Nullable FeedbackViewModel viewModel);

  /**
   * Returns the stored reference, which is null until setViewModel runs.
   */
  @Nullable
  public FeedbackViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentFeedbackBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentFeedbackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the inflated root is added to the given parent; with false the parent
    // only supplies the root's layout params.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentFeedbackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentFeedbackBinding>inflateInternal(inflater, R.layout.fragment_feedback, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static FragmentFeedbackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentFeedbackBinding>inflateInternal(inflater, R.layout.fragment_feedback, null, false, component);
  }

  public static FragmentFeedbackBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentFeedbackBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentFeedbackBinding)bind(component, view, R.layout.fragment_feedback);
  }
}
