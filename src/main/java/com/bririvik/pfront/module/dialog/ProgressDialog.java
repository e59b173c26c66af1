/*
 * Shows a spinning image and a message that callers can update with a percentage. newInstance
 * stores the message under the "msg" argument, and bindView reads it back, looks up the two views
 * and builds the rotation. onStart, which runs after the view exists, starts the spin.
 */
package com.bririvik.pfront.module.dialog;

import android.os.Bundle;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import com.bririvik.pfront.R;
import com.bririvik.pfront.module.base.BaseDialog;

import app.view.ViewFinder;

import app.util.ObjectUtils;

public class ProgressDialog extends BaseDialog {

    private ImageView spinnerView;

    private TextView messageView;

    AnimationSet spinnerAnimation;
    private String progressMessage;

    public static ProgressDialog newInstance(String message) {
        ProgressDialog progressDialog = new ProgressDialog();
        Bundle bundle = new Bundle();
        bundle.putString("msg", message);
        progressDialog.setArguments(bundle);
        return progressDialog;
    }

    /**
     * One full turn per second around the image's own center, repeating without end; the set
     * shares its interpolator with the rotation.
     */
    private void createSpinnerAnimation() {
        spinnerAnimation = new AnimationSet(true);
        Animation rotateAnim = new RotateAnimation(0, 359, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        rotateAnim.setRepeatCount(Animation.INFINITE);
        rotateAnim.setStartOffset(0);
        rotateAnim.setDuration(1000L);
        spinnerAnimation.addAnimation(rotateAnim);
    }

    @Override
    public void bindView(ViewFinder viewFinder, BaseDialog baseDialog) {
        Bundle arguments = baseDialog.getArguments();
        if (arguments != null) {
            // Without a "msg" argument, progressMessage stays null, and the concatenation in
            // updateProgress renders it as "null".
            progressMessage = arguments.getString("msg");
        }
        spinnerView = viewFinder.findView(R.id.iv_loading);
        messageView = viewFinder.findView(R.id.tv_content);
        // A null or empty message leaves the text from the layout in place.
        if (ObjectUtils.isNotEmpty(progressMessage)) {
            messageView.setText(progressMessage);
        }
        createSpinnerAnimation();
    }


    @Override
    public int getLayoutResId() {
        return R.layout.dialog_progress_layout;
    }

    /**
     * 100 replaces the text with a completion message. Any other value shows progressMessage plus
     * the percentage, e.g. 42 gives progressMessage + "：42%".
     */
    public void updateProgress(int progress) {
        // Before the view is created messageView is null, and the update is dropped.
        if (messageView != null) {
            messageView.setText(progress == 100 ? "加载完成!~" : (progressMessage + "：" + progress + "%"));
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // spinnerView and spinnerAnimation are set in bindView during onCreateView, which comes
        // before onStart.
        spinnerView.startAnimation(spinnerAnimation);
    }
}
