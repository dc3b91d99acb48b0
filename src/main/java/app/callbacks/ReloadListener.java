package app.callbacks;

import android.app.Activity;
import android.widget.Toast;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.ui.NewsListFragment;

/**
 * One object fills three roles; each method casts host to what it needs: an Activity, a
 * NewsListFragment, or a p9.n0_2.a_2.
 */
public final class ReloadListener implements i3.q_2.a_2, SwipeRefreshLayout.OnRefreshListener, p7.f_2 {
    public final Object host;

    public ReloadListener(Object obj) {
        host = obj;
    }

    @Override
    public final void d(i3.u_2 subject) {
        Activity activity = (Activity) host;
        Toast.makeText(activity, subject.toString(), Toast.LENGTH_SHORT).show();
    }

    @Override
    public final void onRefresh() {
        NewsListFragment fragment = (NewsListFragment) host;
        fragment.loadingView.a();
        fragment.loadNews(fragment.l());
    }

    @Override
    public final void c(Object obj) {
        p9.n0_2.a_2 callback = (p9.n0_2.a_2) host;
        String value = ((h9.p) obj).a;
        ((p9.e_2) callback).a(value);
    }
}
