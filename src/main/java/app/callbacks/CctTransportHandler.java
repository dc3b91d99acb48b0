/*
 * Acts as a shared callback for three hosts, and the object passed in as backend decides which of
 * its methods may be used. A CoronaFragment takes the Volley string responses, a MainActivity
 * takes toolbar menu clicks, and a SingleNew activity takes bottom-bar selections. Each method
 * casts backend to its own host type, so an instance made for one host must only be registered for
 * that host's callback, or the cast throws ClassCastException. The response path turns a JSON
 * country list into the fragment's items and then sets up the list, search box and loading
 * indicators.
 */
package app.callbacks;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.MenuItem;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;

import app.adapters.CoronaListAdapter;
import app.models.CoronaStats;
import app.ui.CoronaFragment;
import app.ui.CountrySearchListener;

import com.welmera.dollarlebanon.MainActivity;
import com.android.volley.Response;
import com.google.android.material.navigation.NavigationBarView;
import com.welmera.dollarlebanon.R;
import com.welmera.dollarlebanon.SingleNew;
import com.welmera.dollarlebanon.UserNotification;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.net.ConnectException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

import org.json.JSONArray;
import org.json.JSONObject;

public final class CctTransportHandler implements Toolbar.OnMenuItemClickListener, NavigationBarView.OnItemSelectedListener, Response.Listener<String> {
    /**
     * Typed as Object because the three callbacks need unrelated host types, and nothing checks
     * the type before a method casts it.
     */
    public final Object backend;

    public CctTransportHandler(Object obj) {
        backend = obj;
    }

    // Fills the country statistics list from the server response.
    @Override
    public final void onResponse(String obj) {
        CoronaFragment fragment = (CoronaFragment) backend;
        String response = (String) obj;
        try {
            // Clearing first makes a refresh replace the list rather than append to it; if parsing
            // then fails, items stays empty or only partly filled.
            fragment.items.clear();
            // The field is read with getString and parsed again, so a JSON array and a
            // JSON-encoded string holding one give the same result: {"countries":[...]} and
            // {"countries":"[...]"} both yield the array.
            String countries = new JSONObject(response).getString("countries");
            JSONArray array = new JSONArray(countries);
            for (int i = 0; i < array.length(); i++) {
                JSONObject jsonObject = array.getJSONObject(i);
                // Every element needs all four keys; a missing one throws JSONException, which
                // leaves the loop for the catch with the earlier countries already added.
                String name = jsonObject.getString("websitename");
                String totalCases = jsonObject.getString("total_cases");
                String totalDeaths = jsonObject.getString("total_deaths");
                String activeCases = jsonObject.getString("active_cases");
                fragment.items.add(new CoronaStats(name, totalCases, totalDeaths, activeCases));
            }
            // Views are set up only when getActivity() is non-null; otherwise the list is filled but not
            // shown.
            if (fragment.getActivity() != null) {
                LinearLayoutManager manager = new LinearLayoutManager(fragment.getActivity());
                fragment.recyclerView.setLayoutManager(manager);
                FragmentActivity activity = fragment.getActivity();
                ArrayList<CoronaStats> statsList = fragment.items;
                // A new adapter is built on each successful response and kept on the fragment,
                // which lets the catch block refresh it on a later failed response.
                CoronaListAdapter adapter = fragment.adapter = new CoronaListAdapter(activity, statsList);
                fragment.recyclerView.setAdapter(adapter);
                fragment.progressIndicator.setVisibility(View.GONE);
                fragment.swipeLayout.setRefreshing(false);
                // The search listener is attached again on each response and is given the fragment
                // whose items were just refilled.
                fragment.searchView.setOnQueryTextListener(new CountrySearchListener(fragment));
            }
        } catch (Exception | Error e) {
            // Error is caught as well as Exception, so even a failure thrown while building the
            // views ends the loading state.
            e.printStackTrace();
            // The list shows the countries read so far, the loading stops and the user is told.
            if (fragment.adapter != null) fragment.adapter.notifyDataSetChanged();
            fragment.progressIndicator.setVisibility(View.GONE);
            fragment.swipeLayout.setRefreshing(false);
            // The toast needs a Context, so it is skipped while the fragment has no activity.
            if (fragment.getActivity() != null) Toast.makeText(fragment.getActivity(), R.string.error, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public final boolean onMenuItemClick(MenuItem menuItem) {
        // Only the bell item starts anything, but true is returned for every item, which marks
        // each click as handled.
        Context context = (MainActivity) backend;
        if (menuItem.getItemId() == R.id.bell) {
            context.startActivity(new Intent(context, UserNotification.class));
        }
        return true;
    }

    // SingleNew's bottom bar: shares or copies the text the screen built for the news item.
    @Override
    public final boolean onNavigationItemSelected(MenuItem menuItem) {
        SingleNew activity = (SingleNew) backend;
        if (menuItem.getItemId() == R.id.share) {
            Intent intent = new Intent("android.intent.action.SEND");
            intent.setType("text/plain");
            // Share and copy both send the same copyShareText field, so SingleNew must set it
            // before the bar is used.
            intent.putExtra("android.intent.extra.TEXT", activity.copyShareText);
            activity.startActivity(Intent.createChooser(intent, activity.getText(R.string.share)));
        } else if (menuItem.getItemId() == R.id.copy) {
            ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
            // "news" is only the clip's label; the text put on the clipboard is copyShareText.
            clipboard.setPrimaryClip(ClipData.newPlainText("news", activity.copyShareText));
            Toast.makeText(activity, activity.getText(R.string.copied), Toast.LENGTH_SHORT).show();
        }
        // The bar's items are not checkable, so none stays selected.
        return false;
    }
}
