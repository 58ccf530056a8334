/*
 * Stand-in for the app's backend (the PHP server at MainApplication.stringFromJNI(), not served):
 * a small HTTP server on 127.0.0.1 that keeps users and their progress in memory and answers the
 * requests the app sends (see the cases of reply()). A request is routed by the last segment of its
 * path, so the base URL may carry any prefix. Every reply is JSON; an error body holds no "id" and
 * no "nickname", since the app's callbacks take any 2xx body holding those as a success.
 */
package spellserver;

import com.google.gson.Gson;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.BindException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.NoSuchElementException;
import java.util.concurrent.Executors;

public class SpellServer {
    /** The 32 fields of a user reply (tw.com.telbero.spell.Model.UserModel), all strings. */
    static final String[] USER_FIELDS = ("id username nickname fbid mapPassed gamePassed mapPassed2 gamePassed2"
            + " mapPassed3 gamePassed3 mapPassed4 gamePassed4 mapPassed5 gamePassed5 myWords wrongWords ava score"
            + " wrongChinese proRate senRate wordReviewCount wordReviewCount2 wordReviewCount3 wordReviewCount4"
            + " wordReviewCount5 senReviewCount senReviewCount2 senReviewCount3 senReviewCount4 senReviewCount5 date").split(" ");
    /** The fields of a ranking row (Model.ChartModel) taken from the user as they are. */
    static final String[] CHART_FIELDS = ("nickname ava score mapPassed gamePassed mapPassed2 gamePassed2 mapPassed3"
            + " gamePassed3 mapPassed4 gamePassed4 mapPassed5 gamePassed5").split(" ");

    static final Gson gson = new Gson();
    static final Map<String, Map<String, String>> users = new LinkedHashMap<>();
    static final Map<String, String> passwords = new HashMap<>();
    static final Map<String, byte[]> avatars = new HashMap<>();
    static int lastId = 0, lastAvatar = 0;
    /** The words table (words.tsv beside this file): plain word to {id, english, sl, voice, meaning, english_c, spelling}. */
    static final Map<String, Map<String, String>> wordTable = new HashMap<>();
    static final String[] WORD_FIELDS = "id english sl voice meaning english_c spelling".split(" ");

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8765;
        start(port);
        System.out.println("SpellServer listening on http://127.0.0.1:" + port + "/");
    }

    /** Starts the server in this JVM unless one (maybe of another class loader) already listens on the port. */
    public static synchronized void ensureRunning(final int port) {
        // The server's dispatcher thread takes the daemon flag of the thread that starts it.
        final IOException[] failure = new IOException[1];
        Thread starter = new Thread(new Runnable() {
            public void run() {
                try {
                    start(port);
                } catch (BindException e) {
                    // Address in use: a server is already running there.
                } catch (IOException e) {
                    failure[0] = e;
                }
            }
        });
        starter.setDaemon(true);
        starter.start();
        try {
            starter.join();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        if (failure[0] != null) {
            throw new IllegalStateException("SpellServer could not start on port " + port, failure[0]);
        }
    }

    static void start(int port) throws IOException {
        loadWords(java.nio.file.Paths.get("stubs", "spellserver", "words.tsv"));
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.setExecutor(Executors.newCachedThreadPool(runnable -> {
            Thread thread = new Thread(runnable, "SpellServer");
            thread.setDaemon(true);
            return thread;
        }));
        server.createContext("/", SpellServer::handle);
        server.start();
    }

    static void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        String name = path.substring(path.lastIndexOf('/') + 1);
        String type = "application/json; charset=utf-8";
        int code = 200;
        byte[] out;
        try {
            Map<String, String> params = params(exchange);
            synchronized (SpellServer.class) {
                if (path.contains("/ava/") && avatars.containsKey(name)) {
                    out = avatars.get(name);
                    type = "image/jpeg";
                } else {
                    out = reply(name, params, exchange).getBytes(StandardCharsets.UTF_8);
                }
            }
        } catch (NoSuchElementException e) {
            code = 404;
            out = "{\"status\":\"404\"}".getBytes(StandardCharsets.UTF_8);
        } catch (RuntimeException e) {
            code = 400;
            out = "{\"status\":\"400\"}".getBytes(StandardCharsets.UTF_8);
        }
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(code, out.length);
        OutputStream body = exchange.getResponseBody();
        body.write(out);
        body.close();
    }

    /**
     * The reply to one endpoint. Unknown endpoint or user: NoSuchElementException (404); a missing
     * or malformed value: another RuntimeException (400). A new endpoint is one more case.
     */
    static String reply(String endpoint, Map<String, String> p, HttpExchange exchange) {
        Map<String, String> user;
        switch (endpoint) {
            case "login.php":
                user = find("username", p.get("username"));
                if (user == null || p.get("username").isEmpty()) {
                    return "{\"status\":\"403\"}";
                }
                if (!passwords.get(user.get("id")).equals(p.get("password"))) {
                    return "{\"status\":\"401\"}";
                }
                return gson.toJson(user);
            case "register.php":
                String username = p.get("username"), fbid = p.get("fbid");
                if (!fbid.isEmpty()) {
                    user = find("fbid", fbid);
                    return gson.toJson(user != null ? user : newUser("", fbid, p.get("nickname"), p.get("ava"), ""));
                }
                if (username.isEmpty() || p.get("password").isEmpty()) {
                    throw new IllegalArgumentException("username and password, or fbid, needed");
                }
                if (find("username", username) != null) {
                    return "{\"status\":\"409\"}";
                }
                user = newUser(username, "", p.getOrDefault("nickname", username), p.get("ava"), p.get("password"));
                // A guest who registers after a game sends its course (0-4): the new account has passed its first lesson.
                String played = p.getOrDefault("coursePlayed", "");
                if (played.matches("[0-4]")) {
                    user.put("gamePassed" + suffix(played), "0:1");
                }
                return gson.toJson(user);
            case "updateScore.php":
                user = user(p.get("userID"));
                add(user, "score", p.get("score"));
                add(user, "wrongChinese", p.get("wrongWordsCount"));
                // Every sign-in sends score 0 and rates 0 when no game is pending: such an update carries no rates.
                if (!(p.get("score").equals("0") && p.get("proRate").equals("0") && p.get("senRate").equals("0"))) {
                    rate(user, "proRate", p.get("proRate"));
                    rate(user, "senRate", p.get("senRate"));
                }
                // The game also sends its course (0-4) and that course's progress and review counts, stored as sent.
                if (p.containsKey("course")) {
                    String suffix = suffix(p.get("course"));
                    for (String field : new String[] {"gamePassed", "mapPassed", "wordReviewCount", "senReviewCount"}) {
                        if (p.containsKey(field)) {
                            user.put(field + suffix, p.get(field));
                        }
                    }
                }
                return gson.toJson(user);
            case "addWrongWord.php":
                user = user(p.get("userID"));
                String word = p.get("wrongWord"), wrong = user.get("wrongWords");
                if (!word.isEmpty() && !Arrays.asList(wrong.split(";")).contains(word)) {
                    user.put("wrongWords", wrong.isEmpty() ? word : wrong + ";" + word);
                }
                return gson.toJson(user);
            case "updateWords.php":
                // The word book's favourites and wrong words, both lists replaced (Book/BookActivity).
                user = user(p.get("userID"));
                user.put("myWords", p.get("myWords").toString());
                user.put("wrongWords", p.get("wrongWords").toString());
                return gson.toJson(user);
            case "selectUser.php":
                return gson.toJson(user(p.get("id")));
            case "updateAva.php":
                user = user(p.get("id"));
                byte[] image = p.get("file").getBytes(StandardCharsets.ISO_8859_1);
                // A new name for each upload, so that no image cache serves the old picture.
                String file = user.get("id") + "_" + (++lastAvatar) + ".jpg";
                avatars.put(file, image);
                String path = exchange.getRequestURI().getPath();
                user.put("ava", "http://" + exchange.getRequestHeaders().getFirst("Host")
                        + path.substring(0, path.lastIndexOf('/') + 1) + "ava/" + file);
                return gson.toJson(user);
            case "myRank.php":
                List<Map<String, String>> ranks = new ArrayList<>();
                for (Map<String, String> u : ranked("score", users.size())) {
                    Map<String, String> row = new LinkedHashMap<>();
                    row.put("id", u.get("id"));
                    row.put("score", u.get("score"));
                    ranks.add(row);
                }
                return gson.toJson(ranks);
            case "words.php":
                // The details of the ';'-joined plain words, in their order; unknown words are left out.
                List<Map<String, String>> found = new ArrayList<>();
                for (String plain : p.get("words").split(";")) {
                    Map<String, String> row = wordTable.get(plain.trim().toLowerCase());
                    if (row != null) {
                        found.add(row);
                    }
                }
                return gson.toJson(found);
            case "rankUser.php":
                return chart("score");
            case "rankReviewWords.php":
                return chart("wordReviewCounts");
            case "rankReviewSens.php":
                return chart("senReviewCounts");
            default:
                throw new NoSuchElementException(endpoint);
        }
    }

    /** One word a line, tab-separated in the order of WORD_FIELDS; english holds the syllable parts ("m ake"). */
    static void loadWords(java.nio.file.Path file) throws IOException {
        for (String line : java.nio.file.Files.readAllLines(file, StandardCharsets.UTF_8)) {
            String[] cells = line.split("\t");
            if (cells.length < WORD_FIELDS.length || line.startsWith("#")) {
                continue;
            }
            Map<String, String> row = new LinkedHashMap<>();
            for (int i = 0; i < WORD_FIELDS.length; i++) {
                row.put(WORD_FIELDS[i], cells[i]);
            }
            wordTable.put(cells[1].replace(" ", "").toLowerCase(), row);
        }
    }

    static Map<String, String> newUser(String username, String fbid, String nickname, String ava, String password) {
        Map<String, String> user = new LinkedHashMap<>();
        for (String field : USER_FIELDS) {
            user.put(field, field.startsWith("gamePassed") ? "0:0" : field.endsWith("Rate") ? "200" : "0");
        }
        String id = String.valueOf(++lastId);
        user.put("id", id);
        user.put("username", username);
        user.put("nickname", nickname);
        user.put("fbid", fbid);
        user.put("myWords", "");
        user.put("wrongWords", "");
        user.put("ava", ava == null ? "" : ava);
        user.put("date", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
        users.put(id, user);
        passwords.put(id, password);
        return user;
    }

    static Map<String, String> user(String id) {
        Map<String, String> user = users.get(id);
        if (user == null) {
            throw new NoSuchElementException("no user " + id);
        }
        return user;
    }

    static Map<String, String> find(String field, String value) {
        for (Map<String, String> user : users.values()) {
            if (user.get(field).equals(value)) {
                return user;
            }
        }
        return null;
    }

    static void add(Map<String, String> user, String field, String amount) {
        user.put(field, String.valueOf(Integer.parseInt(user.get(field)) + Integer.parseInt(amount)));
    }

    /** A rate of 200 means none (yet): the first one is taken as it is, later ones are averaged; a sent 200 is no rate. */
    static void rate(Map<String, String> user, String field, String value) {
        int old = Integer.parseInt(user.get(field)), rate = Integer.parseInt(value);
        if (rate == 200) {
            return;
        }
        user.put(field, String.valueOf(old == 200 ? rate : (old + rate) / 2));
    }

    /** The field suffix of a course 0-4: "" for the first, else its number from 2. */
    static String suffix(String course) {
        return course.equals("0") ? "" : String.valueOf(Integer.parseInt(course) + 1);
    }

    /** The sum of field, field2 .. field5, e.g. wordReviewCounts from wordReviewCount..5. */
    static int sum(Map<String, String> user, String field) {
        int sum = 0;
        for (String suffix : new String[] {"", "2", "3", "4", "5"}) {
            sum += Integer.parseInt(user.get(field + suffix));
        }
        return sum;
    }

    static int value(Map<String, String> user, String key) {
        return key.endsWith("Counts") ? sum(user, key.substring(0, key.length() - 1)) : Integer.parseInt(user.get(key));
    }

    /** Users by key (a field or a *Counts sum), highest first, at most limit of them. */
    static List<Map<String, String>> ranked(final String key, int limit) {
        List<Map<String, String>> list = new ArrayList<>(users.values());
        list.sort((a, b) -> Integer.compare(value(b, key), value(a, key)));
        return list.subList(0, Math.min(limit, list.size()));
    }

    static String chart(String key) {
        List<Map<String, String>> rows = new ArrayList<>();
        for (Map<String, String> user : ranked(key, 100)) {
            Map<String, String> row = new LinkedHashMap<>();
            for (String field : CHART_FIELDS) {
                row.put(field, user.get(field));
            }
            row.put("wordReviewCounts", String.valueOf(value(user, "wordReviewCounts")));
            row.put("senReviewCounts", String.valueOf(value(user, "senReviewCounts")));
            rows.add(row);
        }
        return gson.toJson(rows);
    }

    /**
     * The query's parameters, then the body's (form or multipart) where the query lacks them. A
     * multipart file part is kept as ISO-8859-1 text, one char per byte.
     */
    static Map<String, String> params(HttpExchange exchange) throws IOException {
        Map<String, String> params = new HashMap<>();
        decodeForm(exchange.getRequestURI().getRawQuery(), params);
        String body = new String(readAll(exchange.getRequestBody()), StandardCharsets.ISO_8859_1);
        String type = exchange.getRequestHeaders().getFirst("Content-Type");
        if (type != null && type.startsWith("multipart/")) {
            // The first line is the delimiter whatever boundary the header names.
            String delimiter = "\r\n" + body.substring(0, body.indexOf("\r\n"));
            for (String part : ("\r\n" + body).split(java.util.regex.Pattern.quote(delimiter))) {
                int end = part.indexOf("\r\n\r\n");
                int at = part.indexOf("name=\"");
                if (end < 0 || at < 0 || at > end) {
                    continue;
                }
                String name = part.substring(at + 6, part.indexOf('"', at + 6));
                String value = part.substring(end + 4);
                boolean isFile = part.substring(0, end).contains("filename=");
                params.putIfAbsent(name, isFile ? value
                        : new String(value.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8));
            }
        } else {
            decodeForm(new String(body.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8), params);
        }
        return params;
    }

    static void decodeForm(String form, Map<String, String> params) throws IOException {
        if (form == null || form.isEmpty()) {
            return;
        }
        for (String pair : form.split("&")) {
            int at = pair.indexOf('=');
            String name = at < 0 ? pair : pair.substring(0, at);
            String value = at < 0 ? "" : pair.substring(at + 1);
            params.putIfAbsent(URLDecoder.decode(name, "UTF-8"), URLDecoder.decode(value, "UTF-8"));
        }
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }
}
