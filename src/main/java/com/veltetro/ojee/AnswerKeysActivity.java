package com.veltetro.ojee;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.veltetro.ojee.Helpers.ServerHelper;
import com.veltetro.ojee.adapters.AnswerKeyAdapter;
import com.veltetro.ojee.models.AnswerkeysDocuments;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Answer keys from the server; a tap opens the document.
 */
public class AnswerKeysActivity extends AppCompatActivity {

    // colour index of each row, and the last one given; AnswerKeyAdapter steps them
    public HashMap<Integer, Integer> mapIColors = new HashMap<>();
    public int curIColor = 0;
    public int curPos = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_list);
        ArrayList<AnswerkeysDocuments> docs = new ArrayList<>();
        ServerHelper.showList(this, "answer_keys", docs, new AnswerKeyAdapter(docs, this), AnswerkeysDocuments::new);
    }

    public void showDocItem(View v, AnswerkeysDocuments doc) {
        ServerHelper.openDocument(this, doc.getDoc_document());
    }
}
