/*
 * Walks the window's view tree depth first and prints the text of each shown TextView, one per
 * line.
 */
package com.lorvodor.ncpunjabircpy;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The start command: launches ActivityList under Robolectric and prints the texts its screen shows. */
@RunWith(RobolectricTestRunner.class)
public class StartApp {
    @Test
    public void start() {
        // visible() attaches the decor view to a window; without it isShown() is false for every
        // view and nothing prints.
        print(Robolectric.buildActivity(ActivityList.class).setup().visible().get().getWindow().getDecorView());
    }

    private void print(View view) {
        if (view instanceof TextView && view.isShown()) {
            System.out.println(((TextView) view).getText());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
