/*
 * Checks the Others tab, tab 5, and each tool it opens: the rate calculator, the rate chart, the
 * currency converter, and the currency, crypto, fuel and gold lists, all through a Phone against
 * the server that WithServer provides. open launches the app, opens the tab and taps one button,
 * and shown reads the first line data set so tests can compare drawn entries with the chart
 * activity's own lists. Tests that stop the server or serve altered JSON restart it in finally so
 * the next test sees normal data, and the Arabic test puts the default Locale back the same way.
 * Expected numbers are worked out from the rates the server serves, such as 89,500 lira per
 * dollar.
 */
package com.welmera.dollarlebanon;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import androidx.recyclerview.widget.RecyclerView;
import app.adapters.FuelSectionAdapter;
import app.models.CurrencyItem;
import app.models.FuelItem;
import app.models.FuelRecord;
import com.github.mikephil.charting.data.LineDataSet;
import device.Phone;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import server.Server;
import server.WithServer;

/** The Others tab and the tools it opens, against stubs/server. */
@RunWith(RobolectricTestRunner.class)
public class ToolsTest extends WithServer {
    /** Starts the app, goes to the Others tab and taps one of its buttons. */
    private static Phone open(String button) throws Exception {
        Phone phone = new Phone();
        phone.launch("");
        // Tab 5 is the Others tab holding the tool buttons.
        phone.step("tab 5");
        phone.step("click " + button);
        return phone;
    }

    private static LineDataSet shown(Activity_Chart chart) {
        // Only the first data set is read, because every view checked here draws one line.
        return (LineDataSet) chart.chart.getData().getDataSets().get(0);
    }

    @Test
    public void othersTabOpensEachToolWithItsText() throws Exception {
        Phone phone = new Phone();
        phone.launch("");
        phone.step("tab 5");
        // Each row holds the button id, the simple class name of the activity it should start, and
        // the "text" extra it should carry; an empty string means the extra is present and empty,
        // since a missing extra would be null and fail the compare.
        String[][] tools = {{"btn_translate", "Translate", ""}, {"btn_gold", "FuelOrGold", "golds"},
                {"btn_currencies", "Currencies", "currency"}, {"btn_converter", "CurrencyConverter", ""},
                {"btn_fuel", "FuelPrices", "fuels"}, {"btn_chart", "Activity_Chart", ""},
                {"btn_crypto", "CryptoPrices", "crypto"}};
        for (String[] tool : tools) {
            phone.view(tool[0]).performClick();
            // getNextStartedActivity takes started intents in order, so each click is paired with
            // the intent it started.
            Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            // Phone.APP is the package prefix before each activity's class name.
            assertEquals(Phone.APP + "." + tool[1], started.getComponent().getClassName());
            assertEquals(tool[2], started.getStringExtra("text"));
        }
    }

    @Test
    public void calculatorConvertsByTheChosenRate() throws Exception {
        Phone phone = open("btn_translate");
        // The black-market rate loaded from the server is 89,500.
        assertEquals("89,500", phone.text("titleblack"));
        // The dollar field of each row is multiplied by the rate (lira per dollar), the lira field divided.
        phone.step("type enteredblackdollar 100");
        // 100 × 89,500 = 8,950,000, shown with grouping and one decimal.
        assertEquals("8,950,000.0", phone.text("enteredblacklira"));
        phone.step("type enteredblacklira 179000");
        // 179,000 / 89,500 = 2, which this field shows as "02.0".
        assertEquals("02.0", phone.text("enteredblackdollar"));
        phone.step("click b2");
        // b2 switches to the 89,700 rate and clears the row's result.
        assertEquals("89,700", phone.text("titleblack"));
        assertEquals("", phone.text("enteredblacklira"));
        phone.step("type enteredblackdollar 1");
        assertEquals("89,700.0", phone.text("enteredblacklira"));
        phone.step("type enteredsarrafdollar 2");
        // The other rows use their own rates: 2 dollars giving 171,000 means 85,500 per dollar,
        // and 3 giving 45,000 means 15,000.
        assertEquals("171,000.0", phone.text("enteredsarraflira"));
        phone.step("type enteredoffdollar 3");
        assertEquals("45,000.0", phone.text("enteredofflira"));
    }

    @Test
    public void calculatorRateEditsAndClearing() throws Exception {
        Phone phone = open("btn_translate");
        // The first edit click makes the rate editable and the second applies it, so 2 × 90,000 =
        // 180,000.
        phone.step("click edit");
        phone.step("type titleblack 90000");
        phone.step("click edit");
        phone.step("type enteredblackdollar 2");
        assertEquals("180,000.0", phone.text("enteredblacklira"));
        // A rate left empty goes back to the one loaded.
        phone.step("click edit");
        // Opening the edit clears the row's result.
        assertEquals("", phone.text("enteredblacklira"));
        phone.step("type titleblack");
        phone.step("click edit");
        // Applying an empty rate restores the 89,500 loaded from the server.
        assertEquals("89,500", phone.text("titleblack"));
        // Focus on the other field of a row clears the row; an emptied field empties its result.
        phone.step("type enteredsarrafdollar 2");
        // Moving focus to the lira field clears the dollar field of the same row.
        phone.view("enteredsarraflira").requestFocus();
        assertEquals("", phone.text("enteredsarrafdollar"));
        phone.step("type enteredoffdollar 3");
        phone.step("type enteredoffdollar");
        assertEquals("", phone.text("enteredofflira"));
    }

    @Test
    public void chartShowsTodayTheMonthAndAChosenDate() throws Exception {
        Phone phone = open("btn_chart");
        Activity_Chart chart = (Activity_Chart) phone.top();
        phone.await(() -> chart.chart.getData() != null);
        // Today holds at least the sample of the buy rate taken when the server started.
        assertEquals(chart.chartRecords.size(), shown(chart).getEntryCount());
        assertEquals(89500f, shown(chart).getEntryForIndex(chart.chartRecords.size() - 1).getY(), 0f);
        // The d button shows dailyToggle and draws dayEntries; max and min switch to dayMaxEntries
        // and dayMinEntries.
        phone.step("click d");
        assertEquals(View.VISIBLE, chart.dailyToggle.getVisibility());
        // assertSame checks that the chart draws the very entry objects the activity keeps, not
        // copies of them.
        assertSame(chart.dayEntries.get(0), shown(chart).getEntryForIndex(0));
        phone.step("click max");
        assertSame(chart.dayMaxEntries.get(0), shown(chart).getEntryForIndex(0));
        phone.step("click min");
        assertSame(chart.dayMinEntries.get(0), shown(chart).getEntryForIndex(0));
        phone.step("click custom");
        // The chosen day has three samples, drawn in order, and the label shows the day and the
        // month name.
        phone.step("date date_picker 2025-03-04");
        phone.step("click btn_ok");
        phone.await(() -> shown(chart).getEntryCount() == 3);
        List<Float> values = new ArrayList<>();
        for (int i = 0; i < 3; i++) {
            values.add(shown(chart).getEntryForIndex(i).getY());
        }
        assertEquals(List.of(89500f, 89700f, 89650f), values);
        assertEquals("04 Mar", chart.chartDateLabel);
        // A day without samples draws an empty line.
        phone.step("click custom");
        phone.step("date date_picker 2025-03-10");
        phone.step("click btn_ok");
        // A day without samples ends with zero entries instead of keeping the previous line.
        phone.await(() -> shown(chart).getEntryCount() == 0);
    }

    @Test
    public void converterConvertsSwapsAndSpeaksAfterAPause() throws Exception {
        Phone phone = open("btn_converter");
        CurrencyConverter converter = (CurrencyConverter) phone.top();
        // The converter opens from USD to LBP: 100 × 89,500 = 8,950,000 LBP.
        assertEquals("USD", converter.fromCode);
        assertEquals("LBP", converter.toCode);
        phone.step("type text_from 100");
        assertEquals("8,950,000.0 LBP", phone.text("result"));
        // The switch icon swaps the codes, so 895,000 / 89,500 = 10 USD.
        phone.step("click icon_switch");
        assertEquals("LBP", converter.fromCode);
        assertEquals("USD", converter.toCode);
        phone.step("type text_from 895000");
        assertEquals("10.0 USD", phone.text("result"));
        phone.step("click icon_speak");
        // The speak icon speaks the shown result text.
        assertEquals("10.0 USD", shadowOf(converter.tts).getLastSpokenText());
        // Away and back: the engine shut down on pause is replaced.
        phone.stack.get(phone.stack.size() - 1).pause().resume();
        phone.step("click icon_speak");
        assertFalse(shadowOf(converter.tts).isShutdown());
        assertEquals("10.0 USD", shadowOf(converter.tts).getLastSpokenText());
        // Not a number: no result and nothing to speak.
        phone.step("type text_from abc");
        // With a non-number the result is emptied and the speak icon hidden.
        assertEquals("", converter.resultView.getText().toString());
        assertEquals(View.GONE, converter.speakIcon.getVisibility());
    }

    @Test
    public void currenciesAreSortedByNameAndSearched() throws Exception {
        Phone phone = open("btn_currencies");
        Currencies currencies = (Currencies) phone.top();
        List<String> names = new ArrayList<>();
        for (CurrencyItem item : currencies.currencies) {
            names.add(item.nameEn);
        }
        // The list is sorted by English name in alphabetical order.
        assertEquals(List.of("British Pound", "Egyptian Pound", "Euro", "Lebanese Pound", "Saudi Riyal",
                "Turkish Lira", "UAE Dirham", "US Dollar"), names);
        // Each row shows its flag (a .webp image the server serves).
        phone.await(() -> ((ImageView) currencies.recyclerView.getChildAt(0).findViewById(R.id.icon)).getDrawable() != null);
        phone.step("type item_search eur");
        assertEquals(1, currencies.recyclerView.getAdapter().getItemCount());
        // Filtering replaces the contents of currencies itself, so its first element is the only
        // match.
        assertEquals("EUR", currencies.currencies.get(0).code);
        phone.step("type item_search xyz");
        assertEquals(0, currencies.recyclerView.getAdapter().getItemCount());
        phone.step("type item_search");
        // Clearing the search brings back all eight.
        assertEquals(8, currencies.recyclerView.getAdapter().getItemCount());
        RecyclerView.Adapter<?> before = currencies.recyclerView.getAdapter();
        phone.step("refresh swipe_layout");
        // A refresh installs a new adapter and clears the refreshing state within the step, so no
        // await is needed.
        assertNotSame(before, currencies.recyclerView.getAdapter());
        assertFalse(currencies.swipeLayout.isRefreshing());
    }

    @Test
    public void cryptoListSearchesRefreshesAndOpensACoin() throws Exception {
        Phone phone = open("btn_crypto");
        CryptoPrices prices = (CryptoPrices) phone.top();
        // Six coins are listed, and price and change are held as the server's strings.
        assertEquals(6, prices.recyclerView.getAdapter().getItemCount());
        assertEquals("88250", prices.cryptoList.get(0).price);
        assertEquals("1.20", prices.cryptoList.get(0).changePercent);
        phone.step("type item_search sol");
        assertEquals(1, prices.recyclerView.getAdapter().getItemCount());
        assertEquals("Solana", prices.cryptoList.get(0).name);
        phone.step("type item_search");
        assertEquals(6, prices.recyclerView.getAdapter().getItemCount());
        // The timer reloads the list on its 100th tick (skipped ahead to the last ones here).
        RecyclerView.Adapter<?> before = prices.recyclerView.getAdapter();
        // Setting counter to 95 lets the timer reach its 100th tick after a few ticks instead of a
        // hundred.
        prices.counter = 95;
        phone.await(() -> prices.recyclerView.getAdapter() != before);
        assertEquals(6, ((RecyclerView) phone.view("recyclerView")).getAdapter().getItemCount());
        // Position 1 is clicked through its layout view, and settle waits for CryptoDetails to
        // open.
        prices.recyclerView.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.layout).performClick();
        phone.settle(1500);
        CryptoDetails details = (CryptoDetails) phone.top();
        assertEquals(1, details.position);
        assertEquals("Ethereum(ETH)", phone.text("name"));
        assertEquals("2210.5$", phone.text("price"));
        // The change is the price times the percent: 2210.5 × -2.40% = -53.052.
        assertEquals("-53.052$ (-2.40%)", phone.text("change"));
        // The market cap is shown with grouping separators.
        assertEquals("266,500,000,000", phone.text("market_cap"));
        // The details reload on the poll task's 100th tick too.
        details.priceText.setText("");
        details.pollCount = 95;
        phone.await(() -> details.priceText.getText().toString().equals("2210.5$"));

        // A coin whose 24 h change is not known (null): the loading stops and the user is told.
        serveChanged("crypto.json", "\"price_change_24h\": 1059.0", "\"price_change_24h\": null");
        try {
            // Two backs leave the details and the list, and reopening the list loads the altered
            // reply.
            phone.step("back");
            phone.step("back");
            phone.step("click btn_crypto");
            CryptoPrices again = (CryptoPrices) phone.top();
            // Waiting for the loading view to hide means the failed load has ended before the
            // toast is read.
            phone.await(() -> again.loadingView.getVisibility() == View.GONE);
            assertEquals(again.getString(R.string.error), ShadowToast.getTextOfLatestToast());
        } finally {
            Server.stop();
            Server.start();
        }
    }

    @Test
    public void arabicListsParseTheirNumbersAndSortByRate() throws Exception {
        // The default locale is saved and restored in finally, so other tests keep the locale they
        // had.
        Locale before = Locale.getDefault();
        try {
            Phone phone = new Phone();
            phone.launch("");
            // The language preference is committed before the tools open, so each reads it when it
            // is created.
            phone.top().getSharedPreferences("lan", 0).edit().putString("applan", "ar").commit();
            phone.step("tab 5");
            phone.step("click btn_crypto");
            CryptoPrices prices = (CryptoPrices) phone.top();
            assertEquals(6, prices.recyclerView.getAdapter().getItemCount());
            // The Arabic rows show the change with "%" and the price with "$", from the same
            // server values as in English.
            assertEquals("1.20%", phone.text("unit"));
            assertEquals("88250$", phone.text("value"));
            phone.step("back");
            phone.step("click btn_currencies");
            Currencies currencies = (Currencies) phone.top();
            // Sorting by rate puts the currency with value 0.79 first, and rows show the Arabic
            // name.
            assertEquals("0.79", currencies.currencies.get(0).value);
            assertEquals(currencies.currencies.get(0).nameAr, phone.text("name"));
        } finally {
            Locale.setDefault(before);
        }
    }

    @Test
    public void fuelPricesShowTheOilWidgetAndRefresh() throws Exception {
        Phone phone = open("btn_fuel");
        FuelPrices fuel = (FuelPrices) phone.top();
        // The sections load asynchronously, so the test waits for all eleven items.
        phone.await(() -> ((FuelSectionAdapter) fuel.recyclerView.getAdapter()).items.size() == 11);
        FuelSectionAdapter adapter = (FuelSectionAdapter) fuel.recyclerView.getAdapter();
        assertEquals("Gasoline 95", adapter.items.get(0).title);
        // viewType 2 is used for the fuel row at position 0 and 1 for section headers, such as Oil
        // prices at position 4 and Currencies at position 8.
        assertEquals(2, adapter.items.get(0).viewType);
        assertEquals("Oil prices", adapter.items.get(4).title);
        assertEquals(1, adapter.items.get(4).viewType);
        assertEquals("Brent", adapter.items.get(5).title);
        assertEquals("-0.38", adapter.items.get(5).change);
        assertEquals("Currencies", adapter.items.get(8).title);
        assertEquals("EUR", adapter.items.get(9).title);
        // The shown result includes its unit after the price.
        assertEquals("1,456,000 20 Liters", phone.text("result"));
        phone.step("refresh swipe_layout");
        // A refresh installs a new adapter at once; its items are awaited again because they
        // arrive asynchronously.
        assertNotSame(adapter, fuel.recyclerView.getAdapter());
        assertFalse(fuel.swipeLayout.isRefreshing());
        phone.await(() -> ((FuelSectionAdapter) fuel.recyclerView.getAdapter()).items.size() == 11);
    }

    @Test
    public void fuelHistoryOpensFromTheChartMenu() throws Exception {
        Phone phone = open("btn_fuel");
        // The chart menu item opens FuelHistory.
        phone.step("menu chart");
        FuelHistory history = (FuelHistory) phone.top();
        // Six records load: a type 1 header whose g95 holds the column label, then rows of types
        // 2, 4 and 3, each with its own row type.
        phone.await(() -> history.fuelRecords.size() == 6);
        FuelRecord header = history.fuelRecords.get(0);
        assertEquals(1, header.type);
        assertEquals(history.getString(R.string.gasoline_95), header.g95);
        assertEquals("1,456,000", history.fuelRecords.get(1).g95);
        assertEquals(2, history.fuelRecords.get(1).type);
        assertEquals(4, history.fuelRecords.get(2).type);
        assertEquals(3, history.fuelRecords.get(3).type);
        assertEquals(6, history.recyclerView.getAdapter().getItemCount());
    }

    @Test
    public void goldPricesAreSortedAndRefresh() throws Exception {
        Phone phone = open("btn_gold");
        FuelOrGold gold = (FuelOrGold) phone.top();
        List<String> titles = new ArrayList<>();
        for (FuelItem item : gold.items) {
            titles.add(item.title);
        }
        // Gold items are sorted by title, and the shown result and change use the gram unit.
        assertEquals(List.of("Gold 18K", "Gold 21K", "Gold 24K", "Gold ounce"), titles);
        assertEquals("64.80 gram", phone.text("result"));
        assertEquals("-0.3gram", phone.text("change"));
        RecyclerView.Adapter<?> before = gold.recyclerView.getAdapter();
        phone.step("refresh swipe_layout");
        // A refresh installs a new adapter that still holds four items.
        assertNotSame(before, gold.recyclerView.getAdapter());
        assertEquals(4, gold.recyclerView.getAdapter().getItemCount());
    }

    @Test
    public void toolsStopLoadingWhenTheServerIsDown() throws Exception {
        Phone phone = new Phone();
        phone.launch("");
        phone.step("tab 5");
        // The server is stopped after the tab opens, so only the tools' own loads fail.
        Server.stop();
        try {
            phone.step("click btn_gold");
            FuelOrGold gold = (FuelOrGold) phone.top();
            assertEquals(View.GONE, gold.progressIndicator.getVisibility());
            // Each tool hides its progress indicator: gold shows no items, fuel sets no adapter,
            // and the chart shows no spinner.
            assertEquals(0, gold.items.size());
            phone.step("back");
            phone.step("click btn_fuel");
            FuelPrices fuel = (FuelPrices) phone.top();
            assertEquals(View.GONE, fuel.progressIndicator.getVisibility());
            assertEquals(null, fuel.recyclerView.getAdapter());
            phone.step("back");
            phone.step("click btn_chart");
            assertEquals(View.GONE, ((Activity_Chart) phone.top()).progressIndicator.getVisibility());
        } finally {
            Server.start();
        }
    }
}
