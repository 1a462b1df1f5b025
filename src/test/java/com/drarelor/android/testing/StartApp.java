/*
 * Runs the app under Robolectric as a launcher would and reports what appears. start checks the
 * application class against the merged manifest and picks the launcher activity (launcher, has,
 * fullName) or the one a property names. It builds the intent with putExtras and waits for
 * start-up. launch creates each activity, runs the looper and waits for its requests, and start
 * follows screens that finish themselves. It then prints visible text through dump and name and
 * draws the decor view into a PNG. main runs the same test through JUnitCore.
 */
package com.drarelor.android.testing;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.time.Duration;
import java.util.Properties;

import javax.xml.parsers.DocumentBuilderFactory;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * Starts the app as Android would, under Robolectric, with the stand-ins the tests get (AppTestRunner); no test:
 * its name matches no surefire pattern.
 *   mvn -q test -Dtest=StartApp [-Dstart.activity=CLASS] [-Dstart.extras=k=v,n:int=5,b:bool=true]
 *       [-Dstart.idleMs=1000] [-Dshot.path=FILE]   (default: shot.png in -Dbuild.dir, else in target/)
 * Reads the application class and the MAIN/LAUNCHER activity from the merged manifest, checks the
 * application Robolectric made from it, waits for the app to finish starting, creates/starts/resumes the launcher
 * (or start.activity), follows the activities it starts, each shown start.idleMs and then until its first requests
 * are answered, prints the text of the visible views and writes a PNG.
 */
@RunWith(AppTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    public static void main(String[] args) {
        // JUnitCore honours the RunWith runner, so main gets the same Robolectric set-up as a test
        // run; the exit status is 0 only when the test passed.
        Result result = JUnitCore.runClasses(StartApp.class);
        for (Failure f : result.getFailures()) {
            System.err.println(f.getTrace());
        }
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @Test
    public void start() throws Exception {
        Element manifest = readManifest();
        String pkg = manifest.getAttribute("package");
        Element app = (Element) manifest.getElementsByTagName("application").item(0);
        // An application element without android:name yields an empty attribute, so appClass is
        // empty and the check below is skipped.
        String appClass = fullName(pkg, app.getAttribute("android:name"));
        System.out.println("Application " + appClass + " -> " + RuntimeEnvironment.getApplication().getClass().getName());
        if (!appClass.isEmpty() && !appClass.equals(RuntimeEnvironment.getApplication().getClass().getName())) {
            throw new AssertionError("the application is not the manifest's " + appClass);
        }

        String name = System.getProperty("start.activity", "");
        if (name.isEmpty()) {
            name = launcher(pkg, app);
        }
        Intent intent = new Intent(Intent.ACTION_MAIN);
        intent.setClassName(pkg, name);
        putExtras(intent, System.getProperty("start.extras", ""));
        // Start-up finishes on a pool thread, so it is awaited before the first activity is built.
        Wait.forStartUp();

        Activity activity = launch(intent);
        // Follow what each screen starts while it closes itself (a splash screen, a router).
        for (int hops = 0; hops < 5 && activity.isFinishing(); hops++) {
            // getNextStartedActivity consumes the intent, so each hop sees the next one. The loop
            // ends after five hops, when the screen stays open, or when the started intent names
            // no component and so can't be built.
            Intent next = shadowOf(activity).getNextStartedActivity();
            if (next == null || next.getComponent() == null) {
                break;
            }
            System.out.println(activity.getClass().getName() + " started " + next.getComponent().getClassName());
            activity = launch(next);
        }

        View root = activity.getWindow().getDecorView();
        System.out.println("Started " + activity.getClass().getName() + " decor " + root.getWidth() + "x" + root.getHeight());
        dump(root, "");
        // peek leaves the intent in place; it only reports a start made by the final screen,
        // without following it.
        Intent next = shadowOf(activity).peekNextStartedActivity();
        if (next != null) {
            System.out.println("It also started " + next);
        }

        // Math.max(1, …) is needed because Bitmap.createBitmap rejects a zero width or height,
        // which an unlaid decor view would have. The NATIVE graphics mode makes draw render real
        // pixels.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // With neither property set, the file is target/shot.png. getAbsoluteFile keeps
        // getParentFile non-null for a bare relative name, so mkdirs can create the directory.
        File out = new File(System.getProperty("shot.path",
                new File(System.getProperty("build.dir", "target"), "shot.png").getPath())).getAbsoluteFile();
        out.getParentFile().mkdirs();
        try (OutputStream os = new FileOutputStream(out)) {
            if (!bitmap.compress(Bitmap.CompressFormat.PNG, 100, os)) {
                throw new AssertionError("Bitmap.compress returned false");
            }
        }
        System.out.println("Screenshot " + out + " (" + out.length() + " bytes)");
    }

    @SuppressWarnings("unchecked")
    private static Activity launch(Intent intent) throws Exception {
        // The class is loaded by name, so an intent read from the manifest and one from
        // getNextStartedActivity are built the same way.
        Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        // setup() takes the activity through create, start, post-create, resume and becoming
        // visible.
        Activity activity = Robolectric.buildActivity(cls, intent).setup().get();
        // idleFor advances the looper clock by start.idleMs (1000 ms by default) and runs what the
        // screen posted within that span.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(Long.getLong("start.idleMs", 1000L)));
        // A timeout here is only printed, so the run still dumps and saves what the screen shows.
        try {
            Wait.forAnswers();
        } catch (AssertionError e) {
            System.out.println(cls.getName() + ": requests still unanswered after 30 s");
        }
        return activity;
    }

    private static Element readManifest() throws Exception {
        Properties config = new Properties();
        // The resource maps android_merged_manifest to the path of the merged manifest file; if
        // the resource is absent, in is null and load throws.
        try (InputStream in = StartApp.class.getClassLoader().getResourceAsStream("com/android/tools/test_config.properties")) {
            config.load(in);
        }
        Document doc = DocumentBuilderFactory.newInstance().newDocumentBuilder()
                .parse(new File(config.getProperty("android_merged_manifest")));
        return doc.getDocumentElement();
    }

    private static String launcher(String pkg, Element app) {
        // Activities are searched in document order, and the first whose single intent-filter
        // holds both the MAIN action and the LAUNCHER category wins; an action and a category
        // spread over two filters don't match.
        NodeList activities = app.getElementsByTagName("activity");
        for (int i = 0; i < activities.getLength(); i++) {
            Element activity = (Element) activities.item(i);
            NodeList filters = activity.getElementsByTagName("intent-filter");
            for (int j = 0; j < filters.getLength(); j++) {
                Element filter = (Element) filters.item(j);
                if (has(filter, "action", "android.intent.action.MAIN") && has(filter, "category", "android.intent.category.LAUNCHER")) {
                    return fullName(pkg, activity.getAttribute("android:name"));
                }
            }
        }
        throw new AssertionError("the manifest declares no MAIN/LAUNCHER activity");
    }

    private static boolean has(Element filter, String tag, String value) {
        NodeList nodes = filter.getElementsByTagName(tag);
        for (int i = 0; i < nodes.getLength(); i++) {
            // getAttribute returns an empty string for a missing android:name, and that never
            // equals a wanted value.
            if (value.equals(((Element) nodes.item(i)).getAttribute("android:name"))) {
                return true;
            }
        }
        return false;
    }

    private static String fullName(String pkg, String name) {
        // Only a leading dot makes the name relative: with package com.example, .Main becomes
        // com.example.Main, while Main or a full name is kept as written.
        return name.startsWith(".") ? pkg + name : name;
    }

    /** k=v (String), k:int=5, k:long=5, k:bool=true, separated by commas. */
    private static void putExtras(Intent intent, String extras) {
        // An empty property splits into one empty pair, which the eq check skips. A value can't
        // contain a comma, since every comma separates pairs.
        for (String pair : extras.split(",")) {
            int eq = pair.indexOf('=');
            // eq is -1 when there is no '=' and 0 when the key is empty; both kinds of pair are
            // ignored.
            if (eq <= 0) {
                continue;
            }
            String key = pair.substring(0, eq).trim();
            // Only the key is trimmed, so a space after '=' stays in a string value.
            String value = pair.substring(eq + 1);
            // The suffix lengths are 4 for :int and 5 for :long and :bool, so n:int=5 puts int 5
            // under n. A bad number throws NumberFormatException and fails the run, while
            // parseBoolean turns anything but true (in any case) into false.
            if (key.endsWith(":int")) {
                intent.putExtra(key.substring(0, key.length() - 4), Integer.parseInt(value));
            } else if (key.endsWith(":long")) {
                intent.putExtra(key.substring(0, key.length() - 5), Long.parseLong(value));
            } else if (key.endsWith(":bool")) {
                intent.putExtra(key.substring(0, key.length() - 5), Boolean.parseBoolean(value));
            } else {
                intent.putExtra(key, value);
            }
        }
    }

    private static void dump(View v, String indent) {
        // isShown is false when this view or any ancestor is hidden or not attached, so a hidden
        // subtree is skipped whole.
        if (!v.isShown()) {
            return;
        }
        CharSequence text = v instanceof TextView ? ((TextView) v).getText() : null;
        // View.NO_ID is -1, so a resource name is looked up only for views with a positive id.
        String id = v.getId() > 0 ? name(v) : "";
        if (text != null && text.length() > 0) {
            System.out.println(indent + v.getClass().getSimpleName() + id + " \"" + text + "\"");
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                // Children get two more spaces under any TextView or any view with an id, printed
                // or not. For example, a LinearLayout #bar without text prints nothing, yet its
                // TextView child with text OK prints indented by two spaces.
                dump(g.getChildAt(i), indent + (text != null || !id.isEmpty() ? "  " : ""));
            }
        }
    }

    private static String name(View v) {
        try {
            // getResourceEntryName throws Resources.NotFoundException, a RuntimeException, for an
            // id that names no resource, such as one from View.generateViewId; such views print
            // without a name.
            return " #" + v.getResources().getResourceEntryName(v.getId());
        } catch (RuntimeException e) {
            return "";
        }
    }
}
