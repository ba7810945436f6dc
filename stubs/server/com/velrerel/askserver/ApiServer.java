/*
 * Stand-in for the app's API server, which can't be had here: a small working replacement on this
 * machine, HTTPS on port 443 (-Dask.port), with the self-signed localhost key that the build makes
 * (-Dask.tls.keystore, -Dask.tls.password). It loads seed.json (-Dask.seed) and the pictures beside
 * it, keeps all state in memory and computes each answer from that state and the request:
 * POST /admin/app/<name> with a JSON or multipart body, GET /uploads/<file> for pictures.
 */
package com.velrerel.askserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public class ApiServer {
    private static final String OK = "ok";
    private final JsonArray users;
    private final JsonArray categories;
    private final JsonArray tags;
    private final JsonArray questions;
    private final Map<String, JsonObject> tokens = new ConcurrentHashMap<>();
    private final Map<String, byte[]> uploads = new ConcurrentHashMap<>();
    private HttpsServer server;

    public ApiServer(File seedFile) throws IOException {
        JsonObject seed = JsonParser.parseString(Files.readString(seedFile.toPath())).getAsJsonObject();
        users = seed.getAsJsonArray("users");
        categories = seed.getAsJsonArray("categories");
        tags = seed.getAsJsonArray("tags");
        questions = seed.getAsJsonArray("questions");
        File[] pictures = new File(seedFile.getParentFile(), "uploads").listFiles();
        for (File picture : pictures == null ? new File[0] : pictures) {
            uploads.put(picture.getName(), Files.readAllBytes(picture.toPath()));
        }
    }

    public static void main(String[] args) throws Exception {
        ApiServer apiServer = new ApiServer(new File(System.getProperty("ask.seed", "stubs/server/seed.json")));
        apiServer.start();
        System.out.println("Stub API server on https://localhost:" + apiServer.server.getAddress().getPort());
    }

    public void start() throws Exception {
        KeyStore keyStore = KeyStore.getInstance("PKCS12");
        char[] password = System.getProperty("ask.tls.password").toCharArray();
        try (FileInputStream in = new FileInputStream(System.getProperty("ask.tls.keystore"))) {
            keyStore.load(in, password);
        }
        KeyManagerFactory kmf = KeyManagerFactory.getInstance("SunX509");
        kmf.init(keyStore, password);
        SSLContext sslContext = SSLContext.getInstance("TLS", "SunJSSE");
        sslContext.init(kmf.getKeyManagers(), null, null);
        int port = Integer.parseInt(System.getProperty("ask.port", "443"));
        server = HttpsServer.create(new InetSocketAddress("localhost", port), 0);
        server.setHttpsConfigurator(new HttpsConfigurator(sslContext));
        server.setExecutor(Executors.newCachedThreadPool());
        server.createContext("/admin/app/", this::handleApi);
        server.createContext("/uploads/", this::handleUpload);
        server.start();
    }

    public void stop() {
        server.stop(0);
    }

    private void handleUpload(HttpExchange exchange) throws IOException {
        byte[] picture = uploads.get(exchange.getRequestURI().getPath().substring("/uploads/".length()));
        if (picture == null) {
            send(exchange, 404, "not found".getBytes(StandardCharsets.UTF_8), "text/plain");
        } else {
            send(exchange, 200, picture, "image/" + (exchange.getRequestURI().getPath().endsWith(".png") ? "png" : "jpeg"));
        }
    }

    private void handleApi(HttpExchange exchange) throws IOException {
        String name = exchange.getRequestURI().getPath().substring("/admin/app/".length());
        byte[] body = exchange.getRequestBody().readAllBytes();
        String contentType = exchange.getRequestHeaders().getFirst("Content-Type");
        Map<String, String> form = new HashMap<>();
        Map<String, byte[]> files = new HashMap<>();
        if (contentType != null && contentType.startsWith("multipart/form-data")) {
            parseMultipart(body, contentType.substring(contentType.indexOf("boundary=") + 9), form, files);
        } else {
            for (Map.Entry<String, JsonElement> e : JsonParser.parseString(new String(body, StandardCharsets.UTF_8)).getAsJsonObject().entrySet()) {
                form.put(e.getKey(), e.getValue().isJsonPrimitive() ? e.getValue().getAsString() : e.getValue().toString());
            }
        }
        JsonObject answer;
        synchronized (this) {
            answer = answer(name, form, files, "https://" + exchange.getRequestHeaders().getFirst("Host") + "/uploads/");
        }
        send(exchange, 200, answer.toString().getBytes(StandardCharsets.UTF_8), "application/json; charset=utf-8");
    }

    private JsonObject answer(String name, Map<String, String> form, Map<String, byte[]> files, String uploadUrl) {
        if (name.equals("login")) {
            for (JsonElement u : users) {
                JsonObject user = u.getAsJsonObject();
                if (user.get("account").getAsString().equals(form.get("account"))
                        && user.get("password").getAsString().equals(form.get("password"))) {
                    String token = UUID.randomUUID().toString();
                    tokens.put(token, user);
                    JsonObject result = state(OK);
                    result.addProperty("token", token);
                    return result;
                }
            }
            return state("帳號或密碼錯誤");
        }
        JsonObject user = form.get("token") == null ? null : tokens.get(form.get("token"));
        if (user == null) {
            return state("登入已失效，請重新登入");
        }
        int memberType = user.get("member_type").getAsInt();
        JsonObject result = state(OK);
        switch (name) {
            case "get-user-info":
                result.addProperty("member_type", memberType);
                result.addProperty("user_first_name", user.get("user_first_name").getAsString());
                result.addProperty("point", user.get("point").getAsString());
                return result;
            case "get-askcategory-list":
                result.add("data", categories);
                return result;
            case "get-askcategory-tags-list": {
                String categoryId = form.getOrDefault("askcategory_id", "0");
                JsonArray data = new JsonArray();
                for (JsonElement tag : tags) {
                    if (categoryId.equals("0") || tag.getAsJsonObject().get("askcategory_id").getAsString().equals(categoryId)) {
                        data.add(tag);
                    }
                }
                result.add("data", data);
                return result;
            }
            case "get-question-list":
                return questionList(result, memberType, form.getOrDefault("askcategory_id", ""), form.getOrDefault("search_info", ""), uploadUrl);
            case "get-question-info": {
                JsonObject question = findQuestion(form.get("qid"));
                if (question == null) {
                    return state("找不到此問題");
                }
                for (String key : new String[]{"question_status", "title", "content", "name", "created_at"}) {
                    result.add(key, question.get(key));
                }
                addPictures(result, question, uploadUrl);
                JsonArray replies = new JsonArray();
                for (JsonElement r : question.getAsJsonArray("reply")) {
                    JsonObject reply = r.getAsJsonObject().deepCopy();
                    addPictures(reply, reply, uploadUrl);
                    replies.add(reply);
                }
                result.add("reply", replies);
                return result;
            }
            case "set-expert-reading": {
                JsonObject question = findQuestion(form.get("qid"));
                if (question == null) {
                    return state("找不到此問題");
                }
                if (memberType != 1) {
                    return state("只有專家可以回報閱讀");
                }
                question.getAsJsonArray("readers").add(user.get("account"));
                return result;
            }
            case "send-ask-content": {
                for (String key : new String[]{"title", "content", "category", "tag"}) {
                    if (form.getOrDefault(key, "").trim().isEmpty()) {
                        return state("缺少欄位：" + key);
                    }
                }
                int id = 0;
                for (JsonElement q : questions) {
                    id = Math.max(id, q.getAsJsonObject().get("id").getAsInt());
                }
                JsonObject question = new JsonObject();
                question.addProperty("id", id + 1);
                question.addProperty("title", form.get("title"));
                question.addProperty("content", form.get("content"));
                question.addProperty("name", user.get("user_first_name").getAsString());
                question.addProperty("created_at", String.valueOf(System.currentTimeMillis()));
                question.addProperty("category", form.get("category"));
                question.addProperty("tag", form.get("tag"));
                question.addProperty("question_status", 0);
                storePictures(question, files, "q" + (id + 1));
                question.add("reply", new JsonArray());
                question.add("readers", new JsonArray());
                questions.add(question);
                return result;
            }
            case "send-reply-content": {
                JsonObject question = findQuestion(form.get("qid"));
                if (question == null) {
                    return state("找不到此問題");
                }
                if (form.getOrDefault("content", "").trim().isEmpty()) {
                    return state("缺少欄位：content");
                }
                JsonObject reply = new JsonObject();
                reply.addProperty("name", user.get("user_first_name").getAsString());
                reply.addProperty("member_type", memberType);
                reply.addProperty("content", form.get("content"));
                reply.addProperty("created_at", String.valueOf(System.currentTimeMillis()));
                storePictures(reply, files, "q" + question.get("id").getAsString() + "r" + question.getAsJsonArray("reply").size());
                question.getAsJsonArray("reply").add(reply);
                if (memberType == 1) {
                    question.addProperty("question_status", 1);
                }
                return result;
            }
            default:
                return state("未知的功能：" + name);
        }
    }

    private JsonObject questionList(JsonObject result, int memberType, String categoryId, String search, String uploadUrl) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement q : questions) {
            JsonObject question = q.getAsJsonObject();
            boolean inCategory = categoryId.isEmpty() || categoryId.equals("0") || question.get("category").getAsString().equals(categoryId);
            boolean matches = search.isEmpty() || question.get("title").getAsString().contains(search)
                    || question.get("content").getAsString().contains(search);
            if (inCategory && matches) {
                found.add(question);
            }
        }
        found.sort((a, b) -> Long.compare(b.get("created_at").getAsLong(), a.get("created_at").getAsLong()));
        JsonArray data = new JsonArray();
        int solved = 0;
        for (JsonObject question : found) {
            JsonObject row = new JsonObject();
            for (String key : new String[]{"id", "title", "content", "name", "created_at", "category", "tag", "question_status"}) {
                row.add(key, question.get(key));
            }
            row.addProperty("img1", pictureUrl(question, "img1", uploadUrl));
            solved += question.get("question_status").getAsInt() == 1 ? 1 : 0;
            data.add(row);
        }
        result.addProperty("member_type", memberType);
        result.addProperty("ask_total", found.size());
        result.addProperty("ask_unsolved", found.size() - solved);
        result.addProperty("ask_solved", solved);
        result.add("data", data);
        return result;
    }

    private JsonObject findQuestion(String qid) {
        for (JsonElement q : questions) {
            if (q.getAsJsonObject().get("id").getAsString().equals(qid)) {
                return q.getAsJsonObject();
            }
        }
        return null;
    }

    private static String pictureUrl(JsonObject item, String key, String uploadUrl) {
        return item.has(key) && !item.get(key).getAsString().isEmpty() ? uploadUrl + item.get(key).getAsString() : "";
    }

    private static void addPictures(JsonObject target, JsonObject item, String uploadUrl) {
        for (int i = 1; i <= 4; i++) {
            target.addProperty("img" + i, pictureUrl(item, "img" + i, uploadUrl));
        }
    }

    private void storePictures(JsonObject item, Map<String, byte[]> files, String prefix) {
        for (int i = 1; i <= 4; i++) {
            String fileName = files.containsKey("img" + i) ? prefix + "-img" + i + ".jpg" : "";
            if (!fileName.isEmpty()) {
                uploads.put(fileName, files.get("img" + i));
            }
            item.addProperty("img" + i, fileName);
        }
    }

    private static JsonObject state(String stateinfo) {
        JsonObject result = new JsonObject();
        result.addProperty("stateinfo", stateinfo);
        return result;
    }

    /** Splits a multipart/form-data body: text parts into form, file parts into files. */
    private static void parseMultipart(byte[] body, String boundary, Map<String, String> form, Map<String, byte[]> files) {
        String all = new String(body, StandardCharsets.ISO_8859_1);
        Pattern namePattern = Pattern.compile("name=\"([^\"]*)\"(; filename=\"([^\"]*)\")?");
        for (String part : all.split("--" + Pattern.quote(boundary))) {
            int split = part.indexOf("\r\n\r\n");
            if (split < 0) {
                continue;
            }
            Matcher m = namePattern.matcher(part.substring(0, split));
            if (!m.find()) {
                continue;
            }
            byte[] value = part.substring(split + 4, part.length() - 2).getBytes(StandardCharsets.ISO_8859_1);
            if (m.group(3) != null) {
                files.put(m.group(1), value);
            } else {
                form.put(m.group(1), new String(value, StandardCharsets.UTF_8));
            }
        }
    }

    private static void send(HttpExchange exchange, int status, byte[] bytes, String type) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
