/*
 * Feeds a RecyclerView one row per TenderDocuments entry, with a fixed icon and the document
 * title, and passes a tapped entry to TenderActivity.showDocItem. addItem and deleteItem edit the
 * caller's list in place and report the index. The avatar background comes from the series_colors
 * array; the color index is stored per row position in mapIColors on the activity and advanced
 * through curIColor.
 */
package com.veltetro.ojee.adapters;

import android.graphics.drawable.Drawable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.veltetro.ojee.R;
import com.veltetro.ojee.TenderActivity;
import com.veltetro.ojee.models.TenderDocuments;

import java.util.ArrayList;

public class TenderDocAdapter extends RecyclerView.Adapter<TenderDocAdapter
        .TenderDocHolder> {
    private static String LOG_TAG = "ImportantDocAdapter";
    /**
     * Each adapter keeps its own list and activity, used by its holders.
     */
    public ArrayList<TenderDocuments> mDataset;
    public TenderActivity mActivity;

    public class TenderDocHolder extends RecyclerView.ViewHolder {
        public ImageView avator;
        public TextView doc_title;

        public TenderDocHolder(LayoutInflater inflater, ViewGroup parent) {
            // attachToRoot is false because RecyclerView attaches the inflated row itself.
            super(inflater.inflate(R.layout.item_important_docs, parent, false));
            avator = itemView.findViewById(R.id.impdoc_list_avatar);
            doc_title = itemView.findViewById(R.id.item_doc_title);

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Log.e("clickhandler0", "clicked: " + Integer.toString(getAdapterPosition()));
                    // A row being removed or laid out has no position yet.
                    if (getAdapterPosition() == RecyclerView.NO_POSITION) return;
                    // The entry is looked up by its position at click time, not at creation, since
                    // holders are reused for other rows.
                    mActivity.showDocItem(v, mDataset.get(getAdapterPosition()));
                }
            });


        }
    }

    public TenderDocAdapter(ArrayList<TenderDocuments> myDataset, TenderActivity activity) {
        mDataset = myDataset;
        mActivity = activity;
    }

    @Override
    public TenderDocHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        return new TenderDocHolder(layoutInflater,parent);
    }

    @Override
    public void onBindViewHolder(TenderDocHolder holder, int curPos) {
        int colors[] = holder.avator.getContext().getResources().getIntArray(R.array.series_colors);

        holder.avator.setImageResource(R.drawable.ic_file_pdf_box);

        holder.doc_title.setText(mDataset.get(curPos).getDoc_title());

        // Each position gets its own color, stepping through the palette
        if(mActivity.mapIColors.get(curPos) == null) {
            // With 8 colors and curIColor at 6, the first unseen position gets 8, which wraps to
            // 0; the next one gets 2.
            mActivity.curIColor += 2;
            if(mActivity.curIColor >= colors.length)
                mActivity.curIColor = 0;
            mActivity.mapIColors.put(curPos, mActivity.curIColor);
            mActivity.curPos = curPos;
        }

        // Colors are keyed by position, not by document, so after addItem or deleteItem shifts
        // rows, a document takes the color already stored for its new position.
        int iColor = mActivity.mapIColors.get(curPos);
        holder.avator.setBackgroundColor(colors[iColor]);

    }

    /**
     * Inserts at index, which is also reported to RecyclerView.
     */
    public void addItem(TenderDocuments item, int index) {
        mDataset.add(index, item);
        // Adding to the list before notifying keeps getItemCount in step with what RecyclerView is
        // told.
        notifyItemInserted(index);
    }

    public void deleteItem(int index) {
        // The entry leaves the list first, so the count RecyclerView reads after the notice is
        // already one smaller.
        mDataset.remove(index);
        notifyItemRemoved(index);
    }

    @Override
    public int getItemCount() {
        return mDataset.size();
    }

    private Drawable getIcon(ImageView avator){
        return avator.getContext().getResources()
                .getDrawable(R.drawable.ic_assignment_black_24dp, null);
    }
}
