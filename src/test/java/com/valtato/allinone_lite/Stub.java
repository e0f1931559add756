package com.valtato.allinone_lite;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.customtabs.CustomTabsService;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.Socket;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/** Starts stubs/BackendStub.java once per JVM and waits on the main looper for Volley's answers. */
public final class Stub {

    public static void start() throws Exception {
        if (answers()) {
            return;
        }
        Process process = new ProcessBuilder(System.getProperty("java.home") + "/bin/java", "stubs/BackendStub.java")
                .redirectErrorStream(true)
                .redirectOutput(new File("target/stub/stub.log"))
                .start();
        Runtime.getRuntime().addShutdownHook(new Thread(process::destroy));
        for (int i = 0; i < 600 && !answers(); i++) {
            Thread.sleep(100);
        }
        assertTrue("BackendStub did not start", answers());
    }

    /**
     * Robolectric binds every service with a null binder, which a real device without a custom
     * tabs browser never does; make the bind fail as it does there.
     */
    public static void noCustomTabsBrowser() {
        shadowOf(RuntimeEnvironment.getApplication())
                .declareActionUnbindable(CustomTabsService.ACTION_CUSTOM_TABS_CONNECTION);
    }

    private static boolean answers() {
        try (Socket socket = new Socket("127.0.0.1", 443)) {
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    /** Body of a GET (or, with a form, a POST) to the stub, as a test's own client. */
    public static String call(String url, String form) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        if (form != null) {
            connection.setDoOutput(true);
            connection.getOutputStream().write(form.getBytes(StandardCharsets.UTF_8));
        }
        try (InputStream in = connection.getInputStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    public static void waitFor(String what, BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 20000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
        }
        assertTrue("timed out waiting for " + what, condition.getAsBoolean());
    }

    /** The text that the adapter of a list binds into the view textId, row by row. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public static List<String> texts(RecyclerView list, int textId) {
        List<String> texts = new ArrayList<>();
        RecyclerView.Adapter adapter = list.getAdapter();
        for (int i = 0; adapter != null && i < adapter.getItemCount(); i++) {
            RecyclerView.ViewHolder holder = adapter.createViewHolder(list, 0);
            adapter.bindViewHolder(holder, i);
            texts.add(((TextView) holder.itemView.findViewById(textId)).getText().toString());
        }
        return texts;
    }

    /** One string field of each object in a JSON array that the stub answers. */
    public static List<String> field(String url, String name) throws Exception {
        org.json.JSONArray array = new org.json.JSONArray(call(url, null));
        List<String> values = new ArrayList<>();
        for (int i = 0; i < array.length(); i++) {
            values.add(array.getJSONObject(i).getString(name));
        }
        return values;
    }
}
