/*
 * Frame picker: a ListView whose header holds a grid of frame thumbnails. Tapping a thumbnail
 * records the choice in the static FrameGroupId and FrameId and opens ImageEditingMain for a
 * result, after an interstitial ad when one is loaded. When an ad is shown, closing it is what
 * starts the editor and loads the next ad. When the editor returns RESULT_OK, this activity
 * finishes too. A banner ad is requested only while a network is up.
 */
package bc.gn.tree.collageeditor.activity;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;

import bc.gn.tree.collageeditor.Adapter.AdapterCustom;
import bc.gn.tree.collageeditor.R;
import bc.gn.tree.collageeditor.views.ExpandableHeightGridView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.util.ArrayList;

public class FrameList extends AppCompatActivity {

    /**
     * Static, so the chosen frame can still be read after this activity is gone. In this class
     * FrameGroupId is only ever set to 2, and FrameId is set to the tapped grid position.
     */
    public static int FrameId, FrameGroupId;
    /**
     * Request code for the editor, checked in onActivityResult.
     */
    private static final int EDIT = 566;
    private ExpandableHeightGridView expandableHeightGridView;
    private ExpandableHeightGridView expandableHeightGridView1;
    /**
     * Holds the same 20 drawable ids, in the same order, as the grid's thumbnail list, so a grid
     * position is also an index into framelist2.
     */
    public static ArrayList<Integer> framelist2;
    private int id;
    private ArrayList<Integer> listNone;
    private ListView listView;
    ImageView backButton;
    public static ArrayList<Integer> framelist8;
    public static ArrayList<Integer> framelist3;
    public static ArrayList<String> results = new ArrayList<>();
    private ArrayList<Integer> framelistthumbtwo;
    InterstitialAd mInterstitialAd;
    AdView adView;

    /**
     * Loads one interstitial. It is called at setup and again after each ad closes, so a fresh ad
     * can be ready for the next tap.
     */
    private void requestNewInterstitial() {
        AdRequest adRequest = new AdRequest.Builder()
                .addTestDevice("SEE_YOUR_LOGCAT_TO_GET_YOUR_DEVICE_ID")
                .build();
        mInterstitialAd.loadAd(adRequest);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Closes the picker only when the editor, started with EDIT, reports RESULT_OK; other
        // results leave it open.
        if (requestCode == EDIT && resultCode == RESULT_OK) {
            this.finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_framelist);
        listView = findViewById(R.id.listView);
        backButton = findViewById(R.id.ivBack);
        backButton.setOnClickListener(new BackClickListener());
        adView = findViewById(R.id.banner_adView);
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

        mInterstitialAd = new InterstitialAd(this);
        // The isAdVisible resource gates the interstitial. When it is false, no ad unit is set and
        // nothing is loaded, so taps open the editor directly.
        boolean isAdVisible = getResources().getBoolean(R.bool.isAdVisible);

        if (isAdVisible) {
            mInterstitialAd.setAdUnitId(getString(R.string.INTERSTIAL_ID));
            mInterstitialAd.setAdListener(new AdListener() {
                @Override
                public void onAdLoaded() {

                }

                @Override
                public void onAdClosed() {
                    // Closing the ad opens the editor, so a tap that showed an ad still ends in
                    // the editor; a new ad is then requested.
                    startActivityForResult(new Intent(FrameList.this, ImageEditingMain.class), EDIT);
                    requestNewInterstitial();
                }
            });
            requestNewInterstitial();
        }
        framelist2 = new ArrayList<>();
        framelist2.add(R.drawable.tree3_1);
        framelist2.add(R.drawable.tree3_2);
        framelist2.add(R.drawable.tree4_1);
        framelist2.add(R.drawable.tree4_2);
        framelist2.add(R.drawable.tree4_3);
        framelist2.add(R.drawable.tree4_4);
        framelist2.add(R.drawable.tree4_5);
        framelist2.add(R.drawable.tree4_6);
        framelist2.add(R.drawable.tree4_7);
        framelist2.add(R.drawable.tree5_1);
        framelist2.add(R.drawable.tree5_2);
        framelist2.add(R.drawable.tree5_3);
        framelist2.add(R.drawable.tree5_5);
        framelist2.add(R.drawable.tree5_6);
        framelist2.add(R.drawable.tree5_7);
        framelist2.add(R.drawable.tree5_8);
        framelist2.add(R.drawable.tree6_1);
        framelist2.add(R.drawable.tree6_2);
        framelist2.add(R.drawable.tree6_3);
        framelist2.add(R.drawable.tree8_1);

        framelistthumbtwo = new ArrayList<>();
        // Thumbnail ids shown in the grid; their order defines which FrameId each cell gives.
        framelistthumbtwo.add(R.drawable.tree3_1);
        framelistthumbtwo.add(R.drawable.tree3_2);
        framelistthumbtwo.add(R.drawable.tree4_1);
        framelistthumbtwo.add(R.drawable.tree4_2);
        framelistthumbtwo.add(R.drawable.tree4_3);
        framelistthumbtwo.add(R.drawable.tree4_4);
        framelistthumbtwo.add(R.drawable.tree4_5);
        framelistthumbtwo.add(R.drawable.tree4_6);
        framelistthumbtwo.add(R.drawable.tree4_7);
        framelistthumbtwo.add(R.drawable.tree5_1);
        framelistthumbtwo.add(R.drawable.tree5_2);
        framelistthumbtwo.add(R.drawable.tree5_3);
        framelistthumbtwo.add(R.drawable.tree5_5);
        framelistthumbtwo.add(R.drawable.tree5_6);
        framelistthumbtwo.add(R.drawable.tree5_7);
        framelistthumbtwo.add(R.drawable.tree5_8);
        framelistthumbtwo.add(R.drawable.tree6_1);
        framelistthumbtwo.add(R.drawable.tree6_2);
        framelistthumbtwo.add(R.drawable.tree6_3);
        framelistthumbtwo.add(R.drawable.tree8_1);

        // The thumbnail grid lives in the list's header view rather than in the list rows.
        View headerView = getLayoutInflater().inflate(R.layout.gridview, null);
        this.listView.addHeaderView(headerView);

        this.expandableHeightGridView = headerView.findViewById(R.id.gridFrameList);
        this.expandableHeightGridView.setExpanded(true);
        // The grid's adapter shows framelistthumbtwo using the griditems layout and its imageView.
        this.expandableHeightGridView.setAdapter(new AdapterCustom(this, R.layout.griditems, R.id.imageView, this.framelistthumbtwo));
        this.expandableHeightGridView.setOnItemClickListener(new GridItemClickListener());
        // listNone stays empty, and both adapters created below are built over it.
        this.listNone = new ArrayList<>();
        this.expandableHeightGridView1 = getLayoutInflater().inflate(R.layout.framelist_griditems, null).findViewById(R.id.Framegrid4);
        this.expandableHeightGridView1.setExpanded(true);
        AdapterCustom frameAdapterPhoto1 = new AdapterCustom(this, R.layout.griditems, R.id.imageView, this.listNone);
        AdapterCustom adapterCustom2 = new AdapterCustom(this, R.layout.griditems, R.id.imageView, this.listNone);
        this.expandableHeightGridView1.setAdapter(frameAdapterPhoto1);
        this.listView.setAdapter(adapterCustom2);
    }

    public boolean isOnline() {
        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo netInfo = cm.getActiveNetworkInfo();
        // True when there is an active network that is connected or connecting; it gates only the
        // banner request here.
        return netInfo != null && netInfo.isConnectedOrConnecting();
    }

    class GridItemClickListener implements AdapterView.OnItemClickListener {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

            // position is counted within the grid's own adapter, so the list header does not
            // shift it.
            FrameGroupId = 2;
            FrameId = position;
            // A loaded interstitial is shown first and the editor opens from its onAdClosed;
            // otherwise the editor opens at once.
            if (mInterstitialAd.isLoaded()) {
                mInterstitialAd.show();
            } else {
                startActivityForResult(new Intent(FrameList.this, ImageEditingMain.class), EDIT);
            }

        }
    }

    class BackClickListener implements View.OnClickListener {
        @Override
        public void onClick(View view) {
            // Records the back button's id in the id field, then closes the picker.
            FrameList.this.id = R.id.ivBack;
            FrameList.this.finish();
        }
    }
}
