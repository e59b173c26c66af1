package com.bririvik.pfront;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.bririvik.pfront.databinding.FragmentEmoteBindingImpl;
import com.bririvik.pfront.databinding.FragmentEmoteClassifyListviewBindingImpl;
import com.bririvik.pfront.databinding.FragmentEmoteDetailBindingImpl;
import com.bririvik.pfront.databinding.FragmentEmoteListviewBindingImpl;
import com.bririvik.pfront.databinding.ItemClassifyEmoteBindingImpl;
import com.bririvik.pfront.databinding.ItemEmoteBindingImpl;
import com.bririvik.pfront.databinding.ItemEmoteLayoutBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local ids run from 1 to 16 and must stay positive and distinct. Zero is kept as the "not
   * found" result of the lookup above.
   */
  private static final int LAYOUT_FRAGMENTEMOTE = 2;

  private static final int LAYOUT_FRAGMENTEMOTECLASSIFYLISTVIEW = 3;

  private static final int LAYOUT_FRAGMENTEMOTEDETAIL = 4;

  private static final int LAYOUT_FRAGMENTEMOTELISTVIEW = 5;

  private static final int LAYOUT_ITEMCLASSIFYEMOTE = 11;

  private static final int LAYOUT_ITEMEMOTE = 12;

  private static final int LAYOUT_ITEMEMOTELAYOUT = 13;

  /**
   * The capacity 16 equals the number of layouts put below. Adding a layout still works past that,
   * because SparseIntArray grows itself.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(16);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_emote, LAYOUT_FRAGMENTEMOTE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_emote_classify_listview, LAYOUT_FRAGMENTEMOTECLASSIFYLISTVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_emote_detail, LAYOUT_FRAGMENTEMOTEDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_emote_listview, LAYOUT_FRAGMENTEMOTELISTVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_classify_emote, LAYOUT_ITEMCLASSIFYEMOTE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_emote, LAYOUT_ITEMEMOTE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_emote_layout, LAYOUT_ITEMEMOTELAYOUT);
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The capacity 1 equals the number of mappers added below.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * This overload handles a layout with a single root view. A result is only ever built when both
   * the layout id and the root tag match.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // SparseIntArray.get returns 0 for a missing key, and every local id is at least 1. So 0 means
    // the layout is not one of this module's, and the method falls through to return null rather
    // than throwing.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only this module's own layouts get here. For those, a view with no tag fails at once,
      // before any case is tried.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_FRAGMENTEMOTE: {
          if("layout/fragment_emote_0".equals(tag)) {
            return new FragmentEmoteBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_emote is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTEMOTECLASSIFYLISTVIEW: {
          if("layout/fragment_emote_classify_listview_0".equals(tag)) {
            return new FragmentEmoteClassifyListviewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_emote_classify_listview is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTEMOTEDETAIL: {
          if("layout/fragment_emote_detail_0".equals(tag)) {
            return new FragmentEmoteDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_emote_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTEMOTELISTVIEW: {
          if("layout/fragment_emote_listview_0".equals(tag)) {
            return new FragmentEmoteListviewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_emote_listview is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMCLASSIFYEMOTE: {
          if("layout/item_classify_emote_0".equals(tag)) {
            return new ItemClassifyEmoteBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_classify_emote is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMEMOTE: {
          if("layout/item_emote_0".equals(tag)) {
            return new ItemEmoteBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_emote is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMEMOTELAYOUT: {
          if("layout/item_emote_layout_0".equals(tag)) {
            return new ItemEmoteLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_emote_layout is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array returns null before the lookup, so views[0] below is never read out of
    // bounds.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first root's tag is checked. It must be non-null even though no case follows, so
      // a matching layout with an untagged first view still throws.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // No case is listed, so every known layout reaches the final return null once the tag check
      // passes.
      switch(localizedLayoutId) {
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag and an unknown tag both give 0, so callers get one "no layout" value for both.
    if (tag == null) {
      return 0;
    }
    // The holder class is initialised on first use. Its map is filled only when a tag is first
    // looked up, not when this mapper loads.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // An id with no entry gives null, for example 8 or -1. Callers get null rather than an
    // exception.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  private static class InnerBrLookup {
    /**
     * The capacity 8 equals the number of names put below.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(8);

    static {
      // Key 0 maps to "_all". Any other id outside 0 to 7 has no name here.
      sKeys.put(0, "_all");
      sKeys.put(1, "loadMoreState");
      sKeys.put(2, "onClickBack");
      sKeys.put(3, "onClickJump");
      sKeys.put(4, "onItemClickListener");
      sKeys.put(5, "page");
      sKeys.put(6, "url");
      sKeys.put(7, "viewModel");
    }
  }

  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(16);

    static {
      // Keys must be the exact tag strings that getDataBinder checks. This map is the inverse of
      // that check, from tag to R.layout id.
      sKeys.put("layout/fragment_emote_0", R.layout.fragment_emote);
      sKeys.put("layout/fragment_emote_classify_listview_0", R.layout.fragment_emote_classify_listview);
      sKeys.put("layout/fragment_emote_detail_0", R.layout.fragment_emote_detail);
      sKeys.put("layout/fragment_emote_listview_0", R.layout.fragment_emote_listview);
      sKeys.put("layout/item_classify_emote_0", R.layout.item_classify_emote);
      sKeys.put("layout/item_emote_0", R.layout.item_emote);
      sKeys.put("layout/item_emote_layout_0", R.layout.item_emote_layout);
    }
  }
}
