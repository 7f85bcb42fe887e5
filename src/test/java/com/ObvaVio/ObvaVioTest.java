/*
 * Tests the sound-board activity under Robolectric, launched before each test the way the launcher
 * would, through Launch.start. The tests check the ten buttons' labels and ids, that each tap
 * plays its own raw clip, that the player pauses and is released with the lifecycle, and what a
 * long press on "Set as:" does. For that menu they check the file copy it saves, the media row it
 * inserts, the scan broadcast and the toast, then two storage failures. BUTTONS and SOUNDS are
 * parallel arrays, so index i pairs a button with its clip and its label "Sound" + (i + 1).
 */
package com.ObvaVio;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.ContentValues;
import android.content.Intent;
import android.content.res.AssetFileDescriptor;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.MenuItem;
import android.widget.Button;
import android.widget.ListAdapter;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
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
        // Every clip reports a 500 ms duration and no preparation delay, so a prepared player can
        // start at once instead of waiting.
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
        // Plays from Sound10 down to Sound1, so each tap comes after a different clip; checking
        // the data source each time shows the player was switched to the new clip.
        for (int i = 9; i >= 0; i--) {
            activity.findViewById(BUTTONS[i]).performClick();
            ShadowMediaPlayer player = shadowOf(activity.mp);
            assertEquals("Sound" + (i + 1), ShadowMediaPlayer.State.STARTED, player.getState());
            try (AssetFileDescriptor clip = activity.getResources().openRawResourceFd(SOUNDS[i])) {
                // The expected source is built through the same DataSource factory, so, with the
                // transform set in launch, it names the same clip offset the app used.
                assertEquals("Sound" + (i + 1), DataSource.toDataSource(clip.getFileDescriptor(),
                        clip.getStartOffset(), clip.getLength()), player.getDataSource());
            }
        }
    }

    @Test
    public void leavingPausesAndClosingReleasesThePlayer() {
        activity.findViewById(R.id.sound1).performClick();
        // Lifecycle steps must run in order: pause, then stop, then destroy; END is the state the
        // shadow reports once the player is released.
        controller.pause();
        assertEquals(ShadowMediaPlayer.State.PAUSED, shadowOf(activity.mp).getState());
        controller.stop().destroy();
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(activity.mp).getState());
    }

    /** Long-presses the button and picks the given item of the "Set as:" menu. */
    private List<String> setAs(int button, int item) {
        activity.findViewById(button).performLongClick();
        // The latest dialog is the one the long press just opened.
        AlertDialog menu = ShadowAlertDialog.getLatestAlertDialog();
        ListAdapter items = menu.getListView().getAdapter();
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < items.getCount(); i++) {
            // Each list entry is a MenuItem, so the titles come from the menu itself and keep its
            // order for the caller to compare.
            titles.add(((MenuItem) items.getItem(i)).getTitle().toString());
        }
        shadowOf(menu).clickOnItem(item);
        return titles;
    }

    @Test
    public void setAsSavesRegistersAndSaysSoForEveryButtonAndUse() throws Exception {
        String[] uses = {"Ringtone", "Notification", "Alarm"};
        // Indexed by u alongside uses and flags: for example, u = 1 with b = 2 expects
        // media/audio/notifications/Sound3.ogg, title Sound3_Notification, and only
        // IS_NOTIFICATION true.
        String[] folders = {"ringtones", "notifications", "alarms"};
        String[] flags = {MediaStore.Audio.Media.IS_RINGTONE, MediaStore.Audio.Media.IS_NOTIFICATION,
                MediaStore.Audio.Media.IS_ALARM};
        ShadowContentResolver resolver = shadowOf(activity.getContentResolver());
        for (int b = 0; b < 10; b++) {
            String name = "Sound" + (b + 1);
            byte[] sound;
            try (InputStream in = activity.getResources().openRawResource(SOUNDS[b])) {
                sound = in.readAllBytes();
            }
            for (int u = 0; u < 3; u++) {
                // Inserts pile up across iterations, so the count taken before the tap gives the
                // index of the one new row.
                int inserts = resolver.getInsertStatements().size();
                assertEquals(List.of(uses), setAs(BUTTONS[b], u));

                File saved = new File(Environment.getExternalStorageDirectory(),
                        "media/audio/" + folders[u] + "/" + name + ".ogg");
                // The saved file must match the raw clip byte for byte.
                assertArrayEquals(name + " " + uses[u], sound, Files.readAllBytes(saved.toPath()));

                assertEquals(inserts + 1, resolver.getInsertStatements().size());
                ContentValues row = resolver.getInsertStatements().get(inserts).getContentValues();
                assertEquals(saved.getAbsolutePath(), row.getAsString(MediaStore.MediaColumns.DATA));
                assertEquals(name + "_" + uses[u], row.getAsString(MediaStore.MediaColumns.TITLE));
                assertEquals("audio/ogg", row.getAsString(MediaStore.MediaColumns.MIME_TYPE));
                for (int f = 0; f < 3; f++) {
                    // Exactly one flag, the one for the chosen use, is true.
                    assertEquals(flags[f], f == u, row.getAsBoolean(flags[f]));
                }

                List<Intent> sent = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents();
                // Broadcasts also pile up, so only the newest belongs to this tap.
                Intent last = sent.get(sent.size() - 1);
                assertEquals(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, last.getAction());
                assertEquals(Uri.fromFile(saved), last.getData());

                assertEquals(name + " Saved as " + uses[u], ShadowToast.getTextOfLatestToast());
            }
        }
    }

    @Test
    public void setAsFailsWhenTheStorageCannotTakeTheFile() throws Exception {
        // A plain file named "media" blocks the folders the app would create under it, so the save
        // fails before any row is inserted.
        assertTrue(new File(Environment.getExternalStorageDirectory(), "media").createNewFile());
        setAs(R.id.sound4, 2);
        assertEquals("Failed - Check your SDCard", ShadowToast.getTextOfLatestToast());
        assertTrue(shadowOf(activity.getContentResolver()).getInsertStatements().isEmpty());

        // A full card: the file opens but the write fails, and the app still lets go of it.
        File ringtones = new File(Environment.getExternalStorageDirectory(), "media/audio/ringtones");
        assertTrue(new File(Environment.getExternalStorageDirectory(), "media").delete() && ringtones.mkdirs());
        // On Linux, /dev/full opens normally but every write to it fails because the device
        // reports no space.
        Files.createSymbolicLink(new File(ringtones, "Sound2.ogg").toPath(), new File("/dev/full").toPath());
        setAs(R.id.sound2, 0);
        assertEquals("Failed - Check your SDCard", ShadowToast.getTextOfLatestToast());
        // Each entry under /proc/self/fd links to a file this process holds open; none may still
        // resolve to /dev/full after the failed write.
        for (File fd : new File("/proc/self/fd").listFiles()) {
            assertTrue("the file is left open", !fd.getCanonicalPath().equals("/dev/full"));
        }
    }
}
