package com.veltetro.ojee.Helpers;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.veltetro.ojee.R;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.stream.Collectors;

/**
 * Talks to the exam server at the server_url string resource. Lists come as JSON arrays, one
 * object a row; documents are paths on the server that open in the device's viewer. Requests run
 * on a background thread; answers come back on the main thread.
 */
public class ServerHelper {

    public interface Listener<T> {
        void onAnswer(T answer);
    }

    /** Builds one model from one row of a served list, such as ImportantDocuments::new. */
    public interface RowReader<T> {
        T read(JSONObject row);
    }

    public static String url(Context context, String path) {
        return context.getString(R.string.server_url) + path;
    }

    /**
     * Fetches the list at path. When the server can't be reached a short message shows and
     * onRows is not called.
     */
    public static void loadList(final Activity activity, final String path, final Listener<JSONArray> onRows) {
        new Thread(() -> {
            try {
                JSONArray rows = new JSONArray(request(activity, path, null));
                activity.runOnUiThread(() -> onRows.onAnswer(rows));
            } catch (IOException | JSONException e) {
                failed(activity);
            }
        }).start();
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
    public static void send(final Activity activity, final String path, final String field, final String value,
                            final Listener<String> onAnswer) {
        new Thread(() -> {
            try {
                String answer = request(activity, path, field + "=" + URLEncoder.encode(value, "UTF-8"));
                activity.runOnUiThread(() -> onAnswer.onAnswer(answer));
            } catch (IOException e) {
                failed(activity);
            }
        }).start();
    }

    /** Opens a document that the server keeps at path. */
    public static void openDocument(Activity activity, String path) {
        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url(activity, path))));
    }

    /** GETs path, or POSTs form to it when form is not null, and gives the answer's text. */
    private static String request(Context context, String path, String form) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url(context, path)).openConnection();
        if (form != null) {
            connection.setDoOutput(true);
            try (OutputStream out = connection.getOutputStream()) {
                out.write(form.getBytes(StandardCharsets.UTF_8));
            }
        }
        try (BufferedReader in = new BufferedReader(new InputStreamReader(connection.getInputStream(), StandardCharsets.UTF_8))) {
            return in.lines().collect(Collectors.joining("\n"));
        }
    }

    private static void failed(final Activity activity) {
        activity.runOnUiThread(() -> Toast.makeText(activity, R.string.load_failed, Toast.LENGTH_SHORT).show());
    }
}
