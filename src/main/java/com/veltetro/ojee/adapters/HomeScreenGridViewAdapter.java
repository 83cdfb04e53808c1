/*
 * Feeds a GridView of home-screen tiles, each pairing a text resource id from nav with a drawable
 * id from Imageid at the same index. The tile count follows nav, so Imageid needs at least as many
 * entries. getView inflates gridview_layout_main only when no recycled view is supplied, then
 * fills both widgets.
 */
package com.veltetro.ojee.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.veltetro.ojee.R;

public class HomeScreenGridViewAdapter extends BaseAdapter {

    private Context mContext;
    private final int[] Imageid;

    /**
     * Entries are string resource ids passed to TextView.setText(int), not literal text.
     */
    private final int[] nav;


    public HomeScreenGridViewAdapter(Context c,int[] Navigation,int[] Images ) {
        mContext = c;
        this.Imageid = Images;
        this.nav = Navigation;
    }

    @Override
    public int getCount() {
        return nav.length;
    }

    @Override
    public Object getItem(int position) {
        // Tiles carry no item object or stable id: getItem returns null and getItemId returns 0
        // for every position.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // inflate the layout if it's not recycled
        View gridView = convertView;

            if (convertView == null) {

                gridView = inflater.inflate(R.layout.gridview_layout_main, null);
            }

                // fill label and image for this position
                TextView textView = gridView
                        .findViewById(R.id.gridview_text);
               ImageView imageView = gridView
                        .findViewById(R.id.gridview_image);
              textView.setText(nav[position]);
               imageView.setImageResource(Imageid[position]);

        return gridView;
    }
}
