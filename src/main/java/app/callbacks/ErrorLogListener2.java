package app.callbacks;

import android.app.Activity;

public final class ErrorLogListener2 implements network.ApiRequest.ErrorListener {
    public final int mode;

    public ErrorLogListener2(Activity activity, int mode) {
        this.mode = mode;
    }

    @Override
    public void onError(network.ApiError error) {
        switch (mode) {
            case 0:
                error.toString();
                break;
            default:
                error.toString();
                break;
        }
    }
}
