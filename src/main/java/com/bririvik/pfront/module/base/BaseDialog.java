/*
 * Base for the app's dialog fragments: a subclass supplies a layout id through getLayoutResId and
 * wires its views in bindView, while this class handles inflation and window setup. onCreate
 * applies the no-title style and reads the layout id, onCreateView inflates that layout and passes
 * a ViewFinder over the root to bindView, and onStart sizes and dims the window and applies the
 * cancelable flag. Setters such as setHorizontalMarginDp return this, so they can be chained
 * before the dialog is shown.
 */
package com.bririvik.pfront.module.base;

import android.content.Context;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.bririvik.pfront.R;

import app.view.ViewFinder;

public abstract class BaseDialog extends DialogFragment {

    @LayoutRes
    protected int layoutId;
    public Context context;
    protected View rootView = null;
    private float dimAmount = 0.5f;
    private boolean bottomAligned;
    private int widthDp;
    private int heightDp;
    private int horizontalMarginDp = 0;
    private int animationStyle = 0;
    private boolean cancelable = true;
    public View.OnClickListener clickListener;
    protected String message = "";

    /**
     * Rounds to the nearest pixel by adding 0.5 before truncating; at density 2.75, 10 dp gives
     * 27.5 + 0.5 = 28 px.
     */
    public static int dpToPx(Context context, float dp) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dp * scale + 0.5f);
    }

    /**
     * Subclasses hand this listener to their buttons in bindView, so it must be set before the
     * dialog's view is created.
     */
    public void setClickListener(View.OnClickListener l) {
        this.clickListener = l;
    }


    public static int getScreenWidth(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        return dm.widthPixels;
    }

    public abstract int getLayoutResId();

    @Override
    public void onAttach(Context c) {
        super.onAttach(c);
        this.context = c;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_TITLE, R.style.Dialog);
        // Read here so that onCreateView, which runs after onCreate, has the layout id to inflate.
        layoutId = getLayoutResId();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(layoutId, container, false);
        ViewFinder viewFinder = ViewFinder.of(rootView);
        // 绑定组件和方法
        bindView(viewFinder, this);
        return rootView;
    }

    @Override
    public void onStart() {
        super.onStart();
        //初始化各种参数
        applyWindowAttributes();
    }

    /**
     * Runs on every onStart, so the window is sized again each time the dialog becomes visible.
     */
    private void applyWindowAttributes() {
        Window window = getDialog().getWindow();
        if (window != null) {
            // With no fixed width, the width is the screen width less both margins: a 1080 px
            // screen at density 3 with a 16 dp margin gives 1080 - 2 × 48 = 984 px. The height
            // wraps the content unless a height is set.
            WindowManager.LayoutParams params = window.getAttributes();

            // 设置背景遮罩层透明度
            params.dimAmount = dimAmount;

            // 底部对齐
            if (bottomAligned) {
                params.gravity = Gravity.BOTTOM;
            }

            // 未指定宽度时为屏幕宽度减去左右边距
            params.width = widthDp == 0
                    ? getScreenWidth(getContext()) - (dpToPx(getContext(), horizontalMarginDp) * 2)
                    : dpToPx(getContext(), widthDp);
            params.height = heightDp == 0
                    ? ViewGroup.LayoutParams.WRAP_CONTENT
                    : dpToPx(getContext(), heightDp);

            // 应用动画效果（如果设置了）
            if (animationStyle != 0) {
                window.setWindowAnimations(animationStyle);
            }
            window.setAttributes(params);
        }
        // Applied even when the window is null, so the flag from setCancelableFlag still takes
        // effect.
        setCancelable(cancelable);
    }

    /**
     * 通过viewFinder绑定组件，绑定view事件 等
     *
     * @param viewFinder 查找组件，找到组件后绑定监听事件 等操作
     * @param baseDialog 当前dialog，可以在dialog中直接取参数，或dismiss等方法
     */
    public abstract void bindView(ViewFinder viewFinder, BaseDialog baseDialog);

    /**
     * 设置左右边距，单位为 dp。
     */
    public BaseDialog setHorizontalMarginDp(int margin) {
        // The value is in dp and is converted in onStart; it only matters when no fixed width is
        // set.
        this.horizontalMarginDp = margin;
        return this;
    }

    /**
     * Only stores the flag; it reaches the dialog when onStart runs.
     */
    public BaseDialog setCancelableFlag(boolean cancel) {
        this.cancelable = cancel;
        return this;
    }

}
