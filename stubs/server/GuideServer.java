/*
 * Stand-in for the shopping-guide server: a small HTTP server that computes every answer from the
 * data file it is started with. (The real server cannot be had.) Plain JDK HttpServer plus Gson,
 * bound to the loopback address only.
 */
package server;

import com.google.gson.FieldNamingPolicy;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.math.BigDecimal;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class GuideServer {

    // ---- the data file's shape (field names map to snake_case keys) ----
    static final class Data {
        JsonObject config;
        List<Category> homeCategories;
        List<Category> nineCategories;
        List<Round> rounds;
        List<Goods> goods;
        List<String> hotWords;
        List<String> words;
        List<User> users;
    }
    static final class Category { int id; String name; Integer category; }
    static final class Round { String round; boolean started; }
    static final class Goods {
        String id; String title; BigDecimal price; BigDecimal couponValue; long sellNum;
        int category; String round; Boolean pick; Boolean editor;
    }
    static final class User {
        String id; String account; String name;
        List<Favorite> favorites; List<String> footprints; List<Saving> savings;
    }
    static final class Favorite { String goods; boolean invalid; }
    static final class Saving { BigDecimal couponNum; long time; }

    /** An answer that is an error: status code plus message. */
    static final class HttpError extends RuntimeException {
        private static final long serialVersionUID = 1L;
        final int status;
        HttpError(int status, String message) { super(message); this.status = status; }
    }

    private static final BigDecimal NINE_LIMIT = new BigDecimal("9.9");
    private static final List<String> SORTS = Arrays.asList("default", "sales", "price");
    private static final Gson FILE_GSON = new GsonBuilder()
            .setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
            .setPrettyPrinting().disableHtmlEscaping().create();
    private static final Gson OUT_GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();

    private final File dataFile;
    private final HttpServer http;
    private final ExecutorService executor;
    private Data data;
    private String loadedStamp;

    private GuideServer(int port, File dataFile) throws IOException {
        this.dataFile = dataFile;
        reloadIfChanged();
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        executor = Executors.newFixedThreadPool(4);
        http.setExecutor(executor);
        http.createContext("/", this::handle);
        http.start();
    }

    public static GuideServer start(int port, File dataFile) throws IOException {
        return new GuideServer(port, dataFile);
    }

    public int getPort() { return http.getAddress().getPort(); }

    public String getUrl() { return "http://localhost:" + getPort(); }

    public void stop() {
        http.stop(0);
        executor.shutdownNow();
    }

    public static void main(String[] args) throws IOException {
        if (args.length != 2) {
            System.err.println("usage: GuideServer <port> <data.json>");
            System.exit(2);
        }
        GuideServer server = start(Integer.parseInt(args[0]), new File(args[1]));
        System.out.println(server.getUrl());
    }

    // ---- data file ----
    private synchronized void reloadIfChanged() throws IOException {
        String stamp = stamp();
        if (stamp.equals(loadedStamp)) return;
        Data d;
        try {
            d = FILE_GSON.fromJson(new String(Files.readAllBytes(dataFile.toPath()), StandardCharsets.UTF_8), Data.class);
        } catch (RuntimeException e) {
            throw new IOException("cannot read data file " + dataFile + ": " + e.getMessage(), e);
        }
        if (d == null) throw new IOException("data file is empty: " + dataFile);
        data = normalize(d);
        loadedStamp = stamp;
    }

    private String stamp() throws IOException {
        return Files.getLastModifiedTime(dataFile.toPath()).toMillis() + "/" + dataFile.length();
    }

    private synchronized void save() throws IOException {
        Files.write(dataFile.toPath(), FILE_GSON.toJson(data).getBytes(StandardCharsets.UTF_8));
        loadedStamp = stamp();
    }

    private static Data normalize(Data d) {
        if (d.config == null) d.config = new JsonObject();
        d.homeCategories = orEmpty(d.homeCategories);
        d.nineCategories = orEmpty(d.nineCategories);
        d.rounds = orEmpty(d.rounds);
        d.goods = orEmpty(d.goods);
        d.hotWords = orEmpty(d.hotWords);
        d.words = orEmpty(d.words);
        d.users = orEmpty(d.users);
        for (User u : d.users) {
            u.favorites = orEmpty(u.favorites);
            u.footprints = orEmpty(u.footprints);
            u.savings = orEmpty(u.savings);
        }
        return d;
    }

    private static <T> List<T> orEmpty(List<T> list) {
        List<T> out = new ArrayList<T>();
        if (list != null) for (T t : list) if (t != null) out.add(t);
        return out;
    }

    // ---- HTTP ----
    private void handle(HttpExchange ex) throws IOException {
        int status = 200;
        String type = "application/json";
        String body;
        try {
            if (!"GET".equals(ex.getRequestMethod())) throw new HttpError(405, "only GET is supported");
            Map<String, String> q = query(ex.getRequestURI().getRawQuery());
            synchronized (this) {
                reloadIfChanged();
                Object answer = route(ex.getRequestURI().getPath(), q);
                if (answer instanceof Html) {
                    type = "text/html";
                    body = ((Html) answer).text;
                } else {
                    body = OUT_GSON.toJson(answer);
                }
            }
        } catch (HttpError e) {
            status = e.status;
            body = error(e.getMessage());
        } catch (Exception e) {
            status = 500;
            body = error(String.valueOf(e.getMessage()));
        }
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", type + "; charset=utf-8");
        ex.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static String error(String message) {
        Map<String, String> m = new LinkedHashMap<String, String>();
        m.put("error", message);
        return OUT_GSON.toJson(m);
    }

    private static final class Html {
        final String text;
        Html(String text) { this.text = text; }
    }

    private Object route(String path, Map<String, String> q) throws IOException {
        switch (path) {
            case "/home/categories": return categories(data.homeCategories);
            case "/nine/categories": return categories(data.nineCategories);
            case "/config": return config();
            case "/goods/pick": return pick();
            case "/goods/orders": return orders();
            case "/goods": return goodsList(listGoods(q));
            case "/goods/count": return map("total", listGoods(q).size());
            case "/ddq/rounds": return rounds();
            case "/ddq/goods": return ddqGoods(required(q, "round"));
            case "/editor": return editorPage();
            case "/search/hot": return data.hotWords;
            case "/search/suggest": return suggest(required(q, "q"));
            case "/search": return searchPage(required(q, "q"));
            case "/user/login": return login(required(q, "account"));
            case "/user/favorites": return favorites(required(q, "user"));
            case "/user/favorites/delete": return deleteFavorites(required(q, "user"), required(q, "ids"));
            case "/user/footprints": return footprints(required(q, "user"));
            case "/user/saving": return saving(required(q, "user"));
            default: throw new HttpError(404, "unknown path: " + path);
        }
    }

    private static Map<String, String> query(String raw) {
        Map<String, String> q = new HashMap<String, String>();
        if (raw == null || raw.isEmpty()) return q;
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            String key = decode(eq < 0 ? pair : pair.substring(0, eq));
            String value = eq < 0 ? "" : decode(pair.substring(eq + 1));
            if (!q.containsKey(key)) q.put(key, value);
        }
        return q;
    }

    private static String decode(String s) {
        try {
            return URLDecoder.decode(s, "UTF-8");
        } catch (Exception e) {
            throw new HttpError(400, "bad URL encoding: " + s);
        }
    }

    private static String required(Map<String, String> q, String name) {
        String v = q.get(name);
        if (v == null || v.trim().isEmpty()) throw new HttpError(400, "missing parameter: " + name);
        return v;
    }

    // ---- answers ----
    private static List<Map<String, Object>> categories(List<Category> list) {
        List<Map<String, Object>> out = new ArrayList<Map<String, Object>>();
        for (Category c : list) {
            Map<String, Object> m = map("id", c.id);
            m.put("name", c.name);
            out.add(m);
        }
        return out;
    }

    private JsonObject config() {
        JsonObject c = data.config.deepCopy();
        if (!c.has("float_entry")) c.add("float_entry", JsonNull.INSTANCE);
        return c;
    }

    private Map<String, Object> pick() {
        List<Goods> picked = new ArrayList<Goods>();
        BigDecimal saving = BigDecimal.ZERO;
        for (Goods g : data.goods) {
            if (Boolean.TRUE.equals(g.pick)) {
                picked.add(g);
                if (g.couponValue != null) saving = saving.add(g.couponValue);
            }
        }
        Map<String, Object> m = map("list", goodsList(picked));
        m.put("saving", saving.longValue());
        return m;
    }

    private static List<Map<String, Object>> orders() {
        String[] names = {"综合", "销量", "价格"};
        List<Map<String, Object>> out = new ArrayList<Map<String, Object>>();
        for (int i = 0; i < SORTS.size(); i++) {
            Map<String, Object> m = map("sort", SORTS.get(i));
            m.put("name", names[i]);
            out.add(m);
        }
        return out;
    }

    /** The goods of a category (home or nine), sorted as asked. */
    private List<Goods> listGoods(Map<String, String> q) {
        String raw = required(q, "category").trim();
        int category;
        try {
            category = Integer.parseInt(raw);
        } catch (NumberFormatException e) {
            throw new HttpError(400, "category must be an integer: " + raw);
        }
        String sort = q.get("sort") == null || q.get("sort").trim().isEmpty() ? "default" : q.get("sort").trim();
        if (!SORTS.contains(sort)) throw new HttpError(400, "unknown sort: " + sort);

        Category nine = null;
        for (Category c : data.nineCategories) if (c.id == category) nine = c;
        int home = nine != null ? (nine.category == null ? Integer.MIN_VALUE : nine.category) : category;
        List<Goods> out = new ArrayList<Goods>();
        for (Goods g : data.goods) {
            if (g.category != home) continue;
            if (nine != null && (g.price == null || g.price.compareTo(NINE_LIMIT) > 0)) continue;
            out.add(g);
        }
        if ("sales".equals(sort)) {
            Collections.sort(out, new Comparator<Goods>() {
                public int compare(Goods a, Goods b) { return Long.compare(b.sellNum, a.sellNum); }
            });
        } else if ("price".equals(sort)) {
            Collections.sort(out, new Comparator<Goods>() {
                public int compare(Goods a, Goods b) { return price(a).compareTo(price(b)); }
            });
        }
        return out;
    }

    private static BigDecimal price(Goods g) { return g.price == null ? BigDecimal.ZERO : g.price; }

    private List<Map<String, Object>> rounds() {
        int current = 0;
        for (int i = 0; i < data.rounds.size(); i++) if (data.rounds.get(i).started) current = i;
        List<Map<String, Object>> out = new ArrayList<Map<String, Object>>();
        for (int i = 0; i < data.rounds.size(); i++) {
            Round r = data.rounds.get(i);
            Map<String, Object> m = map("round", r.round);
            m.put("round_show", r.started ? "已开抢" : "即将开抢");
            m.put("is_started", r.started ? 1 : 0);
            m.put("is_current", i == current ? 1 : 0);
            out.add(m);
        }
        return out;
    }

    private Map<String, Object> ddqGoods(String round) {
        Round found = null;
        for (Round r : data.rounds) if (round.equals(r.round)) found = r;
        if (found == null) throw new HttpError(404, "unknown round: " + round);
        List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();
        for (Goods g : data.goods) {
            if (!round.equals(g.round)) continue;
            Map<String, Object> m = map("id", g.id);
            m.put("goods_id", g.id);
            m.put("title", g.title);
            m.put("price", fmt(g.price));
            m.put("coupon_value", fmt(g.couponValue));
            m.put("sell_num", String.valueOf(g.sellNum));
            list.add(m);
        }
        Map<String, Object> m = map("current_round", round);
        m.put("is_started", found.started ? 1 : 0);
        m.put("list", list);
        return m;
    }

    private Html editorPage() {
        List<Goods> chosen = new ArrayList<Goods>();
        for (Goods g : data.goods) if (Boolean.TRUE.equals(g.editor)) chosen.add(g);
        return page("小编说", "小编说", chosen, "小编还没有推荐商品");
    }

    private Html searchPage(String q) {
        String needle = q.toLowerCase(Locale.ROOT);
        List<Goods> found = new ArrayList<Goods>();
        for (Goods g : data.goods) {
            if (g.title != null && g.title.toLowerCase(Locale.ROOT).contains(needle)) found.add(g);
        }
        return page("搜索: " + q, "“" + q + "”的搜索结果", found, "没有找到“" + q + "”相关的商品");
    }

    private static Html page(String title, String heading, List<Goods> goods, String emptyText) {
        StringBuilder sb = new StringBuilder("<!DOCTYPE html>\n<html><head><meta charset=\"utf-8\"><title>")
                .append(esc(title)).append("</title></head>\n<body><h1>").append(esc(heading)).append("</h1>\n");
        if (goods.isEmpty()) {
            sb.append("<p>").append(esc(emptyText)).append("</p>\n");
        } else {
            sb.append("<ul>\n");
            for (Goods g : goods) {
                sb.append("<li>").append(esc(g.title)).append(" ¥").append(esc(fmt(g.price))).append("</li>\n");
            }
            sb.append("</ul>\n");
        }
        return new Html(sb.append("</body></html>\n").toString());
    }

    private List<String> suggest(String q) {
        String needle = q.toLowerCase(Locale.ROOT);
        Set<String> all = new LinkedHashSet<String>(data.hotWords);
        all.addAll(data.words);
        List<String> out = new ArrayList<String>();
        for (String w : all) if (w.toLowerCase(Locale.ROOT).contains(needle)) out.add(w);
        return out;
    }

    private Map<String, Object> login(String account) {
        User u = userBy(account, true);
        Map<String, Object> m = map("id", u == null ? account : u.id);
        m.put("name", u == null ? account : u.name);
        return m;
    }

    private List<Map<String, Object>> favorites(String user) {
        List<Map<String, Object>> out = new ArrayList<Map<String, Object>>();
        User u = userBy(user, false);
        if (u == null) return out;
        for (Favorite f : u.favorites) {
            Goods g = goodsBy(f.goods);
            if (g == null) continue;
            Map<String, Object> m = goodsMap(g);
            m.put("invalid", f.invalid ? 1 : 0);
            out.add(m);
        }
        return out;
    }

    private Map<String, Object> deleteFavorites(String user, String ids) throws IOException {
        Set<String> remove = new HashSet<String>();
        for (String id : ids.split(",")) if (!id.trim().isEmpty()) remove.add(id.trim());
        int deleted = 0;
        User u = userBy(user, false);
        if (u != null) {
            for (Iterator<Favorite> it = u.favorites.iterator(); it.hasNext(); ) {
                if (remove.contains(it.next().goods)) {
                    it.remove();
                    deleted++;
                }
            }
        }
        if (deleted > 0) save();
        return map("deleted", deleted);
    }

    private List<Map<String, Object>> footprints(String user) {
        List<Goods> out = new ArrayList<Goods>();
        User u = userBy(user, false);
        if (u != null) {
            for (String id : u.footprints) {
                Goods g = goodsBy(id);
                if (g != null) out.add(g);
            }
        }
        return goodsList(out);
    }

    private Map<String, Object> saving(String user) {
        List<Map<String, Object>> entries = new ArrayList<Map<String, Object>>();
        User u = userBy(user, false);
        if (u != null) {
            for (Saving s : u.savings) {
                Map<String, Object> m = map("coupon_num", s.couponNum == null ? BigDecimal.ZERO : s.couponNum);
                m.put("time", s.time);
                entries.add(m);
            }
        }
        Map<String, Object> m = map("status", 0);
        m.put("server_time", System.currentTimeMillis());
        m.put("data", map("total_saving", entries));
        return m;
    }

    // ---- helpers ----
    /** The user a "user" parameter names: by id (what login answers), else by account. */
    private User userBy(String key, boolean accountOnly) {
        if (!accountOnly) for (User u : data.users) if (key.equals(u.id)) return u;
        for (User u : data.users) if (key.equals(u.account)) return u;
        return null;
    }

    private Goods goodsBy(String id) {
        for (Goods g : data.goods) if (g.id != null && g.id.equals(id)) return g;
        return null;
    }

    private static List<Map<String, Object>> goodsList(List<Goods> goods) {
        List<Map<String, Object>> out = new ArrayList<Map<String, Object>>();
        for (Goods g : goods) out.add(goodsMap(g));
        return out;
    }

    private static Map<String, Object> goodsMap(Goods g) {
        Map<String, Object> m = map("id", g.id);
        m.put("title", g.title);
        m.put("price", fmt(g.price));
        m.put("coupon_value", fmt(g.couponValue));
        m.put("sell_num", String.valueOf(g.sellNum));
        return m;
    }

    /** A number without trailing zeros: 9.9, 19, 12.5. */
    private static String fmt(BigDecimal n) {
        return n == null ? "0" : n.stripTrailingZeros().toPlainString();
    }

    private static Map<String, Object> map(String key, Object value) {
        Map<String, Object> m = new LinkedHashMap<String, Object>();
        m.put(key, value);
        return m;
    }

    private static String esc(String s) {
        if (s == null) return "";
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;")
                .replace("\"", "&quot;").replace("'", "&#39;");
    }
}
