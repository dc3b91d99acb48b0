package app.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.adapters.SaleListAdapter;
import app.ads.ResponseCache;
import app.callbacks.MarketDataListener;
import app.callbacks.RefreshListener;
import app.models.SaleItem;

import com.android.volley.Request;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.google.firebase.auth.FirebaseAuth;
import com.welmera.dollarlebanon.ApiKeys;
import com.welmera.dollarlebanon.R;
import com.welmera.dollarlebanon.SellDollar;
import com.welmera.dollarlebanon.SignIn;

import java.util.ArrayList;

/**
 * The market tab: the buy and sell offers of the market table, newest at the bottom, with pull to
 * refresh, an empty message and a button that opens SellDollar to add an offer (SignIn when signed out,
 * as the chat's send does).
 */
public class MarketFragment extends Fragment {
    public static final int DEFAULT_MODE = 0;
    public ArrayList<SaleItem> items;
    public SaleListAdapter marketAdapter;
    public RecyclerView recyclerView;
    public View emptyMessage;
    public CircularProgressIndicator progressIndicator;
    public SwipeRefreshLayout swipeLayout;
    public ResponseCache settings;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_market, container, false);
        recyclerView = root.findViewById(R.id.recyclerView);
        emptyMessage = root.findViewById(R.id.text_empty);
        progressIndicator = root.findViewById(R.id.progress_circular);
        swipeLayout = root.findViewById(R.id.swipe_layout);
        items = new ArrayList<>();
        if (getActivity() != null) {
            settings = new ResponseCache(getActivity());
            swipeLayout.setOnRefreshListener(new RefreshListener(this, 0));
            root.findViewById(R.id.btn_add).setOnClickListener(v -> startActivity(new Intent(getActivity(),
                    FirebaseAuth.getInstance().getCurrentUser() != null ? SellDollar.class : SignIn.class)));
            loadMarketData(getActivity());
        }
        return root;
    }

    /**
     * Asks for the market table. MarketDataListener fills items and the list; errors go to
     * NewsRefreshListener, which ignores them.
     */
    public final void loadMarketData(Activity activity) {
        String url = "https://api.example/dollar/select_from_table.php?key=" + ApiKeys.key() + "&table=market";
        Request<String> request = new StringRequest(0, url, new MarketDataListener(this, activity), new NewsRefreshListener(this));
        request.setShouldCache(true);
        Volley.newRequestQueue(activity).add(request);
    }
}
