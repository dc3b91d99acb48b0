package device;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import com.google.android.material.tabs.TabLayout;
import com.google.firebase.FirebaseException;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.PhoneAuthCredential;
import com.google.firebase.auth.PhoneAuthOptions;
import com.google.firebase.auth.PhoneAuthProvider;
import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

/**
 * The phone: Robolectric is the host. It launches SplashScreen as a phone's launcher does (with the
 * launch extras given), follows every activity the app starts, runs a script of user steps and prints
 * what the screen shows. Run it with stubs/device/run.sh (see README); tests drive it the same way.
 *
 * Steps, separated by ';': click ID|TEXT, longclick ID|TEXT, type ID TEXT, tab N, menu ID, back,
 * refresh ID (pull to refresh), scroll ID N (list item or scroll offset), select ID N (spinner),
 * date ID YYYY-MM-DD, wait MS, shot FILE.png, dump. An ID is a view id name of the app (or android:NAME);
 * TEXT {code} is the code the sign-in stand-in last sent.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Phone {
    public static final String APP = "com.welmera.dollarlebanon";
    public final List<ActivityController<? extends Activity>> stack = new ArrayList<>();
    public final List<String> log = new ArrayList<>();
    private int toasts;
    /** The launcher prints every line it logs; tests read the log instead. */
    public boolean print;

    /** The launcher's entry point (JUnitCore runs it): the steps come from -Dphone.script. */
    @Test
    public void run() throws Exception {
        print = true;
        server.Server.start();
        launch(System.getProperty("phone.extras", ""));
        dump();
        for (String step : System.getProperty("phone.script", "").split(";")) {
            if (!step.trim().isEmpty()) {
                step(step.trim());
            }
        }
    }

    /** Starts SplashScreen with extras "k=v,k=v" and lets the app settle. */
    public void launch(String extras) {
        // A spinner tells its listener of a selection on its next layout, as on a phone, not at once.
        System.setProperty("robolectric.useRealSpinnerSelection", "true");
        Intent intent = new Intent(Intent.ACTION_MAIN);
        intent.addCategory(Intent.CATEGORY_LAUNCHER);
        intent.setClassName(APP, APP + ".SplashScreen");
        for (String pair : extras.split(",")) {
            if (pair.contains("=")) {
                intent.putExtra(pair.substring(0, pair.indexOf('=')), pair.substring(pair.indexOf('=') + 1));
            }
        }
        start(intent);
        settle(3000);
    }

    public void step(String step) throws Exception {
        String[] w = step.split("\\s+", 3);
        String arg = w.length > 1 ? w[1] : "";
        say("> " + step);
        switch (w[0]) {
            case "click": tapTarget(view(step.substring(6).trim()), false).performClick(); break;
            case "longclick": tapTarget(view(step.substring(10).trim()), true).performLongClick(); break;
            case "type": type(view(arg), w.length > 2 ? w[2] : ""); break;
            case "tab": tabs().getTabAt(Integer.parseInt(arg)).select(); break;
            case "menu": menu(arg); break;
            case "back": back(); break;
            case "refresh": refresh((SwipeRefreshLayout) view(arg)); break;
            case "scroll": scroll(view(arg), Integer.parseInt(w[2])); break;
            case "select": ((Spinner) view(arg)).setSelection(Integer.parseInt(w[2])); break;
            case "date": String[] d = w[2].split("-");
                ((DatePicker) view(arg)).updateDate(Integer.parseInt(d[0]), Integer.parseInt(d[1]) - 1, Integer.parseInt(d[2])); break;
            case "wait": settle(Long.parseLong(arg)); return;
            case "shot": shot(arg); return;
            case "dump": dump(); return;
            default: throw new IllegalArgumentException("unknown step: " + step);
        }
        settle(1500);
        dump();
    }

    /** Runs the main looper for about ms of real and fake time, following started and finished activities. */
    public void settle(long ms) {
        long end = System.currentTimeMillis() + ms;
        do {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            follow();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        } while (System.currentTimeMillis() < end);
    }

    /** Lets the app run until done holds (the server answers on other threads); fails after 20 s. */
    public void await(BooleanSupplier done) {
        for (long end = System.currentTimeMillis() + 20_000; !done.getAsBoolean(); settle(100)) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("still waiting after 20 s; the phone's last lines:\n"
                        + String.join("\n", log.subList(Math.max(0, log.size() - 3), log.size())));
            }
        }
    }

    /** Signs in as number through the sign-in service, as SignIn does with the code it sends. */
    public void signIn(String number) {
        String[] id = new String[1];
        PhoneAuthProvider.verifyPhoneNumber(PhoneAuthOptions.newBuilder(FirebaseAuth.getInstance())
                .setPhoneNumber(number).setTimeout(60L, TimeUnit.SECONDS)
                .setCallbacks(new PhoneAuthProvider.OnVerificationStateChangedCallbacks() {
                    @Override
                    public void onVerificationCompleted(PhoneAuthCredential credential) {
                    }

                    @Override
                    public void onVerificationFailed(FirebaseException e) {
                    }

                    @Override
                    public void onCodeSent(String verificationId, PhoneAuthProvider.ForceResendingToken token) {
                        id[0] = verificationId;
                    }
                }).build());
        shadowOf(Looper.getMainLooper()).idle();
        FirebaseAuth.getInstance().signInWithCredential(PhoneAuthProvider.getCredential(id[0], sentCode()));
    }

    /** The code the sign-in stand-in last sent (it logs it, as an SMS would bring it). */
    public static String sentCode() {
        List<ShadowLog.LogItem> sent = ShadowLog.getLogsForTag("PhoneAuthProvider");
        String line = sent.isEmpty() ? "" : sent.get(sent.size() - 1).msg;
        return line.substring(line.lastIndexOf(' ') + 1);
    }

    private void follow() {
        Application app = RuntimeEnvironment.getApplication();
        Intent next;
        while ((next = shadowOf(app).getNextStartedActivity()) != null) {
            start(next);
        }
        if (ShadowToast.shownToastCount() != toasts) {
            toasts = ShadowToast.shownToastCount();
            say("[toast] " + ShadowToast.getTextOfLatestToast());
        }
        while (!stack.isEmpty() && top().isFinishing()) {
            ActivityController<? extends Activity> gone = stack.remove(stack.size() - 1);
            gone.pause().stop().destroy();
            say("[finished] " + gone.get().getClass().getSimpleName());
            if (!stack.isEmpty()) {
                stack.get(stack.size() - 1).restart().resume();
            }
        }
        // An activity that finished under the one it started (finish, then restart itself) goes too.
        for (int i = stack.size() - 2; i >= 0; i--) {
            if (stack.get(i).get().isFinishing()) {
                ActivityController<? extends Activity> gone = stack.remove(i);
                gone.destroy();
                say("[finished] " + gone.get().getClass().getSimpleName());
            }
        }
    }

    @SuppressWarnings("unchecked")
    private void start(Intent intent) {
        String name = intent.getComponent() == null ? null : intent.getComponent().getClassName();
        if (name == null || !name.startsWith(APP)) {
            say("[intent] " + intent + (intent.getExtras() != null ? " " + intent.getExtras() : ""));
            return;
        }
        if ((intent.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0) {
            while (!stack.isEmpty()) {
                stack.remove(stack.size() - 1).pause().stop().destroy();
            }
        } else if (!stack.isEmpty()) {
            stack.get(stack.size() - 1).pause().stop();
        }
        try {
            Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(name);
            stack.add(Robolectric.buildActivity(type, intent).setup().visible());
            say("[started] " + type.getSimpleName() + (intent.getExtras() != null ? " " + intent.getExtras() : ""));
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    public Activity top() {
        return stack.get(stack.size() - 1).get();
    }

    /** The window the user sees: the newest showing dialog, else the top activity. */
    public View window() {
        List<Dialog> dialogs = ShadowDialog.getShownDialogs();
        for (int i = dialogs.size() - 1; i >= 0; i--) {
            if (dialogs.get(i).isShowing() && dialogs.get(i).getWindow() != null && shownOver(dialogs.get(i).getContext())) {
                return dialogs.get(i).getWindow().getDecorView();
            }
        }
        return top().getWindow().getDecorView();
    }

    /** A dialog shows over its own activity only: one left open under a newer activity is hidden by it. */
    private boolean shownOver(Context context) {
        while (!(context instanceof Activity) && context instanceof ContextWrapper) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        return !(context instanceof Activity) || context == top();
    }

    public View view(String idOrText) {
        View root = window();
        layout(root);
        int id = idOrText.startsWith("android:")
                ? top().getResources().getIdentifier(idOrText.substring(8), "id", "android")
                : top().getResources().getIdentifier(idOrText, "id", APP);
        View found = id != 0 ? find(root, id) : null;
        if (found == null) {
            found = findText(root, idOrText);
        }
        if (found == null) {
            found = findDescription(root, idOrText);
        }
        if (found == null) {
            throw new IllegalArgumentException("no view " + idOrText + " on " + top().getClass().getSimpleName());
        }
        return found;
    }

    /** The text a view shows. */
    public String text(String idOrText) {
        return ((TextView) view(idOrText)).getText().toString();
    }

    /** A list goes to item n, a scroll view to offset n. */
    private static void scroll(View v, int n) {
        if (v instanceof RecyclerView) {
            ((RecyclerView) v).scrollToPosition(n);
        } else {
            v.scrollTo(0, n);
        }
    }

    /** A tap (or long press) lands on the view or, as a finger's does, on its nearest (long-)clickable parent (a tab's title). */
    private static View tapTarget(View v, boolean longPress) {
        while (!(longPress ? v.isLongClickable() : v.isClickable()) && v.getParent() instanceof View) {
            v = (View) v.getParent();
        }
        return v;
    }

    private static View find(View v, int id) {
        if (v.getId() == id && v.isShown()) {
            return v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View f = find(((ViewGroup) v).getChildAt(i), id);
                if (f != null) {
                    return f;
                }
            }
        }
        return null;
    }

    private static View findText(View v, String text) {
        if (v instanceof TextView && v.isShown() && text.equalsIgnoreCase(((TextView) v).getText().toString().trim())) {
            return v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View f = findText(((ViewGroup) v).getChildAt(i), text);
                if (f != null) {
                    return f;
                }
            }
        }
        return null;
    }

    /** A view without text (an image button such as the toolbar's navigation icon) by its content description. */
    private static View findDescription(View v, String text) {
        if (v.isShown() && v.getContentDescription() != null && text.equalsIgnoreCase(v.getContentDescription().toString().trim())) {
            return v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View f = findDescription(((ViewGroup) v).getChildAt(i), text);
                if (f != null) {
                    return f;
                }
            }
        }
        return null;
    }

    private void type(View v, String text) {
        if (text.equals("{code}")) {
            text = sentCode();
        }
        if (v instanceof SearchView) {
            ((SearchView) v).setQuery(text, false);
        } else {
            v.requestFocus();
            ((EditText) v).setText(text);
        }
    }

    public TabLayout tabs() {
        return (TabLayout) findType(top().getWindow().getDecorView(), TabLayout.class);
    }

    private static View findType(View v, Class<?> type) {
        if (type.isInstance(v)) {
            return v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View f = findType(((ViewGroup) v).getChildAt(i), type);
                if (f != null) {
                    return f;
                }
            }
        }
        return null;
    }

    private void menu(String idName) {
        int id = top().getResources().getIdentifier(idName, "id", APP);
        Toolbar toolbar = (Toolbar) findType(top().getWindow().getDecorView(), Toolbar.class);
        MenuItem item = toolbar.getMenu().findItem(id);
        if (item.getActionView() != null && item.getActionView().hasOnClickListeners()) {
            item.getActionView().performClick();
        } else {
            toolbar.getMenu().performIdentifierAction(id, 0);
        }
    }

    private void back() {
        View w = window();
        if (w != top().getWindow().getDecorView()) {
            for (Dialog d : ShadowDialog.getShownDialogs()) {
                if (d.isShowing() && d.getWindow().getDecorView() == w) {
                    d.onBackPressed();
                    return;
                }
            }
        }
        top().onBackPressed();
    }

    private static void refresh(SwipeRefreshLayout swipe) throws Exception {
        java.lang.reflect.Field f = SwipeRefreshLayout.class.getDeclaredField("mListener");
        f.setAccessible(true);
        swipe.setRefreshing(true);
        ((SwipeRefreshLayout.OnRefreshListener) f.get(swipe)).onRefresh();
    }

    private void layout(View root) {
        forceLayout(root);
        DisplayMetrics m = top().getResources().getDisplayMetrics();
        root.measure(View.MeasureSpec.makeMeasureSpec(m.widthPixels, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(m.heightPixels, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, m.widthPixels, m.heightPixels);
    }

    /** Marks every view for a new measure and layout: a view left marked from an earlier pass would keep its old size. */
    private static void forceLayout(View v) {
        v.forceLayout();
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                forceLayout(((ViewGroup) v).getChildAt(i));
            }
        }
    }

    /** Prints what the screen shows: the texts, states and images of the visible views. */
    public String dump() {
        if (stack.isEmpty()) {
            say("[screen] nothing started");
            return "";
        }
        View root = window();
        // Drawing moves a sliding drawer to where its slide has come, as a phone's frames do.
        top().getWindow().getDecorView().draw(new Canvas(Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888)));
        layout(root);
        StringBuilder out = new StringBuilder("[screen] " + top().getClass().getSimpleName()
                + (root != top().getWindow().getDecorView() ? " + dialog" : "") + "\n");
        print(root, out, 1);
        say(out.toString().trim());
        return out.toString();
    }

    private void print(View v, StringBuilder out, int depth) {
        if (v.getVisibility() != View.VISIBLE) {
            return;
        }
        String id = v.getId() > 0 ? name(v.getId()) : "";
        String line = null;
        if (v instanceof CheckBox) {
            line = "[" + (((CheckBox) v).isChecked() ? "x" : " ") + "] " + ((CheckBox) v).getText();
        } else if (v instanceof EditText) {
            line = "edit \"" + ((EditText) v).getText() + "\"" + (((EditText) v).getError() != null ? " error: " + ((EditText) v).getError() : "");
        } else if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
            line = (v.isClickable() ? "button \"" : "\"") + ((TextView) v).getText() + "\"" + (v.isEnabled() ? "" : " (disabled)");
        } else if (v instanceof ImageView && !id.isEmpty()) {
            line = "image" + (((ImageView) v).getDrawable() != null ? "" : " (empty)");
        } else if (v instanceof RecyclerView) {
            RecyclerView.Adapter<?> a = ((RecyclerView) v).getAdapter();
            line = "list of " + (a == null ? 0 : a.getItemCount());
        }
        if (line != null) {
            out.append("  ".repeat(depth)).append(id.isEmpty() ? "" : "#" + id + " ").append(line.replace('\n', ' ')).append('\n');
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                print(((ViewGroup) v).getChildAt(i), out, line == null ? depth : depth + 1);
            }
        }
    }

    private String name(int id) {
        try {
            return top().getResources().getResourceEntryName(id);
        } catch (RuntimeException e) {
            return "";
        }
    }

    /** Saves a PNG of the screen (and the dialog on top of it) under -Dphone.shots (default target/shots). */
    public void shot(String file) throws Exception {
        View screen = top().getWindow().getDecorView();
        layout(screen);
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.WHITE);
        screen.draw(canvas);
        View w = window();
        if (w != screen) {
            canvas.drawColor(0x99000000);
            w.measure(View.MeasureSpec.makeMeasureSpec(screen.getWidth() * 9 / 10, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(screen.getHeight(), View.MeasureSpec.AT_MOST));
            w.layout(0, 0, w.getMeasuredWidth(), w.getMeasuredHeight());
            canvas.translate(screen.getWidth() / 20f, (screen.getHeight() - w.getHeight()) / 2f);
            w.draw(canvas);
        }
        File out = new File(System.getProperty("phone.shots", "target/shots"), file);
        out.getParentFile().mkdirs();
        try (FileOutputStream stream = new FileOutputStream(out)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
        }
        say("[shot] " + out);
    }

    private void say(String line) {
        log.add(line);
        if (print) {
            System.out.println(line);
        }
    }
}
