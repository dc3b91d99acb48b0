package app.callbacks;

import android.content.Context;
import android.content.Intent;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;

import app.adapters.CoronaListAdapter;
import app.models.CoronaStats;
import app.ui.CoronaFragment;
import app.ui.CountrySearchListener;

import com.welmera.dollarlebanon.MainActivity;
import com.welmera.dollarlebanon.R;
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

/**
 * One object fills three roles; each method casts backend to the type its role needs.
 */
public final class CctTransportHandler implements Toolbar.OnMenuItemClickListener, l8.g_2.b_2, i3.q_2.b_2 {
    public final Object backend;

    public CctTransportHandler(Object obj) {
        backend = obj;
    }

    // Posts the gzip-compressed JSON batch and maps the HTTP result to a response.
    public final Object a(Object obj) throws IOException {
        y4.b_2 target = (y4.b_2) backend;
        y4.b_2.a_2 request = (y4.b_2.a_2) obj;
        b0.w_2.i("CctTransportBackend", "Making request to: %s", request.a);
        HttpURLConnection urlConnection = (HttpURLConnection) request.a.openConnection();
        // Connect timeout is 30 seconds; the read timeout comes from the backend.
        urlConnection.setConnectTimeout(30000);
        urlConnection.setReadTimeout(target.g);
        urlConnection.setDoOutput(true);
        // Redirects are not followed here; a 301, 302 or 307 is returned with its Location for the
        // caller.
        urlConnection.setInstanceFollowRedirects(false);
        urlConnection.setRequestMethod("POST");
        urlConnection.setRequestProperty("User-Agent", String.format("datatransport/%s android/", "3.0.0"));
        urlConnection.setRequestProperty("Content-Encoding", "gzip");
        urlConnection.setRequestProperty("Content-Type", "application/json");
        urlConnection.setRequestProperty("Accept-Encoding", "gzip");
        String apiKey = request.c;
        if (apiKey != null) {
            urlConnection.setRequestProperty("X-Goog-Api-Key", apiKey);
        }
        // Try-with-resources closes the gzip stream before the response is read, which writes the
        // gzip trailer; without it the body is incomplete.
        try (OutputStream outputStream = urlConnection.getOutputStream();
             OutputStream os = new GZIPOutputStream(outputStream)) {
            ea.d_2 encoder = target.a;
            z4.j_2 logRequest = request.b;
            BufferedWriter bufferedWriter = new BufferedWriter(new OutputStreamWriter(os));
            ea.e_2 config = encoder.a;
            ea.f_2 writer = new ea.f_2(bufferedWriter, config.t, config.u, config.v, config.w);
            writer.f(logRequest);
            writer.h();
            // Pushes buffered text into the gzip stream; the close then finishes it.
            writer.b.flush();
        } catch (ConnectException | UnknownHostException e) {
            b0.w_2.k("CctTransportBackend", "Couldn't open connection, returning with 500", e);
            return new y4.b_2.b_3(500, null, 0L);
        } catch (ca.b_2 | IOException e) {
            b0.w_2.k("CctTransportBackend", "Couldn't encode request, returning with 400", e);
            return new y4.b_2.b_3(400, null, 0L);
        }
        int responseCode = urlConnection.getResponseCode();
        b0.w_2.n("Status Code: " + responseCode);
        b0.w_2.n("Content-Type: " + urlConnection.getHeaderField("Content-Type"));
        b0.w_2.n("Content-Encoding: " + urlConnection.getHeaderField("Content-Encoding"));
        // Only a 200 reads a body; any other non-redirect code returns with a zero value.
        if (responseCode != 302 && responseCode != 301 && responseCode != 307) {
            if (responseCode != 200) {
                return new y4.b_2.b_3(responseCode, null, 0L);
            }
            try (InputStream inputStream = urlConnection.getInputStream();
                 InputStream inputStream2 = "gzip".equals(urlConnection.getHeaderField("Content-Encoding")) ? new GZIPInputStream(inputStream) : inputStream) {
                return new y4.b_2.b_3(responseCode, null, ((z4.h_2) z4.n.a(new BufferedReader(new InputStreamReader(inputStream2)))).a);
            }
        }
        // For a redirect no body is read and the Location header becomes the next URL. A missing
        // header makes new URL throw.
        return new y4.b_2.b_3(responseCode, new URL(urlConnection.getHeaderField("Location")), 0L);
    }

    // Fills the country statistics list from the server response.
    @Override
    public final void b(Object obj) {
        CoronaFragment fragment = (CoronaFragment) backend;
        String response = (String) obj;
        try {
            // Cleared before parsing, so a failed parse leaves the list empty or partly filled.
            fragment.statsList.clear();
            String countries = new JSONObject(response).getString("countries");
            JSONArray array = new JSONArray(countries);
            for (int i = 0; i < array.length(); i++) {
                JSONObject jsonObject = array.getJSONObject(i);
                String name = jsonObject.getString("websitename");
                String totalCases = jsonObject.getString("total_cases");
                String totalDeaths = jsonObject.getString("total_deaths");
                String activeCases = jsonObject.getString("active_cases");
                fragment.statsList.add(new CoronaStats(name, totalCases, totalDeaths, activeCases));
            }
            // Views are set up only when l() is non-null; otherwise the list is filled but not
            // shown.
            if (fragment.l() != null) {
                fragment.l();
                LinearLayoutManager manager = new LinearLayoutManager(1);
                fragment.recyclerView.setLayoutManager(manager);
                androidx.fragment.app.p activity = fragment.l();
                ArrayList<CoronaStats> statsList = fragment.statsList;
                CoronaListAdapter adapter = fragment.adapter = new CoronaListAdapter(activity, statsList);
                fragment.recyclerView.setAdapter(adapter);
                fragment.progressBar.setVisibility(View.GONE);
                fragment.swipeRefresh.setRefreshing(false);
                fragment.searchView.setOnQueryTextListener(new CountrySearchListener(fragment));
            }
        } catch (Exception | Error e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void onMenuItemClick(MenuItem menuItem) {
        Context context = (MainActivity) backend;
        if (menuItem.getItemId() == R.id.bell) {
            context.startActivity(new Intent(context, UserNotification.class));
        }
    }
}
