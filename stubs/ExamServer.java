/*
 * Stand-in for the exam server, which can't be had here: a small HTTP server on 127.0.0.1.
 * GET /NAME answers with the file NAME.json of its data folder (or the file NAME itself, such as a
 * document), so each list the app reads is a JSON array kept in a data file.
 * POST /NAME with the form field absent_students stores {"count": N, "absent_students": "..."}
 * as NAME.json and answers with it, so that a later GET /NAME gives what was sent.
 *
 * Run: java stubs/ExamServer.java PORT DATA_FOLDER   (the app expects port 8089, see server_url)
 */
package stubs;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

public class ExamServer {

    public static void main(String[] args) throws IOException {
        start(Integer.parseInt(args[0]), new File(args[1]));
        System.out.println("Exam server stand-in serving " + args[1] + " on port " + args[0]);
    }

    public static HttpServer start(int port, File dataFolder) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", exchange -> answer(exchange, dataFolder));
        server.start();
        return server;
    }

    private static void answer(HttpExchange exchange, File dataFolder) throws IOException {
        String name = exchange.getRequestURI().getPath().substring(1);
        File file = new File(dataFolder, name.contains(".") ? name : name + ".json");
        if (exchange.getRequestMethod().equals("POST")) {
            String absentStudents = formField(exchange, "absent_students");
            int count = absentStudents.isEmpty() ? 0 : absentStudents.split(",").length;
            Files.write(file.toPath(), ("{\"count\": " + count + ", \"absent_students\": \""
                    + absentStudents.replace("\\", "\\\\").replace("\"", "\\\"") + "\"}").getBytes(StandardCharsets.UTF_8));
        }
        if (!file.isFile()) {
            exchange.sendResponseHeaders(404, -1);
            exchange.close();
            return;
        }
        byte[] body = Files.readAllBytes(file.toPath());
        exchange.getResponseHeaders().set("Content-Type", file.getName().endsWith(".json")
                ? "application/json; charset=utf-8" : "application/octet-stream");
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    /** The value of one field of a url-encoded form body, or "" when it is absent. */
    private static String formField(HttpExchange exchange, String field) throws IOException {
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        for (String pair : body.split("&")) {
            String[] parts = pair.split("=", 2);
            if (parts[0].equals(field) && parts.length == 2) {
                return URLDecoder.decode(parts[1], StandardCharsets.UTF_8);
            }
        }
        return "";
    }
}
