// Stand-in for the ICPL H&T app's two servers, which can't be had: the cloud server (cms_api/v1
// sign-in, register, plant list, api_generate_all_pdf.php) and each plant's server (ICPLHT/ report
// JSON, plant-side report PDFs). Every plant in plants.csv points back here (127.0.0.1:<port>).
// Run from the project root: java stubs/server/IcplServer.java [port]   (port 8080 by default).
// Answers are computed from the CSV files beside this file; per contractor, work dated <= cdt:
//   Work_Bill = transport + harvester amount; recovery = Work_Bill - Work_Bill_Paid (held back);
//   Current_Year_Dues = advance - recovery; Total_Dues = Balance_amount = that + previous dues;
//   Due_Amount = advance + previous dues; Current_Year_Payable = recovery beyond the advance.
// Advance rows: contractors with advance > 0; non-advance rows: the rest.

import com.sun.net.httpserver.*;

import java.io.*;
import java.math.*;
import java.net.*;
import java.nio.file.*;
import java.time.LocalDate;
import java.time.format.*;
import java.util.*;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.Predicate;
import java.util.regex.*;
import java.util.stream.Collectors;

import static java.math.BigDecimal.ZERO;
import static java.nio.charset.StandardCharsets.*;

public class IcplServer {
    record Contractor(String plant, String kind, String group, String code, String name,
                      BigDecimal adv, BigDecimal prev, boolean cased, String colour) {}
    record Work(LocalDate date, String code, BigDecimal tr, BigDecimal hr, BigDecimal tw, BigDecimal hw, BigDecimal paid) {}
    record Charges(LocalDate date, String plant, BigDecimal shift, BigDecimal diesel, BigDecimal other) {}

    /** Totals for one contractor or a set of them. */
    static class Tot {
        BigDecimal adv = ZERO, prev = ZERO, tr = ZERO, hr = ZERO, tw = ZERO, hw = ZERO, paid = ZERO,
                payable = ZERO, caseDues = ZERO, otherDues = ZERO;
        BigDecimal bill() { return tw.add(hw); }
        BigDecimal rec() { return bill().subtract(paid); }
        BigDecimal cyDues() { return adv.subtract(rec()); }
        BigDecimal due() { return adv.add(prev); }
        BigDecimal dues() { return cyDues().add(prev); }
        Tot add(Tot o) {
            adv = adv.add(o.adv); prev = prev.add(o.prev); tr = tr.add(o.tr); hr = hr.add(o.hr); tw = tw.add(o.tw);
            hw = hw.add(o.hw); paid = paid.add(o.paid); payable = payable.add(o.payable);
            caseDues = caseDues.add(o.caseDues); otherDues = otherDues.add(o.otherDues);
            return this;
        }
    }

    /** Thrown for a missing or malformed cdt: the plant JSON endpoints answer HTTP 400. */
    static class Bad extends RuntimeException {
        Bad() { super(null, null, false, false); }
    }

    static final DateTimeFormatter DATE = new DateTimeFormatterBuilder().parseCaseInsensitive()
            .appendPattern("dd-MMM-yyyy").toFormatter(Locale.ENGLISH);
    static final Set<String> ALL = Set.of("HT", "TCART", "BCART");
    static final Map<String, String> CART = Map.of("0", "HT", "1", "BCART", "2", "TCART"); // app's cart_type
    static final Map<String, String> users = Collections.synchronizedMap(new LinkedHashMap<>());
    static final Map<String, String> plants = new LinkedHashMap<>();
    static final List<Contractor> contractors = new ArrayList<>();
    static final List<Work> work = new ArrayList<>();
    static final List<Charges> charges = new ArrayList<>();
    static final AtomicInteger seq = new AtomicInteger();
    static int port;
    static Path pdfDir;

    public static void main(String[] args) throws IOException {
        port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        Path dir = Files.exists(Path.of("stubs/server/contractors.csv")) ? Path.of("stubs/server") : Path.of(".");
        for (String[] r : csv(dir, "users.csv")) users.put(r[0], r[1]);
        for (String[] r : csv(dir, "plants.csv")) plants.put(r[0], r[1]);
        for (String[] r : csv(dir, "contractors.csv"))
            contractors.add(new Contractor(r[0], r[1].toUpperCase(), r[2], r[3], r[4], num(r[5]), num(r[6]),
                    r[7].equalsIgnoreCase("yes"), "1".equals(r[8]) ? "1" : "0"));
        for (String[] r : csv(dir, "work.csv"))
            work.add(new Work(LocalDate.parse(r[0], DATE), r[1], num(r[2]), num(r[3]), num(r[4]), num(r[5]), num(r[6])));
        for (String[] r : csv(dir, "incidence.csv"))
            charges.add(new Charges(LocalDate.parse(r[0], DATE), r[1], num(r[2]), num(r[3]), num(r[4])));
        pdfDir = Files.createTempDirectory("icpl-pdf");
        HttpServer server = HttpServer.create(new InetSocketAddress(port), 0);
        server.createContext("/", IcplServer::handle);
        server.start();
        System.out.println("ICPL H&T stand-in on http://127.0.0.1:" + port + "/  data " + dir.toAbsolutePath().normalize()
                + ", PDFs " + pdfDir);
    }

    static List<String[]> csv(Path dir, String file) throws IOException {
        List<String> lines = Files.readAllLines(dir.resolve(file), UTF_8);
        return lines.stream().skip(1).filter(l -> !l.isBlank())
                .map(l -> Arrays.stream(l.split(",", -1)).map(String::trim).toArray(String[]::new)).toList();
    }

    static BigDecimal num(String s) { return s.isEmpty() ? ZERO : new BigDecimal(s); }
    static String f2(BigDecimal b) { return b.setScale(2, RoundingMode.HALF_UP).toPlainString(); }
    static boolean blank(String s) { return s == null || s.isEmpty(); }

    static LocalDate date(String s) {
        try { return LocalDate.parse(s.trim(), DATE); } catch (Exception e) { return null; }
    }

    // ------------------------------------------------------------------ HTTP

    static void handle(HttpExchange ex) {
        try (ex) {
            String path = ex.getRequestURI().getPath().replaceAll("^/+", "");
            Map<String, String> q = params(ex.getRequestURI().getRawQuery());
            if ("POST".equalsIgnoreCase(ex.getRequestMethod()))
                q.putAll(params(new String(ex.getRequestBody().readAllBytes(), UTF_8)));
            if (path.startsWith("pdf/")) {
                String name = path.substring(4);
                Path p = pdfDir.resolve(name);
                if ("GET".equalsIgnoreCase(ex.getRequestMethod()) && name.matches("[\\w.-]+\\.pdf") && Files.isRegularFile(p))
                    send(ex, 200, "application/pdf", Files.readAllBytes(p));
                else send(ex, 404, "text/plain", "not found".getBytes(UTF_8));
                return;
            }
            Map<String, Object> out;
            int code = 200;
            try { out = route(path, q); } catch (Bad b) { out = flag(false, "Invalid or missing date (cdt)"); code = 400; }
            if (out == null) { send(ex, 404, "text/plain", "not found".getBytes(UTF_8)); return; }
            System.out.println(ex.getRequestMethod() + " /" + path + " " + q + " -> " + code);
            send(ex, code, "application/json; charset=utf-8", json(out).getBytes(UTF_8));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    static Map<String, String> params(String raw) {
        Map<String, String> m = new LinkedHashMap<>();
        if (!blank(raw)) for (String kv : raw.split("&")) {
            int i = kv.indexOf('=');
            m.put(URLDecoder.decode(i < 0 ? kv : kv.substring(0, i), UTF_8),
                    i < 0 ? "" : URLDecoder.decode(kv.substring(i + 1), UTF_8).trim());
        }
        return m;
    }

    static void send(HttpExchange ex, int code, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, body.length); // sets Content-Length
        try (OutputStream os = ex.getResponseBody()) { os.write(body); }
    }

    static Map<String, Object> obj(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) m.put((String) kv[i], kv[i + 1]);
        return m;
    }

    static String json(Object o) {
        if (o instanceof Number) return o.toString();
        if (o instanceof Map<?, ?> m)
            return m.entrySet().stream().map(e -> json(e.getKey()) + ":" + json(e.getValue())).collect(Collectors.joining(",", "{", "}"));
        if (o instanceof Collection<?> c) return c.stream().map(IcplServer::json).collect(Collectors.joining(",", "[", "]"));
        StringBuilder sb = new StringBuilder("\"");
        for (char ch : String.valueOf(o).toCharArray())
            if (ch == '"' || ch == '\\') sb.append('\\').append(ch);
            else if (ch < 0x20) sb.append(String.format("\\u%04x", (int) ch));
            else sb.append(ch);
        return sb.append('"').toString();
    }

    static Map<String, Object> flag(boolean ok, String msg) { return obj("flag", ok ? "1" : "0", "msg", msg); }

    // ------------------------------------------------------------------ routing

    static final Pattern SUMMARY = Pattern.compile("ICPLHT/api_ht_(non_)?advance_summary(_all)?\\.php");
    static final Pattern GROUP = Pattern.compile("ICPLHT/api_ht_group_(ind_)?(non_)?advance_summary_all\\.php");
    static final Pattern RECOVERY = Pattern.compile("ICPLHT/api_ht_group_(wise|ind)_(non_)?advance_recovery(_tcart|_bcart)?\\.php");

    static Map<String, Object> route(String path, Map<String, String> q) {
        String grp = q.getOrDefault("Group_Name", ""), pcs = q.getOrDefault("pcs", "");
        switch (path) {
            case "cms_api/v1/login_to_cc_cloud.php": {
                String mobile = q.getOrDefault("MOBILE", "");
                return mobile.isEmpty() ? flag(false, "Mobile number is required") : users.containsKey(mobile)
                        ? flag(true, "Login successful") : flag(false, "Mobile number " + mobile + " is not registered");
            }
            case "cms_api/v1/register_to_cc_cloud.php": {
                for (String k : List.of("APP_NAME", "MOBILE", "MAC", "NAME")) if (blank(q.get(k))) return flag(false, k + " is required");
                return users.putIfAbsent(q.get("MOBILE"), q.get("NAME")) != null
                        ? flag(false, "Mobile number " + q.get("MOBILE") + " is already registered")
                        : flag(true, "Registration successful for " + q.get("NAME"));
            }
            case "cms_api/v1/user_plants.php": {
                List<Object> list = new ArrayList<>();
                if (users.containsKey(q.getOrDefault("MOBILE", ""))) plants.forEach((id, name) ->
                        list.add(obj("PLANT_ID", id, "PLANT_NAME", name, "STATIC_IP", "127.0.0.1", "PORT", "" + port)));
                return obj("Plant_list", list);
            }
            case "ICPLHT/api_ht_court_case.php":
                return obj("Court_case_summary", List.of(CASE.make(null, null, sum(select(cdt(q), where("", ALL, null, null, true))))));
            case "ICPLHT/api_ht_group_court_case.php": return obj("Group_court_case", rows(cdt(q), where("", ALL, null, null, true), true, CASE));
            case "ICPLHT/api_ht_group_ind_court_case.php": return obj("Ind_court_case", rows(cdt(q), where("", ALL, grp, null, true), false, CASE));
            case "ICPLHT/api_ht_incidence.php": return incidence(cdt(q));
            case "api_generate_all_pdf.php", "api_generate_all_summary_pdf_new.php", "api_generate_new_individual_pdf.php",
                 "api_generate_all_case_pdf.php": return pdfReport(path, q, grp, pcs);
        }
        Matcher m;
        if ((m = SUMMARY.matcher(path)).matches()) {
            boolean adv = m.group(1) == null;
            LocalDate d = cdt(q);
            if (m.group(2) != null) return obj("Summary_all", List.of(SUMMARY_ALL.make(null, null, sum(select(d, where("", ALL, null, adv, false))))));
            if (!plants.containsKey(pcs)) return obj("status", 0, "Advance_summary", List.of());
            Map<String, Tot> k = new HashMap<>();
            for (String kind : ALL) k.put(kind, sum(select(d, where(pcs, Set.of(kind), null, adv, false))));
            Tot all = new Tot().add(k.get("HT")).add(k.get("TCART")).add(k.get("BCART"));
            return obj("status", 1, "Advance_summary", List.of(obj("Total_Recovery", f2(all.rec()), "HT_Advance", f2(k.get("HT").adv),
                    "Bcart_Advance", f2(k.get("BCART").adv), "Tcart_Advance", f2(k.get("TCART").adv), "Total_Advance", f2(all.adv),
                    "HT_Recovery", f2(k.get("HT").rec()), "Bcart_Recovery", f2(k.get("BCART").rec()), "Tcart_Recovery", f2(k.get("TCART").rec()))));
        }
        if ((m = GROUP.matcher(path)).matches()) {
            boolean adv = m.group(2) == null;
            if (m.group(1) == null) return obj("Group_summary", rows(cdt(q), where("", ALL, null, adv, false), true, DUES));
            List<Object> rows = rows(cdt(q), where("", ALL, grp, adv, false), false, DUES);
            int ok = rows.isEmpty() ? 0 : 1;
            return obj("status", ok, "flag", ok, adv ? "Advance_ind_summary" : "Non_advance_ind_summary", rows);
        }
        if ((m = RECOVERY.matcher(path)).matches()) {
            String kind = m.group(3) == null ? "HT" : m.group(3).substring(1).toUpperCase();
            boolean wise = m.group(1).equals("wise");
            List<Object> rows = rows(cdt(q), where(pcs, Set.of(kind), wise ? null : grp, m.group(2) == null, false), wise, RECOVERY_ROW);
            return obj("status", rows.isEmpty() ? 0 : 1, wise ? "GroupWise" : "GroupIndividual", rows);
        }
        return null;
    }

    /** The request's cdt, or HTTP 400. */
    static LocalDate cdt(Map<String, String> q) {
        LocalDate d = date(q.get("cdt"));
        if (d == null) throw new Bad();
        return d;
    }

    // ------------------------------------------------------------------ data

    /** Contractor filter; empty pcs / null group / null adv mean any. */
    static Predicate<Contractor> where(String pcs, Set<String> kinds, String group, Boolean adv, boolean caseOnly) {
        return c -> (pcs.isEmpty() || c.plant().equals(pcs)) && kinds.contains(c.kind()) && (group == null || c.group().equalsIgnoreCase(group))
                && (adv == null || (c.adv().signum() > 0) == adv) && (!caseOnly || c.cased());
    }

    /** Per-contractor totals of the matching contractors, work dated on or before d. */
    static Map<Contractor, Tot> select(LocalDate d, Predicate<Contractor> filter) {
        Map<Contractor, Tot> res = new LinkedHashMap<>();
        for (Contractor c : contractors) {
            if (!filter.test(c)) continue;
            Tot t = new Tot();
            t.adv = c.adv(); t.prev = c.prev();
            for (Work w : work)
                if (w.code().equals(c.code()) && !w.date().isAfter(d)) {
                    t.tr = t.tr.add(w.tr()); t.hr = t.hr.add(w.hr()); t.tw = t.tw.add(w.tw()); t.hw = t.hw.add(w.hw()); t.paid = t.paid.add(w.paid());
                }
            t.payable = t.rec().subtract(t.adv).max(ZERO);
            if (c.cased()) t.caseDues = t.dues(); else t.otherDues = t.dues();
            res.put(c, t);
        }
        return res;
    }

    static Tot sum(Map<Contractor, Tot> sel) {
        Tot s = new Tot();
        sel.values().forEach(s::add);
        return s;
    }

    /** One row per group (sorted by name) or one per contractor. */
    static List<Object> rows(LocalDate d, Predicate<Contractor> filter, boolean perGroup, Row row) {
        List<Object> l = new ArrayList<>();
        Map<Contractor, Tot> sel = select(d, filter);
        if (!perGroup) sel.forEach((c, t) -> l.add(row.make(c.group(), c, t)));
        else {
            Map<String, Tot> g = new TreeMap<>();
            sel.forEach((c, t) -> g.computeIfAbsent(c.group(), k -> new Tot()).add(t));
            g.forEach((name, t) -> l.add(row.make(name, null, t)));
        }
        return l;
    }

    /** Row shapes, keyed as the app's Gson models; c is null for group (or whole-set) rows. */
    interface Row { Map<String, Object> make(String group, Contractor c, Tot t); }

    static Map<String, Object> head(String groupKey, String group, Contractor c) {
        return c != null ? obj("Main_Code", c.code(), "Main_Name", c.name()) : group != null ? obj(groupKey, group) : obj();
    }

    /** GroupSummeryRisp (group) / AdvanceIndSummary (contractor); SUMMARY_ALL: AdvanceSummeryResp. */
    static final Row DUES = (g, c, t) -> {
        Map<String, Object> m = head("Group_Name", g, c);
        m.putAll(obj("Current_Year_advance", f2(t.adv), "Work_Bill", f2(t.bill()), "Work_Bill_Paid", f2(t.paid),
                "Current_Year_Dues", f2(t.cyDues()), "Previous_Dues", f2(t.prev), "Total_Dues", f2(t.dues())));
        if (c != null) m.putAll(obj("TR_cane_weight", f2(t.tr), "HR_cane_weight", f2(t.hr), "Color_Code", c.colour()));
        return m;
    };
    static final Row SUMMARY_ALL = (g, c, t) -> {
        Map<String, Object> m = DUES.make(null, null, t);
        m.putAll(obj("NonCase_Filed", f2(t.otherDues), "Case_Filed", f2(t.caseDues), "Current_Year_Payable", f2(t.payable)));
        return m;
    };
    /** CourtCaseSummary (no group) / CourtCaseGroupSummary / CourtCaseIndSummary. */
    static final Row CASE = (g, c, t) -> {
        Map<String, Object> m = head("Group_Name", g, c);
        m.putAll(obj("Due_Amount", f2(t.due()), "Work_Bill", f2(t.bill()), "Work_Bill_Paid", f2(t.paid), "Total_Dues", f2(t.dues())));
        if (c != null) m.putAll(obj("Color_Code", c.colour(), "TR_cane_weight", f2(t.tr), "HR_cane_weight", f2(t.hr),
                "Remark", t.dues().signum() > 0 ? "Case filed, dues pending" : "Case filed, dues cleared"));
        return m;
    };
    /** model/ht GroupWise (group) / GroupIndividual (contractor). */
    static final Row RECOVERY_ROW = (g, c, t) -> {
        Map<String, Object> m = head("Name", g, c);
        m.putAll(obj("Advance", f2(t.adv), "HR_Cane_Weight", f2(t.hr), "TR_Cane_Weight", f2(t.tr),
                "Harvestor_work_amount", f2(t.hw), "Transport_work_amount", f2(t.tw), "Balance_amount", f2(t.dues())));
        return m;
    };

    static Map<String, Object> incidence(LocalDate d) {
        Tot t = sum(select(d, where("", ALL, null, null, false)));
        BigDecimal shift = ZERO, diesel = ZERO, other = ZERO;
        for (Charges c : charges)
            if (!c.date().isAfter(d)) { shift = shift.add(c.shift()); diesel = diesel.add(c.diesel()); other = other.add(c.other()); }
        BigDecimal crushed = t.tr.add(t.hr), total = t.bill().add(shift).add(diesel).add(other);
        BigDecimal rate = crushed.signum() == 0 ? ZERO : total.divide(crushed, 2, RoundingMode.HALF_UP);
        return obj("HT_incidence", List.of(obj("Net_Cane_Crushing", f2(crushed), "Work_Bill", f2(t.bill()), "Shifting_charges", f2(shift),
                "Additional_Disel_Amt", f2(diesel), "other_charges", f2(other), "Total_Expenses", f2(total), "Rate_Per_MT", f2(rate))));
    }

    // ------------------------------------------------------------------ PDF reports

    static Map<String, Object> unknown(String field, String v) { return flag(false, "Unknown " + field + " '" + v + "'"); }

    /**
     * all_pdf: group_type gp (group wise) / in (one group), report_type 0 advance / 1 non-advance, cart_type per CART;
     * all_summary_pdf_new: gp; new_individual_pdf: gp_in_adv / gp_in_non_adv; all_case_pdf: gp, or in / gp_in_case + Group_Name.
     */
    static Map<String, Object> pdfReport(String path, Map<String, String> q, String grp, String pcs) {
        LocalDate d = date(q.get("cdt"));
        String gt = q.getOrDefault("group_type", ""), rt = q.getOrDefault("report_type", ""), ct = q.getOrDefault("cart_type", "");
        if (d == null) return flag(false, "Invalid or missing date (cdt)");
        boolean adv = rt.equals("0"), one = !gt.equals("gp");
        String title;
        List<Object> rows;
        switch (path) {
            case "api_generate_all_pdf.php" -> {
                String kind = CART.get(ct);
                if (!gt.equals("gp") && !gt.equals("in")) return unknown("group_type", gt);
                if (!rt.matches("[01]")) return unknown("report_type", rt);
                if (kind == null) return unknown("cart_type", ct);
                if (!pcs.isEmpty() && !plants.containsKey(pcs)) return unknown("plant", pcs);
                title = kind + (adv ? " advance" : " non-advance") + " recovery, " + (one ? grp : "group wise") + (pcs.isEmpty() ? "" : ", plant " + pcs);
                rows = rows(d, where(pcs, Set.of(kind), one ? grp : null, adv, false), !one, RECOVERY_ROW);
            }
            case "api_generate_all_summary_pdf_new.php" -> {
                if (one) return unknown("group_type", gt);
                if (!rt.matches("[01]")) return unknown("report_type", rt);
                title = "Group summary, " + (adv ? "advance" : "non-advance");
                rows = rows(d, where("", ALL, null, adv, false), true, DUES);
            }
            case "api_generate_new_individual_pdf.php" -> {
                if (!gt.matches("gp_in_(non_)?adv")) return unknown("group_type", gt);
                adv = gt.equals("gp_in_adv");
                title = grp + ", " + (adv ? "advance" : "non-advance") + " contractors";
                rows = rows(d, where("", ALL, grp, adv, false), false, DUES);
            }
            default -> {
                if (one && !gt.equals("in") && !gt.equals("gp_in_case")) return unknown("group_type", gt);
                title = "Court cases, " + (one ? grp : "group wise");
                rows = rows(d, where("", ALL, one ? grp : null, null, true), !one, CASE);
            }
        }
        if (one && grp.isEmpty()) return flag(false, "Group_Name is required");
        List<String> lines = new ArrayList<>(List.of("Date: " + d.format(DATE).toLowerCase() + "   Requested by: "
                + (blank(q.get("user_number")) ? "-" : q.get("user_number")) + "   Rows: " + rows.size(), ""));
        if (rows.isEmpty()) lines.add("No rows for this report.");
        for (Object r : rows)
            lines.add(((Map<?, ?>) r).entrySet().stream().map(e -> e.getKey() + ": " + e.getValue()).collect(Collectors.joining("   ")));
        String name = "icpl_ht_" + System.currentTimeMillis() + "_" + seq.incrementAndGet() + ".pdf";
        try {
            Files.write(pdfDir.resolve(name), pdfBytes("ICPL H&T Report - " + title, lines));
        } catch (IOException e) {
            return flag(false, "Could not write the report: " + e.getMessage());
        }
        return flag(true, "http://127.0.0.1:" + port + "/pdf/" + name);
    }

    static String esc(String s) {
        StringBuilder sb = new StringBuilder();
        for (char c : s.toCharArray()) {
            if (c == '(' || c == ')' || c == '\\') sb.append('\\');
            sb.append(c < 32 || c > 126 ? '?' : c);
        }
        return sb.toString();
    }

    /** Hand-written PDF 1.4: Helvetica, landscape A4, 45 lines a page, long lines wrapped. */
    static byte[] pdfBytes(String title, List<String> text) {
        List<String> lines = new ArrayList<>();
        for (String l : text) {
            while (l.length() > 140) {
                int cut = l.lastIndexOf("   ", 140);
                cut = cut > 0 ? cut : 140;
                lines.add(l.substring(0, cut));
                l = "      " + l.substring(cut).trim();
            }
            lines.add(l);
        }
        int per = 45, pages = Math.max(1, (lines.size() + per - 1) / per);
        List<String> objs = new ArrayList<>(List.of("<< /Type /Catalog /Pages 2 0 R >>", "",
                "<< /Type /Font /Subtype /Type1 /BaseFont /Helvetica /Encoding /WinAnsiEncoding >>"));
        StringBuilder kids = new StringBuilder();
        for (int p = 0; p < pages; p++) {
            StringBuilder s = new StringBuilder("BT /F1 13 Tf 36 560 Td (" + esc(title) + ") Tj ET\nBT /F1 8 Tf 36 535 Td 11 TL\n");
            for (String l : lines.subList(p * per, Math.min(lines.size(), (p + 1) * per))) s.append('(').append(esc(l)).append(") Tj T*\n");
            s.append("ET\nBT /F1 8 Tf 760 20 Td (Page ").append(p + 1).append(" of ").append(pages).append(") Tj ET\n");
            kids.append(p == 0 ? "" : " ").append(objs.size() + 1).append(" 0 R");
            objs.add("<< /Type /Page /Parent 2 0 R /MediaBox [0 0 842 595] /Resources << /Font << /F1 3 0 R >> >> /Contents "
                    + (objs.size() + 2) + " 0 R >>");
            objs.add("<< /Length " + s.length() + " >>\nstream\n" + s + "endstream");
        }
        objs.set(1, "<< /Type /Pages /Kids [" + kids + "] /Count " + pages + " >>");
        StringBuilder out = new StringBuilder("%PDF-1.4\n"), xref = new StringBuilder();
        for (int i = 0; i < objs.size(); i++) {
            xref.append(String.format("%010d 00000 n \n", out.length()));
            out.append(i + 1).append(" 0 obj\n").append(objs.get(i)).append("\nendobj\n");
        }
        int at = out.length();
        out.append("xref\n0 ").append(objs.size() + 1).append("\n0000000000 65535 f \n").append(xref).append("trailer\n<< /Size ")
                .append(objs.size() + 1).append(" /Root 1 0 R >>\nstartxref\n").append(at).append("\n%%EOF\n");
        return out.toString().getBytes(ISO_8859_1); // all ASCII (esc), so offsets = char counts
    }
}
