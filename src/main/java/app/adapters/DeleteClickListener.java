/*
 * Before a notification row is deleted, this shows a yes/no confirmation dialog built from a
 * custom layout. The yes button gets a MessageDeleteListener carrying the adapter, the row
 * position and the dialog. The no button gets an ActionClickListener with code 0, which dismisses
 * the dialog.
 */
package app.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.google.android.material.button.MaterialButton;
import com.welmera.dollarlebanon.R;

public final class DeleteClickListener implements View.OnClickListener {

	public final NotificationAdapter adapter;
	public final int position;

	public DeleteClickListener(NotificationAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public final void onClick(View v) {
		
		AlertDialog.Builder builder =
				new AlertDialog.Builder(adapter.activity);
		View view = View.inflate(adapter.activity, R.layout.custom_dialog, null);
		TextView title = view.findViewById(com.welmera.dollarlebanon.R.id.dialogtitle),
				message = view.findViewById(com.welmera.dollarlebanon.R.id.dialogmessage);
		ImageView logo = view.findViewById(com.welmera.dollarlebanon.R.id.dialoglogo);
		MaterialButton b1 = view.findViewById(com.welmera.dollarlebanon.R.id.b1), b2 = view.findViewById(com.welmera.dollarlebanon.R.id.b2);
		builder.setView(view);
		// The dialog is created before the buttons get their listeners, because both listeners are
		// built with this dialog instance. Its icon and texts come from drawable and string
		// resources.
		AlertDialog dialog = builder.create();
		logo.setImageDrawable(adapter.activity.getResources().getDrawable(com.welmera.dollarlebanon.R.drawable.ic_warning));
		b1.setText(""+adapter.activity.getText(com.welmera.dollarlebanon.R.string.btn_yes));
		b2.setText(""+adapter.activity.getText(com.welmera.dollarlebanon.R.string.btn_no));
		title.setText(""+adapter.activity.getText(com.welmera.dollarlebanon.R.string.title_dialog_delete));
		message.setText(""+adapter.activity.getText(com.welmera.dollarlebanon.R.string.are_you_sure));
		b1.setOnClickListener(new MessageDeleteListener(adapter,position,dialog));
		b2.setOnClickListener(new ActionClickListener(dialog, 0));
		dialog.show();
	}

}
