/*
 * Drives the main screen, the merge queue, the permission flow and My Creation through clicks on
 * real views, then checks the intents started, the files on disk and the static path lists of
 * MergeTempAdapter. Rows are reached by laying out tab lists with the AppTestBase helpers; an
 * options menu is found by walking the latest popup window down to its ListView, and deletions are
 * confirmed through the latest dialog's positive button. The merge tests wait for the background
 * merge with waitFor and compare the merged file byte for byte with the inputs joined in queue
 * order.
 */
package com.sellavel.mp3merger.activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.ToggleButton;

import com.sellavel.mp3merger.AppTestBase;
import com.sellavel.mp3merger.AudioFiles;
import com.sellavel.mp3merger.R;
import com.sellavel.mp3merger.adapter.MergeTempAdapter;
import com.sellavel.mp3merger.helper.FileHelper;
import com.wunderlist.slidinglayer.SlidingLayer;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;

public class MainScreenTest extends AppTestBase {

    /** Opens the row's options menu and picks the item at the position. */
    private void pickMenuItem(View row, int position) {
        row.findViewById(R.id.editaudio).performClick();
        // The latest popup window is the menu the click just before opened.
        ListView items = (ListView) findList(shadowOf(app).getLatestPopupWindow().getContentView());
        // The position is passed as both position and id; the assertions after each pick show the
        // order 0 play, 1 cut, 2 share, 3 delete, 4 merge.
        items.performItemClick(null, position, position);
    }

    private static View findList(View view) {
        // Depth first, returning the first ListView met, or null when the tree has none.
        if (view instanceof ListView) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = findList(((ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private static void assertPlays(Activity activity, File file) {
        // Takes the next started intent, so it must follow directly after the click that should
        // have started it.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals(Uri.fromFile(file), intent.getData());
        assertEquals("audio/*", intent.getType());
    }

    private static void assertCuts(Activity activity, File file) {
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(TrimmedActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(file.getPath(), intent.getStringExtra("audiofilename"));
    }

    private static void confirmDelete() {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
    }

    @Test
    public void musicTabListsTheMediaStoreWithItsRowActions() throws Exception {
        // 10 frames of 417 bytes each make two files of 4170 bytes.
        File first = addSong("first.mp3", "Artist One", 10);
        File second = addSong("second.mp3", "Artist Two", 10);
        MainActivity main = openMain();
        RecyclerView list = tab(main, 0);
        // The whole row in layout order: file name, artist, then the four action labels.
        assertEquals(Arrays.asList("first.mp3", "Artist One", "Play", "Cut", "Merge", "More"), texts(list.getChildAt(0)));
        assertEquals("Artist Two", texts(list.getChildAt(1)).get(1));

        View row = list.getChildAt(0);
        row.findViewById(R.id.play).performClick();
        assertPlays(main, first);
        row.findViewById(R.id.cut).performClick();
        assertCuts(main, first);
        row.findViewById(R.id.merger).performClick();
        // The merge button appends the path to the queue and opens the sliding layer that shows
        // it.
        assertEquals(Arrays.asList(first.getPath()), MergeTempAdapter.tempPaths);
        assertTrue(((SlidingLayer) main.findViewById(R.id.slidingLayer1)).isOpened());

        pickMenuItem(row, 0);
        assertPlays(main, first);
        pickMenuItem(row, 1);
        assertCuts(main, first);
        pickMenuItem(row, 2);
        // Sharing starts a chooser whose EXTRA_INTENT holds the real share intent, carrying the
        // file URI as its stream.
        Intent share = shadowOf(main).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Uri.fromFile(first), share.getParcelableExtra(Intent.EXTRA_STREAM));
        pickMenuItem(row, 4);
        // Merging from the menu queues the same path a second time; duplicates are kept.
        assertEquals(Arrays.asList(first.getPath(), first.getPath()), MergeTempAdapter.tempPaths);
        // The second row's delete only asks; the file stays until the dialog is confirmed.
        pickMenuItem(list.getChildAt(1), 3);
        assertTrue(second.exists());
        confirmDelete();
        assertFalse(second.exists());
        // One row is left after the delete, so the list refreshes.
        assertEquals(1, list.getAdapter().getItemCount());
    }

    @Test
    public void trimmedAndMergedTabsListTheirFoldersWithTheSameRowActions() throws Exception {
        File[] files = {appFile(FileHelper.trimmedFolder, "cut.mp3"), appFile(FileHelper.mergedFolderName, "mix.mp3")};
        for (File file : files) {
            // 3000 zero bytes with a metadata duration of 83000 ms, so each row can show a size
            // and a time.
            AudioFiles.write(file, new byte[3000]);
            ShadowMediaMetadataRetriever.addMetadata(file.getPath(), MediaMetadataRetriever.METADATA_KEY_DURATION, "83000");
        }
        MainActivity main = openMain();
        // Page 1 is the Trimmed tab and page 2 the Merged tab, matching files[0] and files[1].
        for (int page = 1; page <= 2; page++) {
            File file = files[page - 1];
            View row = tab(main, page).getChildAt(0);
            // 3000 bytes shows as "2 KB", so the size is 3000 / 1024 = 2.93 rounded down.
            assertEquals(Arrays.asList(file.getName(), "1:23", "2 KB"), texts(row).subList(0, 3));
            row.findViewById(R.id.play).performClick();
            assertPlays(main, file);
            row.findViewById(R.id.cut).performClick();
            assertCuts(main, file);
            pickMenuItem(row, 1);
            assertCuts(main, file);
            row.findViewById(R.id.merger).performClick();
            // After the button and the menu item the queue holds the path twice; it is cleared so
            // the next page starts empty.
            pickMenuItem(row, 4);
            assertEquals(Arrays.asList(file.getPath(), file.getPath()), MergeTempAdapter.tempPaths);
            MergeTempAdapter.tempPaths.clear();
            pickMenuItem(row, 3);
            confirmDelete();
            assertFalse(file.exists());
        }
    }

    @Test
    public void mergeJoinsTheTwoSelectedFilesAndRenamesTheResult() throws Exception {
        // 3 and 5 frames make inputs of 1251 and 2085 bytes.
        File first = addSong("first.mp3", "A", 3);
        File second = addSong("second.mp3", "B", 5);
        MainActivity main = openMain();
        RecyclerView queue = queueTwo(main);
        View merge = main.findViewById(R.id.img_merge_done);
        toggle(queue.getChildAt(0)).performClick();
        merge.performClick();
        // With only one row selected the merge is refused with a toast and nothing starts.
        assertEquals("Select atleast two Song", ShadowToast.getTextOfLatestToast());
        toggle(queue.getChildAt(1)).performClick();
        merge.performClick();
        // The merge runs off the main thread; the rename dialog with its text field appears only
        // after it has finished.
        waitFor(() -> ShadowDialog.getLatestDialog().findViewById(R.id.edtText) != null);
        File folder = appFile(FileHelper.mergedFolderName, "");
        File[] made = folder.listFiles();
        assertEquals(1, made.length);
        assertTrue(made[0].getName().startsWith("Mashup_"));
        // The merged file is exactly the first input followed by the second, 1251 + 2085 = 3336
        // bytes.
        byte[] joined = AudioFiles.concat(Files.readAllBytes(first.toPath()), Files.readAllBytes(second.toPath()));
        assertArrayEquals(joined, Files.readAllBytes(made[0].toPath()));

        Dialog rename = ShadowDialog.getLatestDialog();
        EditText name = (EditText) rename.findViewById(R.id.edtText);
        // The field starts empty, and an empty name is refused with an error on the field.
        rename.findViewById(R.id.btnRename).performClick();
        assertNotNull(name.getError());
        // A name that cannot be saved, or is taken, keeps the merged file, the taken one and the dialog.
        File taken = new File(folder, "taken.mp3");
        AudioFiles.write(taken, new byte[1]);
        // "missing/mix" points into a folder that does not exist; "taken" becomes taken.mp3, a
        // file that already exists.
        for (String refused : new String[] {"missing/mix", "taken"}) {
            name.setError(null);
            name.setText(refused);
            rename.findViewById(R.id.btnRename).performClick();
            assertNotNull(name.getError());
            assertTrue(rename.isShowing() && made[0].exists());
        }
        // The taken file keeps its single byte, so the refused rename did not overwrite it.
        assertEquals(1, taken.length());
        assertTrue(taken.delete());
        name.setText("mix");
        rename.findViewById(R.id.btnRename).performClick();
        // Only mix.mp3 is left, so the Mashup_ file was renamed, not copied.
        assertEquals(Arrays.asList("mix.mp3"), Arrays.asList(folder.list()));
        assertArrayEquals(joined, Files.readAllBytes(new File(folder, "mix.mp3").toPath()));
        assertFalse(rename.isShowing());
    }

    /** Queues the first two songs for merging and returns the queue, laid out. */
    private static RecyclerView queueTwo(MainActivity main) {
        RecyclerView songs = tab(main, 0);
        songs.getChildAt(0).findViewById(R.id.merger).performClick();
        songs.getChildAt(1).findViewById(R.id.merger).performClick();
        // The queue list lives inside the sliding layer and needs its own layout pass before its
        // rows exist.
        return (RecyclerView) layOut(main.findViewById(R.id.slidingLayer1).findViewById(R.id.audio_list));
    }

    private static ToggleButton toggle(View row) {
        return (ToggleButton) row.findViewById(R.id.tgb_select_music);
    }

    @Test
    public void mergeQueueRowsKeepTheirOwnSelection() throws Exception {
        addSong("first.mp3", "A", 3);
        addSong("second.mp3", "B", 3);
        RecyclerView queue = queueTwo(openMain());
        // Kept as the objects the queue holds, to compare the selection against.
        Object first = MergeTempAdapter.tempPaths.get(0);
        Object second = MergeTempAdapter.tempPaths.get(1);
        toggle(queue.getChildAt(0)).performClick();
        // A holder that showed the selected row and is reused for the other shows it unselected.
        RecyclerView.ViewHolder holder = queue.getAdapter().onCreateViewHolder(queue, 0);
        // One holder is bound first to the selected row 0 and then to the unselected row 1.
        queue.getAdapter().onBindViewHolder(holder, 0);
        queue.getAdapter().onBindViewHolder(holder, 1);
        assertFalse(toggle(holder.itemView).isChecked());
        // Rebinding changed only the view; the selection still holds just the first path.
        assertEquals(Arrays.asList(first), MergeTempAdapter.selectedPaths);
        // Removing a selected row drops its own path from the selection, not the last toggled one.
        toggle(queue.getChildAt(1)).performClick();
        // With both rows selected, the queue row's editaudio button removes row 0, the first song.
        queue.getChildAt(0).findViewById(R.id.editaudio).performClick();
        // Only the second song is left in both the queue and the selection.
        assertEquals(Arrays.asList(second), MergeTempAdapter.tempPaths);
        assertEquals(Arrays.asList(second), MergeTempAdapter.selectedPaths);
    }

    @Test
    public void aFailedMergeIsReportedAndLeavesNoFile() throws Exception {
        addSong("first.mp3", "A", 3);
        File second = addSong("second.mp3", "B", 5);
        MainActivity main = openMain();
        RecyclerView queue = queueTwo(main);
        toggle(queue.getChildAt(0)).performClick();
        toggle(queue.getChildAt(1)).performClick();
        File folder = appFile(FileHelper.mergedFolderName, "");
        // An input that can no longer be read, then a merged folder that cannot be written.
        assertTrue(second.delete());
        for (int attempt = 0; attempt < 2; attempt++) {
            ShadowToast.reset();
            main.findViewById(R.id.img_merge_done).performClick();
            // Each attempt clears the toasts first, so this waits for a failure toast from this
            // attempt.
            waitFor(() -> "Merging Mp3 file failed.".equals(ShadowToast.getTextOfLatestToast()));
            // A failed merge opens no rename dialog.
            assertNull(ShadowDialog.getLatestDialog().findViewById(R.id.edtText));
            // The first attempt leaves the merged folder empty; the second finds a file at that
            // path.
            assertTrue(folder.isFile() || folder.list().length == 0);
            assertTrue(folder.delete());
            // write with no parts creates an empty file where the merged folder should be, so the
            // second attempt cannot write there; the deleted input is written again so only the
            // folder can fail.
            AudioFiles.write(folder);
            AudioFiles.writeMp3(second, 5);
        }
    }

    @Test
    public void aRefusedStoragePermissionIsAskedForAgainOnlyWhileTheSystemWouldAsk() throws Exception {
        SplashActivity splash = launch();
        splash.findViewById(R.id.btnStart).performClick();
        Intent mainIntent = shadowOf(splash).getNextStartedActivity();
        splash.findViewById(R.id.btnMyCreation).performClick();
        Intent creationIntent = shadowOf(splash).getNextStartedActivity();
        shadowOf(app).denyPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        String[] permissions = {Manifest.permission.READ_EXTERNAL_STORAGE};
        int[] denied = {PackageManager.PERMISSION_DENIED};

        MainActivity main = Robolectric.buildActivity(MainActivity.class, mainIntent).setup().get();
        // The Music tab's fragment, page 0 of the pager, handles the main screen's permission
        // result.
        Fragment music = main.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.viewpager + ":0");
        ShadowActivity.PermissionsRequest asked = shadowOf(main).getLastRequestedPermission();
        // A denial with request code 5 starts no new request, so the last request object is
        // unchanged.
        music.onRequestPermissionsResult(5, permissions, denied);
        assertSame(asked, shadowOf(main).getLastRequestedPermission());

        MyCreationActivity creations = Robolectric.buildActivity(MyCreationActivity.class, creationIntent).setup().get();
        asked = shadowOf(creations).getLastRequestedPermission();
        // My Creation asks for storage permission with request code 1.
        assertEquals(1, asked.requestCode);
        // An empty result, as when a request is cancelled, does not ask again either.
        creations.onRequestPermissionsResult(1, new String[0], new int[0]);
        creations.onRequestPermissionsResult(1, permissions, denied);
        assertSame(asked, shadowOf(creations).getLastRequestedPermission());
        // Once the system would show a rationale, the permission can still be asked for, and the
        // next denial leads to a new request.
        shadowOf(app.getPackageManager()).setShouldShowRequestPermissionRationale(Manifest.permission.READ_EXTERNAL_STORAGE, true);
        creations.onRequestPermissionsResult(1, permissions, denied);
        assertNotSame(asked, shadowOf(creations).getLastRequestedPermission());
    }

    @Test
    public void myCreationListsTheMergedFolderToPlayAndDelete() throws Exception {
        File mix = appFile(FileHelper.mergedFolderName, "mix.mp3");
        AudioFiles.write(mix, new byte[2048]);
        SplashActivity splash = launch();
        splash.findViewById(R.id.btnMyCreation).performClick();
        MyCreationActivity creations = next(splash);
        RecyclerView list = (RecyclerView) layOut(creations.findViewById(R.id.audio_list));
        View row = list.getChildAt(0);
        // No duration metadata was registered for this file, so the row shows "unknown"; 2048
        // bytes show as "2 KB".
        assertEquals(Arrays.asList("mix.mp3", "unknown", "2 KB", "Delete"), texts(row));
        row.findViewById(R.id.imgIconVideo).performClick();
        assertPlays(creations, mix);
        row.findViewById(R.id.delete).performClick();
        confirmDelete();
        assertFalse(mix.exists());
        // Deleting the only file leaves the list with no rows.
        assertEquals(0, list.getAdapter().getItemCount());
    }
}
