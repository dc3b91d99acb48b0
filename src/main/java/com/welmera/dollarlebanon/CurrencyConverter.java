/*
 * Converts an amount between two currencies using rates fetched from the server, and can speak the
 * result. onCreate reads the language preference, starts a text-to-speech engine, builds a
 * US-style number formatter and wires the spinners, input, icons and toolbar to listener classes.
 * It then requests the currency_v2 table and sends the reply to ResponseHandler. updateResult
 * computes the converted amount from the fromRate/toRate pair and the codes held in fields.
 * onPause shuts the speech engine down and onResume recreates it.
 */
package com.welmera.dollarlebanon;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.speech.tts.TextToSpeech;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import base.BaseActivity;

import app.adapters.CurrencySpinnerAdapter;
import app.adapters.MultiClickListener;

import app.models.CurrencyItem;

import com.android.volley.Request;
import com.android.volley.RequestQueue;

import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;

import app.callbacks.CurrencyFocusClearListener;
import app.callbacks.CurrencyFocusListener;
import app.callbacks.CurrencySelectionListener;
import app.callbacks.CurrencySpinnerListener;
import app.callbacks.CurrencyTextWatcher;
import app.callbacks.ResetClickListener;
import app.callbacks.ResponseHandler;
import app.callbacks.ToolbarStyler;
import app.callbacks.TtsInitListener;
import app.callbacks.ValueListener;

import java.io.File;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.Locale;

public class CurrencyConverter extends BaseActivity {
    public static final int NONE = 0;
    public ArrayList<CurrencyItem> currencies;
    public String fromCode, toCode;
    /**
     * Rates relative to a common base: updateResult divides by fromRate and multiplies by toRate.
     */
    public float fromRate, toRate;
    public TextToSpeech tts;
    public int fromPosition, toPosition;
    public RequestQueue requestQueue;
    public String language;
    public TextView resultView, eachView;
    public ImageView speakIcon, switchIcon;
    public Spinner fromSpinner, toSpinner;
    /**
     * selectDefaultCurrencies changes the spinner selection only while this is non-null.
     */
    public CurrencySpinnerAdapter ratesLoaded;
    public EditText inputText;
    public DecimalFormat formatter;

    /**
     * Initialises activity and retrieves data from the server
     *
     * @param savedInstanceState Saved state bundle
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_currency_converter);
        requestQueue = Volley.newRequestQueue(this);
        currencies = new ArrayList<>();
        File prefsFile = new File(getApplicationInfo().dataDir + "/shared_prefs/lan.xml");
        if (prefsFile.exists()) {
            SharedPreferences prefs = getSharedPreferences("lan", Context.MODE_PRIVATE);
            language = prefs.getString("applan", "");
        }
        try {
            // If construction throws, tts stays null and onResume tries again.
            tts = new TextToSpeech(this, new TtsInitListener(this));
        } catch (Exception | Error ignored) {
        }
        DecimalFormatSymbols otherSymbols = new DecimalFormatSymbols(Locale.US);
        // With US symbols this pattern groups by three with commas, uses a dot for decimals and
        // keeps at least two integer digits and one fraction digit. The calls below raise the
        // fraction limit to three digits and cap the integer part at twelve digits. For example,
        // 1234.5 formats as "1,234.5", 5 as "05.0" and 0.12345 as "00.123".
        String format = "#,#00.0#";
        formatter = new DecimalFormat(format, otherSymbols);
        formatter.setGroupingUsed(true);
        formatter.setMaximumIntegerDigits(12);
        formatter.setMaximumFractionDigits(3);

        speakIcon = findViewById(R.id.icon_speak);
        switchIcon = findViewById(R.id.icon_switch);
        eachView = findViewById(R.id.each);
        fromSpinner = findViewById(R.id.spinner_from);
        toSpinner = findViewById(R.id.spinner_to);
        resultView = findViewById(R.id.result);
        inputText = findViewById(R.id.text_from);

        ToolbarStyler styler = new ToolbarStyler(this);
        styler.setupToolbar(findViewById(R.id.generalToolbar), "" + getText(R.string.currency_converter));
        toSpinner.setOnItemSelectedListener(new CurrencySpinnerListener(this));
        fromSpinner.setOnItemSelectedListener(new CurrencySelectionListener(this));
        inputText.setOnFocusChangeListener(new CurrencyFocusListener(this));
        resultView.setOnFocusChangeListener(new CurrencyFocusClearListener(this));
        inputText.addTextChangedListener(new CurrencyTextWatcher(this));
        switchIcon.setOnClickListener(new ResetClickListener(this,0));
        speakIcon.setOnClickListener(new MultiClickListener(this, 1));
        // 0: GET
        Request<String> recordRequest = new StringRequest(0, "https://api.example/dollar/select_from_table.php?key=" + ApiKeys.key() + "&table=currency_v2", new ResponseHandler(this, this, 0),new ValueListener(this,0));
        recordRequest.setShouldRetryServerErrors(true);
        requestQueue.add(recordRequest);
    }

    @Override
    public final void onPause() {
        super.onPause();
        try {
            if (tts != null) {
                tts.stop();
                tts.shutdown();
                tts = null;
            }
        } catch (Exception | Error ignored) {
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        // A resume after a pause makes a new engine, as the paused one was shut down.
        if (tts == null) {
            try {
                tts = new TextToSpeech(this, new TtsInitListener(this));
            } catch (Exception | Error ignored) {
            }
        }
    }

    @SuppressLint("SetTextI18n")
    public final void updateResult(){
        try {
            eachView.setText(getString(R.string.each, inputText.getText().toString(), fromCode));
            resultView.setText(formatter.format((Float.parseFloat(inputText.getText().toString()) / fromRate) * toRate) + " " + toCode);
            speakIcon.setVisibility(View.VISIBLE);
        }
        catch(Exception | Error e){
            eachView.setText("");
            resultView.setText("");
            speakIcon.setVisibility(View.GONE);
        }
    }

    /**
     * Selects USD in the from-spinner and LBP in the to-spinner by their positions in currencies.
     * If a code appears more than once, the last match is the one left selected. Nothing is
     * selected while ratesLoaded is null, and any exception is swallowed.
     */
    public final void selectDefaultCurrencies() {
        try {
            for (int i = 0; i < currencies.size(); i++) {
                if (currencies.get(i).code.equals("USD")) {
                    if (ratesLoaded != null) {
                        fromSpinner.setSelection(i);
                    }
                } else if (currencies.get(i).code.equals("LBP")) {
                    if (ratesLoaded != null) {
                        toSpinner.setSelection(i);
                    }
                }
            }
        } catch (Exception | Error ignored) {
        }
    }
}
