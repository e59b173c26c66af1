/*
 * Concrete binding for a font list row; it draws the row with ItemFontLayoutBindingImpl.bindFont
 * so the row matches the other font layout. setViewModel and invalidateAll set dirty bits under
 * the object lock and request a rebind. executeBindings takes and clears them and redraws the row
 * when the model bit or the invalidate bit is set. The layout observes no fields, so onFieldChange
 * always returns false.
 */
package com.bririvik.pfront.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.bririvik.pfront.data.bean.FontItemModel;

/**
 * Flag bits: 0x1 the listener, 0x2 the view model, 0x4 a full invalidate. The row is drawn like
 * the home page's font card.
 */
public class ItemFontListviewBindingImpl extends ItemFontListviewBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds = null;
  // views
  @NonNull
  private final FrameLayout rootFrame;
  @NonNull
  private final TextView fontName;

  public ItemFontListviewBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
  }
  private ItemFontListviewBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Zero local fields, so changes inside a model show only after setViewModel or invalidateAll.
    super(bindingComponent, root, 0
      );
    this.rootFrame = (FrameLayout) bindings[0];
    this.rootFrame.setTag(null);
    this.fontName = (TextView) bindings[1];
    this.fontName.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Overwrites any pending bits; 0x4 alone still satisfies the 0x6 mask in executeBindings.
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
    // Any variable id other than the listener's and the model's returns false, telling the caller
    // this layout lacks that variable.
    if (4 == variableId) {
      setOnItemClickListener((android.view.View.OnClickListener) variable);
    }
    else if (7 == variableId) {
      setViewModel((FontItemModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  /**
   * Only stores the listener: it sets no dirty bit and requests no rebind.
   */
  public void setOnItemClickListener(@Nullable android.view.View.OnClickListener OnItemClickListener) {
    this.mOnItemClickListener = OnItemClickListener;
  }
  public void setViewModel(@Nullable FontItemModel ViewModel) {
    this.mViewModel = ViewModel;
    synchronized(this) {
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(7);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    FontItemModel viewModel = mViewModel;

    // 0x6 is 0x2 | 0x4. Example: after setViewModel the flags are 0x2, and 0x2 & 0x6 is nonzero,
    // so bindFont runs; the listener bit 0x1 on its own would not match.
    if ((dirtyFlags & 0x6L) != 0) {
      ItemFontLayoutBindingImpl.bindFont(this.rootFrame, this.fontName, viewModel);
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
