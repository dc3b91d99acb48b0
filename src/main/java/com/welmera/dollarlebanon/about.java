/*
 * Shows the about screen. The toolbar gets the localized about-us title through ToolbarStyler, and
 * the contact-us button is wired to PolicyAboutClickHandler with action code 1.
 */
package com.welmera.dollarlebanon;

import android.annotation.SuppressLint;
import android.os.Bundle;

import androidx.appcompat.widget.Toolbar;

import com.google.android.material.button.MaterialButton;

import base.BaseActivity;

import app.callbacks.PolicyAboutClickHandler;
import app.callbacks.ToolbarStyler;

public class about extends BaseActivity {

    /**
     * Base for action codes; the handler below receives initialValue+1, which is 1.
     */
    public static final int initialValue = 0;
    @Override
    @SuppressLint({"UseCompatLoadingForDrawables", "SetTextI18n"})
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //default method
        setContentView(R.layout.activity_abouts);
        //get toolbar and add title
        Toolbar toolbar = findViewById(R.id.generalToolbar);
        // Appending "" turns the CharSequence resource into the String that setupToolbar takes.
        new ToolbarStyler(this).setupToolbar(toolbar, getText(R.string.about_us) + "");
        //get button to contact us
        MaterialButton contactus = findViewById(R.id.contactus);

        //when click on contact us button
        contactus.setOnClickListener(new PolicyAboutClickHandler(this, initialValue+1));
    }
}
