/*
 * Holds one news or notice entry (id, date, type, title, text, url and doc), built from a JSON
 * object or from all seven values.
 */
package com.veltetro.ojee.models;

import java.io.UnsupportedEncodingException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

public class NewsNotice {

    private int news_id;
    private Date news_date;
    private int news_type;
    private String news_title;
    private String news_text;
    private String news_url;
    private String news_doc;

    /**
     * A missing or mistyped key throws JSONException past the inner catches to the outer one, so
     * every field after it keeps 0 or null. For example, a missing news_date key also skips the
     * title, type, text, url and doc.
     */
    public NewsNotice(JSONObject jsonObject) {
        try {
            this.news_id = jsonObject.getInt("news_id");
            try {
                // Only text that does not match yyyy-MM-dd reaches this catch, which leaves
                // news_date null while the reads after it go on. Parsing uses the default time
                // zone, is lenient by default and ignores any text after the matched date.
                this.news_date = new SimpleDateFormat("yyyy-MM-dd").parse(jsonObject.getString("news_date"));
            } catch (ParseException e) {
                e.printStackTrace();
            }
            try {
                // Encoding to UTF-8 bytes and decoding them with the same charset gives back the
                // same text for well-formed strings. The checked UnsupportedEncodingException
                // comes from naming the charset as a String.
                byte ptext[] = jsonObject.getString("news_title").getBytes("UTF-8");
                this.news_title = new String(ptext, "UTF-8");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
            this.news_type = jsonObject.getInt("news_type");
            this.news_text = jsonObject.getString("news_text");
            this.news_url = jsonObject.getString("news_url");
            this.news_doc = jsonObject.getString("news_doc");
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public NewsNotice(int news_id, Date news_date, int news_type, String news_title, String news_text, String news_url, String news_doc) {
        this.news_id = news_id;
        this.news_date = news_date;
        this.news_type = news_type;
        this.news_title = news_title;
        this.news_text = news_text;
        this.news_url = news_url;
        this.news_doc = news_doc;
    }

    public int getNews_id() {
        return news_id;
    }

    public void setNews_id(int news_id) {
        this.news_id = news_id;
    }

    public Date getNews_date() {
        return news_date;
    }

    public void setNews_date(Date news_date) {
        this.news_date = news_date;
    }

    public int getNews_type() {
        return news_type;
    }

    public void setNews_type(int news_type) {
        this.news_type = news_type;
    }

    public String getNews_title() {
        return news_title;
    }

    public void setNews_title(String news_title) {
        this.news_title = news_title;
    }

    public String getNews_text() {
        return news_text;
    }

    public void setNews_text(String news_text) {
        this.news_text = news_text;
    }

    public String getNews_url() {
        return news_url;
    }

    public void setNews_url(String news_url) {
        this.news_url = news_url;
    }

    public String getNews_doc() {
        return news_doc;
    }

    public void setNews_doc(String news_doc) {
        this.news_doc = news_doc;
    }

}
