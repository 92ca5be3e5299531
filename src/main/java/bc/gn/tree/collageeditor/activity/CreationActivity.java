/*
 * Keeps the folder's files in one array field that the inner adapter reads for its count, items
 * and thumbnails, so a refresh only needs to replace the array and call notifyDataSetChanged. A
 * grid tap turns the current array into absolute paths and starts CreationViewActivity with them,
 * the tapped position and the count.
 */
package bc.gn.tree.collageeditor.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import bc.gn.tree.collageeditor.R;
import bc.gn.tree.collageeditor.utils.Constant;

import com.bumptech.glide.Glide;

import java.io.File;

/**
 * Grid of the saved pictures of the app folder. The list is read again in onResume, in
 * File.listFiles() order, which is the order CreationViewActivity pages through, so a grid
 * position is also a page index there.
 */
public class CreationActivity extends AppCompatActivity {

    ImageView btnBack;
    GridView gridCreation;
    private CreationAdapter adapter;
    /**
     * Starts empty so the adapter reports zero items until the first onResume loads the folder.
     */
    private File[] files = new File[0];

    /**
     * Reads a boolean from the default shared preferences.
     */
    public static boolean getBooleanPref(Context context, String key, boolean defaultValue) {
        // Returns defaultValue when the key has never been stored.
        return PreferenceManager.getDefaultSharedPreferences(context).getBoolean(key, defaultValue);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_creation);
        btnBack = findViewById(R.id.iv_creation_back);
        gridCreation = findViewById(R.id.gv_creation);
        btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        adapter = new CreationAdapter(this);
        gridCreation.setAdapter(adapter);
        gridCreation.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Paths are built at tap time from the current array, so they match the grid as it
                // was last loaded.
                String[] paths = new String[files.length];
                for (int i = 0; i < files.length; i++) {
                    paths[i] = files[i].getAbsolutePath();
                }
                Intent intent = new Intent(CreationActivity.this, CreationViewActivity.class);
                intent.putExtra("position", position);
                intent.putExtra("filepath", paths);
                // The same number as paths.length.
                intent.putExtra("size", files.length);
                startActivity(intent);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        loadFiles();
    }

    private void loadFiles() {
        File folder = new File(Environment.getExternalStorageDirectory(), Constant.appFolderName);
        // listFiles returns null when the folder is missing or cannot be read; substituting an
        // empty array keeps getCount at 0 instead of throwing. Entries are not filtered by type.
        File[] list = folder.listFiles();
        files = list != null ? list : new File[0];
        adapter.notifyDataSetChanged();
    }

    // Grid adapter showing a thumbnail of each saved picture
    private class CreationAdapter extends BaseAdapter {

        private final Context context;
        private final LayoutInflater inflater;

        CreationAdapter(Context context) {
            this.context = context;
            inflater = LayoutInflater.from(context);
        }

        @Override
        public int getCount() {
            return files.length;
        }

        @Override
        public Object getItem(int position) {
            return files[position];
        }

        @Override
        public long getItemId(int position) {
            // The position doubles as the id, because the array has no stable ids.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Inflates only when no recycled view is offered; Glide then loads the current file
            // into the reused ImageView, replacing its earlier request.
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.creation_item, parent, false);
            }
            ImageView imageView = convertView.findViewById(R.id.iv_creation_item);
            Glide.with(context).load(files[position]).into(imageView);
            return convertView;
        }
    }
}
