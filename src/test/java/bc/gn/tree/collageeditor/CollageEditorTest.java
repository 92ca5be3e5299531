/*
 * Drives the frame list and the collage editor under Robolectric with native graphics, starting
 * each test from a fresh FrameList and fresh image loaders. A test taps a thumbnail in the list,
 * takes the intent started for a result, and builds ImageEditingMain from it. Gallery picks are
 * answered through receiveResult with one-colour PNGs that AppTestSupport serves at content URIs.
 * The editor's state is read back from its static slot strings, selected_uri and changed, and from
 * the tags and drawables of the slot ImageViews in the fragment that fills R.id.FrameLayout.
 */
package bc.gn.tree.collageeditor;

import android.app.Activity;
import android.app.Fragment;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.DragEvent;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import bc.gn.tree.collageeditor.activity.FrameList;
import bc.gn.tree.collageeditor.activity.ImageEditingMain;
import bc.gn.tree.collageeditor.utils.Constant;
import bc.gn.tree.collageeditor.views.HorizontalListView;

import com.google.android.gms.ads.AdView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.DragEventBuilder;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import java.io.File;

import static bc.gn.tree.collageeditor.AppTestSupport.galleryImage;
import static bc.gn.tree.collageeditor.AppTestSupport.idleUntil;
import static bc.gn.tree.collageeditor.AppTestSupport.shownColor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Jobs 1 to 5, 7, 10 and 11: the frame list and the collage editor. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CollageEditorTest {

    /**
     * Built again before each test; openFrame taps its grid and reads the intent it started.
     */
    private FrameList frameList;

    @Before
    public void setUp() {
        // Both loaders are reset before the activity starts, so images load against this test's
        // application.
        AppTestSupport.resetImageLoaders();
        // setup() takes the activity through create, start and resume, so the grid has children
        // for performItemClick.
        frameList = Robolectric.buildActivity(FrameList.class).setup().get();
    }

    /** Taps thumbnail i of the frame list and starts the editor it asks for. */
    private ImageEditingMain openFrame(int i) {
        GridView grid = frameList.findViewById(R.id.gridFrameList);
        // Calls the grid's click path directly with position i and id i, so no touch events or hit
        // tests are involved.
        grid.performItemClick(grid.getChildAt(i), i, i);
        // The next started-for-result intent is consumed here, so each openFrame call needs its
        // own tap.
        ShadowActivity.IntentForResult started = shadowOf(frameList).getNextStartedActivityForResult();
        assertEquals(ImageEditingMain.class.getName(), started.intent.getComponent().getClassName());
        return Robolectric.buildActivity(ImageEditingMain.class, started.intent).setup().get();
    }

    private static Fragment layoutOf(ImageEditingMain editor) {
        // The chosen layout is a framework Fragment inside R.id.FrameLayout, and its tag is what
        // the tests use to tell layouts apart.
        return editor.getFragmentManager().findFragmentById(R.id.FrameLayout);
    }

    private static ImageView slot(ImageEditingMain editor, int id) {
        // Slots are looked up in the fragment's view rather than the activity, so after a layout
        // swap the lookup finds the new layout's slots.
        return layoutOf(editor).getView().findViewById(id);
    }

    /** Taps a slot, expects the gallery pick and answers it with a picture of that colour. */
    private static void pickInto(ImageEditingMain editor, ImageView slot, int pictureId, int color) throws Exception {
        // An empty slot must start the gallery pick straight away, with no dialog in between.
        slot.performClick();
        ShadowActivity.IntentForResult pick = shadowOf(editor).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        assertEquals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, pick.intent.getData());
        Uri picture = galleryImage(editor, pictureId, 40, 30, color);
        shadowOf(editor).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(picture));
        // Images load asynchronously, so this waits until the slot's centre pixel shows the colour
        // instead of checking at once.
        idleUntil(() -> shownColor(slot) == color);
    }

    /** Job 1 and 2: 20 frames in the list header, back and banner, and a tap opens that layout. */
    @Test
    public void frameListShowsTwentyFramesAndOpensTheTappedLayout() {
        GridView grid = frameList.findViewById(R.id.gridFrameList);
        ListAdapter frames = grid.getAdapter();
        // Adapter items are drawable ids; the first and last checked here bound the 20 thumbnails.
        assertEquals(20, frames.getCount());
        assertEquals(R.drawable.tree3_1, frames.getItem(0));
        assertEquals(R.drawable.tree8_1, frames.getItem(19));
        assertNotNull(frameList.findViewById(R.id.ivBack));
        assertTrue(frameList.findViewById(R.id.banner_adView) instanceof AdView);

        // Thumbnail 4 records group 2 and frame 4 in FrameList's statics and shows the layout
        // tagged Frag_4_3; the first and last thumbnails map to Frag_3_1 and Frag_8_1.
        ImageEditingMain editor = openFrame(4);
        assertEquals(2, FrameList.FrameGroupId);
        assertEquals(4, FrameList.FrameId);
        assertEquals("Frag_4_3", layoutOf(editor).getTag());
        assertEquals("Frag_3_1", layoutOf(openFrame(0)).getTag());
        assertEquals("Frag_8_1", layoutOf(openFrame(19)).getTag());

        // Back in the list finishes that activity instead of starting another one.
        frameList.findViewById(R.id.ivBack).performClick();
        assertTrue(frameList.isFinishing());
    }

    /** Job 3: an empty slot opens the gallery and shows the picked picture; a cancelled pick shows none. */
    @Test
    public void emptySlotShowsThePickedPicture() throws Exception {
        ImageEditingMain editor = openFrame(0);
        ImageView slot2 = slot(editor, R.id.image2);
        pickInto(editor, slot2, 1, Color.RED);
        // The slot's static string holds the picked URI as text.
        assertEquals("content://test.gallery/images/1", ImageEditingMain.editImage2);

        ImageView slot3 = slot(editor, R.id.image3);
        slot3.performClick();
        // A cancelled pick passes null data, and the slot's string and tag must both stay empty
        // strings, not null.
        shadowOf(editor).receiveResult(shadowOf(editor).getNextStartedActivityForResult().intent,
                Activity.RESULT_CANCELED, null);
        assertEquals("", ImageEditingMain.editImage3);
        assertEquals("", slot3.getTag());
    }

    /** Job 4: a filled slot opens the dialog; Change image picks again and replaces it; Cancel closes it. */
    @Test
    public void filledSlotDialogChangesTheImage() throws Exception {
        ImageEditingMain editor = openFrame(0);
        ImageView slot1 = slot(editor, R.id.image1);
        pickInto(editor, slot1, 1, Color.RED);

        // Once a slot is filled, a tap opens the slot dialog instead of the gallery.
        slot1.performClick();
        android.app.Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.tvCancle).performClick();
        assertTrue(!dialog.isShowing());
        // Null means Cancel started nothing, because the earlier pick was already consumed.
        assertNull(shadowOf(editor).getNextStartedActivityForResult());

        slot1.performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tvChangeimage).performClick();
        ShadowActivity.IntentForResult pick = shadowOf(editor).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        Uri second = galleryImage(editor, 2, 40, 30, Color.BLUE);
        shadowOf(editor).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(second));
        idleUntil(() -> shownColor(slot1) == Color.BLUE);
        // After a change, the static string holds the URI as text while the tag holds the Uri
        // object, so the two are compared in different forms.
        assertEquals(second.toString(), ImageEditingMain.editImage);
        assertEquals(second, slot1.getTag());
    }

    /**
     * Slot ids in slot order: index k is slot k + 1 and matches index k of slotValues. slotCount's
     * result is used as if a layout's slots were the first ids of this list.
     */
    private static final int[] SLOTS = {R.id.image1, R.id.image2, R.id.image3, R.id.image4, R.id.image5,
            R.id.image6, R.id.image7, R.id.image8};

    private static String[] slotValues() {
        // Read again on each call, because the editor reassigns these fields; the order must match
        // SLOTS.
        return new String[]{ImageEditingMain.editImage, ImageEditingMain.editImage2, ImageEditingMain.editImage3,
                ImageEditingMain.editImage4, ImageEditingMain.editImage5, ImageEditingMain.editimage6,
                ImageEditingMain.editImage7, ImageEditingMain.editImage8};
    }

    /** Answers the activity the editor started last and checks that slot k holds the value. */
    private static void answer(ImageEditingMain editor, Intent data, ImageView slot, int k, String value, String where) {
        // Something must have been started just before, or there is no intent to answer, so every
        // call follows a click that started an activity.
        shadowOf(editor).receiveResult(shadowOf(editor).getNextStartedActivityForResult().intent, Activity.RESULT_OK, data);
        assertEquals(where, value, slotValues()[k]);
        // Tags can be a Uri or a String, so both are compared as text.
        assertEquals(where, value, slot.getTag().toString());
    }

    /** Jobs 3, 4 and 6 in each of the 20 layouts: every slot is filled, then edited and changed, in its own place. */
    @Test
    public void everyLayoutKeepsEachSlotInItsPlace() {
        // All 20 layouts run in one test, each in its own editor; picture ids of 100 * frame + k
        // keep every URI distinct.
        for (int frame = 0; frame < 20; frame++) {
            ImageEditingMain editor = openFrame(frame);
            View layout = layoutOf(editor).getView();
            int count = slotCount(editor);
            for (int k = 0; k < count; k++) {
                ImageView slot = layout.findViewById(SLOTS[k]);
                slot.performClick();
                Uri picked = galleryImage(editor, 100 * frame + k, 10, 10, Color.RED);
                answer(editor, new Intent().setData(picked), slot, k, picked.toString(), layoutOf(editor).getTag() + " slot " + (k + 1));
            }
            for (int k = 0; k < count; k++) {
                ImageView slot = layout.findViewById(SLOTS[k]);
                String where = layoutOf(editor).getTag() + " slot " + (k + 1);
                slot.performClick();
                // Edit hands the slot's current value to the editing screen through selected_uri.
                ShadowDialog.getLatestDialog().findViewById(R.id.tvEdit).performClick();
                assertEquals(where, slotValues()[k], ImageEditingMain.selected_uri);
                // What ImageEditingSecond's save leaves for the slot.
                ImageEditingMain.changed = true;
                // The path is unique to each frame and slot, so a value that lands in the wrong
                // slot fails the check.
                ImageEditingMain.selected_uri = "/edited/" + frame + "_" + k + ".jpeg";
                // Null data with changed set is the return from editing: the slot must take
                // selected_uri as both its value and its tag.
                answer(editor, null, slot, k, ImageEditingMain.selected_uri, where);

                slot.performClick();
                ShadowDialog.getLatestDialog().findViewById(R.id.tvChangeimage).performClick();
                // Ids from 10000 up never meet the first pass's ids, which reach at most 100 * 19
                // + 7 = 1907, so each change yields a new URI.
                Uri changed = galleryImage(editor, 10000 + 100 * frame + k, 10, 10, Color.BLUE);
                answer(editor, new Intent().setData(changed), slot, k, changed.toString(), where);
            }
        }
    }

    /** Job 5: dropping one slot on another swaps their pictures and their URIs. */
    @Test
    public void dropSwapsTwoSlots() throws Exception {
        ImageEditingMain editor = openFrame(0);
        ImageView slot1 = slot(editor, R.id.image1);
        ImageView slot2 = slot(editor, R.id.image2);
        pickInto(editor, slot1, 1, Color.RED);
        pickInto(editor, slot2, 2, Color.BLUE);
        Object tag1 = slot1.getTag();
        Object tag2 = slot2.getTag();

        drop(layoutOf(editor), slot1, slot2);

        assertEquals(Color.BLUE, shownColor(slot1));
        assertEquals(Color.RED, shownColor(slot2));
        assertEquals(tag2.toString(), slot1.getTag().toString());
        assertEquals(tag1.toString(), slot2.getTag().toString());
    }

    /** Long-presses one slot and drops on another the local state that its drag carries. */
    private static void drop(Fragment layout, View from, View onto) throws Exception {
        // The long click must be handled, because it starts the drag whose payload is rebuilt
        // below.
        assertTrue(from.performLongClick());
        Class<?> type = layout.getClass();
        Object dragged;
        // The drag's local state is a PassObject built by reflection. The first attempt treats it
        // as an inner class of the layout fragment, with the fragment as its outer instance; the
        // fallback is a top-level class in the fragment's package that takes only the view.
        try {
            dragged = ReflectionHelpers.callConstructor(Class.forName(type.getName() + "$PassObject"),
                    ClassParameter.from(type, layout), ClassParameter.from(View.class, from));
        } catch (ClassNotFoundException besideTheFragment) {
            dragged = ReflectionHelpers.callConstructor(Class.forName(type.getPackage().getName() + ".PassObject"),
                    ClassParameter.from(View.class, from));
        }
        // Only the DROP event is sent, straight to the target, carrying the rebuilt payload.
        onto.dispatchDragEvent(DragEventBuilder.newBuilder().setAction(DragEvent.ACTION_DROP)
                .setLocalState(dragged).build());
    }

    /** Jobs 5, 7 and 4 in each layout: a drop moves the stored picture too, and the layout made anew changes each slot in place. */
    @Test
    public void everyLayoutKeepsSwappedAndRestoredSlots() throws Exception {
        for (int frame = 0; frame < 20; frame++) {
            ImageEditingMain editor = openFrame(frame);
            // Kept so the test can tell when the editor has installed a new fragment after the
            // frame tap.
            Fragment layout = layoutOf(editor);
            String where = layout.getTag().toString();
            int count = slotCount(editor);
            ImageView first = slot(editor, R.id.image1);
            // The layout's last slot is the drop target, so in every layout the first picture
            // moves to the far end.
            ImageView last = slot(editor, SLOTS[count - 1]);
            first.performClick();
            Uri picked = galleryImage(editor, 100 * frame, 10, 10, Color.RED);
            answer(editor, new Intent().setData(picked), first, 0, picked.toString(), where);
            drop(layout, first, last);
            // The picked URI must follow the picture into the last slot's static string.
            assertEquals(where, picked.toString(), slotValues()[count - 1]);
            // The emptied slot opens the gallery again, and so do the slots between.
            for (int k = 0; k < count - 1; k++) {
                // Looked up through the old fragment, whose view is still the one on screen before
                // the swap.
                ImageView slot = layout.getView().findViewById(SLOTS[k]);
                slot.performClick();
                Uri next = galleryImage(editor, 100 * frame + k + 1, 10, 10, Color.GREEN);
                answer(editor, new Intent().setData(next), slot, k, next.toString(), where);
            }

            // Effects opens the frame panel, and tapping the same frame index rebuilds that layout
            // as a new fragment.
            editor.findViewById(R.id.ll_Effects).performClick();
            ((HorizontalListView) editor.findViewById(R.id.piplist)).performItemClick(null, frame, frame);
            // The new fragment arrives asynchronously, so the test waits until it replaces the old
            // one.
            idleUntil(() -> layoutOf(editor) != layout);
            for (int k = 0; k < count; k++) {
                ImageView slot = slot(editor, SLOTS[k]);
                // The rebuilt layout must take each slot's tag from the static strings, in slot
                // order.
                assertEquals(where + " slot " + (k + 1), slotValues()[k], slot.getTag().toString());
                slot.performClick();
                ShadowDialog.getLatestDialog().findViewById(R.id.tvChangeimage).performClick();
                Uri changed = galleryImage(editor, 10000 + 100 * frame + k, 10, 10, Color.BLUE);
                answer(editor, new Intent().setData(changed), slot, k, changed.toString(), where + " slot " + (k + 1));
            }
        }
    }

    /** Job 7: Effects opens the panel of the 20 frames; a tap swaps the layout and keeps the pictures. */
    @Test
    public void effectsPanelSwapsTheLayout() throws Exception {
        ImageEditingMain editor = openFrame(0);
        LinearLayout details = editor.findViewById(R.id.linearLyDetails);
        // The details panel stays hidden until Effects is tapped.
        assertEquals(View.GONE, details.getVisibility());
        pickInto(editor, slot(editor, R.id.image1), 1, Color.RED);

        editor.findViewById(R.id.ll_Effects).performClick();
        assertEquals(View.VISIBLE, details.getVisibility());
        HorizontalListView frames = editor.findViewById(R.id.piplist);
        assertEquals(View.VISIBLE, frames.getVisibility());
        assertEquals(20, frames.getAdapter().getCount());

        // Item 19 is the eight-slot Frag_8_1 layout; a null view is enough for the list's item
        // listener.
        frames.performItemClick(null, 19, 19);
        idleUntil(() -> "Frag_8_1".equals(layoutOf(editor).getTag()));
        assertEquals(19, FrameList.FrameId);
        assertEquals(8, slotCount(editor));
        ImageView newSlot1 = slot(editor, R.id.image1);
        // The new layout's first slot takes the stored string as its tag and then loads that
        // picture again.
        assertEquals(ImageEditingMain.editImage, newSlot1.getTag());
        idleUntil(() -> shownColor(newSlot1) == Color.RED);
    }

    /**
     * Counts how many of the eight slot ids exist in the current layout.
     */
    private static int slotCount(ImageEditingMain editor) {
        int count = 0;
        for (int id : SLOTS) {
            count += layoutOf(editor).getView().findViewById(id) != null ? 1 : 0;
        }
        return count;
    }

    /** Job 10: Save with an empty slot says so; with all filled it asks, and SAVE writes the whole frame. */
    @Test
    public void saveNeedsEverySlotThenWritesTheCollage() throws Exception {
        ImageEditingMain editor = openFrame(0);
        // listFiles returns null while this folder does not exist, which is what the first check
        // relies on.
        File folder = new File(Environment.getExternalStorageDirectory(), Constant.appFolderName);
        pickInto(editor, slot(editor, R.id.image1), 1, Color.RED);
        pickInto(editor, slot(editor, R.id.image2), 2, Color.GREEN);

        editor.findViewById(R.id.save).performClick();
        // With the third slot of frame 0 still empty, Save only shows this toast and writes
        // nothing.
        assertEquals("Please Select All Images..", ShadowToast.getTextOfLatestToast());
        assertNull(folder.listFiles());

        pickInto(editor, slot(editor, R.id.image3), 3, Color.BLUE);
        editor.findViewById(R.id.save).performClick();
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        TextView message = confirm.findViewById(R.id.txt_titleMessage);
        assertEquals(editor.getString(R.string.native_savemessage), message.getText().toString());
        // SAVE in the confirm dialog does the writing, and the looper is idled afterwards so
        // posted work can finish.
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        File[] saved = folder.listFiles();
        // Exactly one file is written for the collage.
        assertEquals(1, saved.length);
        Bitmap picture = BitmapFactory.decodeFile(saved[0].getPath());
        View frame = editor.findViewById(R.id.FrameLayout);
        // The layout's background fills the frame, so the trimmed capture keeps every column and row.
        assertEquals(frame.getWidth(), picture.getWidth());
        assertEquals(frame.getHeight(), picture.getHeight());
    }

    /** Job 11: back clears the slots and returns to the frame list. */
    @Test
    public void backClearsTheSlotsAndReturnsToTheList() throws Exception {
        ImageEditingMain editor = openFrame(0);
        pickInto(editor, slot(editor, R.id.image1), 1, Color.RED);

        // The back icon empties the slot strings and starts FrameList with CLEAR_TOP, so a
        // FrameList already in the task is brought back instead of being stacked again.
        editor.findViewById(R.id.ivBack).performClick();
        assertEquals("", ImageEditingMain.editImage);
        Intent back = shadowOf(editor).getNextStartedActivity();
        assertEquals(FrameList.class.getName(), back.getComponent().getClassName());
        assertTrue((back.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);

        // The same editor is used again: the system back path must clear the slots and return to
        // the list just as the icon does.
        pickInto(editor, slot(editor, R.id.image2), 2, Color.RED);
        editor.onBackPressed();
        assertEquals("", ImageEditingMain.editImage2);
        assertEquals(FrameList.class.getName(), shadowOf(editor).getNextStartedActivity().getComponent().getClassName());
    }
}
