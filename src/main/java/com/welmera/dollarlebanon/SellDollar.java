/*
 * Sets up a screen for entering an offer. onCreate inflates the sale layout, looks up its inputs,
 * layouts, toggle group and button into public fields, and attaches listeners that each receive
 * this activity. It also creates a Volley request queue and an AdConfigStore and keeps both in
 * fields. validateField checks one text field at a time and marks it in place when it holds only
 * whitespace.
 */
package com.welmera.dollarlebanon;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.widget.EditText;

import androidx.appcompat.widget.Toolbar;

import app.ads.AdConfigStore;
import app.callbacks.SellToggleListener;
import app.callbacks.SubmitOrShrinkClickListener;
import app.callbacks.TextSizeClickListener;
import app.callbacks.ToolbarStyler;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.button.MaterialButtonToggleGroup;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import com.android.volley.RequestQueue;

import com.android.volley.toolbox.Volley;

import base.BaseActivity;

public class SellDollar extends BaseActivity {
    public static final int defaultFlags = 0;

    public AdConfigStore sessionHelper;
    public String buyLabel = "Buy";
    public String sellLabel = "Sell";
    /**
     * Field initializers run top to bottom, so defaultType copies sellLabel's value at
     * construction and starts as "Sell"; later changes to sellLabel leave it unchanged.
     */
    public String defaultType = sellLabel;
    public String emptyText = "";
    public String marketKey = "server_market";
    public String splashTag = ".mainSplash";
    public Toolbar toolbar;
    public com.google.android.material.button.MaterialButton addSaleButton;
    public TextInputLayout amountLayout;
    public TextInputEditText priceInput;
    public TextInputEditText toPriceInput;
    public TextInputLayout priceLayout;
    public TextInputEditText countryInput;
    public TextInputLayout regionLayout;
    public MaterialButtonToggleGroup toggleGroup;
    public TextInputLayout notesLayout;
    public RequestQueue requestQueue;

    @SuppressLint({"UseCompatLoadingForDrawables", "SetTextI18n"})
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            setContentView(R.layout.activity_sale);
            sessionHelper = new AdConfigStore(this);
            toolbar = findViewById(R.id.generalToolbar);
            requestQueue = Volley.newRequestQueue(this);
            // Appending emptyText turns the CharSequence from getText into the String passed to
            // setupToolbar.
            new ToolbarStyler(this).setupToolbar(toolbar, getText(R.string.title_add_offer) + emptyText);
            priceInput = findViewById(R.id.saleprice);
            toPriceInput = findViewById(R.id.saletoprice);
            countryInput = findViewById(R.id.salecountry);
            final TextInputEditText notesInput = findViewById(R.id.salenotes);
            toggleGroup = findViewById(R.id.togglegroup);
            addSaleButton = findViewById(R.id.btnaddsale);
            amountLayout = findViewById(R.id.lamount);
            priceLayout = findViewById(R.id.lonprice);
            regionLayout = findViewById(R.id.lregion);
            notesLayout = findViewById(R.id.lnotes);
            MaterialButton sp1Button = findViewById(R.id.sp1);
            MaterialButton sp2Button = findViewById(R.id.sp2);
            toolbar.setTitleTextAppearance(this, R.style.textMain);
            // The toggle group, the add button and the toolbar's navigation icon each get a
            // listener built from this activity; the button and navigation listeners also get a
            // fixed integer argument.
            toggleGroup.addOnButtonCheckedListener(new SellToggleListener(this));
            addSaleButton.setOnClickListener(new SubmitOrShrinkClickListener(this, 0));
            toolbar.setNavigationOnClickListener(new TextSizeClickListener(this, 0));
        }
        catch (Error | Exception e){
            ;
        }
    }

    // Marks the field with an error when it is blank; returns true if it was blank.
    public final boolean validateField(EditText priceInput) {
        // Trimming first means an input of "   " becomes "" and counts as blank, so the method
        // sets the error text and returns true.
        String price = priceInput.getText().toString().trim();

        if (price.isEmpty()) {
            priceInput.setError(getString(R.string.error));
            return true;
        } else {
            priceInput.setError(null);  // Clear the error
            return false;
        }
    }

}
