package com.veltetro.ojee;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.veltetro.ojee.Helpers.ServerHelper;
import com.veltetro.ojee.adapters.ImportantDocAdapter;
import com.veltetro.ojee.models.ImportantDocuments;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Important documents from the server; a tap opens the document.
 */
public class ImportantDocsActivity extends AppCompatActivity {

    // colour index of each row, and the last one given; ImportantDocAdapter steps them
    public HashMap<Integer, Integer> mapIColors = new HashMap<>();
    public int curIColor = 0;
    public int curPos = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_list);
        ArrayList<ImportantDocuments> docs = new ArrayList<>();
        ServerHelper.showList(this, "important_docs", docs, new ImportantDocAdapter(docs, this), ImportantDocuments::new);
    }

    public void showDocItem(View v, ImportantDocuments doc) {
        ServerHelper.openDocument(this, doc.getDoc_document());
    }
}
