/*
 * One click handler for several screens: kind chooses the action and target is cast to the
 * matching type. Kind 0 closes a MediaAdapter's image dialog, 1 reads a CurrencyConverter result
 * aloud, 2 dismisses an AlertDialog, and any other kind scrolls a ChatFragment's list to its last
 * message. Pairing a kind with a target of another type throws ClassCastException on click.
 */
package app.adapters;

import android.app.AlertDialog;
import android.speech.tts.TextToSpeech;
import android.view.View;
import android.widget.Toast;

import com.welmera.dollarlebanon.CurrencyConverter;
import com.welmera.dollarlebanon.Settings;

import app.ui.ChatFragment;

public final class MultiClickListener implements View.OnClickListener {
  public final int kind;
  public final Object target;
  
  @Override public final void onClick(final View view) {
    switch (this.kind) {
      case 0: {final MediaAdapter mediaAdapter = ((MediaAdapter)target);
        mediaAdapter.dialog.dismiss();
        break;
      }
      case 1: {final CurrencyConverter converter = ((CurrencyConverter)target);
          try {
            // Commas are removed before speaking, so "1,250.5" becomes "1250.5". QUEUE_FLUSH drops
            // anything still queued, and a failure shows an "Error" toast instead.
            converter.tts.speak(converter.resultView.getText().toString().replace(",", ""), TextToSpeech.QUEUE_FLUSH, null);
          } catch (Exception | Error err) {
            Toast.makeText(converter, "Error", Toast.LENGTH_SHORT).show();
          }
          break;
        }
      case 2: {final AlertDialog alertDialog = ((AlertDialog)target);
        final int flags = Settings.defaultFlags;
        alertDialog.dismiss();
        break;
      }
      default: {final ChatFragment fragment = ((ChatFragment)target);
        // Index size − 1 is the last entry of sortedMessages.
        fragment.messageList.smoothScrollToPosition(fragment.sortedMessages.size() - 1);
      }
    }
  }
  
  public MultiClickListener(final Object target, final int kind) {
    this.kind = kind;
    this.target = target;
  }
}
