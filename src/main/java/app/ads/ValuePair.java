/*
 * Serves two callback roles: as a ListenerCallback it hands its two strings to a PairListener, and
 * as an Action it delivers a Payload to a PayloadHolder's target.
 */
package app.ads;

import adsinternal.Action;
import adsinternal.ListenerCallback;
import adsinternal.PairListener;
import adsinternal.Payload;
import adsinternal.PayloadHolder;

public final class ValuePair implements ListenerCallback, Action {
    public Object key;
    public Object value;

    @Override
    public final void accept(Object obj) {
        String first = (String) this.key;
        String second = (String) this.value;
        ((PairListener) obj).onPair(first, second);
    }

    @Override
    public final void execute() {
        PayloadHolder holder = (PayloadHolder) this.value;
        Payload payload = (Payload) this.key;
        holder.target.deliver(payload);
    }

    /**
     * This constructor stores its arguments in reverse: obj becomes value (the holder) and obj2
     * becomes key (the payload), which is the layout execute casts against.
     */
    public ValuePair(Object obj, Object obj2) {
        this.value = obj;
        this.key = obj2;
    }

    public ValuePair(String str, String str2) {
        this.key = str;
        this.value = str2;
    }
}
