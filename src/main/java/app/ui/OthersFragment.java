package app.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import app.adapters.MultiActionClickListener;
import app.callbacks.ClickDispatcher2;
import app.callbacks.DrawerToggleClickListener;
import app.callbacks.LogoutDialogClickListener;
import app.callbacks.NavigationClickListener;
import app.callbacks.NavigationClickListener2;
import app.callbacks.ToolbarClickListener;

import base.AppHelper;

import com.welmera.dollarlebanon.R;

/**
 * The "more" tab: one button for each tool screen. Each button's listener calls openScreen with
 * the screen and the "text" that screen reads.
 */
public class OthersFragment extends Fragment {
    public static final int DEFAULT_ROW = 0;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_others, container, false);
        // As the other tabs do: the saved language (default "en") is applied and written back, so
        // the "lan" preferences the tools' screens and adapters read exist from now on.
        new AppHelper(getActivity()).setLanguage(getActivity().getSharedPreferences("lan", 0).getString("applan", "en"));
        root.findViewById(R.id.btn_translate).setOnClickListener(new ToolbarClickListener(this, 2));
        root.findViewById(R.id.btn_gold).setOnClickListener(new DrawerToggleClickListener(this, 2));
        root.findViewById(R.id.btn_currencies).setOnClickListener(new LogoutDialogClickListener(this, 2));
        root.findViewById(R.id.btn_converter).setOnClickListener(new NavigationClickListener(this, 3));
        root.findViewById(R.id.btn_fuel).setOnClickListener(new NavigationClickListener2(this, 1));
        root.findViewById(R.id.btn_chart).setOnClickListener(new ClickDispatcher2(this, 2));
        root.findViewById(R.id.btn_crypto).setOnClickListener(new MultiActionClickListener(this, 3));
        return root;
    }

    /**
     * Starts screen with the extra "text" (for example "golds" or "fuels"), which FuelOrGold,
     * FuelPrices and Currencies read to pick their content. No screen reads anything else, so flag
     * (false only for Currencies) changes nothing.
     */
    public final void openScreen(Class<?> screen, String text, boolean flag) {
        startActivity(new Intent(getActivity(), screen).putExtra("text", text));
    }
}
