package com.belmevel.feiyu;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManagerGlobal;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Deque;
import java.util.List;

/**
 * Starts the app in its host (Robolectric) as Android's launcher does: the manifest's launcher
 * activity, or the one named by -Dlaunch.activity. It runs the main looper for -Dlaunch.seconds
 * seconds, starting each activity that the app starts and closing each that finishes, taps the
 * texts named by -Dlaunch.tap (comma-separated, in order) when they show, as a user would, and
 * prints the activities shown, the one it ended on and the texts that one shows. The app's
 * server is the -Dfeiyu.baseUrl setting. Not a test: run it by name (see README).
 */
@RunWith(RobolectricTestRunner.class)
public class AppLauncher {
    private final Deque<ActivityController<? extends Activity>> stack = new ArrayDeque<>();

    @Test
    public void launch() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        String name = System.getProperty("launch.activity");
        if (name == null || name.isEmpty()) {
            Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
            name = app.getPackageManager().queryIntentActivities(main, 0).get(0).activityInfo.name;
        }
        start(new Intent().setClassName(app, name));
        List<String> taps = new ArrayList<>(Arrays.asList(System.getProperty("launch.tap", "").split(",")));
        taps.removeIf(String::isEmpty);
        int ticks = Integer.parseInt(System.getProperty("launch.seconds", "5")) * 10;
        for (int i = 0; i < ticks && !stack.isEmpty(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(100);
            Activity top = stack.peek().get();
            Intent started = shadowOf(top).getNextStartedActivity();
            if (started != null && started.getComponent() != null) {
                start(started);
            } else if (top.isFinishing()) {
                stack.pop().pause().stop().destroy();
                if (!stack.isEmpty()) stack.peek().restart().resume();
                System.out.println("closed: " + top.getClass().getName());
            } else if (!taps.isEmpty()) {
                View view = find(windows(top), taps.get(0));
                if (view != null) {
                    System.out.println("tapped: " + taps.remove(0));
                    view.performClick();
                }
            }
        }
        if (stack.isEmpty()) {
            System.out.println("ended: the app closed");
            return;
        }
        Activity top = stack.peek().get();
        System.out.println("ended on: " + top.getClass().getName());
        for (View root : windows(top)) {
            print(root);
        }
    }

    @SuppressWarnings("unchecked")
    private void start(Intent intent) throws ClassNotFoundException {
        if (!stack.isEmpty()) stack.peek().pause().stop();
        Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        stack.push(Robolectric.buildActivity(type, intent).setup());
        System.out.println("started: " + type.getName());
    }

    /** The windows of the activity: its own and the popups and dialogs that it shows. */
    private static List<View> windows(Activity activity) {
        List<View> views = new ArrayList<>();
        WindowManagerGlobal global = WindowManagerGlobal.getInstance();
        for (String name : global.getViewRootNames()) {
            View root = global.getRootView(name);
            if (root.isShown() && belongs(root, activity)) views.add(root);
        }
        return views;
    }

    /** Whether the view or one of its children was made with the activity's context. */
    private static boolean belongs(View view, Activity activity) {
        Context context = view.getContext();
        while (!(context instanceof Activity) && context instanceof ContextWrapper) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        if (context == activity) return true;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (belongs(((ViewGroup) view).getChildAt(i), activity)) return true;
            }
        }
        return false;
    }

    private static View find(List<View> roots, String text) {
        for (View root : roots) {
            View view = find(root, text);
            if (view != null) return view;
        }
        return null;
    }

    private static View find(View view, String text) {
        if (!view.isShown()) return null;
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            while (!view.isClickable() && view.getParent() instanceof View) view = (View) view.getParent();
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    private static void print(View view) {
        if (!view.isShown()) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText().toString().replace('\n', ' '));
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
