/*
 * Shows the current EmoteModel's url in a QMUIRadiusImageView through MainAdapterKt.showGifImg.
 * setViewModel, reached directly or through setVariable, stores the model, marks a dirty bit,
 * notifies property observers and requests a rebind. executeBindings later copies and clears
 * mDirtyFlags under the lock. It pushes the url to the image only when the model bit or the
 * full-invalidation bit is set.
 */
package com.bririvik.pfront.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.bririvik.pfront.data.adapter.MainAdapterKt;
import com.bririvik.pfront.data.bean.EmoteModel;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;

public class ItemClassifyEmoteBindingImpl extends ItemClassifyEmoteBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds = null;
  // views
  @NonNull
  private final FrameLayout rootFrame;
  @NonNull
  private final QMUIRadiusImageView emoteImage;

  public ItemClassifyEmoteBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // sViewsWithIds is null, and mapBindings fills two slots: the root frame at 0 and the image at
    // 1, which the private constructor reads by index.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
  }
  private ItemClassifyEmoteBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0
      );
    this.rootFrame = (FrameLayout) bindings[0];
    this.rootFrame.setTag(null);
    this.emoteImage = (QMUIRadiusImageView) bindings[1];
    this.emoteImage.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // 0x4 is the full-invalidation bit; it falls inside the 0x6 mask that executeBindings tests,
      // so a full rebind reloads the image.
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
    // Ids 4 and 7 route to the two setters. Any other id leaves the binding unchanged and returns
    // false, so the caller learns that the variable does not belong to this layout.
    if (4 == variableId) {
      setOnItemClickListener((android.view.View.OnClickListener) variable);
    }
    else if (7 == variableId) {
      setViewModel((EmoteModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  public void setOnItemClickListener(@Nullable android.view.View.OnClickListener OnItemClickListener) {
    this.mOnItemClickListener = OnItemClickListener;
  }
  public void setViewModel(@Nullable EmoteModel ViewModel) {
    this.mViewModel = ViewModel;
    synchronized(this) {
      // 0x2 marks the model as changed; together with 0x4 it makes up the 0x6 mask used in
      // executeBindings.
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
      // Copying and clearing in one locked step means that a setter running during the bind sets a
      // fresh bit and gets its own pass instead of being lost.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    java.lang.String viewModelUrl = null;
    com.bririvik.pfront.data.bean.EmoteModel viewModel = mViewModel;

    // Example: after only setViewModel, dirtyFlags is 0x2, and 0x2 & 0x6 = 0x2, so the url is
    // read; when dirtyFlags is 0, nothing runs.
    if ((dirtyFlags & 0x6L) != 0) {



        // A null model leaves viewModelUrl null, and that null is still passed to showGifImg
        // below.
        if (viewModel != null) {
          // read viewModel.url
          viewModelUrl = viewModel.getUrl();
        }
    }
    if ((dirtyFlags & 0x6L) != 0) {

      MainAdapterKt.showGifImg(this.emoteImage, viewModelUrl);
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
