/*
 * Holds a document entry with an id, a title and a document string, parsed from a JSON object or
 * given directly.
 */
package com.veltetro.ojee.models;

import org.json.JSONException;
import org.json.JSONObject;

public class ImportantDocuments {

    private int doc_id;
    private String doc_title;
    private String doc_document;

    /**
     * A JSONException from any of the three reads is caught and printed. Reading stops there, so
     * the later fields keep 0 or null and callers get a partly filled object instead of an
     * exception.
     */
    public ImportantDocuments(JSONObject jsonObject) {
        try {
            this.doc_id = jsonObject.getInt("doc_id");
            this.doc_title = jsonObject.getString("doc_title");
            this.doc_document = jsonObject.getString("doc_document");
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    public ImportantDocuments(int doc_id, String doc_title, String doc_document) {
        this.doc_id = doc_id;
        this.doc_title = doc_title;
        this.doc_document = doc_document;
    }

    public int getDoc_id() {
        return doc_id;
    }

    public void setDoc_id(int doc_id) {
        this.doc_id = doc_id;
    }

    public String getDoc_title() {
        return doc_title;
    }

    public void setDoc_title(String doc_title) {
        this.doc_title = doc_title;
    }

    public String getDoc_document() {
        return doc_document;
    }

    public void setDoc_document(String doc_document) {
        this.doc_document = doc_document;
    }
}
