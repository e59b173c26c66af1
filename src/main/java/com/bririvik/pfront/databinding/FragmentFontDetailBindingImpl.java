/*
 * Drives the font detail screen from its view model. The title goes into the header, a typeface
 * loaded from app assets goes onto the sample text, and the use button's selected state follows
 * the unlocked LiveData. executeBindings groups its work by dirty bits. A change of unlocked alone
 * only updates the button, while a new view model or a full invalidate also reloads the title and
 * typeface. The click listener is wired once and forwards clicks to the page's onUseClick.
 */
package com.bririvik.pfront.databinding;

import android.graphics.Typeface;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.MutableLiveData;

import app.listener.PositionClickListener;

import com.bririvik.pfront.module.home.FontDetailFragment;
import com.bririvik.pfront.module.home.FontDetailViewModel;
import com.bririvik.pfront.widget.HeaderLayout;

/**
 * Flag bits: 0x1 viewModel.unlocked, 0x2 page, 0x4 view model, 0x8 a full invalidate. The use
 * button is selected while the font is unlocked; its click reads the page when it happens.
 */
public class FragmentFontDetailBindingImpl extends FragmentFontDetailBinding
    implements PositionClickListener.Callback {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds = null;
  // views
  @NonNull
  private final LinearLayout rootLayout;
  @NonNull
  private final TextView sampleText;
  @NonNull
  private final View useButton;
  // listeners
  @Nullable
  private final View.OnClickListener mCallback1;

  public FragmentFontDetailBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Slot 0 is the root, 1 the header, 2 the sample text, 3 the use button, all by tag.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }
  private FragmentFontDetailBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // One local field, for the unlocked LiveData.
    super(bindingComponent, root, 1
      , (HeaderLayout) bindings[1]
      );
    this.headerLayout.setTag(null);
    this.rootLayout = (LinearLayout) bindings[0];
    this.rootLayout.setTag(null);
    this.sampleText = (TextView) bindings[2];
    this.sampleText.setTag(null);
    this.useButton = (View) bindings[3];
    this.useButton.setTag(null);
    setRootTag(root);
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
    if (5 == variableId) {
      setPage((FontDetailFragment) variable);
    }
    else if (7 == variableId) {
      setViewModel((FontDetailViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  /**
   * Stores the page without marking 0x2 or requesting a rebind, since no bound view reads the
   * page.
   */
  public void setPage(@Nullable FontDetailFragment Page) {
    this.mPage = Page;
  }
  public void setViewModel(@Nullable FontDetailViewModel ViewModel) {
    this.mViewModel = ViewModel;
    synchronized(this) {
      // 0x4 matches 0xd and 0xc but not 0x8. Title, typeface and selected state are redone, and
      // the click listener is left in place.
      mDirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(7);
    super.requestRebind();
  }

  /**
   * Local field 0 is viewModel.unlocked; any change of its value (field id 0, _all) rebinds.
   */
  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Example: unlocked set to true marks 0x1. Then 0x1 & 0xd is nonzero but 0x1 & 0xc is 0, so
    // the next pass rereads unlocked and selects the use button without touching the title or
    // typeface.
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
      // Copying and clearing under the lock lets bits set during the view updates survive for the
      // next pass.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    java.lang.String viewModelTitle = null;
    java.lang.String viewModelFamilyName = null;
    Typeface viewModelFamilyNameTypeface = null;
    MutableLiveData<java.lang.Boolean> viewModelUnlocked = null;
    java.lang.Boolean viewModelUnlockedGetValue = null;
    FontDetailViewModel viewModel = mViewModel;

    if ((dirtyFlags & 0xdL) != 0) {
      // Title and typeface depend only on the view model, so an unlocked-only change (0x1) skips
      // this block and its asset load.
      if ((dirtyFlags & 0xcL) != 0) {
          if (viewModel != null) {
            // read viewModel.title
            viewModelTitle = viewModel.getTitle();
            // read viewModel.familyName
            viewModelFamilyName = viewModel.getFamilyName();
          }
          // A missing family name leaves the sample in the default typeface.
          if (viewModelFamilyName != null) {
            // The family name is used as an asset path, and a new Typeface is loaded on every pass
            // through this block.
            viewModelFamilyNameTypeface = Typeface.createFromAsset(
                this.sampleText.getContext().getAssets(), viewModelFamilyName);
          }
      }
        if (viewModel != null) {
          // read viewModel.unlocked
          viewModelUnlocked = viewModel.getUnlocked();
        }
        // Runs even with a null LiveData, so the registration follows the current view model.
        updateLiveDataRegistration(0, viewModelUnlocked);
        if (viewModelUnlocked != null) {
          // read viewModel.unlocked.getValue()
          viewModelUnlockedGetValue = viewModelUnlocked.getValue();
        }
    }
    if ((dirtyFlags & 0xcL) != 0) {
      this.headerLayout.setMidText(viewModelTitle);
      this.sampleText.setTypeface(viewModelFamilyNameTypeface);
    }
    if ((dirtyFlags & 0xdL) != 0) {
      // safeUnbox turns a null value into false, so a missing view model, LiveData or value leaves
      // the button unselected.
      this.useButton.setSelected(safeUnbox(viewModelUnlockedGetValue));
    }
    if ((dirtyFlags & 0x8L) != 0) {
      this.useButton.setOnClickListener(mCallback1);
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;

  /**
   * sourceId is not read, since the use button's listener is the only one built here; with no page
   * set the click does nothing.
   */
  public final void _internalCallbackOnClick(int sourceId , View callbackArg_0) {
    FontDetailFragment page = mPage;
    if (page != null) {
      page.onUseClick(callbackArg_0);
    }
  }
}
