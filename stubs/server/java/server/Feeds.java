package server;

import java.io.IOException;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import server.Server.Refused;
import server.Server.Req;

/**
 * The public services the app reads, answered from their files in stubs/server/data the way the
 * services answer the parameters the app sends:
 * - WordPress.com REST v1.1 posts of a site (wordpress.json, keyed by site): number (1..100,
 *   default 20), page or offset, category (a slug); newest first; {"found":n,"posts":[...]}.
 * - CoinGecko /api/v3/coins/markets (crypto.json, in USD): vs_currency, order, per_page, page.
 * - fault.no's oil widget (oil.json): lang=en|ar picks the titles, names, descriptions and units;
 *   {"updated","oil":{"title","items":[{"name","description","price","change","unit","icon"}]},
 *   "currencies":{...the same}}.
 * - FCM's legacy HTTP send: takes the server key of the settings table ("api"), records each push
 *   (to, topic, title, body, data) and answers {"message_id":n}.
 * The elnashra feed and the corona statistics are plain files that Server hands out as they are.
 */
final class Feeds {
    private final Backend backend;
    private final List<Map<String, String>> pushes = new ArrayList<>();

    Feeds(Backend backend) {
        this.backend = backend;
    }

    Object posts(String site, Req r) throws IOException {
        List<?> all = (List<?>) ((Map<?, ?>) Json.parse(Server.file("wordpress.json"))).get(site);
        if (all == null) throw error(404, "error", "unknown_blog", "message", "Unknown blog");
        int number = integer(r, "number", 20);
        if (number < 1 || number > 100) throw error(400, "error", "invalid_input", "message", "number must be between 1 and 100");
        int offset = Math.max(0, integer(r, "offset", (integer(r, "page", 1) - 1) * number));
        String category = r.params.get("category");
        List<Map<?, ?>> found = new ArrayList<>();
        for (Object o : all) {
            Map<?, ?> post = (Map<?, ?>) o;
            if (category == null || ((Map<?, ?>) post.get("categories")).values().stream()
                    .anyMatch(c -> category.equals(((Map<?, ?>) c).get("slug")))) found.add(post);
        }
        found.sort(Comparator.comparing((Map<?, ?> p) -> (String) p.get("date")).reversed());
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("found", found.size());
        out.put("posts", found.subList(Math.min(offset, found.size()), Math.min(offset + number, found.size())));
        return out;
    }

    Object coins(Req r) throws IOException {
        String vs = r.params.get("vs_currency");
        if (vs == null) throw error(400, "error", "Missing parameter vs_currency");
        if (!vs.equalsIgnoreCase("usd")) throw error(400, "error", "invalid vs_currency");
        List<Map<?, ?>> coins = new ArrayList<>();
        for (Object o : (List<?>) Json.parse(Server.file("crypto.json"))) coins.add((Map<?, ?>) o);
        String order = r.get("order", "market_cap_desc");
        if (!order.matches("(market_cap|volume|id)_(asc|desc)")) throw error(400, "error", "invalid order");
        String field = order.startsWith("volume") ? "total_volume" : order.replaceFirst("_(asc|desc)$", "");
        Comparator<Map<?, ?>> by = field.equals("id") ? Comparator.comparing((Map<?, ?> c) -> (String) c.get("id"))
                : Comparator.comparing((Map<?, ?> c) -> (BigDecimal) c.get(field));
        coins.sort(order.endsWith("_desc") ? by.reversed() : by);
        int perPage = integer(r, "per_page", 100), page = integer(r, "page", 1);
        if (perPage < 1 || perPage > 250 || page < 1) throw error(400, "error", "invalid per_page or page");
        int from = Math.min((page - 1) * perPage, coins.size());
        return coins.subList(from, Math.min(from + perPage, coins.size()));
    }

    Object oil(Req r) throws IOException {
        String lang = r.get("lang", "en").equals("ar") ? "ar" : "en";
        return localized(Json.parse(Server.file("oil.json")), lang);
    }

    /** A copy of v where each "x_<lang>" field becomes "x" and the other language's fields go. */
    private static Object localized(Object v, String lang) {
        if (v instanceof List) {
            List<Object> out = new ArrayList<>();
            for (Object o : (List<?>) v) out.add(localized(o, lang));
            return out;
        }
        if (!(v instanceof Map)) return v;
        Map<String, Object> out = new LinkedHashMap<>();
        ((Map<?, ?>) v).forEach((k, o) -> {
            String key = (String) k;
            if (key.endsWith("_" + lang)) out.put(key.substring(0, key.length() - 3), localized(o, lang));
            else if (!key.matches(".*_(en|ar)")) out.put(key, localized(o, lang));
        });
        return out;
    }

    synchronized Object push(Req r) {
        if (!r.method.equals("POST")) throw new Refused(405, "Method Not Allowed");
        if (!("key=" + backend.settings().get("api")).equals(r.authorization)) {
            throw new Refused(401, "<HTML><HEAD><TITLE>Unauthorized</TITLE></HEAD><BODY><H1>Unauthorized</H1><H2>Error 401</H2></BODY></HTML>");
        }
        Map<?, ?> message;
        try {
            message = (Map<?, ?>) Json.parse(r.body);
        } catch (IllegalArgumentException | ClassCastException e) {
            throw new Refused(400, "JSON_PARSING_ERROR: " + e.getMessage());
        }
        if (!(message.get("to") instanceof String)) throw new Refused(400, "Missing \"to\"");
        Map<?, ?> note = message.get("notification") instanceof Map ? (Map<?, ?>) message.get("notification") : Map.of();
        Map<String, String> push = new LinkedHashMap<>();
        push.put("to", (String) message.get("to"));
        push.put("topic", push.get("to").replaceFirst("^/topics/", ""));
        push.put("title", String.valueOf(note.get("title")));
        push.put("body", String.valueOf(note.get("body")));
        push.put("data", Json.write(message.get("data")));
        pushes.add(push);
        System.out.println("push to " + push.get("to") + ": " + push.get("title") + " / " + push.get("body"));
        return Map.of("message_id", 6000000000000000000L + pushes.size());
    }

    synchronized List<Map<String, String>> pushes() {
        return new ArrayList<>(pushes);
    }

    private static int integer(Req r, String name, int fallback) {
        try {
            return Integer.parseInt(r.get(name, String.valueOf(fallback)));
        } catch (NumberFormatException e) {
            throw error(400, "error", "invalid_input", "message", name + " must be a number");
        }
    }

    /** An error answer as these APIs give it: a JSON object of the given pairs, with the status. */
    private static Refused error(int status, String... pairs) {
        Map<String, String> body = new LinkedHashMap<>();
        for (int i = 0; i < pairs.length; i += 2) body.put(pairs[i], pairs[i + 1]);
        return new Refused(status, Json.write(body), "application/json; charset=utf-8");
    }
}
