/*
 * Wraps a root view and remembers findViewById results by id in a SparseArray, so repeated lookups
 * of one id skip the tree search.
 */
package app.view;

import android.util.SparseArray;
import android.view.View;

import androidx.annotation.IdRes;

/**
 * @increase 通用ViewFinder
 */
public class ViewFinder {

    private View rootView;
    private SparseArray<View> viewCache;

    private ViewFinder(View rootView) {
        this.rootView = rootView;
        this.viewCache = new SparseArray<>();
    }

    public static ViewFinder of(View rootView) {
        return new ViewFinder(rootView);
    }

    //按id查找View，查找过的View会被缓存
    public <T extends View> T findView(@IdRes int viewId) {
        View view = viewCache.get(viewId);
        // A null result is stored too, but get then returns null again, so an id that is not found
        // is searched on every call.
        if (view == null) {
            view = rootView.findViewById(viewId);
            viewCache.put(viewId, view);
        }
        // Unchecked cast: if the view has another type, a ClassCastException is thrown where the
        // caller assigns the result.
        return (T) view;
    }

}
