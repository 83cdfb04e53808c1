package com.veltetro.ojee.adapters;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.veltetro.ojee.AnswerKeysActivity;
import com.veltetro.ojee.R;
import com.veltetro.ojee.models.AnswerkeysDocuments;

import java.util.ArrayList;

/**
 * Shows answer-key documents, each with a PDF icon and a colored tile. Each adapter keeps its own
 * dataset and activity, which its holders use.
 */
public class AnswerKeyAdapter extends RecyclerView.Adapter<AnswerKeyAdapter.AnswerKeysHolder>{

    private static String LOG_TAG = "AnswerKeysAdapter";
    public ArrayList<AnswerkeysDocuments> mDataset;
    public AnswerKeysActivity mActivity = null;

    /** Provide a direct reference to each of the views within a data item
     * Used to cache the views within the item layout for fast access
     */
    public class AnswerKeysHolder extends RecyclerView.ViewHolder{
        // Your holder should contain a member variable
        // for any view that will be set as you render a row
        public ImageView avator;
        public TextView doc_title;

        // We also create a constructor that accepts the entire item row
        // and does the view lookups to find each subview
        public AnswerKeysHolder(LayoutInflater inflater, ViewGroup parent){
            // Stores the itemView in a public final member variable that can be used
            // to access the context from any ViewHolder instance.
            super(inflater.inflate(R.layout.item_important_docs, parent, false));

            // avator image and text
            avator = itemView.findViewById(R.id.impdoc_list_avatar);
            doc_title = itemView.findViewById(R.id.item_doc_title);

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is read at click time, so the item still matches after rows are
                    // inserted or removed. A row being removed or laid out has none yet.
                    if (getAdapterPosition() == RecyclerView.NO_POSITION) return;
                    Log.e("clickhandler0","clicked: "+Integer.toString(getAdapterPosition()));
                    AnswerkeysDocuments singleDoc = mDataset.get(getAdapterPosition());
                    // Opening the document is handed to the activity.
                    mActivity.showDocItem(v, singleDoc);
                }
            });
        }
    }

    public AnswerKeyAdapter(ArrayList<AnswerkeysDocuments> dataset, AnswerKeysActivity mainActivity) {
        mDataset = dataset;
        mActivity = mainActivity;
    }

    // Create new views (invoked by the layout manager)
    @Override
    public AnswerKeysHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        //inflate your layout and pass it to view holder
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        return new AnswerKeysHolder(inflater,parent);
    }

    // Replace the contents of a view (invoked by the layout manager)
    @Override
    public void onBindViewHolder(AnswerKeysHolder holder, int pos) {
        Context ctx = holder.avator.getContext();
        Resources res = ctx.getResources();
        int[] series_colors = res.getIntArray(R.array.series_colors);

        holder.avator.setImageResource(R.drawable.ic_file_pdf_box);
        holder.doc_title.setText(mDataset.get(pos).getDoc_title());
        // A color index is picked once per position and kept in the activity's map, so rebinding
        // while scrolling keeps the same color. Indices step by 2: starting at 0 with six colors,
        // new positions get 2, 4, then 0.
        if(mActivity.mapIColors.get(pos) == null){
            mActivity.curIColor += 2;
            if(mActivity.curIColor >= series_colors.length)
                mActivity.curIColor = 0;
            mActivity.mapIColors.put(pos,mActivity.curIColor);
            mActivity.curPos = pos;
        }

        int iColor = mActivity.mapIColors.get(pos);
        holder.avator.setBackgroundColor(series_colors[iColor]);

    }

    /*
    When data changes, this method gets called to animate.
     */
    public void addItem(AnswerkeysDocuments doc, int position){
        // The document goes in at position, where the insertion is notified.
        mDataset.add(position, doc);
        notifyItemInserted(position);
    }

    /*
     * When data changes, this method gets called to animate.
     */
    public void deleteItem(int position){
        // Removing item
        mDataset.remove(position);
        // The item is removed first so that getItemCount already reflects the change when
        // RecyclerView is notified.
        notifyItemRemoved(position);
    }

    // Return the size of your dataset (invoked by the layout manager)
    @Override
    public int getItemCount() {
        return mDataset.size();
    }

    private Drawable getIcon(ImageView avator){
        Drawable dr = avator.getContext().getResources().getDrawable(R.drawable.ic_assignment_black_24dp, null);
        return dr;
    }
}
