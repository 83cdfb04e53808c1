package com.veltetro.ojee;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.veltetro.ojee.Helpers.ServerHelper;
import com.veltetro.ojee.adapters.TenderDocAdapter;
import com.veltetro.ojee.models.TenderDocuments;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Tenders from the server; a tap opens the document.
 */
public class TenderActivity extends AppCompatActivity {

    // colour index of each row, and the last one given; TenderDocAdapter steps them
    public HashMap<Integer, Integer> mapIColors = new HashMap<>();
    public int curIColor = 0;
    public int curPos = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_list);
        ArrayList<TenderDocuments> docs = new ArrayList<>();
        ServerHelper.showList(this, "tenders", docs, new TenderDocAdapter(docs, this), TenderDocuments::new);
    }

    public void showDocItem(View v, TenderDocuments doc) {
        ServerHelper.openDocument(this, doc.getDoc_document());
    }
}
