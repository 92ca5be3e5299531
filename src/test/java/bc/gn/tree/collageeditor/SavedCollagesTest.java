package bc.gn.tree.collageeditor;

import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.TransitionDrawable;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import bc.gn.tree.collageeditor.activity.CreationActivity;
import bc.gn.tree.collageeditor.activity.CreationViewActivity;
import bc.gn.tree.collageeditor.utils.Constant;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Jobs 12–14: the saved collages grid, the viewer's counter and swiping, share and delete. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w400dp-h720dp-mdpi")
public class SavedCollagesTest {

    private static final int[] COLOURS = {Color.RED, Color.GREEN, Color.BLUE};
    private final Application app = RuntimeEnvironment.getApplication();
    private final Map<String, Integer> colourOf = new HashMap<>();
    private File[] files;
    private CreationViewActivity viewer;

    @Before
    public void setUp() {
        AppTestSupport.resetImageLoaders();
        // Robolectric reports external storage as removed unless told; a device has it mounted.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // Robolectric's FakeMediaProvider adds "_id = <last path segment>" to every delete and throws
        // when nothing matched; with no provider the shadow records the statement and reports one row
        // deleted, as the device's provider does for the row the media scanner made on saving.
        ShadowContentResolver.registerProviderInternal("media", null);
        // FileProvider keeps its roots in a static map, made from the first test's storage folder.
        ((Map<?, ?>) ReflectionHelpers.getStaticField(FileProvider.class, "sCache")).clear();
    }

    /** Job 12: the grid lists the app folder; tapping the second opens the viewer on it, "2/2", swipes. */
    @Test
    public void gridOpensViewerOnTappedPictureWithCounterAndSwiping() throws Exception {
        openViewerOnSecond(2);
        assertEquals("2/2", counter());
        assertShows(files[1]);
        pager().setCurrentItem(0);
        idle();
        assertEquals("1/2", counter());
        assertShows(files[0]);
    }

    /** Job 13: Share sends the picture on screen through the app's FileProvider in a chooser. */
    @Test
    public void shareSendsPictureOnScreenThroughFileProvider() throws Exception {
        openViewerOnSecond(2);
        assertShared(files[1]);
        pager().setCurrentItem(0);
        idle();
        assertShared(files[0]);
    }

    /** Job 14: DELETE after the dialog drops the page and its MediaStore row; the last one closes the viewer. */
    @Test
    public void deleteAfterConfirmationDropsPageAndClosesAfterLast() throws Exception {
        openViewerOnSecond(2);
        click(R.id.btn_deletefullgallery);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("DELETE", dialog.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
        assertEquals("CANCEL", dialog.getButton(DialogInterface.BUTTON_NEGATIVE).getText().toString());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertFalse(dialog.isShowing());
        assertEquals("1/1", counter());
        assertDeleted(files[1], 1);
        assertShows(files[0]);
        assertFalse(viewer.isFinishing());

        click(R.id.btn_deletefullgallery);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertDeleted(files[0], 2);
        assertTrue(viewer.isFinishing());
    }

    /** CANCEL keeps picture and counter; with delete_image_alert true Delete acts at once, with no dialog. */
    @Test
    public void cancelKeepsPictureAndPreferenceSkipsDialog() throws Exception {
        openViewerOnSecond(2);
        click(R.id.btn_deletefullgallery);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle();
        assertFalse(dialog.isShowing());
        assertEquals("2/2", counter());
        assertTrue(deletes().isEmpty());
        assertShows(files[1]);

        PreferenceManager.getDefaultSharedPreferences(app).edit().putBoolean("delete_image_alert", true).commit();
        ShadowDialog.reset();
        click(R.id.btn_deletefullgallery);
        idle();
        assertNull(ShadowDialog.getLatestDialog());
        assertEquals("1/1", counter());
        assertDeleted(files[1], 1);
    }

    /** Deleting the middle of three keeps the order: the next picture takes its page, "2/2", and is shared. */
    @Test
    public void deleteInMiddleShowsFollowingPicture() throws Exception {
        openViewerOnSecond(3);
        assertEquals("2/3", counter());
        PreferenceManager.getDefaultSharedPreferences(app).edit().putBoolean("delete_image_alert", true).commit();
        click(R.id.btn_deletefullgallery);
        idle();
        assertEquals("2/2", counter());
        assertDeleted(files[1], 1);
        assertShows(files[2]);
        assertShared(files[2]);
        pager().setCurrentItem(0);
        idle();
        assertEquals("1/2", counter());
        assertShows(files[0]);
    }

    /** A picture gone from the disk is not deleted (error toast, page kept) and Share then closes the viewer. */
    @Test
    public void missingFileIsReportedNotDeletedAndShareCloses() throws Exception {
        openViewerOnSecond(2);
        assertTrue(files[1].delete());
        PreferenceManager.getDefaultSharedPreferences(app).edit().putBoolean("delete_image_alert", true).commit();
        click(R.id.btn_deletefullgallery);
        idle();
        String notFound = app.getString(R.string.error_img_not_found);
        assertEquals(notFound, ShadowToast.getTextOfLatestToast());
        assertEquals("2/2", counter());
        assertTrue(deletes().isEmpty());
        assertFalse(viewer.isFinishing());
        ShadowToast.reset();
        click(R.id.btn_sharefullgallery);
        assertEquals(notFound, ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(viewer).getNextStartedActivity());
        assertTrue(viewer.isFinishing());
    }

    // Writes count one-colour PNGs into the app folder, starts the CreationActivity launcher entry,
    // taps the second grid cell and starts the viewer with the intent it sent.
    private void openViewerOnSecond(int count) throws Exception {
        File folder = new File(Environment.getExternalStorageDirectory(), Constant.appFolderName);
        assertTrue(folder.mkdirs());
        for (int i = 0; i < count; i++) {
            Bitmap bitmap = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
            bitmap.eraseColor(COLOURS[i]);
            File file = new File(folder, "collage_" + i + ".png");
            try (FileOutputStream out = new FileOutputStream(file)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            colourOf.put(file.getAbsolutePath(), COLOURS[i]);
        }
        files = folder.listFiles();
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClassName(app, CreationActivity.class.getName());
        CreationActivity grid = Robolectric.buildActivity(CreationActivity.class, launcher).setup().get();
        idle();
        GridView gv = grid.findViewById(R.id.gv_creation);
        assertEquals(count, gv.getAdapter().getCount());
        gv.performItemClick(gv.getChildAt(1), 1, 1);
        Intent intent = shadowOf(grid).getNextStartedActivity();
        assertEquals(CreationViewActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(1, intent.getIntExtra("position", -1));
        assertEquals(count, intent.getIntExtra("size", -1));
        String[] paths = new String[count];
        for (int i = 0; i < count; i++) {
            paths[i] = files[i].getAbsolutePath();
        }
        assertArrayEquals(paths, intent.getStringArrayExtra("filepath"));
        viewer = Robolectric.buildActivity(CreationViewActivity.class, intent).setup().get();
        idle();
    }

    private void assertShared(File file) throws Exception {
        click(R.id.btn_sharefullgallery);
        Intent chooser = shadowOf(viewer).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        Uri uri = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("bc.gn.tree.collageeditor.provider", uri.getAuthority());
        assertEquals("/creations/" + file.getName(), uri.getPath());
        try (InputStream in = app.getContentResolver().openInputStream(uri)) {
            Bitmap shared = BitmapFactory.decodeStream(in);
            assertEquals((int) colourOf.get(file.getAbsolutePath()), shared.getPixel(0, 0));
        }
    }

    // The file is gone, and the MediaStore delete statements so far number expected, the last one for this file.
    private void assertDeleted(File file, int expected) throws Exception {
        assertFalse(file.exists());
        assertEquals(expected, deletes().size());
        ShadowContentResolver.DeleteStatement last = deletes().get(expected - 1);
        assertEquals("content://media/external/file", last.getUri().toString());
        assertEquals("_data=?", last.getWhere());
        assertEquals(Arrays.asList(file.getCanonicalPath()), Arrays.asList(last.getSelectionArgs()));
    }

    private List<ShadowContentResolver.DeleteStatement> deletes() {
        return shadowOf(app.getContentResolver()).getDeleteStatements();
    }

    // The page on screen shows this file's colour (Glide delivers it a little later).
    private void assertShows(File file) throws Exception {
        int wanted = colourOf.get(file.getAbsolutePath());
        AppTestSupport.idleUntil(() -> pageColour() == wanted);
    }

    private int pageColour() {
        int page = pager().getCurrentItem();
        for (Fragment f : viewer.getSupportFragmentManager().getFragments()) {
            if (f.isAdded() && f.getView() != null
                    && f.getArguments().getInt(CreationViewActivity.Fragment_comman.ARG_PAGE) == page) {
                Drawable d = ((ImageView) f.getView().findViewById(R.id.imgRow)).getDrawable();
                if (d instanceof TransitionDrawable) {
                    d = ((TransitionDrawable) d).getDrawable(1);
                }
                if (d == null) {
                    return 0;
                }
                Bitmap b = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
                d.setBounds(0, 0, 8, 8);
                d.draw(new Canvas(b));
                return b.getPixel(4, 4);
            }
        }
        return 0;
    }

    private ViewPager pager() {
        return viewer.findViewById(R.id.viewpager);
    }

    private String counter() {
        return ((TextView) viewer.findViewById(R.id.lbl_count)).getText().toString();
    }

    private void click(int id) {
        viewer.findViewById(id).performClick();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
