/*
 * Concrete binding for the emote page, which has no variables. The constructor maps the view tree
 * once into three slots, hands the tabs and pager to the base fields, keeps the root layout, tags
 * the root with this binding and requests one rebind; executeBindings only clears the dirty flags,
 * so a binding pass sets nothing on the views.
 */
package com.bririvik.pfront.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.bririvik.pfront.R;
import com.bririvik.pfront.widget.MyViewPager;
import com.google.android.material.tabs.TabLayout;

/**
 * No variables: the binding only caches the tabs and the pager.
 */
public class FragmentEmoteBindingImpl extends FragmentEmoteBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    // Slot 0 is the root, 1 the tabs, 2 the pager.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.tab_layout, 1);
    sViewsWithIds.put(R.id.vp_content, 2);
  }
  // views
  @NonNull
  private final LinearLayout rootLayout;

  public FragmentEmoteBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // mapBindings walks root once and fills the three slots from the root and the ids listed
    // above.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }
  private FragmentEmoteBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0
      , (TabLayout) bindings[1]
      , (MyViewPager) bindings[2]
      );
    this.rootLayout = (LinearLayout) bindings[0];
    // The root's layout tag is cleared once read, and setRootTag then marks the root with this
    // binding.
    this.rootLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // 0x1 is this layout's only flag: the full invalidate.
      mDirtyFlags = 0x1L;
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
      return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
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
