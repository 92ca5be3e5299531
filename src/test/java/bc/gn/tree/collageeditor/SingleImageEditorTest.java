/*
 * Robolectric tests drive ImageEditingSecond, the editor for a single picture. They open it from a
 * filled collage slot or directly, then rotate, flip, toggle the effect panel, apply every colour
 * effect, save, make a save fail, and replace the picture from the gallery. The tests and the app
 * share state through the static fields of ImageEditingMain: selected_uri, changed and editImage.
 * The helpers seed or reset these fields before they act and check them afterwards. Colour checks
 * read the centre pixel of a rendered or decoded bitmap, and they poll the looper until
 * asynchronous image loads have delivered.
 */
package bc.gn.tree.collageeditor;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowActivity.PermissionsRequest;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.time.Duration;
import java.util.HashSet;
import java.util.Set;

import bc.gn.tree.collageeditor.Fragment.Frag_3_1;
import bc.gn.tree.collageeditor.activity.FrameList;
import bc.gn.tree.collageeditor.activity.ImageEditingMain;
import bc.gn.tree.collageeditor.activity.ImageEditingSecond;

import static bc.gn.tree.collageeditor.AppTestSupport.galleryImage;
import static bc.gn.tree.collageeditor.AppTestSupport.idleUntil;
import static bc.gn.tree.collageeditor.AppTestSupport.resetImageLoaders;
import static bc.gn.tree.collageeditor.AppTestSupport.shownColor;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job 6: editing one slot's picture in ImageEditingSecond and bringing it back into its slot. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w400dp-h720dp-mdpi")
public class SingleImageEditorTest {

    /**
     * Runs before every test, so image loads left over from an earlier test cannot satisfy a later
     * test's colour polls.
     */
    @Before
    public void setUp() {
        resetImageLoaders();
    }

    /** Slot dialog Edit opens the editor on the slot's picture; an effect and Save bring a JPEG back into the slot. */
    @Test
    public void editSlotApplyEffectSaveReturnsIntoSlot() throws Exception {
        FrameList list = Robolectric.buildActivity(FrameList.class).setup().get();
        GridView grid = list.findViewById(R.id.gridFrameList);
        // Tapping grid item 0 starts ImageEditingMain, and the next line reads that started intent
        // from FrameList's shadow to build the editor.
        grid.performItemClick(grid.getChildAt(0), 0, 0);
        ImageEditingMain editor = Robolectric.buildActivity(ImageEditingMain.class,
                shadowOf(list).getNextStartedActivity()).setup().get();
        // For the first frame, the editor hosts Frag_3_1 in R.id.FrameLayout; the cast fails if a
        // different fragment is placed there.
        Frag_3_1 frag = (Frag_3_1) editor.getFragmentManager().findFragmentById(R.id.FrameLayout);
        ImageView slot = frag.getView().findViewById(R.id.image1);
        Uri picked = fill(editor, slot, galleryImage(editor, 61, 200, 100, Color.RED));

        IntentForResult edit = openEditFromDialog(editor, slot);
        // Choosing Edit copies the slot's URI into the static selected_uri, which is the picture
        // ImageEditingSecond opens.
        assertEquals(picked.toString(), ImageEditingMain.selected_uri);
        ImageEditingSecond second = openEditor(edit.intent, Color.RED);
        // Effect 3 is the negative: red (255, 0, 0) becomes (0, 255, 255), which is cyan.
        second.findViewById(R.id.effect3).performClick();
        String path = save(second);
        int savedColor = centre(BitmapFactory.decodeFile(path));
        assertTrue(Integer.toHexString(savedColor), isCyan(savedColor));

        // The result carries no data, so the slot can only learn the saved path from the static
        // fields that save() set.
        shadowOf(editor).receiveResult(edit.intent, Activity.RESULT_OK, null);
        assertEquals(path, ImageEditingMain.editImage);
        assertEquals(path, slot.getTag().toString());
        // The slot redraws asynchronously, so the test polls until its centre pixel turns cyan.
        idleUntil(() -> isCyan(shownColor(slot)));
    }

    /** Rotate cycles 90/180/270/360 then 90; flip toggles rotationY 180/360; the effect panel starts open and toggles. */
    @Test
    public void rotateFlipAndEffectPanelToggle() throws Exception {
        ImageEditingSecond second = openEditor(Color.RED);
        ImageView org = second.findViewById(R.id.org_Img);
        View rotate = second.findViewById(R.id.ll_Rotate);
        // The fifth click gives 90 again, not 450: rotation wraps after 360.
        for (float expected : new float[]{90, 180, 270, 360, 90}) {
            rotate.performClick();
            assertEquals(expected, org.getRotation(), 0f);
        }
        View flip = second.findViewById(R.id.linearFlip);
        // Each flip moves rotationY between 180 and 360, so three clicks give 180, 360, 180.
        for (float expected : new float[]{180, 360, 180}) {
            flip.performClick();
            assertEquals(expected, org.getRotationY(), 0f);
        }
        View effects = second.findViewById(R.id.linearEffect_list);
        View details = second.findViewById(R.id.linearLyDetails);
        // The effect list starts open and the details panel starts hidden.
        assertEquals(View.VISIBLE, effects.getVisibility());
        assertEquals(View.GONE, details.getVisibility());
        second.findViewById(R.id.ll_Effects).performClick();
        // Closing the panel is not immediate, so the test polls until both views are GONE.
        idleUntil(() -> effects.getVisibility() == View.GONE && details.getVisibility() == View.GONE);
        // A second tap reopens the list at once, with the details panel still hidden.
        second.findViewById(R.id.ll_Effects).performClick();
        assertEquals(View.VISIBLE, effects.getVisibility());
        assertEquals(View.GONE, details.getVisibility());
    }

    /** The 22 effects each render the picture differently from each other and from the original. */
    @Test
    public void everyEffectLooksDistinct() throws Exception {
        ImageEditingSecond second = openEditor(Color.rgb(200, 90, 30));
        ImageView org = second.findViewById(R.id.org_Img);
        // Set.add returns false on a duplicate, so each effect's centre colour must differ from
        // the original and from every earlier effect.
        Set<Integer> looks = new HashSet<>();
        looks.add(rendered(org));
        for (int i = 1; i <= 22; i++) {
            // The ids are looked up by name, effect1 to effect22. A missing name gives id 0, and
            // findViewById then returns null, so the click throws.
            int id = second.getResources().getIdentifier("effect" + i, "id", second.getPackageName());
            second.findViewById(id).performClick();
            assertTrue("effect" + i + " looks like another", looks.add(rendered(org)));
        }
        second.findViewById(R.id.effect_original).performClick();
        // Choosing the original look removes the colour filter altogether rather than setting a
        // neutral one.
        assertNull(org.getColorFilter());
    }

    /** The saved JPEG is exactly as wide and high as the drawn (non-transparent) content. */
    @Test
    public void savedPictureKeepsWholeContent() throws Exception {
        ImageEditingSecond second = openEditor(Color.RED);
        View frame = second.findViewById(R.id.FrameLayout);
        // The whole frame is drawn offscreen so the test can measure what it actually paints.
        Bitmap capture = Bitmap.createBitmap(frame.getWidth(), frame.getHeight(), Bitmap.Config.ARGB_8888);
        frame.draw(new Canvas(capture));
        int w = capture.getWidth(), h = capture.getHeight();
        int[] pixels = new int[w * h];
        capture.getPixels(pixels, 0, w, 0, 0, w, h);
        // The box starts inverted, so the first opaque pixel sets all four sides; if nothing is
        // drawn, right stays -1.
        int[] box = {w, h, -1, -1}; // left, top, right, bottom of the non-transparent pixels
        for (int i = 0; i < pixels.length; i++) {
            if (pixels[i] != 0) {
                // Index i maps to x = i % w and y = i / w. For example, with w = 400, i = 805
                // gives x = 5 and y = 2.
                box = new int[]{Math.min(box[0], i % w), Math.min(box[1], i / w), Math.max(box[2], i % w), Math.max(box[3], i / w)};
            }
        }
        assertTrue("nothing drawn", box[2] >= 0);
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        // Only the dimensions are decoded, not the pixels.
        bounds.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(save(second), bounds);
        // Inclusive bounds, so width = right − left + 1. For example, left 10 and right 309 give
        // 300 pixels.
        assertArrayEquals(new int[]{box[2] - box[0] + 1, box[3] - box[1] + 1},
                new int[]{bounds.outWidth, bounds.outHeight});
    }

    /** A save that cannot write its file returns nothing: no RESULT_OK, no changed slot, the editor stays. */
    @Test
    public void failedSaveReportsNoResult() throws Exception {
        ImageEditingSecond second = openEditor(Color.RED);
        // Kept so the test can prove a failed save leaves the selection untouched.
        String shown = ImageEditingMain.selected_uri;
        // A file where the app folder should be, so the JPEG cannot be written.
        assertTrue(new File(Environment.getExternalStorageDirectory(), second.getString(R.string.app_name)).createNewFile());
        // Cleared first, so a true value afterwards could only come from this save.
        ImageEditingMain.changed = false;
        second.findViewById(R.id.save).performClick();
        // The latest dialog is the save's progress dialog; its dismissal marks the end of the save
        // attempt.
        android.app.Dialog progress = ShadowDialog.getLatestDialog();
        idleUntil(() -> !progress.isShowing());
        // A failed save must neither flag a change nor finish the editor.
        assertTrue(!ImageEditingMain.changed && !second.isFinishing());
        assertEquals(shown, ImageEditingMain.selected_uri);
        // No result was set, so the activity still reports the default RESULT_CANCELED.
        assertEquals(Activity.RESULT_CANCELED, shadowOf(second).getResultCode());
    }

    /** The gallery button asks for READ_EXTERNAL_STORAGE until granted, then picks, and the pick replaces the picture. */
    @Test
    public void galleryAsksPermissionThenPickReplacesPicture() throws Exception {
        ImageEditingSecond second = openEditor(Color.RED);
        View gallery = second.findViewById(R.id.ll_gallery);
        // Without the permission, the first tap only requests it.
        gallery.performClick();
        PermissionsRequest asked = shadowOf(second).getLastRequestedPermission();
        assertNotNull("no permission request", asked);
        assertArrayEquals(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, asked.requestedPermissions);
        Intent next = shadowOf(second).getNextStartedActivity();
        // Some other activity may have started, but never a gallery pick.
        assertTrue(next == null || !Intent.ACTION_PICK.equals(next.getAction()));

        // The grant is made on the application, so the next tap skips the request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        gallery.performClick();
        // Once granted, the same button starts ACTION_PICK for a result.
        IntentForResult pick = shadowOf(second).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        Uri green = galleryImage(second, 66, 40, 40, Color.GREEN);
        // The pick is answered with a green picture, which must replace the red one in org_Img.
        shadowOf(second).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(green));
        ImageView org = second.findViewById(R.id.org_Img);
        idleUntil(() -> shownColor(org) == Color.GREEN);
    }

    /** Taps an empty slot, answers the gallery pick with the picture and waits until the slot shows it. */
    private static Uri fill(Activity editor, ImageView slot, Uri picture) throws Exception {
        // An empty slot answers a tap by starting a gallery pick instead of opening its dialog.
        slot.performClick();
        IntentForResult pick = shadowOf(editor).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        shadowOf(editor).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(picture));
        // Both conditions must hold: a non-zero colour shows the load has arrived, and the tag
        // shows it came from this URI.
        idleUntil(() -> shownColor(slot) != 0 && slot.getTag().toString().equals(picture.toString()));
        return picture;
    }

    /** Taps a filled slot and chooses Edit in its dialog; returns the editor's start. */
    private static IntentForResult openEditFromDialog(Activity editor, ImageView slot) {
        slot.performClick();
        // tvEdit is the Edit entry in the slot's dialog.
        ShadowDialog.getLatestDialog().findViewById(R.id.tvEdit).performClick();
        IntentForResult edit = shadowOf(editor).getNextStartedActivityForResult();
        // Only the target class is checked, not the request code.
        assertEquals(ImageEditingSecond.class.getName(), edit.intent.getComponent().getClassName());
        return edit;
    }

    /**
     * Opens the editor without a collage slot. selected_uri is seeded first because
     * ImageEditingSecond reads its picture from that field; the call then delegates to the intent
     * variant.
     */
    private static ImageEditingSecond openEditor(int color) throws Exception {
        ImageEditingMain.selected_uri = galleryImage(RuntimeEnvironment.getApplication(), 60, 300, 120, color).toString();
        return openEditor(new Intent(RuntimeEnvironment.getApplication(), ImageEditingSecond.class), color);
    }

    /** Starts the editor and waits until org_Img shows the picture (colour) of selected_uri, faded in. */
    private static ImageEditingSecond openEditor(Intent intent, int color) throws Exception {
        ImageEditingSecond second = Robolectric.buildActivity(ImageEditingSecond.class, intent).setup().get();
        ImageView org = second.findViewById(R.id.org_Img);
        // Polls until the picture's colour shows, before the fade is waited out below.
        idleUntil(() -> shownColor(org) == color);
        // Picasso fades the picture in over its placeholder for 200 ms of looper time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        return second;
    }

    /** Taps Save, waits for SaveImageThread, checks RESULT_OK and the one JPEG in the app folder; returns its path. */
    private static String save(ImageEditingSecond second) throws Exception {
        // Reset so the assertion below proves this save set the flag.
        ImageEditingMain.changed = false;
        second.findViewById(R.id.save).performClick();
        // SaveImageThread finishes the activity when it is done, so polling isFinishing waits for
        // the thread.
        idleUntil(second::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(second).getResultCode());
        // The JPEG goes to a folder named after the app under external storage.
        File[] files = new File(Environment.getExternalStorageDirectory(), second.getString(R.string.app_name)).listFiles();
        // Exactly one file: a second one would mean the save wrote more than one picture.
        assertEquals(1, files.length);
        assertTrue(files[0].getName().endsWith(".jpeg") && ImageEditingMain.changed);
        // After a save, selected_uri points at the new file rather than at the gallery URI.
        assertEquals(files[0].getAbsolutePath(), ImageEditingMain.selected_uri);
        return files[0].getAbsolutePath();
    }

    private static int rendered(ImageView view) {
        // The view must already be laid out; a zero width or height makes createBitmap throw.
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return centre(bitmap);
    }

    private static int centre(Bitmap bitmap) {
        // Integer division picks the middle pixel. For example, a 300 × 120 bitmap is sampled at
        // (150, 60).
        return bitmap.getPixel(bitmap.getWidth() / 2, bitmap.getHeight() / 2);
    }

    /** The negative of red (effect 3), allowing for JPEG error. */
    private static boolean isCyan(int color) {
        // Red near 0 and green and blue near 255. The margins allow for JPEG compression shifting
        // the channels.
        return Color.red(color) < 40 && Color.green(color) > 215 && Color.blue(color) > 215;
    }
}
