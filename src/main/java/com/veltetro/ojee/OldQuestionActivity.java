package com.veltetro.ojee;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.veltetro.ojee.Helpers.ServerHelper;
import com.veltetro.ojee.adapters.OldQuestionAdapter;
import com.veltetro.ojee.models.OldQuestion;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Old question papers from the server, coloured by year; a tap opens the paper.
 */
public class OldQuestionActivity extends AppCompatActivity {

    // colour index of each year, and the last one given; OldQuestionAdapter steps them
    public HashMap<Integer, Integer> mapIColors = new HashMap<>();
    public int curIColor = 0;
    public int curYear = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_list);
        ArrayList<OldQuestion> questions = new ArrayList<>();
        ServerHelper.showList(this, "old_questions", questions, new OldQuestionAdapter(questions, this), OldQuestion::new);
    }

    public void showOldQuestionItem(View v, OldQuestion question) {
        ServerHelper.openDocument(this, question.getQues_set_doc());
    }
}
