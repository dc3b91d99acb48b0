package app.ui;

import java.util.concurrent.Executor;

public final class DataErrorHandler implements i3.q_2.a_2, p7.e_2 {
    public final Object target;

    public DataErrorHandler(Object obj) {
        this.target = obj;
    }

    @Override // i3.q_2.a_2
    public final void d(i3.u_2 apiError) {
        int index = AppsFragment.DEFAULT_INDEX;
        // The request error is only turned into text and then discarded.
        apiError.toString();
    }

    @Override // p7.e_2
    public final void t(Exception exc) {
        // t() requires target to be a p9.e_2; otherwise these casts throw ClassCastException.
        p9.n0_2.a_2 presenterView = (p9.n0_2.a_2) this.target;
        String message = exc.getMessage();
        p9.e_2 contentView = (p9.e_2) presenterView;
        Executor executor = contentView.a;
        n9.d_2.a_2 callback = contentView.b;
        // The message goes to the callback on the executor. It may be null if the exception
        // carries none.
        executor.execute(() -> callback.onError(message));
    }
}
