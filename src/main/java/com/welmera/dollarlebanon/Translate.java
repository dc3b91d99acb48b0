package com.welmera.dollarlebanon;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.button.MaterialButtonToggleGroup;

import base.BaseActivity;

import com.android.volley.Request;
import com.android.volley.RequestQueue;

import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

import app.callbacks.ClickDispatcher2;
import app.callbacks.FocusClearListener;
import app.callbacks.KeyboardHideListener;
import app.callbacks.ToggleSelectionListener;
import app.callbacks.ToolbarClickListener;
import app.callbacks.ToolbarStyler;
import app.callbacks.TranslateFailureListener;
import app.callbacks.TranslateFocusClearListener;
import app.callbacks.TranslateFocusListener;
import app.callbacks.TranslateFromFocusListener;
import app.callbacks.TranslateResponseCallback;
import app.callbacks.TranslateResultFocusListener;
import app.callbacks.TranslateToFocusListener;

public class Translate extends BaseActivity {
    //variables

    public RequestQueue requestQueue;
    public ApiKeys apiKeys = new ApiKeys();

    public Toolbar toolbar;
    public TextView sarrafTitle, offTitle;
    public EditText blackTitle, blackDollarInput, blackLiraInput, sarrafDollarInput, sarrafLiraInput, offDollarInput, offLiraInput;
    public ImageView editButton;
    public MaterialButtonToggleGroup blackToggleGroup;
    public DecimalFormat moneyFormat;

    public static final int initialValue = 0;

    public String blackRate = String.valueOf(initialValue);
    public String sarrafRate = String.valueOf(initialValue);
    public String offRate = String.valueOf(initialValue);

    public String blackRateBackup = String.valueOf(initialValue);
    public String sarrafRateBackup = String.valueOf(initialValue);
    public String offRateBackup = String.valueOf(initialValue);
    public String selectedRate = String.valueOf(initialValue), lastInput = "";

    //method executed when view starts
    @SuppressLint({"UseCompatLoadingForDrawables", "SetTextI18n"})
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        //default method
        super.onCreate(savedInstanceState);
        try {
            setContentView(R.layout.activity_translate);
            requestQueue = Volley.newRequestQueue(Translate.this);
            DecimalFormatSymbols otherSymbols = new DecimalFormatSymbols(Locale.US);
            moneyFormat = new DecimalFormat("#,#00.0#", otherSymbols);
            moneyFormat.setGroupingUsed(true);
            moneyFormat.setMaximumIntegerDigits(12);
            moneyFormat.setMaximumFractionDigits(2);
            //find view by id for Toolbar and set its text style
            toolbar = findViewById(R.id.generalToolbar);
            toolbar.setTitleTextAppearance(this,R.style.textMain);
            //find view by id for info title
            blackTitle = findViewById(R.id.titleblack);

            //find view by id for all edit text inputs

            blackDollarInput = findViewById(R.id.enteredblackdollar);
            blackLiraInput = findViewById(R.id.enteredblacklira);
            blackToggleGroup = findViewById(R.id.blacktoggle);

            ImageView blackImage = findViewById(R.id.blackimage);

            new ToolbarStyler(this).setupToolbar(toolbar, getText(R.string.convert) + "");

            //find view by id for info title
            sarrafTitle = findViewById(R.id.titlesarraf);
            //find view by id for all edit text inputs
            sarrafDollarInput = findViewById(R.id.enteredsarrafdollar);
            sarrafLiraInput = findViewById(R.id.enteredsarraflira);
            ImageView sarrafImage = findViewById(R.id.sarrafimage);

            //find view by id for info title
            offTitle = findViewById(R.id.titleoff);

            //find view by id for all edit text inputs
            offDollarInput = findViewById(R.id.enteredoffdollar);
            offLiraInput = findViewById(R.id.enteredofflira);
            ImageView offImage = findViewById(R.id.offimage);

            //find view by id for edit button
            editButton = findViewById(R.id.edit);

            TextView Ct1 = findViewById(R.id.Ct1);
            TextView Ct2 = findViewById(R.id.Ct2);
            TextView Ct3 = findViewById(R.id.Ct3);

            MaterialButton b1 = findViewById(R.id.b1);
            MaterialButton b2 = findViewById(R.id.b2);

            //when try to hide keyboard from black market title
            blackTitle.setOnEditorActionListener(new KeyboardHideListener(this));

            //when try click on edit button
            editButton.setOnClickListener(new ToolbarClickListener(this, 0));

            //when click on toolbar navigation button
            toolbar.setNavigationOnClickListener(new ClickDispatcher2(this, 0));

            loadDollarRates(this);

            //when change text in black market dollar input
            blackDollarInput.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                    //do nothing
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    //if text box is selected
                    if (blackDollarInput.hasFocus()) {
                        //if black market delimeter is not zero
                        if (!blackTitle.getText().toString().equals(String.valueOf(initialValue))) {
                            //if input is empty
                            if (blackDollarInput.getText().toString().equals("")) {
                                //make lira empty
                                blackLiraInput.setText("");
                            } else {
                                //if input has value
                                try {
                                    //get input value to convert to double
                                    double d = Double.parseDouble(blackDollarInput.getText().toString().trim());
                                    //get dollar rate
                                    selectedRate = blackTitle.getText().toString().replace(",", "");
                                    //multiply input by rate and make it string
                                    String output = String.valueOf(d * Double.parseDouble(selectedRate));
                                    //set output to black market lira output
                                    blackLiraInput.setText(moneyFormat.format(Double.parseDouble(output)));
                                } catch (NullPointerException | NumberFormatException ex) {
                                    //do nothing for null pointer or number format exception
                                }
                            }
                        }
                    }
                }

                @Override
                public void afterTextChanged(Editable s) {
                    //do nothing
                }
            });

            //when change text in black market lira input
            blackLiraInput.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                    //do nothing
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    //if box has focus
                    if (blackLiraInput.hasFocus()) {
                        //if black market rate is not zero
                        if (!blackTitle.getText().toString().equals(String.valueOf(initialValue))) {
                            //if black market lira input is empty
                            if (blackLiraInput.getText().toString().equals("")) {
                                //make dollar empty
                                blackDollarInput.setText("");
                            } else {
                                //if input has value
                                try {
                                    //get input to convert to double
                                    double d = Double.parseDouble(blackLiraInput.getText().toString().trim());
                                    //get dollar rate
                                    selectedRate = blackTitle.getText().toString().replace(",", "");
                                    //divide input by rate and make it string
                                    String output = String.valueOf(d / Double.parseDouble(selectedRate));
                                    //set output to dollar
                                    blackDollarInput.setText(moneyFormat.format(Double.parseDouble(output)));
                                } catch (NullPointerException | NumberFormatException ex) {
                                    //do nothing for null pointer or number format exception
                                }
                            }
                        }
                    }
                }

                @Override
                public void afterTextChanged(Editable s) {
                    //do nothing
                }
            });

            //when change text in sarraf dollar input
            sarrafDollarInput.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                    //do nothing
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    //if sarraf dollar input is selected
                    if (sarrafDollarInput.hasFocus()) {
                        //if sarraf delimeter is not 0
                        if (!sarrafTitle.getText().toString().equals(String.valueOf(initialValue))) {
                            //if sarraf dollar is empty
                            if (sarrafDollarInput.getText().toString().equals("")) {
                                //make lira empty
                                sarrafLiraInput.setText("");
                            } else {
                                //if input has value
                                try {
                                    //get dollar input to convert to double
                                    double d = Double.parseDouble(sarrafDollarInput.getText().toString().trim());
                                    //get dollar rate
                                    selectedRate = sarrafTitle.getText().toString().replace(",", "");
                                    //multiply input by rate and make it string
                                    String output = String.valueOf(d * Double.parseDouble(selectedRate));
                                    //show output for lira
                                    sarrafLiraInput.setText(moneyFormat.format(Double.parseDouble(output)));
                                } catch (NullPointerException | NumberFormatException ex) {
                                    //do nothing
                                }
                            }
                        }
                    }
                }

                @Override
                public void afterTextChanged(Editable s) {
                    //do nothing
                }
            });

            //when change on sarraf lira input
            sarrafLiraInput.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                    //do nothing
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    //if sarraf lira input is selected
                    if (sarrafLiraInput.hasFocus()) {
                        //if sarraf delimeter is not zero
                        if (!sarrafTitle.getText().toString().equals(String.valueOf(initialValue))) {
                            //if lira is empty
                            if (sarrafLiraInput.getText().toString().equals("")) {
                                //make dollar empty
                                sarrafDollarInput.setText("");
                            } else {
                                //if input has value
                                try {
                                    //get input box to convert to double
                                    double d = Double.parseDouble(sarrafLiraInput.getText().toString().trim());
                                    //get dollar rate
                                    selectedRate = sarrafTitle.getText().toString().replace(",", "");
                                    //divide input by rate and make it string
                                    String output = String.valueOf(d / Double.parseDouble(selectedRate));
                                    //show output to dollar input
                                    sarrafDollarInput.setText(moneyFormat.format(Double.parseDouble(output)));
                                } catch (NullPointerException | NumberFormatException ex) {
                                    //do nothing
                                }
                            }
                        }
                    }
                }

                @Override
                public void afterTextChanged(Editable s) {
                    //do nothing
                }
            });

            //when change text in off market lira input
            offLiraInput.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                    //do nothing
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    //if input is selected
                    if (offLiraInput.hasFocus()) {
                        //if off market rate is not zero
                        if (!offTitle.getText().toString().equals(String.valueOf(initialValue))) {
                            //if lira input is empty
                            if (offLiraInput.getText().toString().equals("")) {
                                //make dollar empty
                                offDollarInput.setText("");
                            } else {
                                //if lira input has value
                                try {
                                    //get lira input to convert to double
                                    double d = Double.parseDouble(offLiraInput.getText().toString().trim());
                                    //get dollar rate
                                    selectedRate = offTitle.getText().toString().replace(",", "");
                                    //divide input by rate and make it string
                                    String output = String.valueOf(d / Double.parseDouble(selectedRate));
                                    //show output to dollar input
                                    offDollarInput.setText(moneyFormat.format(Double.parseDouble(output)));
                                } catch (NullPointerException | NumberFormatException ex) {
                                    //do nothing
                                }
                            }
                        }
                    }
                }

                @Override
                public void afterTextChanged(Editable s) {
                    //do nothing
                }
            });

            //when change text in off market dollar input by hand
            offDollarInput.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                    //do nothing
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    //if dollar input box is selected
                    if (offDollarInput.hasFocus()) {
                        //if off market rate is not zero
                        if (!offTitle.getText().toString().equals(String.valueOf(initialValue))) {
                            //if dollar input is empty
                            if (offDollarInput.getText().toString().equals("")) {
                                //make lira empty
                                offLiraInput.setText("");
                            } else {
                                //if dollar has value
                                try {
                                    //get dollar input value to convert to double
                                    double d = Double.parseDouble(offDollarInput.getText().toString().trim());
                                    //get dollar rate
                                    selectedRate = offTitle.getText().toString().replace(",", "");
                                    //multiply input by rate and make it string
                                    String output = String.valueOf(d * Double.parseDouble(selectedRate));
                                    //show output to lira
                                    offLiraInput.setText(moneyFormat.format(Double.parseDouble(output)));
                                } catch (NullPointerException | NumberFormatException ex) {
                                    //do nothing
                                }
                            }
                        }
                    }
                }

                @Override
                public void afterTextChanged(Editable s) {
                    //do nothing
                }
            });

            //when click in one of tabs
            blackToggleGroup.addOnButtonCheckedListener(new ToggleSelectionListener(this));

            //focus listeners for black market inputs
            blackDollarInput.setOnFocusChangeListener(new TranslateFocusListener(this));
            blackLiraInput.setOnFocusChangeListener(new TranslateFocusClearListener(this));
            //focus listeners for sarraf inputs
            sarrafDollarInput.setOnFocusChangeListener(new TranslateFromFocusListener(this));
            sarrafLiraInput.setOnFocusChangeListener(new TranslateToFocusListener(this));
            //focus listeners for off market inputs
            offDollarInput.setOnFocusChangeListener(new TranslateResultFocusListener(this));
            offLiraInput.setOnFocusChangeListener(new FocusClearListener(this));
        } catch (final Error | Exception e) {
            //ignore
        }
    }

    //method to get dollar rates from database
    public final void loadDollarRates( Activity activity) {
        Request<String> apiRequest = new StringRequest(0,
                new StringBuilder().append("https://rates-server.example/dollar/").append("select_from_table.php?key=")
                        .append(apiKeys.key()).append("&table=").append("dollar").toString(),

                new TranslateResponseCallback(this, activity),
                new TranslateFailureListener(activity));
        apiRequest.setShouldRetryServerErrors(true);
        requestQueue.add(apiRequest);
    }
}
