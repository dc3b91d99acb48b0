/*
 * Click listener that closes the image viewer held by its SingleNew screen; the clicked view
 * itself is ignored.
 */
package app.callbacks;

import android.view.View;

import com.welmera.dollarlebanon.SingleNew;

public final class DismissDialogClickListener implements View.OnClickListener {
    public final SingleNew singleNew;

    public DismissDialogClickListener(SingleNew singleNew) {
        this.singleNew = singleNew;
    }

    @Override
    public void onClick(View v) {
        singleNew.imageViewer.dismiss();
    }
}
