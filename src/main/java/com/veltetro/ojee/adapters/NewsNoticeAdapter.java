/*
 * Binds news and notice entries to rows that show a type icon, a title and a formatted date. It
 * also inserts and removes single rows with matching change notifications. The icon is chosen per
 * row from the entry's fields: a link, a PDF document, another document, or neither. Each holder's
 * click listener looks up its entry by the current adapter position, so taps stay correct after
 * addItem or deleteItem shift positions.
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

import com.veltetro.ojee.NewNewsNoticeActivity;
import com.veltetro.ojee.R;
import com.veltetro.ojee.models.NewsNotice;

import java.text.SimpleDateFormat;
import java.util.ArrayList;

/**
 * News list. Tapping a row hands the item to the activity's showNewsNoticeItem. Each adapter keeps
 * its own data set and activity, which its holders use.
 */
public class NewsNoticeAdapter extends RecyclerView.Adapter<NewsNoticeAdapter.NewsNoticeHolder> {

    private static String LOG_TAG = "NewsNoticeAdapter";
    public ArrayList<NewsNotice> mDataset;
    public NewNewsNoticeActivity mActivity;

    /**
     * One formatter per adapter renders the full month name, a two-digit day and a four-digit
     * year; SimpleDateFormat is not thread-safe, and here it is used only from onBindViewHolder.
     */
    SimpleDateFormat dtFormatter = new SimpleDateFormat("MMMM dd, yyyy");

    public class NewsNoticeHolder extends RecyclerView.ViewHolder {

        public ImageView avator;
        public TextView news_title;
        public TextView news_date;


        public NewsNoticeHolder(LayoutInflater inflater, ViewGroup parent) {
            super(inflater.inflate(R.layout.item_news_notice, parent, false));
            avator = itemView.findViewById(R.id.list_avatar);
            news_title = itemView.findViewById(R.id.item_news_title);
            news_date = itemView.findViewById(R.id.item_news_date);

            Log.i(LOG_TAG,"Adding Listener");
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Context context = v.getContext();
                    Log.e("clickhandler1", "clicked: " + Integer.toString(NewsNoticeHolder.this.getAdapterPosition()));
                    Log.e("context cls: ",context.getClass().getName());

                    // The position is read at click time, so the tap goes to the row's current
                    // entry in mDataset. A row being removed or laid out has none yet.
                    if (NewsNoticeHolder.this.getAdapterPosition() == RecyclerView.NO_POSITION) return;
                    mActivity.showNewsNoticeItem(v,mDataset.get(NewsNoticeHolder.this.getAdapterPosition()));
                }
            });

        }
    }

    public NewsNoticeAdapter(ArrayList<NewsNotice> myDataset, NewNewsNoticeActivity activity) {
        mDataset = myDataset;
        mActivity = activity;

    }

    @Override
    public NewsNoticeHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new NewsNoticeHolder(LayoutInflater.from(parent.getContext()),parent);
    }

    @Override
    public void onBindViewHolder(final NewsNoticeHolder holder,
                                 int position) {

        // A non-empty URL takes priority, so an entry with both a URL and a document gets the
        // open-in-new icon; both getters must return non-null because isEmpty is called on them
        // directly.
        if(!mDataset.get(position).getNews_url().isEmpty()) {
            holder.avator.setImageResource(R.drawable.ic_open_in_new);
        }
        else
        {
            if(!mDataset.get(position).getNews_doc().isEmpty())
            {
                String curItem = mDataset.get(position).getNews_doc();
                // File extension including the dot, empty if there is none
                int dotIndex = curItem.lastIndexOf(".");
                String lastletters = dotIndex >= 0 ? curItem.substring(dotIndex) : "";
                // The extension test ignores case: "Notice.PDF" gives ".PDF", lowered to ".pdf",
                // and gets the PDF icon, while "notes" has no dot, gives an empty string and gets
                // the open-in-new icon.
                if(lastletters.toLowerCase().equals(".pdf"))
                {
                    holder.avator.setImageResource(R.drawable.ic_file_pdf_box);
                }
                else
                {
                    holder.avator.setImageResource(R.drawable.ic_open_in_new);
                }
            }
            else
            {
                // Entries with neither a URL nor a document get the comment icon.
                holder.avator.setImageResource(R.drawable.ic_comment_text_outline);
            }

        }

        holder.news_title.setText(mDataset.get(position).getNews_title());
        holder.news_date.setText(dtFormatter.format(mDataset.get(position).getNews_date()));
    }

    // Inserts the item at the given position and notifies the insertion there.
    public void addItem(NewsNotice item, int position) {
        // An index outside 0 to size throws from ArrayList.add before any notification; inserting
        // at size appends the row at the end.
        mDataset.add(position, item);
        notifyItemInserted(position);
    }

    // Remove the item at the given position
    public void deleteItem(int position) {
        // Later entries shift down by one, and notifyItemRemoved lets RecyclerView animate just
        // that change instead of rebinding every row.
        mDataset.remove(position);
        notifyItemRemoved(position);
    }

    @Override
    public int getItemCount() {
        return mDataset.size();
    }

    private Drawable getIcon(ImageView avator) {
        // Resolves the assignment drawable through the view's own resources without applying a
        // theme.
        int defaultResourceId = R.drawable.ic_assignment_black_24dp;
        return  avator.getContext().getResources()
                .getDrawable(defaultResourceId, null);
    }
}
