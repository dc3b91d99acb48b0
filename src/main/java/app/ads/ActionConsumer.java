package app.ads;

import android.content.Context;

import adsinternal.EventCallback;
import adsinternal.ListenerCallback;
import adsinternal.NamedEventListener;
import adsinternal.StatusInfo;
import adsinternal.StatusListener;

/**
 * type picks how accept uses first and second; the Context constructor sets 0, the default branch.
 */
public final class ActionConsumer implements ListenerCallback, EventCallback {
    public final int type;
    public Object first, second;

    @Override
    public final void accept(Object obj) {
        int kind = type;
        Object secondValue = this.second;
        Object firstValue = this.first;
        switch (kind) {
            case 1:
                // Type 1 needs both fields to be Strings.
                String name = (String) firstValue;
                String value = (String) secondValue;
                ((NamedEventListener) obj).onNamedEvent(name, value);
                return;
            case 2:
                // Type 2 only casts obj and makes no callback.
                StatusListener listener = (StatusListener) obj;
                return;
            default:
                // Any other type, 0 included, needs second to be a StatusInfo.
                StatusInfo status = (StatusInfo) secondValue;
                ((StatusListener) obj).onStatus(status);
                int code = status.code;
                return;
        }
    }

    public ActionConsumer(Context context) {
        this.type = 0;
        this.first = context;
        // Mode 0 is Context.MODE_PRIVATE, the same "user" file AdConfigStore reads.
        this.second = context.getSharedPreferences("user", 0);
    }

    public ActionConsumer(Object obj, Object obj2, int kind) {
        this.type = kind;
        this.first = obj;
        this.second = obj2;
    }
}
