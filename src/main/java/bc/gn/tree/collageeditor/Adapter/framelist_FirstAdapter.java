/*
 * Maps a list of Integer ids to frame_item rows, with Glide loading each id into the ivEditing
 * image. getCount and getItem read the held list directly. getItemId returns the position, so a
 * row's id changes if the list is reordered.
 */
package bc.gn.tree.collageeditor.Adapter;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import bc.gn.tree.collageeditor.R;

import com.bumptech.glide.Glide;

import java.util.ArrayList;

public class framelist_FirstAdapter extends BaseAdapter {

    Context context;
    ArrayList<Integer> frameIds;
    private LayoutInflater layoutInflater;
    ImageView imageView;
    private int width;
    private int height;

    /**
     * The list is stored by reference, so later changes to it show up in getCount and getItem.
     */
    public framelist_FirstAdapter(Context context, ArrayList<Integer> frameIds) {
        this.context = context;
        this.frameIds = frameIds;
        layoutInflater = (LayoutInflater) this.context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        return frameIds.size();
    }

    @Override
    public Object getItem(int position) {
        return frameIds.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        // Inflation happens only when no view is recycled; the lookup and Glide load below run
        // every time, so a reused view is pointed at the id for this position.
        if (view == null) {
            view = layoutInflater.inflate(R.layout.frame_item, null);


        }
        // The field keeps only the latest row's ImageView, since every getView call replaces it.
        imageView = view.findViewById(R.id.ivEditing);

        // The screen size in pixels is read into width and height on every call.
        DisplayMetrics dimension = context.getResources().getDisplayMetrics();
        width = dimension.widthPixels;  // Screen Width
        height = dimension.heightPixels; // Screen Height


        Glide.with(context).load(frameIds.get(position)).into(imageView);

        System.gc();
        return view;
    }
}
