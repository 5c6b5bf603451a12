/*
 * Replays a script of UI steps against the app under Robolectric, on a 480×800 mdpi screen with
 * native graphics, and reports what each step leaves on screen. A deque of ActivityControllers
 * serves as the back stack: launch() pushes, settle() follows started intents of this package and
 * pops finishing activities, and step() acts on the top activity or on a dialog it shows. After
 * every step settle() runs the looper, drawer slides and the billing thread until nothing changes;
 * print() then writes the view tree, any new toast and the clipboard, and png() saves a picture.
 * Steps that throw are reported and the run goes on.
 */
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.Checkable;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;

import billing.BillingStore;

import com.google.android.material.navigation.NavigationView;
import com.tornelin.diccionariodenombresbblico.Activities.Splash;

import support.SupportBillingTest;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start: the app in its host (Robolectric). Launches Splash, follows every started activity and
 * runs the steps of the file named by -Dsteps (one a line), printing each screen and writing a PNG
 * of it to target/start/. The device has the billing stand-in's store (nothing is ever bought there).
 * Run: mvn -q test -Dtest=Start -Dsteps=steps.txt
 * Steps: click ID [n] | longclick ID [n] | touch ID X | type ID TEXT | drawer ID | menu ID | item N |
 * button positive|negative|neutral | back | wait [MS] | start
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w480dp-h800dp-mdpi")
public class Start {
    /**
     * The top is the current activity; entries below are stopped and get restart().resume() when
     * the one above finishes.
     */
    private final Deque<ActivityController<? extends Activity>> stack = new ArrayDeque<>();
    /**
     * Number of the next PNG, which keeps the files in order.
     */
    private int shot;
    /**
     * Toast count at the last print, so each toast is reported once.
     */
    private int toasts;
    /** Each drawer's last DrawerLayout state (idle, dragging, settling), told by its listener. */
    private final Map<View, Integer> drawers = new WeakHashMap<>();

    @Test
    public void run() throws Exception {
        String steps = System.getProperty("steps");
        // No property, an empty one or one starting with "$" runs no steps, and only launch and
        // the first settle are printed.
        List<String> lines = steps == null || steps.isEmpty() || steps.startsWith("$")
                ? new ArrayList<>() : Files.readAllLines(new File(steps).toPath());
        SupportBillingTest.install(BillingStore.present()); // the host's Play Store
        launch(new Intent(RuntimeEnvironment.getApplication(), Splash.class));
        print("launch");
        settle();
        print("start");
        for (String line : lines) {
            line = line.trim();
            if (line.isEmpty() || line.startsWith("#")) {
                continue;
            }
            try {
                // split(" ", 3) keeps the rest of the line whole as w[2], so "type ID some text"
                // types the text with its spaces.
                step(line.split(" ", 3));
            } catch (RuntimeException e) {
                // A failed step is reported and the script goes on; settle and print still run for
                // it.
                System.out.println("!! step failed: " + e);
            }
            settle();
            print(line);
        }
    }

    private void step(String[] w) {
        // Null when the app is closed; steps other than start that use a then throw, and run
        // catches that.
        Activity a = stack.isEmpty() ? null : top();
        switch (w[0]) {
        case "click":
        case "longclick": {
            // n picks among views sharing the id, counting dialog views first.
            View v = find(w[1], w.length > 2 ? Integer.parseInt(w[2]) : 0);
            // A row's text is clicked through the row that holds the listener.
            while (!(w[0].equals("click") ? v.isClickable() : v.isLongClickable()) && v.getParent() instanceof View) {
                v = (View) v.getParent();
            }
            if (w[0].equals("click")) {
                v.performClick();
            } else {
                v.performLongClick();
            }
            break;
        }
        case "touch": { // touch ID X: a tap at x pixels from the view's left edge
            View v = find(w[1], 0);
            float x = Float.parseFloat(w[2]);
            long t = android.os.SystemClock.uptimeMillis();
            // Down and up at the same time, at y 10 in v's own coordinates.
            v.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, x, 10, 0));
            v.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_UP, x, 10, 0));
            break;
        }
        case "type": {
            String text = w.length > 2 ? w[2] : "";
            View v = findOrNull(w[1], 0);
            // When ID names no visible text field it is taken as a toolbar menu item, whose action
            // view is expanded and used.
            if (!(v instanceof EditText) && !(v instanceof SearchView)) {
                MenuItem item = toolbar(a).getMenu().findItem(id(w[1]));
                item.expandActionView();
                v = item.getActionView();
            }
            if (v instanceof SearchView) {
                ((SearchView) v).setIconified(false);
                ((SearchView) v).setQuery(text, false);
            } else {
                ((EditText) v).setText(text);
            }
            break;
        }
        case "drawer": {
            NavigationView nav = (NavigationView) all(a.getWindow().getDecorView(), NavigationView.class).get(0);
            // Selects the item as a tap in the menu would, on the first NavigationView in the
            // window.
            nav.getMenu().performIdentifierAction(id(w[1]), 0);
            break;
        }
        case "menu":
            // The word home stands for android.R.id.home, the toolbar's up button.
            shadowOf(a).clickMenuItem(w[1].equals("home") ? android.R.id.home : id(w[1]));
            break;
        case "item": {
            Dialog d = openDialog();
            AbsListView list = d instanceof androidx.appcompat.app.AlertDialog
                    ? ((androidx.appcompat.app.AlertDialog) d).getListView() : ((AlertDialog) d).getListView();
            int n = Integer.parseInt(w[1]);
            // n serves as both position and id of the clicked row.
            list.performItemClick(list.getAdapter().getView(n, null, list), n, n);
            break;
        }
        case "button": {
            // -1, -2 and -3 are DialogInterface's BUTTON_POSITIVE, BUTTON_NEGATIVE and
            // BUTTON_NEUTRAL.
            int which = w[1].equals("positive") ? -1 : w[1].equals("negative") ? -2 : -3;
            Dialog d = openDialog();
            (d instanceof androidx.appcompat.app.AlertDialog
                    ? ((androidx.appcompat.app.AlertDialog) d).getButton(which) : ((AlertDialog) d).getButton(which)).performClick();
            break;
        }
        case "back":
            // An open dialog of the top activity takes the back press before the activity does.
            Dialog d = dialog();
            if (d != null) {
                d.onBackPressed();
            } else {
                a.onBackPressed();
            }
            break;
        case "wait":
            // Advances the main looper's clock by MS, or 3000 when none is given, running what
            // falls due.
            ShadowLooper.idleMainLooper(w.length > 1 ? Long.parseLong(w[1]) : 3000, java.util.concurrent.TimeUnit.MILLISECONDS);
            break;
        case "start":
            while (!stack.isEmpty()) {
                // Every activity is torn down and the dialog record cleared, so an old dialog is
                // not found after the new launch.
                stack.pop().pause().stop().destroy();
            }
            ShadowDialog.reset();
            launch(new Intent(RuntimeEnvironment.getApplication(), Splash.class));
            break;
        default:
            throw new IllegalArgumentException("unknown step " + w[0]);
        }
    }

    /**
     * Runs the main looper, lets a sliding drawer finish and the store's thread answer, and follows
     * started and finished activities until nothing changes.
     */
    private void settle() throws InterruptedException {
        // At most 20 rounds; a round that launches nothing, pops nothing and gets no store answer
        // ends the loop.
        for (int round = 0; round < 20; round++) {
            ShadowLooper.idleMainLooper();
            shadowOf(Looper.getMainLooper()).runToEndOfTasks();
            // The host's frames, each drawn (computeScroll): a drawer slides to its end, as on a device.
            for (int frame = 0; frame < 120 && !sliding().isEmpty(); frame++) {
                // Up to 120 frames of 16 ms, about two seconds, while any drawer of the top
                // activity is settling.
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
                sliding().forEach(View::computeScroll);
            }
            boolean changed = false;
            Intent next;
            while ((next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
                // Only this app's activities are built; intents without a component or for other
                // packages are only printed.
                if (next.getComponent() != null && next.getComponent().getPackageName().equals(RuntimeEnvironment.getApplication().getPackageName())) {
                    launch(next);
                    changed = true;
                } else {
                    System.out.println("   started intent: " + next + (next.getExtras() != null ? " " + next.getExtras() : ""));
                }
            }
            // A finished top is destroyed and the one under it brought back, in a loop, since
            // several can finish in one round.
            while (!stack.isEmpty() && top().isFinishing()) {
                System.out.println("   [finished] " + top().getClass().getSimpleName());
                stack.pop().pause().stop().destroy();
                if (!stack.isEmpty()) {
                    stack.peek().restart().resume();
                }
                changed = true;
            }
            // storeAnswered is asked only when nothing else changed, so a round spent waiting on
            // the billing thread is followed by another.
            if (!changed && !storeAnswered()) {
                break;
            }
        }
        // Drawers of a newly launched top get their listener only here, after the loop, so their
        // sliding is tracked from the next settle on.
        watchDrawers();
    }

    /** Waits while the billing client's thread works; true when its answer waits on the main looper. */
    private static boolean storeAnswered() throws InterruptedException {
        // At most 200 checks of 5 ms, about 1 s in all.
        for (int i = 0; i < 200; i++) {
            Thread.sleep(5);
            if (!shadowOf(Looper.getMainLooper()).isIdle()) {
                return true;
            }
            boolean working = false;
            for (Thread t : Thread.getAllStackTraces().keySet()) {
                // As soon as no thread named BillingClient is RUNNABLE the wait ends with false,
                // since no answer is on its way.
                working |= t.getName().equals("BillingClient") && t.getState() == Thread.State.RUNNABLE;
            }
            if (!working) {
                return false;
            }
        }
        return false;
    }

    /** The drawers of the top activity that are settling open or closed. */
    private List<View> sliding() {
        List<View> out = new ArrayList<>();
        for (View v : stack.isEmpty() ? out : all(top().getWindow().getDecorView(), DrawerLayout.class)) {
            // A drawer with no recorded state gives null, which does not match, so untracked
            // drawers never count as sliding.
            if (Integer.valueOf(DrawerLayout.STATE_SETTLING).equals(drawers.get(v))) {
                out.add(v);
            }
        }
        return out;
    }

    private void watchDrawers() {
        if (stack.isEmpty()) {
            return;
        }
        for (View v : all(top().getWindow().getDecorView(), DrawerLayout.class)) {
            DrawerLayout drawer = (DrawerLayout) v;
            // Each drawer gets a single listener; weak keys let a destroyed activity's drawers
            // drop out.
            if (!drawers.containsKey(drawer)) {
                drawers.put(drawer, DrawerLayout.STATE_IDLE);
                drawer.addDrawerListener(new DrawerLayout.SimpleDrawerListener() {
                    @Override
                    public void onDrawerStateChanged(int newState) {
                        drawers.put(drawer, newState);
                    }
                });
            }
        }
    }

    /** The latest dialog while it shows on the top activity, else null. */
    private Dialog dialog() {
        Dialog d = ShadowDialog.getLatestDialog();
        if (d == null || !d.isShowing() || stack.isEmpty()) {
            return null;
        }
        Context c = d.getContext();
        // Unwraps context wrappers until an Activity, so a dialog built on a themed context still
        // matches its activity.
        while (c instanceof ContextWrapper && !(c instanceof Activity)) {
            c = ((ContextWrapper) c).getBaseContext();
        }
        // A dialog of a lower activity or of a destroyed one is ignored.
        return c == top() && !top().isDestroyed() ? d : null;
    }

    private Dialog openDialog() {
        Dialog d = dialog();
        if (d == null) {
            throw new IllegalStateException("no dialog open");
        }
        return d;
    }

    @SuppressWarnings("unchecked")
    private void launch(Intent intent) {
        // A finishing top is not stopped here; settle() pops and destroys it.
        if (!stack.isEmpty() && !top().isFinishing()) {
            stack.peek().pause().stop();
        }
        try {
            // The intent must name its component; its class is loaded by that name and setup()
            // takes it through to resumed.
            Class<? extends Activity> c = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            System.out.println("   [started] " + c.getSimpleName());
            stack.push(Robolectric.buildActivity(c, intent).setup());
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    private Activity top() {
        return stack.peek().get();
    }

    private int id(String name) {
        Context c = RuntimeEnvironment.getApplication();
        // getIdentifier returns 0 for an unknown name, which becomes an error naming it.
        int id = c.getResources().getIdentifier(name, "id", c.getPackageName());
        if (id == 0) {
            throw new IllegalArgumentException("no id " + name);
        }
        return id;
    }

    private View findOrNull(String name, int n) {
        int id = id(name);
        List<View> found = new ArrayList<>();
        Dialog d = dialog();
        if (d != null) {
            // Views in the open dialog are listed before those of the activity, so index 0 prefers
            // the dialog.
            collect(d.getWindow().getDecorView(), id, found);
        }
        collect(top().getWindow().getDecorView(), id, found);
        return n < found.size() ? found.get(n) : null;
    }

    private View find(String name, int n) {
        View v = findOrNull(name, n);
        if (v == null) {
            throw new IllegalArgumentException("no view " + name + " #" + n);
        }
        return v;
    }

    private static void collect(View v, int id, List<View> out) {
        // A view that is not VISIBLE is skipped with all its children, so hidden views with the id
        // don't count.
        if (v.getVisibility() != View.VISIBLE) {
            return;
        }
        if (v.getId() == id) {
            out.add(v);
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                collect(((ViewGroup) v).getChildAt(i), id, out);
            }
        }
    }

    private static List<View> all(View v, Class<?> type) {
        List<View> out = new ArrayList<>();
        // Includes v itself and searches children depth-first in child order, so get(0) is the
        // first match in the tree.
        if (type.isInstance(v)) {
            out.add(v);
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                out.addAll(all(((ViewGroup) v).getChildAt(i), type));
            }
        }
        return out;
    }

    private static Toolbar toolbar(Activity a) {
        // The first Toolbar in the window; an activity without one throws here.
        return (Toolbar) all(a.getWindow().getDecorView(), Toolbar.class).get(0);
    }

    private void print(String step) throws Exception {
        if (stack.isEmpty()) {
            System.out.println("== after '" + step + "': no activity (the app is closed; 'start' opens it again)");
            return;
        }
        Activity a = top();
        StringBuilder out = new StringBuilder("== after '" + step + "': " + a.getClass().getSimpleName());
        out.append(" | title: ").append(a.getTitle());
        List<View> bars = all(a.getWindow().getDecorView(), Toolbar.class);
        if (!bars.isEmpty()) {
            out.append(" | toolbar: ").append(((Toolbar) bars.get(0)).getTitle());
        }
        System.out.println(out);
        View root = a.getWindow().getDecorView();
        // The device's screen, as the PNG shows it: the dump and the picture hold the same rows.
        root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 480, 800);
        for (View v : all(root, DrawerLayout.class)) {
            if (((DrawerLayout) v).isDrawerOpen(android.view.Gravity.START)) {
                System.out.println("   [drawer open]");
            }
        }
        dump(root, "   ");
        Dialog d = dialog();
        if (d != null) {
            System.out.println("   [dialog]");
            dump(d.getWindow().getDecorView(), "     ");
        }
        // Only toasts shown since the last print are reported, and of those only the latest.
        if (ShadowToast.shownToastCount() > toasts) {
            toasts = ShadowToast.shownToastCount();
            Toast t = ShadowToast.getLatestToast();
            String text = ShadowToast.getTextOfLatestToast();
            // A toast with a custom view has no plain text, so the texts of its TextViews are
            // joined instead.
            if (text == null && t.getView() != null) {
                StringBuilder b = new StringBuilder();
                for (View v : all(t.getView(), TextView.class)) {
                    b.append(((TextView) v).getText());
                }
                text = b.toString();
            }
            System.out.println("   [toast] " + text);
        }
        ClipboardManager clip = (ClipboardManager) a.getSystemService(Context.CLIPBOARD_SERVICE);
        if (clip.hasPrimaryClip()) {
            System.out.println("   [clipboard] " + clip.getPrimaryClip().getItemAt(0).getText());
        }
        png(a, root);
    }

    private static void dump(View v, String indent) {
        if (v.getVisibility() != View.VISIBLE) {
            return;
        }
        String name = null;
        if (v.getId() != View.NO_ID) {
            try {
                // getResourceEntryName throws for an id with no resource entry; such a view is
                // then shown only by its text.
                name = v.getResources().getResourceEntryName(v.getId());
            } catch (RuntimeException ignored) {
                name = null;
            }
        }
        String text = v instanceof TextView ? ((TextView) v).getText().toString() : null;
        // Views with neither a resource name nor text are left out, but their children are still
        // dumped at the same indent.
        if (name != null || (text != null && !text.isEmpty())) {
            System.out.println(indent + v.getClass().getSimpleName() + (name != null ? " #" + name : "")
                    + (text != null && !text.isEmpty() ? " \"" + text.replace('\n', ' ') + "\"" : "")
                    + (v instanceof Checkable ? (((Checkable) v).isChecked() ? " [on]" : " [off]") : ""));
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                dump(((ViewGroup) v).getChildAt(i), indent);
            }
        }
    }

    private void png(Activity a, View root) throws Exception {
        int w = 480;
        int h = 800;
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        root.draw(new android.graphics.Canvas(bitmap));
        Dialog d = dialog();
        if (d != null) {
            View dv = d.getWindow().getDecorView();
            // The dialog is laid out 60 px narrower than the screen and at most its height, then
            // drawn 30 px from the left and centred vertically: a 300 px tall dialog starts at
            // (800 - 300) / 2 = 250.
            dv.measure(View.MeasureSpec.makeMeasureSpec(w - 60, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(h, View.MeasureSpec.AT_MOST));
            dv.layout(0, 0, dv.getMeasuredWidth(), dv.getMeasuredHeight());
            android.graphics.Canvas c = new android.graphics.Canvas(bitmap);
            c.translate(30, (h - dv.getMeasuredHeight()) / 2f);
            dv.draw(c);
        }
        File dir = new File("target/start");
        dir.mkdirs();
        // Shot 3 on MainActivity gives 03-MainActivity.png; the same activity can appear under
        // many numbers.
        File f = new File(dir, String.format("%02d-%s.png", shot++, a.getClass().getSimpleName()));
        try (FileOutputStream o = new FileOutputStream(f)) {
            // PNG is lossless, so the quality 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, o);
        }
        System.out.println("   [png] " + f.getPath());
    }
}
