/*
 * Click listener that carries a fixed position, so one Callback can serve many views and learn
 * which position and view were clicked.
 */
package app.listener;

import android.view.View;

public final class PositionClickListener implements View.OnClickListener {
    final Callback callback;
    final int position;

    public PositionClickListener(Callback callback, int position) {
        this.callback = callback;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        callback._internalCallbackOnClick(position, view);
    }

    public interface Callback {
        void _internalCallbackOnClick(int position, View view);
    }
}
