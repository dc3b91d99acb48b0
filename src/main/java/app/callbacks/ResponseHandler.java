/*
 * Handles successful Volley responses for two screens, chosen by kind. Kind 0 fills
 * CurrencyConverter's currency list from the response, sorts it for the current language and puts
 * one adapter on both spinners. Any other kind fills ChatFragment's message lists, sorts a copy,
 * rebuilds the RecyclerView and switches between the list and the empty-state text. Both expect a
 * JSON object whose "data" value holds an array of records. On a parse failure the user sees a
 * toast and the existing adapter is refreshed.
 */
package app.callbacks;

import android.app.Activity;
import android.view.View;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.android.volley.Response;

import com.welmera.dollarlebanon.CurrencyConverter;

import app.adapters.ChatAdapter;
import app.adapters.CurrencySpinnerAdapter;
import app.models.ChatItem;
import app.models.CurrencyItem;
import app.ui.ChatFragment;

import java.util.Collections;
import java.util.Comparator;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONObject;

public final class ResponseHandler implements Response.Listener<String> {
    public final Activity activity;
    public final Object owner;
    public final int kind;

    /**
     * Owner must be a CurrencyConverter when kind is 0, and a ChatFragment for any other kind.
     */
    public ResponseHandler(Object owner, Activity activity, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.activity = activity;
    }

    @Override
    public final void onResponse(String obj) {
        switch (kind) {
            case 0: {
                CurrencyConverter c = (CurrencyConverter) owner;
                String s = (String) obj;
                int i = CurrencyConverter.NONE;
                Objects.requireNonNull(c);
                try {
                    // Cleared before parsing, so a parse failure leaves the list empty or partly
                    // filled; the catch tells the spinners' adapter and the user, and returns.
                    c.currencies.clear();
                    JSONObject jsonObj = new JSONObject(s);
                    // The "data" value is read as text and then parsed again as an array.
                    JSONArray arr = new JSONArray(jsonObj.getString("data"));
                    int count = 0;
                    // Every element must have all seven keys. A missing key throws, which jumps to
                    // the catch and keeps the items already added. old_value and last_update are
                    // read only to require that they exist.
                    while (count < arr.length()) {
                        JSONObject jsonObject = arr.getJSONObject(count);
                        String code = jsonObject.getString("code");
                        String name_en = jsonObject.getString("en");
                        String symbol = jsonObject.getString("symbol");
                        String name_ar = jsonObject.getString("ar");
                        String value = jsonObject.getString("value");
                        jsonObject.getString("old_value");
                        jsonObject.getString("last_update");
                        count++;
                        c.currencies.add(new CurrencyItem(code, name_en, name_ar, value, symbol, ""));
                    }
                } catch (final Exception | Error e) {
                    e.toString();
                    if (c.ratesLoaded != null) c.ratesLoaded.notifyDataSetChanged();
                    Toast.makeText(c, com.welmera.dollarlebanon.R.string.error, Toast.LENGTH_SHORT).show();
                    return;
                }
                try {
                    // Only the exact language "en" sorts by SortByNameComparator; any other value
                    // sorts by Arabic name. If sorting fails the error is ignored and the server
                    // order is kept.
                    Comparator currencyItemComparator = c.language.equals("en") ? SortByNameComparator.INSTANCE : CurrencyCodeComparator.instance;
                    Collections.sort(c.currencies, currencyItemComparator);
                } catch (final Error | Exception er) {
                }
                try {
                    if (c.currencies != null) {
                        // One adapter instance backs both spinners. Defaults are picked only after
                        // both spinners have it.
                        c.ratesLoaded = new CurrencySpinnerAdapter(c, c.currencies);
                        c.toSpinner.setAdapter(c.ratesLoaded);
                        c.fromSpinner.setAdapter(c.ratesLoaded);
                        c.selectDefaultCurrencies();
                    }
                } catch (Exception | Error e) {
                    e.toString();
                    return;
                }
                break;
            }
            // Covers every kind other than 0.
            default: {
                ChatFragment _this = (ChatFragment) owner;
                Activity a = activity;
                String response = (String) obj;
                int i = ChatFragment.DEFAULT_INDEX;
                Objects.requireNonNull(_this);
                try {
                    // All three lists are emptied before parsing, so a failure leaves them empty
                    // or partly filled.
                    _this.chatItems.clear();
                    _this.allChats.clear();
                    _this.sortedMessages.clear();
                    JSONObject jsonObj = new JSONObject(response);
                    JSONArray jsonArray = new JSONArray(jsonObj.getString("data"));
                    // last_update must parse as a long, or a NumberFormatException goes to the
                    // catch. Each record is added twice: to chatItems with 2 as the last argument
                    // and to allChats with 0.
                    for (int i2 = 0; i2 < jsonArray.length(); i2++) {
                        JSONObject jsonObject = jsonArray.getJSONObject(i2);
                        String id = jsonObject.getString("id");
                        String phone = jsonObject.getString("phone");
                        String description = jsonObject.getString("description");
                        String last_update = jsonObject.getString("last_update");
                        _this.chatItems.add(new ChatItem(phone, description, id, Long.valueOf(Long.parseLong(last_update)), app.util.DateHelper.dayMonthYear(Long.parseLong(last_update)), 2));
                        _this.allChats.add(new ChatItem(phone, description, id, Long.valueOf(Long.parseLong(last_update)), app.util.DateHelper.dayMonthYear(Long.parseLong(last_update)), 0));
                    }
                    // buildUniqueChats runs after every record is parsed and before sortedMessages
                    // is filled.
                    _this.buildUniqueChats();
                    _this.sortedMessages.addAll(_this.chatItems);
                    // Only sortedMessages is sorted with ChatComparator; chatItems keeps the
                    // server's order.
                    Collections.sort(_this.sortedMessages, new ChatFragment.ChatComparator());
                    if (_this.messageList != null) {
                        ChatAdapter adapter = new ChatAdapter(_this.getActivity(), _this.sortedMessages);
                        LinearLayoutManager layoutManager = new LinearLayoutManager(_this.getActivity());
                        _this.messageList.setLayoutManager(layoutManager);
                        _this.messageList.setAdapter(adapter);
                        // Scrolls to the last position of the sorted list.
                        _this.messageList.scrollToPosition(_this.sortedMessages.size() - 1);
                    }
                    if (_this.sortedMessages != null) {
                        // An empty list shows messageNumberText and hides the RecyclerView;
                        // otherwise the reverse.
                        if (_this.sortedMessages.size() == 0) {
                            _this.messageNumberText.setVisibility(View.VISIBLE);
                            _this.messageList.setVisibility(View.GONE);
                        } else {
                            _this.messageNumberText.setVisibility(View.GONE);
                            _this.messageList.setVisibility(View.VISIBLE);
                        }
                    }
                    // Reached only when parsing succeeded. On failure the progress view and
                    // refresh indicator are reset in the catch below.
                    _this.swipeLayout.setVisibility(View.VISIBLE);
                    _this.scrollLayout.setVisibility(View.VISIBLE);
                    _this.progressIndicator.setVisibility(View.GONE);
                    _this.swipeLayout.setRefreshing(false);
                } catch (Exception | Error e2) {
                    // The toast shows the exception's own message.
                    Toast.makeText(a, e2.getMessage(), 0).show();
                    // The list shows what the emptied lists now hold, and the loading stops.
                    if (_this.messageList.getAdapter() != null) _this.messageList.getAdapter().notifyDataSetChanged();
                    _this.swipeLayout.setVisibility(View.VISIBLE);
                    _this.progressIndicator.setVisibility(View.GONE);
                    _this.swipeLayout.setRefreshing(false);
                }
            }
        }
    }
}
