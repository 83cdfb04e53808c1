package com.veltetro.ojee;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.sun.net.httpserver.HttpServer;

import org.robolectric.RuntimeEnvironment;

import stubs.ExamServer;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/** For the tests: the exam server stand-in on the app's server port, and ways to read the screen. */
class Served {

    /** Starts the stand-in on the port of server_url, serving each name with the JSON after it. */
    static HttpServer serve(File folder, String... namesAndRows) throws Exception {
        for (int i = 0; i < namesAndRows.length; i += 2) {
            Files.write(new File(folder, namesAndRows[i] + ".json").toPath(),
                    namesAndRows[i + 1].getBytes(StandardCharsets.UTF_8));
        }
        int port = Uri.parse(RuntimeEnvironment.getApplication().getString(R.string.server_url)).getPort();
        return ExamServer.start(port, folder);
    }

    /** Lets background work and the main thread run until done holds, for ten seconds at most. */
    static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 1000 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(getMainLooper()).idle();
        }
        assertTrue(done.getAsBoolean());
    }

    /** The texts that a view and its children show, in order. */
    static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        if (view instanceof TextView) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return texts;
    }
}
