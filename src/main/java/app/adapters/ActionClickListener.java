/*
 * One click handler shared by several screens, choosing its behaviour from an integer action code
 * fixed at construction. The target must be the type that code expects, because each branch casts
 * it directly.
 */
package app.adapters;

import android.content.Intent;
import android.content.res.Resources;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import com.welmera.dollarlebanon.MainActivity;
import com.welmera.dollarlebanon.R;
import com.welmera.dollarlebanon.SignIn;
import com.welmera.dollarlebanon.UserNotification;

import app.ui.VoteFragment;

import java.util.Objects;

public final class ActionClickListener implements View.OnClickListener {

	public final int action;
	public final Object target;

	public ActionClickListener(Object target, int action) {
		this.action = action;
		this.target = target;
	}

	@Override
	public final void onClick(View v) {
		
		// Codes 0 to 3 each have their own branch. Any other value, for example 4, falls to
		// default and treats the target as a VoteFragment.
		switch (action) {
			
			case 0: {
				AlertDialog dialog = (AlertDialog) this.target;
				dialog.dismiss();
				break;
			}
			
			case 1: {
				MainActivity m = (MainActivity) this.target;
				Objects.requireNonNull(m);
				m.startActivity(new Intent(m, UserNotification.class));
				break;
			}
				
			case 2: {
				SignIn s = (SignIn) this.target;
				Objects.requireNonNull(s);
				try {
					// An empty phone field shows a short toast instead of the confirmation dialog.
					// A missing string resource is swallowed by the catch below.
					if (s.phoneInput.getText().toString().isEmpty()) {
						Toast.makeText(s, "" + s.getText(R.string.enter_phone), Toast.LENGTH_SHORT).show();
					} else {
						s.showConfirmDialog(s);
					}
				} catch (Resources.NotFoundException ignored) {
				}
				break;
			}
				
			case 3: {
				UserNotification u = (UserNotification) this.target;
				u.finish();
				break;
			}

			default: {
				VoteFragment fragment = (VoteFragment) this.target;
				fragment.sendVote("voteDown", fragment.getString(R.string.down), 2);
				break;
			}
		}
	}

}
