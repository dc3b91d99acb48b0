package app.callbacks;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.ui.AllNewsFragment;
import app.ui.MarketFragment;

import com.welmera.dollarlebanon.Activity_Chart;

public final class RefreshListener implements SwipeRefreshLayout.h_2, i3.q_2.a_2 {
    public final int kind;
    public final Object owner;


    public RefreshListener(Object owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void a() {
        int i = this.kind;
        Object obj = this.owner;
        // kind 1 refreshes AllNewsFragment. Any other value is cast to MarketFragment, so owner
        // must match the kind.
        if (i != 1) {
            MarketFragment frag = (MarketFragment) obj;
            frag.settings.a();
            frag.loadMarketData(frag.l());
            return;
        }
        AllNewsFragment frag2 = (AllNewsFragment) obj;
        frag2.database.a();
        frag2.loadNews(frag2.l());
    }

    @Override
    public final void d(i3.u_2 error) {
        int i = Activity_Chart.NONE;
        String msg = error.toString();
    }
}
