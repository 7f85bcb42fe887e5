package com.ObvaVio;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.res.AssetFileDescriptor;
import android.widget.Button;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

@RunWith(RobolectricTestRunner.class)
public class ObvaVioTest {

    private static final int[] BUTTONS = {R.id.sound1, R.id.sound2, R.id.sound3, R.id.sound4,
            R.id.sound5, R.id.sound6, R.id.sound7, R.id.sound8, R.id.sound9, R.id.sound10};
    private static final int[] SOUNDS = {R.raw.sound1, R.raw.sound2, R.raw.sound3, R.raw.sound4,
            R.raw.sound5, R.raw.sound6, R.raw.sound7, R.raw.sound8, R.raw.sound9, R.raw.sound10};

    private ActivityController<? extends android.app.Activity> controller;
    private ObvaVio activity;

    @Before
    public void launch() throws Exception {
        // The host's player needs to be told what each clip is, as a phone's decoder would know;
        // a clip is known by where it starts in the package.
        DataSource.setFileDescriptorTransform((fd, offset) -> "package@" + offset);
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(500, 0));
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

    @Test
    public void eachTapPlaysThatButtonsClipCuttingOffTheLast() throws Exception {
        for (int i = 9; i >= 0; i--) {
            activity.findViewById(BUTTONS[i]).performClick();
            ShadowMediaPlayer player = shadowOf(activity.mp);
            assertEquals("Sound" + (i + 1), ShadowMediaPlayer.State.STARTED, player.getState());
            try (AssetFileDescriptor clip = activity.getResources().openRawResourceFd(SOUNDS[i])) {
                assertEquals("Sound" + (i + 1), DataSource.toDataSource(clip.getFileDescriptor(),
                        clip.getStartOffset(), clip.getLength()), player.getDataSource());
            }
        }
    }

    @Test
    public void leavingPausesAndClosingReleasesThePlayer() {
        activity.findViewById(R.id.sound1).performClick();
        controller.pause();
        assertEquals(ShadowMediaPlayer.State.PAUSED, shadowOf(activity.mp).getState());
        controller.stop().destroy();
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(activity.mp).getState());
    }
}
