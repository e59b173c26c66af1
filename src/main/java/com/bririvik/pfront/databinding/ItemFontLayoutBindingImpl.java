/*
 * Binds one font item layout: a frame whose background is the model's colour, and a text view that
 * shows the model's name in a typeface loaded from the app's assets. setViewModel and
 * invalidateAll set dirty bits and request a rebind. executeBindings takes the bits and, when
 * either is set, calls the static bindFont. ItemFontListviewBindingImpl also calls bindFont, so
 * both layouts draw a font the same way. The layout has no observable fields, so onFieldChange
 * always returns false.
 */
package com.bririvik.pfront.databinding;

import android.graphics.Color;
import android.graphics.Typeface;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.Converters;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;

import com.bririvik.pfront.data.bean.FontItemModel;

/**
 * Flag bits: 0x1 the view model, 0x2 a full invalidate. The font's name is shown in its own
 * typeface on the model's colour.
 */
public class ItemFontLayoutBindingImpl extends ItemFontLayoutBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds = null;
  // views
  @NonNull
  private final FrameLayout rootFrame;
  @NonNull
  private final TextView fontName;

  public ItemFontLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
  }
  private ItemFontLayoutBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Zero local fields: nothing inside the model is observed, so a model changed in place shows
    // only after setViewModel or invalidateAll.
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
    if (7 == variableId) {
      setViewModel((FontItemModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  public void setViewModel(@Nullable FontItemModel ViewModel) {
    this.mViewModel = ViewModel;
    synchronized(this) {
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
      dirtyFlags = mDirtyFlags;
      // Taken and cleared under the lock, so a setViewModel during this pass leaves its bit for
      // the next pass.
      mDirtyFlags = 0;
    }
    FontItemModel viewModel = mViewModel;

    // 0x3 covers both bits, so any pending change redraws the background, text and typeface
    // together.
    if ((dirtyFlags & 0x3L) != 0) {
      bindFont(this.rootFrame, this.fontName, viewModel);
    }
  }

  /**
   * Shared with ItemFontListviewBindingImpl. A null model leaves the name empty on a transparent
   * background.
   */
  static void bindFont(View card, TextView fontName, @Nullable FontItemModel viewModel) {
    java.lang.String viewModelMName = null;
    int viewModelMColor = 0;
    Typeface viewModelMTypeface = null;
    if (viewModel != null) {
      // read viewModel.mName, viewModel.mColor and the typeface of viewModel.mTypefaceName
      viewModelMName = viewModel.getMName();
      // Color.parseColor accepts forms such as "#RRGGBB" or "#AARRGGBB" and throws
      // IllegalArgumentException for anything else; "#3366FF" becomes the opaque int 0xFF3366FF.
      viewModelMColor = Color.parseColor(viewModel.getMColor());
      // The model's typeface name is used as a path inside the assets folder, and a new Typeface
      // is created on every bind of a non-null model.
      viewModelMTypeface = Typeface.createFromAsset(
          fontName.getContext().getAssets(), viewModel.getMTypefaceName());
    }
    // The frame's background is replaced by a flat colour drawable on the first bind, whatever
    // background the layout gave it.
    ViewBindingAdapter.setBackground(card, Converters.convertColorToDrawable(viewModelMColor));
    TextViewBindingAdapter.setText(fontName, viewModelMName);
    fontName.setTypeface(viewModelMTypeface);
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
