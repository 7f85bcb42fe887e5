package com.ObvaVio;

import static org.junit.Assert.assertEquals;

import android.widget.Button;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class ObvaVioTest {

    private static final int[] BUTTONS = {R.id.sound1, R.id.sound2, R.id.sound3, R.id.sound4,
            R.id.sound5, R.id.sound6, R.id.sound7, R.id.sound8, R.id.sound9, R.id.sound10};

    private ActivityController<? extends android.app.Activity> controller;
    private ObvaVio activity;

    @Before
    public void launch() throws Exception {
        controller = Launch.start();
        activity = (ObvaVio) controller.get();
    }

    @Test
    public void launcherShowsTheTenButtonsInOrder() {
        List<Button> buttons = Launch.buttons(activity.findViewById(android.R.id.content));
        assertEquals(10, buttons.size());
        for (int i = 0; i < 10; i++) {
            assertEquals("Sound" + (i + 1), buttons.get(i).getText().toString());
            assertEquals(BUTTONS[i], buttons.get(i).getId());
        }
    }
}
