/*
 * Dialog with a title, a close icon and an unlock button. newInstance stores the title under the
 * "title" argument and bindView shows it. The close icon dismisses the dialog, and the unlock
 * button runs the listener from setClickListener.
 */
package com.bririvik.pfront.module.dialog;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.bririvik.pfront.R;
import com.bririvik.pfront.module.base.BaseDialog;

import app.view.ViewFinder;

public class UnLockDialog extends BaseDialog {


    private ImageView closeView;
    private TextView titleView;
    private Button unlockButton;

    public static UnLockDialog newInstance(String title) {
        UnLockDialog dialog = new UnLockDialog();
        Bundle bundle = new Bundle();
        bundle.putString("title", title);
        dialog.setArguments(bundle);
        return dialog;
    }

    private void onCloseClick(View view) {
        this.dismiss();
    }


    @Override
    public void bindView(ViewFinder viewFinder, BaseDialog baseDialog) {
        closeView = viewFinder.findView(R.id.title_close);
        titleView = viewFinder.findView(R.id.tv_title);
        unlockButton = viewFinder.findView(R.id.btn_unlock);
        Bundle arguments = getArguments();
        if (arguments != null) {
            String title = arguments.getString("title");
            // A null or empty title keeps the title text from the layout.
            if (!TextUtils.isEmpty(title)) {
                titleView.setText(title);
            }
        }
        closeView.setOnClickListener(this::onCloseClick);
        // Bound once at view creation, so the listener has to be set before the dialog is shown.
        unlockButton.setOnClickListener(clickListener);
    }


    @Override
    public int getLayoutResId() {
        return R.layout.dialog_unlock_video;
    }

}
