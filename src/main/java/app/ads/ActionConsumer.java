/*
 * Holds a type tag and two untyped slots; the context constructor fills them with the context and
 * its "user" preferences under type 0.
 */
package app.ads;

import android.content.Context;


public final class ActionConsumer {
    public final int type;
    public Object first, second;


    public ActionConsumer(Context context) {
        this.type = 0;
        this.first = context;
        this.second = context.getSharedPreferences("user", 0);
    }

    public ActionConsumer(Object obj, Object obj2, int kind) {
        this.type = kind;
        this.first = obj;
        this.second = obj2;
    }
}
