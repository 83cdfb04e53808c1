/*
 * Lists the server's "news" items through NewsNoticeAdapter, read into NewsNotice rows. For a
 * tapped item, showNewsNoticeItem takes the first of these the item has: a full url opened in the
 * device's viewer, a document path on the server, or a dialog with its title and text.
 */
package com.veltetro.ojee;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.veltetro.ojee.Helpers.ServerHelper;
import com.veltetro.ojee.adapters.NewsNoticeAdapter;
import com.veltetro.ojee.models.NewsNotice;

import java.util.ArrayList;

/**
 * News and notices from the server. A tap opens the item's url, else its document, else shows its
 * text.
 */
public class NewNewsNoticeActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_list);
        ArrayList<NewsNotice> news = new ArrayList<>();
        ServerHelper.showList(this, "news", news, new NewsNoticeAdapter(news, this), NewsNotice::new);
    }

    public void showNewsNoticeItem(View v, NewsNotice item) {
        // A url wins even when a document is also set; it is opened as it is, while news_doc is
        // joined to the server address.
        if (!item.getNews_url().isEmpty()) {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(item.getNews_url())));
        } else if (!item.getNews_doc().isEmpty()) {
            ServerHelper.openDocument(this, item.getNews_doc());
        } else {
            // The dialog's only button is OK, with no listener, so it just closes.
            new AlertDialog.Builder(this)
                    .setTitle(item.getNews_title())
                    .setMessage(item.getNews_text())
                    .setPositiveButton(android.R.string.ok, null)
                    .show();
        }
    }
}
