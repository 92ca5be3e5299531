/*
 * Binds a list of Integer ids to frame_item views, with Glide loading each id into the view's
 * ivEditing image. Count and items are read straight from the list passed in, which is held by
 * reference. A row's id is simply its position, so ids follow order, not content.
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

public class AdapterFrame extends BaseAdapter {

    private LayoutInflater inflater;
    Context context;
    ArrayList<Integer> frameIds;
    ImageView imageView;
    private int width;
    private int height;

    public AdapterFrame(Context context, ArrayList<Integer> frameIds) {
        this.context = context;
        this.frameIds = frameIds;
        inflater = (LayoutInflater) this.context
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

    /**
     * A recycled view is reused as it is; the ivEditing lookup and the Glide load run on every
     * call so the row shows this position's id.
     */
    public View getView(int pos, View view, ViewGroup viewGroup) {
        if (view == null) {
            view = inflater.inflate(R.layout.frame_item, null);


        }
        // The field is overwritten on each call, so it holds only the most recently bound row's
        // image.
        imageView = view.findViewById(R.id.ivEditing);


        // Screen width and height in pixels are read again on every call.
        DisplayMetrics dimension = context.getResources().getDisplayMetrics();
        width = dimension.widthPixels;  // Screen Width
        height = dimension.heightPixels; // Screen Height

        Glide.with(context).load(frameIds.get(pos)).into(imageView);
        System.gc();
        return view;
    }



}
