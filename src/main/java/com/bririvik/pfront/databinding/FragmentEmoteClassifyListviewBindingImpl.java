/*
 * Concrete binding for an emote pack screen. Its constructor maps the tree into three slots, hands
 * the header and list to the base fields and requests a first rebind; setVariable routes id 5 to
 * setPage and id 7 to setViewModel and returns false for any other id. Since no fields are
 * observed and executeBindings only clears the flags, nothing on screen changes when either value
 * is set.
 */
package com.bririvik.pfront.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.bririvik.pfront.R;
import com.bririvik.pfront.module.emote.EmoteClassifyListFragment;
import com.bririvik.pfront.module.emote.EmoteClassifyListViewModel;
import com.bririvik.pfront.widget.HeaderLayout;

/**
 * Header and list are found by id; the root is bound by its layout tag.
 */
public class FragmentEmoteClassifyListviewBindingImpl extends FragmentEmoteClassifyListviewBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    // Slot 0 is the root, 1 the header, 2 the list.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.header_layout, 1);
    sViewsWithIds.put(R.id.recyclerView, 2);
  }
  // views
  @NonNull
  private final LinearLayout rootLayout;

  public FragmentEmoteClassifyListviewBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }
  private FragmentEmoteClassifyListviewBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0
      , (HeaderLayout) bindings[1]
      , (RecyclerView) bindings[2]
      );
    this.rootLayout = (LinearLayout) bindings[0];
    this.rootLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // 0x4 is the full-invalidate flag; no other code here sets a bit.
      mDirtyFlags = 0x4L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      // True from construction until the first executeBindings, and again after each
      // invalidateAll.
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
      // A value of the wrong type throws ClassCastException, for example a view model passed with
      // id 5.
      setPage((EmoteClassifyListFragment) variable);
    }
    else if (7 == variableId) {
      setViewModel((EmoteClassifyListViewModel) variable);
    }
    else {
      // For example setVariable(3, x) returns false and stores nothing.
      variableSet = false;
    }
    return variableSet;
  }

  /**
   * The layout reads neither variable, so both setters only store.
   */
  public void setPage(@Nullable EmoteClassifyListFragment Page) {
    this.mPage = Page;
  }
  public void setViewModel(@Nullable EmoteClassifyListViewModel ViewModel) {
    this.mViewModel = ViewModel;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No observable fields are held, so no change ever triggers a rebind.
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
