package app.callbacks;

import com.welmera.dollarlebanon.CurrencyConverter;

import app.ui.ChatFragment;

/**
 * Kind 0 serves CurrencyConverter, and any other kind serves ChatFragment. Both error branches
 * only call toString, so nothing reaches the user.
 */
public final class ValueListener implements i3.q_2.a_2, ia.a_2.a_3 {
    public final Object target;
    public final int kind;

    public ValueListener(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void c(ia.b_2 provider) {
        ((l9.g_2) target).b.set((i9.b_2) provider.get());
    }

    @Override
    public final void d(i3.u_2 apiError) {
        switch (kind) {
            case 0: {
                int i = CurrencyConverter.NONE;
                apiError.toString();
                return;
            }
            default: {
                int i = ChatFragment.DEFAULT_INDEX;
                apiError.toString();
            }
        }
    }
}
