/*
 * Binds the mine page's six rows to one click dispatcher and keeps a switch image in step with the
 * view model's personalizedEnabled LiveData. Setters and LiveData changes OR bits into mDirtyFlags
 * under the object lock and request a rebind. executeBindings then takes and clears the bits and
 * updates only the views they concern. A click goes from a position listener to
 * _internalCallbackOnClick, which looks up the page only at that moment, so setting the page needs
 * no rebind.
 */
package com.bririvik.pfront.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.MutableLiveData;

import app.listener.PositionClickListener;

import com.bririvik.pfront.R;
import com.bririvik.pfront.module.mine.MineFragment;
import com.bririvik.pfront.module.mine.MineViewModel;

/**
 * Flag bits: 0x1 viewModel.personalizedEnabled, 0x2 page, 0x4 view model, 0x8 a full invalidate.
 * Rows 1 to 6 click through callbacks 1 to 6; each reads the page when it happens.
 */
public class FragmentMineBindingImpl extends FragmentMineBinding
    implements PositionClickListener.Callback {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds = null;
  // views
  @NonNull
  private final LinearLayout rootLayout;
  /**
   * Index i holds the view from binding slot i + 1 and gets click source id i + 1.
   */
  @NonNull
  private final View[] rows = new View[6];
  @NonNull
  private final ImageView switchImage;

  public FragmentMineBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Slot 0 is the root, 1 to 6 the rows, 7 the switch image, all by tag.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
  }
  private FragmentMineBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // One local field, slot 0, for the LiveData registered in executeBindings.
    super(bindingComponent, root, 1
      );
    this.rootLayout = (LinearLayout) bindings[0];
    this.rootLayout.setTag(null);
    for (int i = 0; i < rows.length; i++) {
      this.rows[i] = (View) bindings[i + 1];
      this.rows[i].setTag(null);
    }
    this.switchImage = (ImageView) bindings[7];
    this.switchImage.setTag(null);
    setRootTag(root);
    // Schedules the first full bind; until it runs, the rows have no click listeners.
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
    if (5 == variableId) {
      setPage((MineFragment) variable);
    }
    else if (7 == variableId) {
      setViewModel((MineViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  /**
   * The 0x2 bit is never set here, and neither mask in executeBindings includes it.
   */
  public void setPage(@Nullable MineFragment Page) {
    this.mPage = Page;
  }
  public void setViewModel(@Nullable MineViewModel ViewModel) {
    this.mViewModel = ViewModel;
    synchronized(this) {
      mDirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(7);
    super.requestRebind();
  }

  /**
   * Local field 0 is viewModel.personalizedEnabled; any change of its value (field id 0, _all)
   * rebinds.
   */
  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    if (localFieldId == 0 && fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // Taking and clearing the flags in one locked step means a change that arrives during this
      // pass sets a fresh bit for another pass instead of being lost.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    MutableLiveData<java.lang.Boolean> viewModelPersonalizedEnabled = null;
    java.lang.Boolean viewModelPersonalizedEnabledGetValue = null;
    MineViewModel viewModel = mViewModel;

    // 0xd is 0x1 | 0x4 | 0x8: a new LiveData value, a new view model, or a full invalidate.
    if ((dirtyFlags & 0xdL) != 0) {
        if (viewModel != null) {
          // read viewModel.personalizedEnabled
          viewModelPersonalizedEnabled = viewModel.getPersonalizedEnabled();
        }
        // Moves the observer to the current LiveData, or drops it when the view model or its
        // LiveData is null; the LiveData is observed only while the binding has a lifecycle owner.
        updateLiveDataRegistration(0, viewModelPersonalizedEnabled);
        if (viewModelPersonalizedEnabled != null) {
          // read viewModel.personalizedEnabled.getValue()
          viewModelPersonalizedEnabledGetValue = viewModelPersonalizedEnabled.getValue();
        }
    }
    // Example: setViewModel leaves 0x4, which matches 0xd and redraws the switch, but 0x4 & 0x8 is
    // 0, so the row listeners stay as they are.
    if ((dirtyFlags & 0x8L) != 0) {
      for (int i = 0; i < rows.length; i++) {
        this.rows[i].setOnClickListener(new PositionClickListener(this, i + 1));
      }
    }
    if ((dirtyFlags & 0xdL) != 0) {
      // A null value shows the switch off.
      this.switchImage.setImageResource(safeUnbox(viewModelPersonalizedEnabledGetValue)
          ? R.drawable.ic_switch_open : R.drawable.ic_switch_close);
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;

  /**
   * A null page drops the click, and a source id outside 1 to 6 matches no case.
   */
  public final void _internalCallbackOnClick(int sourceId , View callbackArg_0) {
    MineFragment page = mPage;
    if (page == null) {
      return;
    }
    switch(sourceId) {
      case 1: page.onPrivacyPolicyClick(callbackArg_0); break;
      case 2: page.onUserAgreementClick(callbackArg_0); break;
      case 3: page.onFeedbackClick(callbackArg_0); break;
      case 4: page.onRestoreFontClick(callbackArg_0); break;
      case 5: page.onCopyEmailClick(callbackArg_0); break;
      case 6: page.onPersonalizedToggleClick(callbackArg_0); break;
    }
  }
}
