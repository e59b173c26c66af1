/*
 * Fills a list row from an EmoteChildModel: the model's name goes into tvTypeName, and the size of
 * its faceContents, followed by a fixed suffix string, goes into countText. setViewModel sets bit
 * 0x2 and invalidateAll sets bit 0x4. executeBindings copies and clears mDirtyFlags under the
 * lock, then recomputes both texts when either bit is present. Null cases fall back to a count of
 * 0 and a null name instead of failing.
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
import androidx.recyclerview.widget.RecyclerView;

import com.bririvik.pfront.R;
import com.bririvik.pfront.data.bean.EmoteChildModel;

import java.util.List;

public class ItemEmoteLayoutBindingImpl extends ItemEmoteLayoutBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    // Only recyclerView has an id. Its slot 3 follows the root at 0, the name text at 1 and the
    // count text at 2, so the slot count passed to mapBindings below is 4.
    sViewsWithIds.put(R.id.recyclerView, 3);
  }
  // views
  @NonNull
  private final LinearLayout rootLayout;
  @NonNull
  private final TextView countText;

  public ItemEmoteLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }
  private ItemEmoteLayoutBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Slots 3 and 1 go to the parent's public recyclerView and tvTypeName; slot 2 stays private
    // here as countText.
    super(bindingComponent, root, 0
      , (RecyclerView) bindings[3]
      , (TextView) bindings[1]
      );
    this.rootLayout = (LinearLayout) bindings[0];
    this.rootLayout.setTag(null);
    this.countText = (TextView) bindings[2];
    this.countText.setTag(null);
    // tvTypeName was only stored by the parent constructor, so its tag is cleared here along with
    // the others.
    this.tvTypeName.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // 0x4 is the full-invalidation bit; it falls inside the 0x6 mask, so a full rebind refreshes
      // both texts.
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
    // Ids 4 and 7 route to the two setters; any other id returns false and changes nothing.
    if (4 == variableId) {
      setOnItemClickListener((android.view.View.OnClickListener) variable);
    }
    else if (7 == variableId) {
      setViewModel((EmoteChildModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  public void setOnItemClickListener(@Nullable android.view.View.OnClickListener OnItemClickListener) {
    this.mOnItemClickListener = OnItemClickListener;
  }
  public void setViewModel(@Nullable EmoteChildModel ViewModel) {
    this.mViewModel = ViewModel;
    synchronized(this) {
      // OR keeps a pending full-invalidation bit, so one pass serves both causes.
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
      // Copying and clearing in one locked step keeps a setter that runs during the bind from
      // losing its bit.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    java.lang.String viewModelConstFaceContentsSize = null;
    java.lang.String stringValueGetValueInt = null;
    List viewModelFaceContents = null;
    int viewModelConstFaceContentsSizeJavaLangString1 = 0;
    com.bririvik.pfront.data.bean.EmoteChildModel viewModel = mViewModel;
    java.lang.String viewModelName = null;

    // Example: after setViewModel, dirtyFlags is 0x2, and 0x2 & 0x6 = 0x2, so both texts are
    // recomputed.
    if ((dirtyFlags & 0x6L) != 0) {
        if (viewModel != null) {
          // read viewModel.faceContents
          viewModelFaceContents = viewModel.getFaceContents();
          // read viewModel.name
          viewModelName = viewModel.getName();
        }


        // A null model or null faceContents leaves the count at its initial 0, so the text becomes
        // "0" plus the suffix.
        if (viewModelFaceContents != null) {
          // read viewModel.faceContents.size()
          viewModelConstFaceContentsSizeJavaLangString1 = viewModelFaceContents.size();
        }
      // read (viewModel.faceContents != null ? viewModel.faceContents.size() : 0)
      stringValueGetValueInt = java.lang.String.valueOf(viewModelConstFaceContentsSizeJavaLangString1);
      // read (viewModel.faceContents != null ? viewModel.faceContents.size() : 0) + "个表情"
      viewModelConstFaceContentsSize = (((stringValueGetValueInt) + ("\u4e2a\u8868\u60c5")));
    }
    if ((dirtyFlags & 0x6L) != 0) {

      // Both views update under the same mask; with a null model, tvTypeName receives a null name.
      TextViewBindingAdapter.setText(this.countText, viewModelConstFaceContentsSize);
      TextViewBindingAdapter.setText(this.tvTypeName, viewModelName);
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
