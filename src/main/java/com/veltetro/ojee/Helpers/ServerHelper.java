package com.veltetro.ojee.Helpers;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.toolbox.JsonArrayRequest;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.veltetro.ojee.R;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * Talks to the exam server at the server_url string resource. Lists come as JSON arrays, one
 * object a row; documents are paths on the server that open in the device's viewer.
 */
public class ServerHelper {

    /** Builds one model from one row of a served list, such as ImportantDocuments::new. */
    public interface RowReader<T> {
        T read(JSONObject row);
    }

    private static RequestQueue queue;

    private static RequestQueue queue(Context context) {
        if (queue == null) {
            queue = Volley.newRequestQueue(context.getApplicationContext());
        }
        return queue;
    }

    public static String url(Context context, String path) {
        return context.getString(R.string.server_url) + path;
    }

    private static Response.ErrorListener failure(final Activity activity) {
        return error -> Toast.makeText(activity, R.string.load_failed, Toast.LENGTH_SHORT).show();
    }

    /**
     * Fetches the list at path. When the server can't be reached a short message shows and
     * onRows is not called.
     */
    public static void loadList(final Activity activity, String path, Response.Listener<JSONArray> onRows) {
        JsonArrayRequest request = new JsonArrayRequest(url(activity, path), onRows, failure(activity));
        // each load shows the server's newest rows
        request.setShouldCache(false);
        queue(activity).add(request);
    }

    /**
     * Shows the list at path in the activity's list_recycler_view through adapter, which lists
     * rows: each served row is read into rows with reader.
     */
    public static <T> void showList(Activity activity, String path, final List<T> rows,
                                    final RecyclerView.Adapter<?> adapter, final RowReader<T> reader) {
        RecyclerView recyclerView = activity.findViewById(R.id.list_recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        recyclerView.setAdapter(adapter);
        loadList(activity, path, served -> {
            for (int i = 0; i < served.length(); i++) {
                rows.add(reader.read(served.optJSONObject(i)));
            }
            adapter.notifyDataSetChanged();
        });
    }

    /** Posts one form field to path and hands the server's answer to onAnswer. */
    public static void send(final Activity activity, String path, String field, String value,
                            Response.Listener<String> onAnswer) {
        final Map<String, String> params = Collections.singletonMap(field, value);
        queue(activity).add(new StringRequest(Request.Method.POST, url(activity, path), onAnswer, failure(activity)) {
            @Override
            protected Map<String, String> getParams() {
                return params;
            }
        });
    }

    /** Opens a document that the server keeps at path. */
    public static void openDocument(Activity activity, String path) {
        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url(activity, path))));
    }
}
