/*
 * Configures the converter's text-to-speech engine once it has started. Unless the status is
 * ERROR, it sets the Canadian English locale and a speech rate of 0.8, which is slower than the
 * normal 1.0.
 */
package app.callbacks;

import android.speech.tts.TextToSpeech;

import com.welmera.dollarlebanon.CurrencyConverter;

import java.util.Locale;
import java.util.Objects;

public final class TtsInitListener implements TextToSpeech.OnInitListener {
    private final CurrencyConverter converter;

    @Override
    public void onInit(int status) {
        final CurrencyConverter converter = this.converter;
        final int none = CurrencyConverter.NONE;
        Objects.requireNonNull(converter);
        // Any status other than ERROR counts as ready; on ERROR the engine is left unconfigured.
        if (status != TextToSpeech.ERROR) {
            converter.tts.setLanguage(Locale.CANADA);
            converter.tts.setSpeechRate((float) 0.8);
        }
    }

    public TtsInitListener(CurrencyConverter converter) {
        this.converter = converter;
    }
}
