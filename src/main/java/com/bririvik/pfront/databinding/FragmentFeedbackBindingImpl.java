/*
 * Keeps the feedback form and its view model in sync in both directions. setViewModel or
 * invalidateAll set dirty bits and request a rebind. executeBindings then reads the content and
 * contact LiveData, registers them as local fields 0 and 1, and writes their values into the two
 * inputs. LiveData changes come back through onFieldChange, which sets only the bit of the changed
 * field. Text watchers, installed on a full invalidate, push typed text into the LiveData through
 * onTextChanged. The submit listener is built with this binding as its callback, and
 * _internalCallbackOnClick forwards a click to onSubmit.
 */
package com.bririvik.pfront.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.MutableLiveData;

import app.listener.PositionClickListener;

import com.welsalia.common.module.mine.feedback.FeedbackViewModel;

/**
 * Flag bits: 0x1 viewModel.content, 0x2 viewModel.contact, 0x4 view model, 0x8 a full
 * invalidate. Both inputs are two-way: typing writes the text back into the view model's LiveData.
 */
public class FragmentFeedbackBindingImpl extends FragmentFeedbackBinding
    implements PositionClickListener.Callback {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds = null;
  // views
  @NonNull
  private final LinearLayout rootLayout;
  @NonNull
  private final TextView contentEdit;
  @NonNull
  private final TextView contactEdit;
  @NonNull
  private final View submitButton;
  // listeners
  @Nullable
  private final View.OnClickListener mCallback1;
  public FragmentFeedbackBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Slot 0 is the root, 1 the content input, 2 the contact input, 3 the submit button, all by tag.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }
  private FragmentFeedbackBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Two local fields, one per observed LiveData, matching the ids used with
    // updateLiveDataRegistration.
    super(bindingComponent, root, 2
      );
    this.rootLayout = (LinearLayout) bindings[0];
    this.rootLayout.setTag(null);
    this.contentEdit = (TextView) bindings[1];
    this.contentEdit.setTag(null);
    this.contactEdit = (TextView) bindings[2];
    this.contactEdit.setTag(null);
    this.submitButton = (View) bindings[3];
    this.submitButton.setTag(null);
    setRootTag(root);
    // Built once from this binding and id 1. The click handler reads mViewModel when the click
    // happens, so a later setViewModel needs no new listener.
    mCallback1 = new PositionClickListener(this, 1);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      mDirtyFlags = 0x8L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    if (7 == variableId) {
      setViewModel((FeedbackViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  public void setViewModel(@Nullable FeedbackViewModel ViewModel) {
    this.mViewModel = ViewModel;
    synchronized(this) {
      // 0x4 falls in both masks 0xd and 0xe, so a new view model rereads and rewrites both inputs.
      // It is not in 0x8, so the watchers and the click listener are not set again.
      mDirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(7);
    super.requestRebind();
  }

  /**
   * Local field 0 is viewModel.content and 1 viewModel.contact; a change of either value (field id
   * 0, _all) rebinds that input.
   */
  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Example: content receiving a new value fires local field 0 and sets 0x1. Since 0x1 & 0xe is
    // 0, the next executeBindings leaves the contact input alone.
    if (fieldId == 0 && (localFieldId == 0 || localFieldId == 1)) {
      synchronized(this) {
        mDirtyFlags |= localFieldId == 0 ? 0x1L : 0x2L;
      }
      return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // Flags are copied and cleared under the lock, so a change arriving during the view updates
      // sets fresh bits for another pass instead of being lost.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    MutableLiveData<java.lang.String> viewModelContent = null;
    MutableLiveData<java.lang.String> viewModelContact = null;
    FeedbackViewModel viewModel = mViewModel;

    if ((dirtyFlags & 0xdL) != 0) {
        if (viewModel != null) {
          // read viewModel.content
          viewModelContent = viewModel.getContent();
        }
        // Runs even when the LiveData is null, so the observed slot follows the current view
        // model; the input then gets null text.
        updateLiveDataRegistration(0, viewModelContent);
        // TextViewBindingAdapter.setText skips an unchanged text, so typing is not echoed back.
        TextViewBindingAdapter.setText(this.contentEdit,
            viewModelContent != null ? viewModelContent.getValue() : null);
    }
    if ((dirtyFlags & 0xeL) != 0) {
        if (viewModel != null) {
          // read viewModel.contact
          viewModelContact = viewModel.getContact();
        }
        updateLiveDataRegistration(1, viewModelContact);
        TextViewBindingAdapter.setText(this.contactEdit,
            viewModelContact != null ? viewModelContact.getValue() : null);
    }
    // Only a full invalidate installs listeners; the watcher lambdas and the click handler look up
    // mViewModel when they fire.
    if ((dirtyFlags & 0x8L) != 0) {
      TextViewBindingAdapter.setTextWatcher(this.contentEdit, null, null, null, () -> onTextChanged(0, this.contentEdit));
      TextViewBindingAdapter.setTextWatcher(this.contactEdit, null, null, null, () -> onTextChanged(1, this.contactEdit));
      this.submitButton.setOnClickListener(mCallback1);
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;

  /**
   * Inverse of viewModel.content (local field 0) or viewModel.contact (1): the typed text becomes
   * the LiveData's value.
   */
  private void onTextChanged(int localFieldId, TextView edit) {
    FeedbackViewModel viewModel = mViewModel;
    // With no view model the typed text is dropped. Otherwise the text becomes the chosen
    // LiveData's value, which returns through onFieldChange and a rebind of that input.
    if (viewModel != null) {
      (localFieldId == 0 ? viewModel.getContent() : viewModel.getContact())
          .setValue(TextViewBindingAdapter.getTextString(edit));
    }
  }

  /**
   * sourceId is not read, since the submit listener is the only one built here; with no view model
   * the click does nothing.
   */
  public final void _internalCallbackOnClick(int sourceId , View callbackArg_0) {
    FeedbackViewModel viewModel = mViewModel;
    if (viewModel != null) {
      viewModel.onSubmit(callbackArg_0);
    }
  }
}
