/*
 * Holds one question set (id, year, title and document string), built from a JSON object or from
 * the four values. OldQuestionAdapter shows the title and year, and uses the year as the key for a
 * row's color.
 */
package com.veltetro.ojee.models;

import org.json.JSONException;
import org.json.JSONObject;

public class OldQuestion {

    private int ques_set_id;
    private int ques_set_year;
    private String ques_set_title;
    private String ques_set_doc;

    /**
     * Reads the four keys in order. A JSONException on any of them is printed and swallowed, so
     * that field and those after it stay 0 or null; a year left at 0 still gets a color of its own
     * in the adapter.
     */
    public OldQuestion(JSONObject jsonObject) {
        try {
            this.ques_set_id = jsonObject.getInt("ques_set_id");
            this.ques_set_year = jsonObject.getInt("ques_set_year");
            this.ques_set_title = jsonObject.getString("ques_set_title");
            this.ques_set_doc = jsonObject.getString("ques_set_doc");
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    public OldQuestion(int ques_set_id, int ques_set_year, String ques_set_title, String ques_set_doc) {
        this.ques_set_id = ques_set_id;
        this.ques_set_year = ques_set_year;
        this.ques_set_title = ques_set_title;
        this.ques_set_doc = ques_set_doc;
    }

    public int getQues_set_id() {
        return ques_set_id;
    }

    public void setQues_set_id(int ques_set_id) {
        this.ques_set_id = ques_set_id;
    }

    public int getQues_set_year() {
        return ques_set_year;
    }

    public void setQues_set_year(int ques_set_year) {
        this.ques_set_year = ques_set_year;
    }

    public String getQues_set_title() {
        return ques_set_title;
    }

    public void setQues_set_title(String ques_set_title) {
        this.ques_set_title = ques_set_title;
    }

    public String getQues_set_doc() {
        return ques_set_doc;
    }

    public void setQues_set_doc(String ques_set_doc) {
        this.ques_set_doc = ques_set_doc;
    }
}
