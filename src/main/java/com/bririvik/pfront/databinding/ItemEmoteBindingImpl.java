/*
 * Shows an EmoteModel's url in a QMUIRadiusImageView through MainAdapterKt.showGifImg.
 * setViewModel stores the model, sets bit 0x1 and requests a rebind. invalidateAll sets bit 0x2.
 * executeBindings copies and clears mDirtyFlags under the lock, then reloads the image when either
 * bit is present.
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

public class ItemEmoteBindingImpl extends ItemEmoteBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds = null;
  // views
  @NonNull
  private final FrameLayout rootFrame;
  @NonNull
  private final QMUIRadiusImageView emoteImage;

  public ItemEmoteBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // With sViewsWithIds null, mapBindings fills two slots, the root frame at 0 and the image at
    // 1, and the private constructor reads both by index.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
  }
  private ItemEmoteBindingImpl(DataBindingComponent bindingComponent, View root,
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
      // 0x2 lies inside the 0x3 mask in executeBindings, so a full invalidation always reloads the
      // image.
      mDirtyFlags = 0x2L;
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
    // Only id 7 is handled; any other id returns false and changes nothing.
    if (7 == variableId) {
      setViewModel((EmoteModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  public void setViewModel(@Nullable EmoteModel ViewModel) {
    this.mViewModel = ViewModel;
    synchronized(this) {
      // OR keeps any full-invalidation bit already pending, so both causes are served by the next
      // pass.
      mDirtyFlags |= 0x1L;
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
      // Clearing inside the same lock keeps a concurrent setViewModel from having its bit erased
      // before it is seen.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    java.lang.String viewModelUrl = null;
    com.bririvik.pfront.data.bean.EmoteModel viewModel = mViewModel;

    // Example: dirtyFlags 0x1 & 0x3 = 0x1, so the url is read and shown; when dirtyFlags is 0, the
    // image is left as it was.
    if ((dirtyFlags & 0x3L) != 0) {



        // A null model leaves viewModelUrl null, and showGifImg still receives it.
        if (viewModel != null) {
          // read viewModel.url
          viewModelUrl = viewModel.getUrl();
        }
    }
    if ((dirtyFlags & 0x3L) != 0) {

      MainAdapterKt.showGifImg(this.emoteImage, viewModelUrl);
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
