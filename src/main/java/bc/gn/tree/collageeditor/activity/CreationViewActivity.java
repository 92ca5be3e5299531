/*
 * Full-screen gallery of saved images. It lists the files in the app folder on external storage
 * and pages through them with a ViewPager, one Fragment_comman per file, with an "n/total"
 * counter, share and delete buttons and a banner ad. The static arrays listFile and filepath hold
 * the page data by index. The adapter counts pages from listFile, while each fragment loads its
 * image from the filepath array passed in its arguments. Deleting removes the file, its MediaStore
 * row and its page, drops the matching entry from both arrays, and then either refreshes the
 * counter or closes the activity once no page is left.
 */
package bc.gn.tree.collageeditor.activity;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import bc.gn.tree.collageeditor.R;
import bc.gn.tree.collageeditor.utils.Constant;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class CreationViewActivity extends AppCompatActivity implements View.OnClickListener {

    ImageView btnBackFG, btnShareFG, btnDeleteFG;
    /**
     * Static, so it outlives a single activity instance. It is set from the folder listing in
     * onCreate and rebuilt by ViewPagerAdapter.removeView after each delete; getCount, the
     * counter, share and delete all index into it.
     */
    static File[] listFile;
    File file;
    Activity mContext;
    ViewPager viewPager;
    ViewPagerAdapter pagerAdapter;
    /**
     * Page to open first, taken from the intent's "position" extra. It is used both to index
     * listFile and as the pager's starting item.
     */
    private static int pagerPosition;
    /**
     * Image paths from the intent's "filepath" extra. removeView drops the same index from this
     * array and from listFile, which keeps their entries paired by position.
     */
    static String[] filepath;
    /**
     * The last delete toast, kept so the next delete can cancel it before showing its own.
     */
    private Toast toast;
    TextView txtCount;
    String[] FileNameStrings;
    String[] FilePathStrings;
    int pagerSize, mCurrentPage;
    String STATE_PAGE_NO = "pageno";
    AdView adView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_creationview);
        // init must run first, because it looks up adView and viewPager, which the rest of
        // onCreate uses.
        init();
        mContext = this;
        // The banner request is only sent when a network is up. The listener below is attached
        // either way and only logs load results.
        if (isOnline()) {
            AdRequest request = new AdRequest.Builder().build();
            adView.loadAd(request);
        }
        adView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                Log.e("TAG", "onAdLoaded: loaded");
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                Log.e("TAG", "onAdFailedToLoad: fail");
            }

            @Override
            public void onAdOpened() {
            }

            @Override
            public void onAdLeftApplication() {
            }

            @Override
            public void onAdClosed() {
            }
        });

        Intent i = getIntent();
        if (i != null) {
            // Missing extras give position 0 and size 0, and filepath is null when its extra is
            // absent.
            pagerPosition = i.getExtras().getInt("position");
            filepath = i.getStringArrayExtra("filepath");
            pagerSize = i.getIntExtra("size", 0);
        }

        try {
            String state = Environment.getExternalStorageState();
            if (state.equals(Environment.MEDIA_MOUNTED)) {
                file = new File(Environment.getExternalStorageDirectory() + File.separator + Constant.appFolderName);
            } else {
                Toast t = Toast.makeText(getApplicationContext(), "No SDCARD Found!", Toast.LENGTH_LONG);
                t.setGravity(Gravity.CENTER, 0, 0);
                t.show();
            }

            boolean success = true;
            // A missing folder is created first, and the listing runs only if the folder already
            // existed or mkdirs succeeded.
            if (!file.exists()) {
                success = file.mkdirs();
            }
            if (success) {
                if (file.isDirectory()) {
                    listFile = file.listFiles();
                    FilePathStrings = new String[listFile.length];
                    FileNameStrings = new String[listFile.length];
                    // file is repointed from the folder to the entry at pagerPosition.
                    file = listFile[pagerPosition].getAbsoluteFile();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            // The adapter and counter are set up only after listFile is filled, since getCount and
            // setViewPagerIndex both read its length; any failure here is caught and logged.
            pagerAdapter = new ViewPagerAdapter(getSupportFragmentManager());
            viewPager.setAdapter(pagerAdapter);
            // The pager opens on the tapped image. For example, position 2 with five listed files
            // opens the third page and the counter reads "3/5".
            viewPager.setCurrentItem(pagerPosition);
            setViewPagerIndex();

        } catch (Exception e) {
            e.printStackTrace();
        }


        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                try {
                    // The counter is refreshed on every page change, but only while at least one
                    // file is listed.
                    if (listFile.length > 0) {
                        setViewPagerIndex();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    /**
     * True when there is an active network that is connected or connecting. In this class it
     * decides only whether the banner ad is requested.
     */
    public boolean isOnline() {
        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo netInfo = cm.getActiveNetworkInfo();
        return netInfo != null && netInfo.isConnectedOrConnecting();
    }

    private void init() {
        adView = findViewById(R.id.adsview);
        viewPager = findViewById(R.id.viewpager);
        txtCount = findViewById(R.id.lbl_count);
        btnBackFG = findViewById(R.id.img_backfullgallery);
        btnShareFG = findViewById(R.id.btn_sharefullgallery);
        btnDeleteFG = findViewById(R.id.btn_deletefullgallery);
        btnBackFG.setOnClickListener(this);
        btnShareFG.setOnClickListener(this);
        btnDeleteFG.setOnClickListener(this);
    }

    /**
     * Stores the visible page under STATE_PAGE_NO before the superclass saves its own state.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        if (viewPager != null) {
            outState.putInt(STATE_PAGE_NO, viewPager.getCurrentItem());
        }
        super.onSaveInstanceState(outState);
    }

    /**
     * Reads the saved page back into mCurrentPage, with 0 when the key is absent.
     */
    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            mCurrentPage = savedInstanceState.getInt(STATE_PAGE_NO, 0);
        }
        super.onRestoreInstanceState(savedInstanceState);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.img_backfullgallery:
                finish();
                break;

            case R.id.btn_deletefullgallery:
                // When the "delete_image_alert" preference is true, the image is deleted at once;
                // otherwise a confirmation dialog is shown first.
                boolean flag = CreationActivity.getBooleanPref(getApplicationContext(), "delete_image_alert", false);
                if (flag) {
                    deleteImage();
                } else {

                    AlertDialog.Builder builder = new AlertDialog.Builder(mContext, R.style.AlertStyle);
                    LayoutInflater inflater = LayoutInflater.from(mContext);
                    View layout = inflater.inflate(R.layout.native_dialoglayout, null);
                    TextView txt_title = layout.findViewById(R.id.txt_titleAlert);
                    TextView txt_message = layout.findViewById(R.id.txt_titleMessage);
                    txt_title.setText(R.string.native_confirmationtitle);
                    txt_message.setText(R.string.native_deletemessage);
                    builder.setView(layout);
                    // Not cancelable, so the dialog closes only through DELETE or CANCEL.
                    builder.setCancelable(false);
                    builder.setPositiveButton("DELETE", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // Errors from deleteImage are logged, and the dialog is dismissed
                            // either way.
                            try {
                                deleteImage();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            dialog.dismiss();
                        }
                    });

                    builder.setNegativeButton("CANCEL", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    });
                    builder.show();

                }
                break;

            case R.id.btn_sharefullgallery:
                shareImage();
                break;
        }
    }

    private void shareImage() {

        try {
            // Shares the file at the visible page index, handed out as a FileProvider content URI
            // together with the share text.
            File shareImage = listFile[viewPager.getCurrentItem()].getAbsoluteFile();
            if (shareImage.exists()) {
                final Uri uri = FileProvider.getUriForFile(this, "bc.gn.tree.collageeditor.provider", shareImage);
                Intent sharingIntent = new Intent(Intent.ACTION_SEND);
                sharingIntent.setType("image/*");
                sharingIntent.putExtra(Intent.EXTRA_TEXT, Constant.strShareText);
                sharingIntent.putExtra(Intent.EXTRA_STREAM, uri);
                try {
                    startActivity(Intent.createChooser(sharingIntent, "Share photo"));
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            } else {
                // When the file is gone from disk, an error toast is shown and the viewer closes.
                Toast t = Toast.makeText(getApplicationContext(), getString(R.string.error_img_not_found), Toast.LENGTH_SHORT);
                t.setGravity(Gravity.CENTER, 0, 0);
                t.show();
                finish();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Removes the MediaStore rows whose DATA column equals the file's canonical path. If none
     * matched and the absolute path is spelled differently, it retries with the absolute path. For
     * example, a file reached through a symbolic link has differing canonical and absolute paths,
     * so a row stored under either spelling is found. An IOException from getCanonicalPath is
     * logged and nothing is deleted.
     */
    public void deleteFileFromMediaStore(final ContentResolver contentResolver, final File file) {
        try {
            String canonicalPath = file.getCanonicalPath();
            final Uri uri = MediaStore.Files.getContentUri("external");
            final int result = contentResolver.delete(uri,
                    MediaStore.Files.FileColumns.DATA + "=?", new String[]{canonicalPath});

            if (result == 0) {
                final String absolutePath = file.getAbsolutePath();
                if (!absolutePath.equals(canonicalPath)) {
                    contentResolver.delete(uri,
                            MediaStore.Files.FileColumns.DATA + "=?", new String[]{absolutePath});
                }
            }

        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    private void deleteImage() {
        try {
            // The file to delete is the one at the pager's visible index, the same index
            // removeView drops below.
            File mediaFile = listFile[viewPager.getCurrentItem()].getAbsoluteFile();

            // The file itself is deleted, then its MediaStore row; a file that cannot be deleted
            // stays with its page.
            if (mediaFile.exists() && mediaFile.delete()) {
                deleteFileFromMediaStore(getContentResolver(), mediaFile);
                int currentPosition = viewPager.getCurrentItem();
                // removeView removes this index from listFile and filepath, so getCount falls by
                // one.
                pagerAdapter.removeView(currentPosition);
                // An earlier delete toast is cancelled so quick repeated deletes do not queue
                // messages.
                if (toast != null) {
                    toast.cancel();
                }
                toast = Toast.makeText(getApplicationContext(), "Delete photo successfully", Toast.LENGTH_SHORT);
                toast.setGravity(Gravity.CENTER, 0, 0);
                toast.show();
                // For example, deleting one of three images leaves a count of 2 and the counter
                // shows "n/2". Deleting the last remaining image leaves 0 and closes the viewer.
                if (pagerAdapter.getCount() != 0) {
                    setViewPagerIndex();
                } else {
                    finish();
                }
            } else {
                Toast t = Toast.makeText(getApplicationContext(), getString(R.string.error_img_not_found), Toast.LENGTH_SHORT);
                t.setGravity(Gravity.CENTER, 0, 0);
                t.show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows the 1-based page number over the number of listed files, so item 0 of 5 reads "1/5".
     */
    private void setViewPagerIndex() {
        txtCount.setText((viewPager.getCurrentItem() + 1) + "/" + listFile.length);
    }

    // Pager adapter showing one saved image per page
    public class ViewPagerAdapter extends FragmentStatePagerAdapter {

        public ViewPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            // Follows listFile, so the page count shrinks after each removeView.
            return listFile.length;
        }

        @Override
        public int getItemPosition(Object object) {
            // Returning POSITION_NONE for every fragment makes notifyDataSetChanged rebuild all
            // pages. Pages after a removed one are then recreated for their shifted indices rather
            // than keeping old images.
            return POSITION_NONE;
        }

        @Override
        public Fragment getItem(int position) {

            // Each page gets its index and the whole filepath array as it is at that moment; the
            // fragment picks its own entry.
            return Fragment_comman.newInstance(position, filepath);
        }

        /**
         * position is the page index to drop. The order of the rest is kept. An index outside the
         * array matches nothing, so the count stays the same.
         */
        public void removeView(int position) {

            try {
                // For example, four files and position 1 keep entries 0, 2 and 3, which become
                // indices 0, 1 and 2 in both arrays.
                List<File> mInputFiles = new ArrayList<>();
                List<String> mInputFilespath = new ArrayList<>();
                for (int i = 0; i < listFile.length; i++) {
                    if (position != i) {
                        mInputFiles.add(listFile[i]);
                        mInputFilespath.add(filepath[i]);
                    }
                }
                // Both arrays are replaced only after the loop finishes. If filepath is shorter
                // than listFile, the exception is caught and neither array changes.
                listFile = mInputFiles.toArray(new File[mInputFiles.size()]);
                filepath = mInputFilespath.toArray(new String[mInputFilespath.size()]);
                // Tells the pager the data changed, so it rereads getCount and, through
                // POSITION_NONE, rebuilds its pages.
                notifyDataSetChanged();

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onBackPressed() {
        // The superclass handles back first, and finish is then called on this activity.
        super.onBackPressed();
        finish();
    }

    /**
     * One pager page. It keeps its page index and the path array in its arguments, which are kept
     * when the fragment is recreated, and loads the path at that index into imgRow.
     */
    public static class Fragment_comman extends Fragment {
        public static final String ARG_PAGE = "ARG_PAGE";
        public static final String FILE_PATH = "FILE_PATH";
        String[] filepath;
        ImageView imgPreview;
        private int mPage;
        public static Fragment_comman newInstance(int page, String[] data) {
            Bundle args = new Bundle();
            args.putInt(ARG_PAGE, page);
            args.putStringArray(FILE_PATH, data);
            Fragment_comman fragment = new Fragment_comman();
            fragment.setArguments(args);
            return fragment;
        }

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            // The arguments are read in onCreate, which runs before onCreateView uses mPage and
            // filepath.
            mPage = getArguments().getInt(ARG_PAGE);
            filepath = getArguments().getStringArray(FILE_PATH);
        }

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            View rootView = inflater.inflate(R.layout.creationview_fragment, container, false);
            ImageView imgRow = rootView.findViewById(R.id.imgRow);
            imgPreview = rootView.findViewById(R.id.imgPreview);
            try {

                // Without a path array, nothing is loaded and the page stays empty.
                if (filepath != null) {

                    // Glide loads filepath[mPage] into imgRow with a crossfade.
                    Glide.with(getActivity())
                            .load(filepath[mPage])
                            .crossFade()
                            .listener(new RequestListener<String, GlideDrawable>() {
                                @Override
                                public boolean onResourceReady(GlideDrawable resource, String model, Target<GlideDrawable> target, boolean isFromMemoryCache, boolean isFirstResource) {
                                    // Once the image is ready, the separate imgPreview is cleared.
                                    // Returning false lets Glide still set the image into imgRow.
                                    imgPreview.setImageBitmap(null);
                                    return false;
                                }

                                @Override
                                public boolean onException(Exception e, String model, Target<GlideDrawable> target, boolean isFirstResource) {
                                    // Returning false leaves failure handling to Glide's default
                                    // behaviour.
                                    return false;
                                }
                            })
                            .into(imgRow);

                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return rootView;
        }
    }


}
