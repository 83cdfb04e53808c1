package com.veltetro.ojee.adapters;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.veltetro.ojee.ImportantDocsActivity;
import com.veltetro.ojee.R;
import com.veltetro.ojee.models.ImportantDocuments;

import java.util.ArrayList;

/**
 * Document list. Tapping a row hands the document to the activity's showDocItem. Each adapter keeps
 * its own data set and activity, which its holders use.
 */
public class ImportantDocAdapter extends RecyclerView.Adapter<ImportantDocAdapter.ImportantDocHolder> {

    private static String LOG_TAG = "ImportantDocAdapter";
    public ArrayList<ImportantDocuments> mDataset;
    public ImportantDocsActivity mActivity;

    public class ImportantDocHolder extends RecyclerView.ViewHolder {
        public ImageView avator;
        public TextView doc_title;

        public ImportantDocHolder(LayoutInflater inflater, ViewGroup parent) {
            super(inflater.inflate(R.layout.item_important_docs, parent, false));
            avator = itemView.findViewById(R.id.impdoc_list_avatar);
            doc_title = itemView.findViewById(R.id.item_doc_title);

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is read at click time, so the tap goes to the row's current
                    // entry in mDataset. A row being removed or laid out has none yet.
                    if (ImportantDocHolder.this.getAdapterPosition() == RecyclerView.NO_POSITION) return;
                    Log.e("clickhandler0", "clicked: " + Integer.toString(ImportantDocHolder.this.getAdapterPosition()));
                    mActivity.showDocItem(v,mDataset.get(ImportantDocHolder.this.getAdapterPosition()));
                }
            });

        }


    }

    public ImportantDocAdapter(ArrayList<ImportantDocuments> myDataset, ImportantDocsActivity activity) {
        mDataset = myDataset;
        mActivity = activity;
    }

    @Override
    public ImportantDocHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ImportantDocHolder(LayoutInflater.from(parent.getContext()), parent);
    }

    @Override
    public void onBindViewHolder(ImportantDocHolder holder,
                                 final int curPos) {
        Context cx = holder.avator.getContext();
        int[] androidColors = cx.getResources().getIntArray(R.array.series_colors);
        holder.avator.setImageResource(R.drawable.ic_file_pdf_box);

        holder.doc_title.setText(mDataset.get(curPos).getDoc_title());

        // Each position gets a color index once and keeps it in the activity's mapIColors, so a
        // row keeps its color on scroll. The index steps by 2 and wraps to 0. With 5 colors and
        // curIColor starting at 0, new positions get 2, 4, 0, 2 and so on.
        if(mActivity.mapIColors.get(curPos)== null)
        {
            mActivity.curIColor += 2;
            // The wrap keeps the index valid for androidColors, whatever the array length.
            if(mActivity.curIColor>=androidColors.length)
            {
                mActivity.curIColor = 0;
            }
                // remember the color index chosen for this position
                mActivity.mapIColors.put(curPos,mActivity.curIColor);
                mActivity.curPos = curPos;
        }
        // Colors are keyed by position, not by document, so after an insert or delete they stay
        // with the slot and not the item.
        int c_id = mActivity.mapIColors.get(curPos);

        holder.avator.setBackgroundColor(androidColors[c_id]);
    }

    // Inserts the item at the given position and notifies the insertion there.
    public void addItem(ImportantDocuments item, int position) {
        mDataset.add(position, item);
        notifyItemInserted(position);
    }

    // Remove the item at the given position
    public void deleteItem(int position) {
        // remove(int) shifts later items down by one. An out-of-range position throws.
        mDataset.remove(position);
        notifyItemRemoved(position);
    }

    @Override
    public int getItemCount() {
        return mDataset.size();
    }

    private Drawable getIcon(ImageView avator) {
        int defaultResourceId = R.drawable.ic_assignment_black_24dp;
        return  avator.getContext().getResources()
                .getDrawable(defaultResourceId, null);
    }
}
