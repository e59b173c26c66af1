/*
 * Binds the emote list layout, where the root view is the RecyclerView itself, so one mapped slot
 * fills the inherited recyclerView field. The layout uses no binding expressions: the setters only
 * store, no LiveData is observed, and executeBindings just clears the dirty flags. The constructor
 * maps the view, tags the root with this binding and then calls invalidateAll. That leaves flag
 * 0x4 set and requests the first rebind, which has nothing to write.
 */
package com.bririvik.pfront.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.bririvik.pfront.module.emote.EmoteListFragment;
import com.bririvik.pfront.module.emote.EmoteListViewModel;

/**
 * The root is the list itself, bound by its layout tag.
 */
public class FragmentEmoteListviewBindingImpl extends FragmentEmoteListviewBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds = null;

  public FragmentEmoteListviewBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Asks for one slot: slot 0 is the root, found by its layout tag. sIncludes and sViewsWithIds
    // are null because nothing is included or looked up by id.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
  }
  private FragmentEmoteListviewBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0
      , (RecyclerView) bindings[0]
      );
    // Clears the tag that identified the view during mapping; setRootTag then marks the root as
    // belonging to this binding.
    this.recyclerView.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // 0x4 is the only flag this layout defines; any nonzero value makes hasPendingBindings
      // report true until executeBindings runs.
      mDirtyFlags = 0x4L;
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
    // Any id other than 5 or 7 returns false and stores nothing.
    if (5 == variableId) {
      setPage((EmoteListFragment) variable);
    }
    else if (7 == variableId) {
      setViewModel((EmoteListViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  /**
   * The layout reads neither variable, so both setters only store.
   */
  public void setPage(@Nullable EmoteListFragment Page) {
    this.mPage = Page;
  }
  public void setViewModel(@Nullable EmoteListViewModel ViewModel) {
    this.mViewModel = ViewModel;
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
