/*
 * Concrete binding for the emote detail: it shows the view model's emote URL in the picture and
 * forwards save clicks to the page. The constructor maps four slots, keeps the root, picture and
 * button, builds the click listener and requests a first rebind; setViewModel marks the view model
 * dirty and requests another. executeBindings takes and clears the flags, installs the listener
 * only on a full invalidate and reloads the picture whenever the view model or a full invalidate
 * is pending.
 */
package com.bririvik.pfront.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.listener.PositionClickListener;

import com.bririvik.pfront.R;
import com.bririvik.pfront.data.adapter.MainAdapterKt;
import com.bririvik.pfront.module.emote.EmoteDetailFragment;
import com.bririvik.pfront.module.emote.EmoteDetailViewModel;
import com.bririvik.pfront.widget.HeaderLayout;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;

/**
 * Flag bits: 0x1 page, 0x2 view model, 0x4 a full invalidate. The save button's click reads the
 * page when it happens, so setting the page needs no rebind.
 */
public class FragmentEmoteDetailBindingImpl extends FragmentEmoteDetailBinding
    implements PositionClickListener.Callback {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    // Slot 0 is the root, 1 the picture and 2 the save button (both by tag), 3 the header.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.header_layout, 3);
  }
  // views
  @NonNull
  private final LinearLayout rootLayout;
  @NonNull
  private final QMUIRadiusImageView emoteImage;
  @NonNull
  private final View saveButton;
  // listeners
  @Nullable
  private final View.OnClickListener mCallback1;

  public FragmentEmoteDetailBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }
  private FragmentEmoteDetailBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0
      , (HeaderLayout) bindings[3]
      );
    this.rootLayout = (LinearLayout) bindings[0];
    this.rootLayout.setTag(null);
    this.emoteImage = (QMUIRadiusImageView) bindings[1];
    this.emoteImage.setTag(null);
    this.saveButton = (View) bindings[2];
    this.saveButton.setTag(null);
    setRootTag(root);
    // Built with this binding as its callback and source id 1, before invalidateAll, so the first
    // binding pass can attach it.
    mCallback1 = new PositionClickListener(this, 1);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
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
    if (5 == variableId) {
      setPage((EmoteDetailFragment) variable);
    }
    else if (7 == variableId) {
      setViewModel((EmoteDetailViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  public void setPage(@Nullable EmoteDetailFragment Page) {
    this.mPage = Page;
  }
  public void setViewModel(@Nullable EmoteDetailViewModel ViewModel) {
    this.mViewModel = ViewModel;
    synchronized(this) {
      // Marking 0x2 makes the next executeBindings reread the URL and reload the picture without
      // touching the button.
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
      // Flags are copied and cleared under the lock, so a change made during binding sets fresh
      // flags for the next pass instead of being lost.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    java.lang.String viewModelEmoteItemUrl = null;
    EmoteDetailViewModel viewModel = mViewModel;

    // The first pass sees 0x4, so 0x4 & 0x6 is nonzero: the URL is read if a view model is set,
    // the listener is installed and the picture is loaded. A later setViewModel gives 0x2, so only
    // the URL and picture are redone. With no view model the URL stays null and the picture is
    // cleared, and a URL changed inside the view model shows only after setViewModel or
    // invalidateAll.
    if ((dirtyFlags & 0x6L) != 0) {
        if (viewModel != null) {
          // read viewModel.emoteItemUrl
          viewModelEmoteItemUrl = viewModel.getEmoteItemUrl();
        }
    }
    if ((dirtyFlags & 0x4L) != 0) {
      this.saveButton.setOnClickListener(mCallback1);
    }
    if ((dirtyFlags & 0x6L) != 0) {
      MainAdapterKt.showGifImg(this.emoteImage, viewModelEmoteItemUrl);
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;

  /**
   * A click before the page is set does nothing.
   */
  public final void _internalCallbackOnClick(int sourceId , View callbackArg_0) {
    // Copied into a local so the check and the call use the same page even if setPage runs between
    // them.
    EmoteDetailFragment page = mPage;
    if (page != null) {
      page.onUnlockClick(callbackArg_0);
    }
  }
}
