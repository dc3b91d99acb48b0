package app.callbacks;

import com.welmera.dollarlebanon.Translate;

import java.util.concurrent.Executor;

/**
 * The callback must be both a PresenterView and a ContentView, or the casts throw.
 */
public final class TranslateFailureListener implements network.ApiRequest.ErrorListener, tasks.FailureListener {
    private final Object callback;

    @Override
    public void onFailure(Exception exception) {
        presentation.Presenter.PresenterView presenter = (presentation.Presenter.PresenterView) callback;
        // Auth and network failures are delivered without a result; any other failure goes to the error callback
        boolean handled = exception instanceof auth.AuthException || exception instanceof connectivity.NetworkException;
        if (handled) {
            ((presentation.ContentView) presenter).deliver(null);
        } else {
            String message = exception.getMessage();
            presentation.ContentView contentView = (presentation.ContentView) presenter;
            Executor executor = contentView.executor;
            results.ResultHandler.ErrorCallback errorCallback = contentView.errorCallback;
            // The error callback runs on the view's executor. The message may be null.
            executor.execute(() -> errorCallback.onError(message));
        }
    }

    public TranslateFailureListener(Object callback) {
        this.callback = callback;
    }

    @Override
    public void onError(network.ApiError error) {
        final int initialValue = Translate.initialValue;
        // A network error is not reported anywhere.
        error.toString();
    }
}
