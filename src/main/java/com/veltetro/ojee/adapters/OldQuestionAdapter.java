/*
 * Feeds a RecyclerView one row per OldQuestion, with a fixed icon, the set title and its year, and
 * passes a tapped entry to OldQuestionActivity.showOldQuestionItem. Rows are added and removed
 * through addItem and deleteItem, which edit the caller's list in place and report the index to
 * RecyclerView. Colors come from the series_colors array, one index per year, kept in mapIColors
 * and curIColor on the activity so that rows of the same year keep one color.
 */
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

import com.veltetro.ojee.OldQuestionActivity;
import com.veltetro.ojee.R;
import com.veltetro.ojee.models.OldQuestion;

import java.util.ArrayList;

public class OldQuestionAdapter extends RecyclerView.Adapter<OldQuestionAdapter
        .OldQuestionHolder> {
    private static String LOG_TAG = "OldQuestionAdapter";
    /**
     * Each adapter keeps its own list and activity, used by the click handlers of its holders.
     */
    public ArrayList<OldQuestion> mDataset;
    public OldQuestionActivity mActivity;

    public class OldQuestionHolder extends RecyclerView.ViewHolder {
        public ImageView avator;
        public TextView ques_set_title;
        public TextView ques_set_year;

        public OldQuestionHolder(LayoutInflater inflater, ViewGroup parent) {
            // attachToRoot is false because RecyclerView adds the row view to the parent itself.
            super(inflater.inflate(R.layout.item_old_question, parent, false));
            avator = itemView.findViewById(R.id.ques_list_avatar);
            ques_set_title = itemView.findViewById(R.id.item_ques_set_title);
            ques_set_year = itemView.findViewById(R.id.item_ques_set_year);

            Log.i(LOG_TAG, "Adding Listener");
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Context context = v.getContext();
                    Log.e("clickhandler1", "clicked: " + Integer.toString(getAdapterPosition()));
                    Log.e("context cls: ", context.getClass().getName());
                    // A row being removed or laid out has no position yet.
                    if (getAdapterPosition() == RecyclerView.NO_POSITION) return;
                    // The position is read at click time, so after addItem or deleteItem shifts
                    // rows, the entry now shown in that row is the one opened.
                    mActivity.showOldQuestionItem(v, mDataset.get(getAdapterPosition()));
                }
            });


        }
    }

    public OldQuestionAdapter(ArrayList<OldQuestion> myDataset, OldQuestionActivity activity) {
        mDataset = myDataset;
        mActivity = activity;

    }

    @Override
    public OldQuestionHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        return new OldQuestionHolder(layoutInflater,parent);
    }

    @Override
    public void onBindViewHolder(OldQuestionHolder holder, int position) {
        int colors[] = holder.avator.getContext().getResources().getIntArray(R.array.series_colors);
        int ques_set_year = mDataset.get(position).getQues_set_year();
        // Each year gets its own color, stepping through the palette
        if(mActivity.mapIColors.get(ques_set_year) == null) {
            // With 6 colors and curIColor at 2, a new year gets index 4; the next would get 6,
            // which is past the end, so it wraps to 0.
            mActivity.curIColor += 2;
            if(mActivity.curIColor >= colors.length)
                mActivity.curIColor = 0;
            mActivity.mapIColors.put(ques_set_year, mActivity.curIColor);
            mActivity.curYear = ques_set_year;
        }

        // By now the map has an entry for this year, either from an earlier bind or from the
        // branch above, so the unboxing to int has a value to read.
        int iColor = mActivity.mapIColors.get(ques_set_year);
        holder.avator.setBackgroundColor(colors[iColor]);
        holder.ques_set_year.setTextColor(colors[iColor]);

        holder.avator.setImageResource(R.drawable.ic_file_pdf_box);

        holder.ques_set_title.setText(mDataset.get(position).getQues_set_title());
        // The year is turned into a String first, because setText with an int would be read as a
        // string resource id.
        holder.ques_set_year.setText(""+mDataset.get(position).getQues_set_year());

    }

    /**
     * The item goes in at index, which is what RecyclerView is told.
     */
    public void addItem(OldQuestion item, int index) {
        mDataset.add(index, item);
        // The list must already hold the item when RecyclerView is told, since RecyclerView then
        // reads getItemCount and binds the new row from mDataset.
        notifyItemInserted(index);
    }

    public void deleteItem(int index) {
        // ArrayList.remove(int) throws for an index outside the list, before RecyclerView is
        // notified.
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
