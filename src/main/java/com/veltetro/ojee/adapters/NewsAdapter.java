package com.veltetro.ojee.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.veltetro.ojee.R;
import com.veltetro.ojee.models.NewsNotice;

import java.text.SimpleDateFormat;
import java.util.ArrayList;

/**
 * ArrayAdapter for news items. Each row shows a formatted date and a title.
 */
public class NewsAdapter extends ArrayAdapter<NewsNotice> {
    public NewsAdapter(Context context, ArrayList<NewsNotice> newsList) {
        super(context, R.layout.item_news_notice, newsList);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Get the data item for this position
        NewsNotice news = getItem(position);
        // Full month name, two-digit day and four-digit year, in the default locale. A new
        // formatter is made on every call.
        SimpleDateFormat dateFormat = new SimpleDateFormat("MMMM dd, yyyy");
        // Check if an existing view is being reused, otherwise inflate the view
        NewsAdapter.ViewHolder viewHolder; // view lookup cache stored in tag

        // The holder is cached in the view's tag, so reused rows skip the findViewById lookups.
        if (convertView == null) {

            viewHolder = new NewsAdapter.ViewHolder();
            LayoutInflater inflater = LayoutInflater.from(getContext());
            convertView = inflater.inflate(R.layout.item_news_notice, parent, false);
            viewHolder.news_date = convertView.findViewById(R.id.item_news_date);
            viewHolder.news_title = convertView.findViewById(R.id.item_news_title);

            convertView.setTag(viewHolder);
        } else {
            viewHolder = (NewsAdapter.ViewHolder) convertView.getTag();
        }


        // format accepts only a Date or a Number. Any other value from getNews_date throws
        // IllegalArgumentException.
        viewHolder.news_date.setText(dateFormat.format(news.getNews_date()));
        viewHolder.news_title.setText(news.getNews_title());

        // Return the completed view to render on screen
        return convertView;
    }

    // View lookup cache
    private static class ViewHolder {
        TextView news_title;
        TextView news_date;

    }
}
