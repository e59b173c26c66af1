/*
 * Confirmation dialog with cancel and confirm buttons: cancel dismisses it, and confirm runs
 * whatever listener was passed to setClickListener.
 */
package com.bririvik.pfront.module.dialog;

import android.os.Bundle;
import android.view.View;

import com.bririvik.pfront.R;
import com.bririvik.pfront.module.base.BaseDialog;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;

import app.view.ViewFinder;

public class RestoreFontDialog extends BaseDialog {

    private QMUIRoundButton cancelButton;
    private QMUIRoundButton confirmButton;

    public static RestoreFontDialog newInstance() {
        RestoreFontDialog dialog = new RestoreFontDialog();
        Bundle bundle = new Bundle();
        dialog.setArguments(bundle);
        return dialog;
    }

    private void onCancelClick(View view) {
        this.dismiss();
    }

    @Override
    public void bindView(ViewFinder viewFinder, BaseDialog baseDialog) {
        cancelButton = viewFinder.findView(R.id.btn_cancel);
        confirmButton = viewFinder.findView(R.id.btn_confirm);
        cancelButton.setOnClickListener(this::onCancelClick);
        // The listener is read once here, while the view is created, so setClickListener must be
        // called before the dialog is shown; a null listener leaves the button without a click
        // handler.
        confirmButton.setOnClickListener(clickListener);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.dialog_restore_font;
    }
}
