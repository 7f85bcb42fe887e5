package com.ObvaVio;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * The start: opens the app the way the launcher does, with Robolectric as the phone, and prints
 * the screen. Run it with {@code mvn -q test -Dtest=Launch}.
 */
@RunWith(RobolectricTestRunner.class)
public class Launch {

    /** Starts the activity named by the package's launch intent, up to resumed. */
    static ActivityController<? extends Activity> start() throws ClassNotFoundException {
        Context context = RuntimeEnvironment.getApplication();
        // Returns null when the package declares no launcher activity, and the next line then
        // throws NullPointerException.
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        // A launcher entry that is not an Activity fails here with ClassCastException.
        Class<? extends Activity> activity =
                Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        // Passing the intent makes getIntent() return what the launcher would send; setup() runs
        // create, start and resume and makes the window visible.
        return Robolectric.buildActivity(activity, intent).setup();
    }

    /** The buttons on the screen, in the order they are laid out. */
    static List<Button> buttons(View view) {
        List<Button> found = new ArrayList<>();
        // Subclasses such as CheckBox count as buttons too; a null view is neither type and gives
        // an empty list.
        if (view instanceof Button) {
            found.add((Button) view);
        } else if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            // Depth-first in child index order, which is the order the layout lists its views.
            for (int i = 0; i < group.getChildCount(); i++) {
                found.addAll(buttons(group.getChildAt(i)));
            }
        }
        return found;
    }

    @Test
    public void run() throws Exception {
        Activity activity = start().get();
        System.out.println(activity.getTitle());
        // The content frame holds only the app's own layout, so the title bar is left out.
        for (Button button : buttons(activity.findViewById(android.R.id.content))) {
            System.out.println(button.getText());
        }
    }
}
