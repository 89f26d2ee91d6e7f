package com.hl.ks.diy;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Rect;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.qmuiteam.qmui.widget.tab.QMUITabSegment;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * How the tests and the start command run the app: a fresh install's data folder, the launcher
 * started from its intent, the activity a tap started, and the texts a screen shows.
 */
public final class AppRun {

    private static final List<ActivityController<? extends Activity>> STARTED = new ArrayList<>();

    private AppRun() {
    }

    /** As on a fresh install: the app's data folder exists and holds no copied database. */
    public static void freshInstall() {
        File databases = new File("/data/data/com.hl.ks.diy/databases");
        databases.mkdirs();
        new File(databases, "nurse_tiku.sqlite").delete();
    }

    /** Starts the activity that the launcher intent resolves to, as a device does. */
    public static Activity launch() throws Exception {
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage("com.hl.ks.diy");
        List<ResolveInfo> found = RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(intent, 0);
        intent.setClassName("com.hl.ks.diy", found.get(0).activityInfo.name);
        return start(intent);
    }

    /** Starts the activity of the intent and lets its threads and posted work finish. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T start(Intent intent) throws Exception {
        Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, intent).setup();
        STARTED.add(controller);
        settle();
        return (T) controller.get();
    }

    /** Leaves a started activity: it is paused, stopped and destroyed. */
    public static void leave(Activity activity) throws InterruptedException {
        for (ActivityController<? extends Activity> controller : STARTED) {
            if (controller.get() == activity) controller.pause().stop().destroy();
        }
        settle();
    }

    /** Starts the activity that the given one started last. */
    public static <T extends Activity> T next(Activity from) throws Exception {
        return start(shadowOf(from).getNextStartedActivity());
    }

    /** Runs what other threads posted to the main thread, and the frames due meanwhile. */
    public static void settle() throws InterruptedException {
        for (int i = 0; i < 10; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
    }

    /** Shows the launcher's page at the given tab. */
    public static Activity showPage(Activity main, int page) throws InterruptedException {
        ((QMUITabSegment) main.findViewById(R.id.main_tabs)).selectTab(page);
        settle();
        return main;
    }

    /** Taps the row at the given position of a list. */
    public static void tapRow(RecyclerView list, int position) throws InterruptedException {
        list.scrollToPosition(position);
        settle();
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
        settle();
    }

    /** The texts of the shown views under the given one, in layout order. */
    public static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        if (!view.isShown() || !view.getGlobalVisibleRect(new Rect())) return out;
        if (view instanceof TextView && ((TextView) view).getText().toString().trim().length() > 0) {
            out.add(((TextView) view).getText().toString().trim());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                out.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return out;
    }

    /** Taps the shown view under the given one whose text is the given text. */
    public static boolean click(View view, String text) throws InterruptedException {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText()) && view.isShown()) {
            view.performClick();
            settle();
            return true;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (click(((ViewGroup) view).getChildAt(i), text)) return true;
            }
        }
        return false;
    }

    /** The title in a screen's top bar. */
    public static String title(Activity activity, int topBarId) {
        return ((QMUITopBarLayout) activity.findViewById(topBarId)).getTopBar().getTitleView().getText().toString();
    }
}
