/*
 * Shows a list of Integer items, each loaded by Glide into the ImageView of a griditems row. A row
 * is inflated only when no recycled view is given. Its ImageView is then cached in a ViewHolder
 * stored as the view's tag, so recycled rows skip the lookup.
 */
package bc.gn.tree.collageeditor.Adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;

import bc.gn.tree.collageeditor.R;

import com.bumptech.glide.Glide;

import java.util.ArrayList;

public class AdapterCustom  extends ArrayAdapter<Integer> {
    private Activity activity;

    /**
     * resourceId and textviewid go only to ArrayAdapter; getView below always inflates griditems
     * and ignores them.
     */
    public AdapterCustom(Activity context, int resourceId, int textviewid, ArrayList<Integer> list) {
        super(context, resourceId, textviewid, list);
        this.activity = context;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        LayoutInflater layoutInflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        if (convertView == null) {
            convertView = layoutInflater.inflate(R.layout.griditems, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Runs for new and recycled rows alike, so a reused row is repointed at this position's
        // item.
        Glide.with(activity).load(this.getItem(position)).into(holder.image);
        return convertView;

    }


    //this is the subclass for the viewholder object patter is my custom list adapter
    private class ViewHolder {
        private ImageView image;

        public ViewHolder(View v) {
            image = v.findViewById(R.id.imageView);
        }
    }
}
