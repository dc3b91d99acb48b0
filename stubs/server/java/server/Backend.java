/*
 * Loads every JSON file in the directory, except the feed files, into an in-memory table of string
 * rows and records each table's highest id, then answers the PHP endpoints by name under one lock
 * after checking the key against the settings rows. Reads return copies wrapped in a data object.
 * Inserts take their id from the per-table counter, which only ever rises, so ids keep growing
 * even after deletes. Chart queries sort the chart samples by last_update and group them by day or
 * by month in the system time zone.
 */
package server;

import java.io.IOException;
import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;
import java.nio.file.DirectoryStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.Instant;
import java.time.LocalDate;
import java.time.YearMonth;
import java.time.ZoneId;
import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.function.Predicate;
import server.Server.Refused;
import server.Server.Req;

/**
 * The app's PHP backend (https://<host>.example/dollar/*.php): tables held in memory, one per
 * stubs/server/data/<table>.json (an array of rows, every value a string, as PHP hands out
 * MySQL rows), answered as {"data":[rows]}. Inserts add a row with the next id and the time
 * ("last_update", epoch milliseconds); updates and deletes change the table. Every endpoint takes
 * key=<a settings row's appVersion>; a missing or wrong key gets 401. At start the chart history
 * ("chart") gets a sample of the current dollar rate, so today has a point.
 */
final class Backend {
    static final Set<String> FEEDS = Set.of("wordpress.json", "elnashra.json", "corona.json", "oil.json", "crypto.json");

    private final Map<String, List<Map<String, String>>> tables = new LinkedHashMap<>();
    private final Map<String, Long> lastId = new HashMap<>();

    Backend(Path dir) throws IOException {
        try (DirectoryStream<Path> files = Files.newDirectoryStream(dir, "*.json")) {
            for (Path f : files) {
                String name = f.getFileName().toString();
                if (FEEDS.contains(name)) continue;
                String table = name.substring(0, name.length() - ".json".length());
                List<Map<String, String>> rows = new ArrayList<>();
                for (Object o : (List<?>) Json.parse(new String(Files.readAllBytes(f), StandardCharsets.UTF_8))) {
                    Map<String, String> row = new LinkedHashMap<>();
                    ((Map<?, ?>) o).forEach((k, v) -> row.put((String) k, v instanceof BigDecimal ? ((BigDecimal) v).toPlainString() : String.valueOf(v)));
                    rows.add(row);
                    lastId.merge(table, Long.parseLong(row.getOrDefault("id", "0")), Math::max);
                }
                tables.put(table, rows);
            }
        }
        List<Map<String, String>> dollar = tables.get("dollar");
        if (tables.containsKey("chart") && dollar != null && !dollar.isEmpty()) {
            add("chart", Map.of("value", dollar.get(dollar.size() - 1).get("buy")));
        }
    }

    synchronized Object php(String name, Req r) {
        String key = r.params.get("key");
        if (key == null || table("settings").stream().noneMatch(s -> key.equals(s.get("appVersion")))) {
            throw new Refused(401, "Unauthorized: missing or wrong key");
        }
        switch (name) {
            case "select_from_table.php":
                return data(table(r.need("table")), row -> true);
            case "select_fuel_history.php":
                return data(table("fuel_history"), row -> true);
            case "select_user.php":
                return data(table("users"), row -> true);
            case "select_user_messages_where.php":
                String phone = r.need("id");
                return data(table("user_messages"), row -> phone.equals(row.get("phone")));
            case "select_news_media.php":
                String mediaId = r.need("media_id");
                return data(table("news_media"), row -> mediaId.equals(row.get("media_id")));
            case "select_chart_custom.php":
                return chartDay(r.need("date"));
            case "select_chart_day_custom.php":
                return chartMonth(r.need("date"));
            case "insert_chat.php":
                add("chats", fields(r, "phone", "description"));
                return "Message sent";
            case "insert_market.php":
                add("market", fields(r, "amount", "on_price", "type", "region", "note", "phone"));
                return "Your offer was added";
            case "insert_contact.php":
                add("contact", fields(r, "phone", "description"));
                return "Your message was sent";
            case "insert_reporter.php":
                add("reporter", fields(r, "reporter", "reported", "description"));
                return "Report sent";
            case "insert_vote.php":
                add("votes", fields(r, "vote", "count"));
                return "Vote saved";
            case "insert_user.php":
                Map<String, String> user = fields(r, "name", "phone");
                user.put("status", "active");
                user.put("blocked_time", "0");
                add("users", user);
                return "Welcome " + user.get("name");
            case "update_user_name.php":
                return updateName(r.need("phone"), r.need("name"));
            case "delete_from_table.php":
                String id = r.need("id");
                if (!table(r.need("table")).removeIf(row -> id.equals(row.get("id")))) {
                    throw new Refused(404, "Nothing to delete");
                }
                return "Deleted successfully";
            default:
                throw new Refused(404, "Not Found");
        }
    }

    /** The first row of settings (read by the push endpoint for its server key). */
    synchronized Map<String, String> settings() {
        List<Map<String, String>> s = table("settings");
        return s.isEmpty() ? Map.of() : new LinkedHashMap<>(s.get(0));
    }

    /** Copies of a table's rows, oldest first. */
    synchronized List<Map<String, String>> rows(String name) {
        List<Map<String, String>> out = new ArrayList<>();
        for (Map<String, String> row : table(name)) out.add(new LinkedHashMap<>(row));
        return out;
    }

    private List<Map<String, String>> table(String name) {
        List<Map<String, String>> rows = tables.get(name);
        if (rows == null) throw new Refused(400, "Unknown table: " + name);
        return rows;
    }

    /** {"data":[copies of the matching rows]} */
    private static Map<String, Object> data(List<Map<String, String>> rows, Predicate<Map<String, String>> which) {
        List<Object> out = new ArrayList<>();
        for (Map<String, String> row : rows) if (which.test(row)) out.add(new LinkedHashMap<>(row));
        return Map.of("data", out);
    }

    private static Map<String, String> fields(Req r, String... names) {
        Map<String, String> row = new LinkedHashMap<>();
        for (String n : names) row.put(n, r.need(n));
        return row;
    }

    /** Adds a row with the next id and the time. */
    private void add(String name, Map<String, String> values) {
        Map<String, String> row = new LinkedHashMap<>();
        row.put("id", String.valueOf(lastId.merge(name, 1L, Long::sum)));
        row.putAll(values);
        row.put("last_update", String.valueOf(System.currentTimeMillis()));
        table(name).add(row);
    }

    private String updateName(String phone, String name) {
        int n = 0;
        for (Map<String, String> row : table("users")) {
            if (samePhone(row.get("phone"), phone)) {
                row.put("name", name);
                row.put("last_update", String.valueOf(System.currentTimeMillis()));
                n++;
            }
        }
        if (n == 0) throw new Refused(404, "No user with this phone");
        return "Name updated";
    }

    /** Phones match on their digits: "+961..." sent unencoded in a query arrives as " 961...". */
    static boolean samePhone(String a, String b) {
        String da = a == null ? "" : a.replaceAll("\\D", "");
        return !da.isEmpty() && b != null && da.equals(b.replaceAll("\\D", ""));
    }

    /** The samples of one day (date=dd_MMM_yy, e.g. 05_Mar_25): {id, value, time "HH:mm"}. */
    private Map<String, Object> chartDay(String date) {
        LocalDate day;
        try {
            day = LocalDate.parse(date, DateTimeFormatter.ofPattern("dd_MMM_yy", Locale.ENGLISH));
        } catch (DateTimeParseException e) {
            throw new Refused(400, "Bad date: " + date);
        }
        List<Object> out = new ArrayList<>();
        for (Map<String, String> row : samples()) {
            ZonedDateTime t = time(row);
            if (!t.toLocalDate().equals(day)) continue;
            Map<String, String> point = new LinkedHashMap<>();
            point.put("id", row.get("id"));
            point.put("value", row.get("value"));
            point.put("time", String.format("%02d:%02d", t.getHour(), t.getMinute()));
            out.add(point);
        }
        return Map.of("data", out);
    }

    /** One row per day of a month (date=MMM_yy, e.g. Mar_25): the day's last value, max and min. */
    private Map<String, Object> chartMonth(String date) {
        YearMonth month;
        try {
            month = YearMonth.parse(date, DateTimeFormatter.ofPattern("MMM_yy", Locale.ENGLISH));
        } catch (DateTimeParseException e) {
            throw new Refused(400, "Bad date: " + date);
        }
        TreeMap<Integer, List<Map<String, String>>> days = new TreeMap<>();
        for (Map<String, String> row : samples()) {
            ZonedDateTime t = time(row);
            if (YearMonth.from(t).equals(month)) days.computeIfAbsent(t.getDayOfMonth(), d -> new ArrayList<>()).add(row);
        }
        List<Object> out = new ArrayList<>();
        Comparator<Map<String, String>> byValue = Comparator.comparingDouble(row -> Double.parseDouble(row.get("value").replace(",", "")));
        days.forEach((d, rows) -> {
            Map<String, String> point = new LinkedHashMap<>();
            point.put("value", rows.get(rows.size() - 1).get("value"));
            point.put("value_max", rows.stream().max(byValue).get().get("value"));
            point.put("value_min", rows.stream().min(byValue).get().get("value"));
            point.put("day", String.format("%02d", d));
            out.add(point);
        });
        return Map.of("data", out);
    }

    private List<Map<String, String>> samples() {
        List<Map<String, String>> rows = new ArrayList<>(table("chart"));
        rows.sort(Comparator.comparingLong(row -> Long.parseLong(row.get("last_update"))));
        return rows;
    }

    private static ZonedDateTime time(Map<String, String> row) {
        return Instant.ofEpochMilli(Long.parseLong(row.get("last_update"))).atZone(ZoneId.systemDefault());
    }
}
