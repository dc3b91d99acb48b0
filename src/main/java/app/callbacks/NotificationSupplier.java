package app.callbacks;

import com.welmera.dollarlebanon.UserNotification;

public final class NotificationSupplier implements i3.q_2.a_2,
        g5.b_2.a_2 {
    public final Object source;


    public NotificationSupplier(Object source) {
        this.source = source;
    }

    @Override
    public final Object a() {
        return ((f5.c_2) source).d();
    }

    @Override
    public final void d(i3.u_2 error) {
        int i = UserNotification.initialValue;
        String msg = error.toString();
    }
}
