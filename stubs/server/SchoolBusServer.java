/*
 * Stand-in for the school-bus back-end server that the app calls over HTTP (login and sessions,
 * parents and students, trips, vehicle locations, alerts, OTPs, photos), and for the Google
 * Directions endpoint the app asks for ETAs. All data is in memory, seeded at start and lost at
 * stop. E-mail and SMS it would send (OTPs) go to the outbox and are printed.
 * Alone: java -cp <classes>:<gson.jar> server.SchoolBusServer [port]   (default port 8086)
 */
package server;

import com.google.gson.Gson;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.time.Duration;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HexFormat;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Predicate;
import java.util.regex.Pattern;
import javax.imageio.ImageIO;

public final class SchoolBusServer {
    public static final String SEED_USER = "parent";
    public static final String SEED_PASSWORD = "bus123";
    /** Latest app version the server reports (the app is 53); keyTag2 "Y" when forcedUpdate. */
    public static volatile int latestVersion = Integer.getInteger("schoolbus.latestVersion", 53);
    public static volatile boolean forcedUpdate = Boolean.getBoolean("schoolbus.forcedUpdate");

    /** Every e-mail and SMS the server sent, oldest first; each ends with its 4-digit OTP. */
    public final List<String> outbox = new CopyOnWriteArrayList<>();

    static final String TOKEN_HEADER = "pvtToken";
    static final double BUS_SPEED_M_PER_S = 30 / 3.6;
    static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm");
    static final DateTimeFormatter SHOWN = DateTimeFormatter.ofPattern("dd-MMM-yyyy hh:mm a", Locale.ENGLISH);
    static final Set<String> OPEN = Set.of("mobile_getVersionInfo_lang_v1", "avl_school_bus_login_v2",
            "avl_school_bus_getuserbyusername", "mobile_getcountrylist_v1");
    static final Set<String> RESET = Set.of("avl_school_bus_generatePwdOTPModified",
            "avl_school_bus_VerifyPasswordModified", "avl_school_bus_ResetPassword");

    // Field names below are those of the app's model classes, so Gson writes them as the app reads
    // them; transient fields stay on the server.
    static class Parent {
        String first_name, last_name, organization_name, address, email, email_verified, mobile,
                mobile_verified, isd_code_mobile;
        transient String userId, uname, password, orgCode, pushKey;
        transient boolean resetAllowed;
    }

    static class Student {
        String person_id, student_name, studentlast_name, student_code, class_name, division,
                parent_id, parent_name, RFID;
        Long class_id;
        transient byte[] photo;
    }

    static class Vehicle {
        String vehicleId, datetime, datetimedisp, locationname, driver;
        Double latitude, longitude, speed, angle;
        transient String name, driverMobile;
        transient long driverId;
    }

    static class Trip {
        String vehicle_id, vehicle_name, trip_schedule_id, trip_schedule_name, stop_name, driver_name,
                isd_code_mobile, driver_mobile, scheduled_time_of_arrival, scheduled_time_of_departure,
                scheduled_time_of_arrival_str, scheduled_tme_of_departure_str, actual_time_of_arrival,
                actual_time_of_arrival_str, trip_status = "";
        Long stop_id, driver_id;
        Double lat, lon, current_lat, current_lon;
        transient String studentId;
    }

    static class Alert {
        Long alert_event_id, alert_type_id;
        Integer alert_sub_type_id;
        String alert_sub_type_desc, alert_type_desc, email_body, date_time_str, date_time_string;
        transient String studentId;
        transient LocalDateTime at;
    }

    static class Country {
        int countryId;
        String countryCodeAlpha2, countryCodeAlpha3, countryName, isdCode;

        Country(int id, String a2, String a3, String name, String isd) {
            countryId = id; countryCodeAlpha2 = a2; countryCodeAlpha3 = a3; countryName = name; isdCode = isd;
        }
    }

    record Session(Parent user, boolean resetOnly) {}

    record Reply(int status, String type, byte[] body) {}

    private final HttpServer http;
    private final Gson gson = new Gson();
    private final SecureRandom random = new SecureRandom();
    private final List<Parent> parents = new ArrayList<>();
    private final List<Student> students = new ArrayList<>();
    private final Map<String, Vehicle> vehicles = new HashMap<>();
    private final List<Trip> trips = new ArrayList<>();
    private final List<Alert> alerts = new ArrayList<>();
    private final List<Country> countries = List.of(
            new Country(1, "IN", "IND", "India", "+91"),
            new Country(2, "US", "USA", "United States", "+1"),
            new Country(3, "GB", "GBR", "United Kingdom", "+44"),
            new Country(4, "AE", "ARE", "United Arab Emirates", "+971"),
            new Country(5, "AU", "AUS", "Australia", "+61"));
    private final Map<String, Session> sessions = new HashMap<>();
    private final Map<String, String> otps = new HashMap<>();

    private SchoolBusServer(int port) throws IOException {
        seed();
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.createContext("/", this::handle);  // default executor: one thread, requests in turn
    }

    /** Starts a freshly seeded server on 127.0.0.1; port 0 picks a free port. */
    public static SchoolBusServer start(int port) throws IOException {
        SchoolBusServer server = new SchoolBusServer(port);
        server.http.start();
        System.out.println("School-bus stub server on http://localhost:" + server.port()
                + "/  account: " + SEED_USER + " / " + SEED_PASSWORD);
        return server;
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
    }

    /** The push key the seed parent's app last sent; null when none was sent or it was removed. */
    public String seedPushKey() {
        return byName(SEED_USER).pushKey;
    }

    /** Drops every trip, as for children who ride no bus today. */
    public void clearTrips() {
        trips.clear();
    }

    /** Drops every alert, as for children who have none. */
    public void clearAlerts() {
        alerts.clear();
    }

    public static void main(String[] args) throws IOException {
        start(args.length > 0 ? Integer.parseInt(args[0]) : 8086);
    }

    private void seed() {
        Parent p = new Parent();
        p.userId = "1001"; p.uname = SEED_USER; p.password = SEED_PASSWORD; p.orgCode = "GPS";
        p.first_name = "Anita"; p.last_name = "Rao"; p.organization_name = "Greenfield Public School";
        p.address = "12 Lake View Road"; p.email = "anita.rao@example.com"; p.email_verified = "Y";
        p.mobile = "9876543210"; p.isd_code_mobile = "+91"; p.mobile_verified = "Y";
        parents.add(p);
        Vehicle bus1 = vehicle("301", "Bus 1 (KA-01-F-2301)", 12.9352, 77.6245, "Ring Road, Lake View", "Ravi Kumar", 501, "9845001122");
        Vehicle bus2 = vehicle("302", "Bus 2 (KA-01-F-2302)", 12.9180, 77.6100, "Market Square", "Suresh Nair", 502, "9845003344");
        Student arjun = student("2001", "Arjun", "GPS-0457", 5, "A", p);
        Student meera = student("2002", "Meera", "GPS-0782", 2, "B", p);
        Trip arrived = trip(arjun, bus1, "T11", "Morning Route A", 41, "Lake View Gate", 12.9550, 77.6400, "07:30");
        arrived.actual_time_of_arrival = arrived.actual_time_of_arrival_str = arrived.scheduled_time_of_arrival;  // on time
        trip(arjun, bus1, "T12", "Afternoon Route A", 41, "Lake View Gate", 12.9550, 77.6400, "15:20");
        trip(meera, bus2, "T21", "Morning Route B", 42, "Temple Street Corner", 12.9010, 77.5950, "07:45");
        trip(meera, bus2, "T22", "Afternoon Route B", 42, "Temple Street Corner", 12.9010, 77.5950, "15:35");
        alerts(arjun, bus1, "Lake View Gate", new int[][] {{0, 7}, {1, 2}, {3, 1}, {6, 2}, {10, 1}, {20, 1}, {29, 1}});
        alerts(meera, bus2, "Temple Street Corner", new int[][] {{0, 3}, {1, 1}, {4, 2}, {15, 1}, {28, 1}});
    }

    private Vehicle vehicle(String id, String name, double lat, double lon, String place, String driver, long driverId, String driverMobile) {
        Vehicle v = new Vehicle();
        v.vehicleId = id; v.name = name; v.latitude = lat; v.longitude = lon; v.speed = 28.0; v.angle = 45.0;
        v.locationname = place; v.driver = driver; v.driverId = driverId; v.driverMobile = driverMobile;
        LocalDateTime now = LocalDateTime.now();
        v.datetime = now.format(TIME); v.datetimedisp = now.format(SHOWN);
        vehicles.put(id, v);
        return v;
    }

    private Student student(String id, String name, String code, long classId, String division, Parent p) {
        Student s = new Student();
        s.person_id = id; s.student_name = name; s.studentlast_name = p.last_name; s.student_code = code;
        s.class_id = classId; s.class_name = String.valueOf(classId); s.division = division;
        s.parent_id = p.userId; s.parent_name = p.first_name + " " + p.last_name; s.RFID = "RF-" + id;
        students.add(s);
        return s;
    }

    private Trip trip(Student s, Vehicle v, String id, String name, long stopId, String stop, double lat, double lon, String hhmm) {
        Trip t = new Trip();
        t.studentId = s.person_id; t.vehicle_id = v.vehicleId; t.vehicle_name = v.name;
        t.trip_schedule_id = id; t.trip_schedule_name = name; t.stop_id = stopId; t.stop_name = stop;
        t.lat = lat; t.lon = lon; t.driver_id = v.driverId; t.driver_name = v.driver;
        t.isd_code_mobile = "+91"; t.driver_mobile = v.driverMobile;
        LocalDateTime arrival = LocalDate.now().atTime(LocalTime.parse(hhmm));
        t.scheduled_time_of_arrival = t.scheduled_time_of_arrival_str = arrival.format(TIME);
        t.scheduled_time_of_departure = t.scheduled_tme_of_departure_str = arrival.plusMinutes(1).format(TIME);
        trips.add(t);
        return t;
    }

    /** plan rows are {days ago, number of alerts that day}; today's fall between midnight and now. */
    private void alerts(Student s, Vehicle v, String stop, int[][] plan) {
        int[] subTypes = {29, 30, 34, 31};
        String[] texts = {"Bus approaching the pick-up stop", "Safely picked up", "Bus approaching the drop-off stop", "Safely dropped off"};
        LocalDateTime midnight = LocalDate.now().atStartOfDay();
        long secondsToday = Duration.between(midnight, LocalDateTime.now()).getSeconds();
        for (int[] day : plan) {
            for (int i = 0; i < day[1]; i++) {
                Alert a = new Alert();
                int k = alerts.size() % subTypes.length;
                a.alert_event_id = 5000L + alerts.size(); a.studentId = s.person_id;
                a.at = day[0] == 0 ? midnight.plusSeconds(secondsToday * (i + 1) / (day[1] + 1))
                        : midnight.minusDays(day[0]).plusHours(7 + 8 * (i % 2)).plusMinutes(10 + 5 * i);
                a.alert_type_id = 1L; a.alert_type_desc = "Student alert";
                a.alert_sub_type_id = subTypes[k]; a.alert_sub_type_desc = texts[k];
                a.email_body = s.student_name + ": " + texts[k] + " (" + v.name + ", " + stop + ")";
                a.date_time_str = a.at.format(TIME); a.date_time_string = a.at.format(SHOWN);
                alerts.add(a);
            }
        }
    }

    private void handle(HttpExchange ex) throws IOException {
        Reply r;
        try {
            r = route(ex);
        } catch (RuntimeException e) {
            r = text(400, "bad request: " + e);
        }
        ex.getResponseHeaders().set("Connection", "close");  // no kept-alive connections between requests
        ex.getResponseHeaders().set("Content-Type", r.type());
        ex.sendResponseHeaders(r.status(), r.body().length == 0 ? -1 : r.body().length);
        ex.getResponseBody().write(r.body());
        ex.close();
    }

    private Reply route(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath(), name = path.substring(path.lastIndexOf('/') + 1);
        Map<String, String> q = query(ex.getRequestURI().getRawQuery());
        // The directions path is answered before any token check, and no key parameter is
        // required, unlike Google's Directions API, which rejects a request without an API key.
        if (path.equals("/maps/api/directions/json")) return directions(q);
        Session session = sessions.get(String.valueOf(ex.getRequestHeaders().getFirst(TOKEN_HEADER)));
        if (!OPEN.contains(name) && (session == null || session.resetOnly() && !RESET.contains(name)))
            return text(401, "missing or unknown " + TOKEN_HEADER);
        Parent p = session == null ? null : session.user();
        return switch (name) {
            case "mobile_getVersionInfo_lang_v1" -> json(Map.of("keyName", String.valueOf(latestVersion),
                    "keyValue", latestVersion, "keyTag1", "Version " + latestVersion + " of the app is available.",
                    "keyTag2", forcedUpdate ? "Y" : "N"));
            case "avl_school_bus_login_v2" -> {
                Parent u = byName(q.get("username"));
                if (u == null || !u.password.equals(ex.getRequestHeaders().getFirst("psToken")))
                    yield new Reply(200, "application/json", "{\"user\":null}".getBytes(StandardCharsets.UTF_8));
                yield json(Map.of("user", Map.of("userId", u.userId, "uname", u.uname, "fname", u.first_name,
                        "accountOrgCode", u.orgCode), "pvtToken", newSession(u, false)));
            }
            case "avl_school_bus_getuserbyusername" -> {
                Parent u = byName(q.get("userName"));
                Map<String, Object> d = new HashMap<>();
                if (u != null) {
                    d.put("user_id", u.userId); d.put("first_name", u.first_name); d.put("email", u.email);
                    d.put("mobile", u.mobile); d.put("isd_code_mobile", u.isd_code_mobile);
                    d.put("pvtToken", newSession(u, true));
                }
                yield json(d);
            }
            case "mobile_getcountrylist_v1" -> json(Map.of("countrylist", countries));
            case "avl_school_bus_updatepushkey" -> { p.pushKey = q.get("key"); yield text(200, "S"); }
            case "avl_school_bus_removepushkey" -> { p.pushKey = null; yield text(200, "S"); }
            case "avl_school_bus_getstudents" -> json(students.stream()
                    .filter(s -> s.parent_id.equals(p.userId) && s.parent_id.equals(q.get("parentId"))).toList());
            case "avl_school_bus_get_person_image" -> {
                Student s = own(p, q.get("personId"));
                if (s == null) yield text(404, "no such person");
                yield s.photo != null ? new Reply(200, "image/jpeg", s.photo)
                        : png(size(q.get("width")), size(q.get("height")), s.person_id.hashCode() & 0x7f7f7f | 0x404040);
            }
            case "avl_school_bus_getstudent_trips" -> {
                Student s = own(p, q.get("studentId"));
                List<Trip> list = trips.stream().filter(t -> s != null && t.studentId.equals(s.person_id)).toList();
                list.forEach(t -> { t.current_lat = vehicles.get(t.vehicle_id).latitude; t.current_lon = vehicles.get(t.vehicle_id).longitude; });
                yield json(list);
            }
            case "avl_school_bus_getstudent_alerts" -> {
                Student s = own(p, q.get("studentId"));
                yield json(alerts(a -> s != null && a.studentId.equals(s.person_id), q));
            }
            case "avl_school_bus_getall_alerts" -> json(alerts(a -> p.userId.equals(q.get("parentId"))
                    && own(p, a.studentId) != null, q));
            case "avl_school_bus_getlocation" -> {
                Vehicle v = vehicles.get(q.get("vehicleId"));
                yield v == null ? text(404, "no such vehicle") : json(v);
            }
            case "avl_school_bus_getParentProfileDetails" -> json(List.of(p));
            case "avl_school_bus_updateParentProfileModified" -> {
                p.first_name = q.get("firstname"); p.last_name = q.get("lastname"); p.address = q.get("address");
                students.stream().filter(s -> s.parent_id.equals(p.userId)).forEach(s -> s.parent_name = p.first_name + " " + p.last_name);
                yield json(Map.of("Status", "S"));
            }
            case "avl_school_bus_updateEmail" -> {
                String email = q.getOrDefault("newEmail", "");
                if (!p.password.equals(q.get("currentPwd"))) yield text(200, "U");
                if (!email.contains("@")) yield text(200, "E");
                p.email = email; p.email_verified = "N";
                yield text(200, "S");
            }
            case "avl_school_bus_updateMobile" -> {
                String mobile = q.getOrDefault("newMobile", "");
                if (!p.password.equals(q.get("currentPwd"))) yield text(200, "U");
                if (!mobile.matches("\\d{5,15}")) yield text(200, "E");
                p.mobile = mobile; p.isd_code_mobile = q.get("isdCode"); p.mobile_verified = "N";
                yield text(200, "S");
            }
            case "avl_school_bus_generateEmailOTPModified" -> {
                sendOtp(p, "email", "E-mail to " + q.get("email"));
                yield json(Map.of("emailSendStatus", "S"));
            }
            case "avl_school_bus_generateMobileOTPModified" -> {
                sendOtp(p, "mobile", "SMS to " + q.get("isd") + " " + q.get("mobile"));
                yield json(Map.of("smsSendStatus", "S"));
            }
            case "avl_school_bus_generatePwdOTPModified" -> {
                sendOtp(p, "password", p.email != null ? "E-mail to " + p.email : "SMS to " + p.isd_code_mobile + " " + p.mobile);
                yield json(Map.of("status", "S"));
            }
            case "avl_school_bus_VerifyEmailModified" -> {
                boolean ok = checkOtp(p, "email", q.get("otpin"));
                if (ok) p.email_verified = "Y";
                yield json(Map.of("Status", ok ? "S" : "F"));
            }
            case "avl_school_bus_VerifyMobile" -> {
                boolean ok = checkOtp(p, "mobile", q.get("otpin"));
                if (ok) p.mobile_verified = "Y";
                yield text(200, ok ? "S" : "F");
            }
            case "avl_school_bus_VerifyPasswordModified" -> {
                boolean ok = checkOtp(p, "password", q.get("otpin"));
                if (ok) p.resetAllowed = true;
                yield json(Map.of("Status", ok ? "S" : "F"));
            }
            case "avl_school_bus_update_password" -> {
                if (!p.password.equals(q.get("currentP"))) yield text(200, "E");
                p.password = q.get("newP");
                yield text(200, "S");
            }
            case "avl_school_bus_ResetPassword" -> {
                if (!p.resetAllowed || q.getOrDefault("newPwd", "").isEmpty()) yield text(200, "E");
                p.password = q.get("newPwd"); p.resetAllowed = false;
                yield text(200, "S");
            }
            case "avl_school_bus_getStudentProfileDetailsModified" -> {
                Student s = own(p, q.get("studentid"));
                yield json(Map.of("Details", s == null ? List.of() : List.of(s)));
            }
            case "avl_school_bus_UpdateStudentProfile" -> {
                Student s = own(p, q.get("studentId"));
                if (s == null) yield text(200, "E");
                s.class_id = Long.valueOf(q.get("class_id")); s.class_name = String.valueOf(s.class_id);
                s.student_name = q.get("firstname"); s.studentlast_name = q.get("lastname");
                s.student_code = q.get("studentCode"); s.division = q.get("division");
                yield text(200, "S");
            }
            case "avl_school_bus_uploadImageStudent" -> {
                Map<String, byte[]> parts = multipart(ex);
                byte[] id = parts.get("studentId"), file = parts.get("file");
                Student s = own(p, id == null ? q.get("studentId") : new String(id, StandardCharsets.UTF_8));
                if (s == null || file == null || file.length == 0) yield text(200, "E");
                s.photo = file;
                yield text(200, "S");
            }
            default -> text(404, "unknown endpoint " + name);
        };
    }

    private Parent byName(String uname) {
        return parents.stream().filter(u -> u.uname.equalsIgnoreCase(String.valueOf(uname))).findFirst().orElse(null);
    }

    private Student own(Parent p, String studentId) {
        return students.stream().filter(s -> s.person_id.equals(studentId) && s.parent_id.equals(p.userId))
                .findFirst().orElse(null);
    }

    private String newSession(Parent u, boolean resetOnly) {
        byte[] b = new byte[16];
        random.nextBytes(b);
        String token = HexFormat.of().formatHex(b);
        sessions.put(token, new Session(u, resetOnly));
        return token;
    }

    private void sendOtp(Parent p, String channel, String to) {
        String otp = String.format("%04d", random.nextInt(10_000));
        otps.put(p.userId + "/" + channel, otp);
        String message = to + ": your school-bus OTP is " + otp;
        outbox.add(message);
        System.out.println("[outbox] " + message);
    }

    private boolean checkOtp(Parent p, String channel, String otpin) {
        boolean ok = otpin != null && otpin.equals(otps.get(p.userId + "/" + channel));
        if (ok) otps.remove(p.userId + "/" + channel);
        return ok;
    }

    /** Alerts that pass `which` and the dayFilter (days before today), newest first, paged. */
    private List<Alert> alerts(Predicate<Alert> which, Map<String, String> q) {
        String filter = q.getOrDefault("dayFilter", "");
        long oldest = switch (filter) {
            case "today" -> 0; case "yesterday" -> 1; case "last_seven_days" -> 6; case "last_thirty_days" -> 29;
            default -> -1;
        };
        long newest = filter.equals("yesterday") ? 1 : 0;
        LocalDate today = LocalDate.now();
        return alerts.stream().filter(which).filter(a -> {
                    long daysAgo = ChronoUnit.DAYS.between(a.at.toLocalDate(), today);
                    return daysAgo >= newest && daysAgo <= oldest;
                })
                .sorted(Comparator.comparing((Alert a) -> a.at).reversed())
                .skip(Long.parseLong(q.getOrDefault("offset", "0")))
                .limit(Long.parseLong(q.getOrDefault("count", "10"))).toList();
    }

    /** Drive time at BUS_SPEED_M_PER_S over the great-circle distance between origin and destination. */
    private Reply directions(Map<String, String> q) {
        try {
            String[] a = q.get("origin").split(","), b = q.get("destination").split(",");
            double lat1 = Math.toRadians(Double.parseDouble(a[0])), lat2 = Math.toRadians(Double.parseDouble(b[0]));
            double dLat = lat2 - lat1, dLon = Math.toRadians(Double.parseDouble(b[1]) - Double.parseDouble(a[1]));
            double h = Math.pow(Math.sin(dLat / 2), 2) + Math.cos(lat1) * Math.cos(lat2) * Math.pow(Math.sin(dLon / 2), 2);
            // Unlike Google, which times a road route, this uses the straight great-circle
            // distance (haversine with a 6,371 km radius) at a fixed 30 km/h. For example, bus 301
            // at 12.9352,77.6245 to its stop at 12.9550,77.6400 is about 2,769 m, so 332 s, and
            // the text rounds up to "6 mins". A trip under a minute reads "1 mins", where Google
            // writes "1 min".
            long seconds = Math.round(2 * 6_371_000 * Math.asin(Math.sqrt(h)) / BUS_SPEED_M_PER_S);
            return json(Map.of("status", "OK", "routes", List.of(Map.of("legs", List.of(
                    Map.of("duration", Map.of("value", seconds, "text", (seconds + 59) / 60 + " mins")))))));
        } catch (RuntimeException e) {
            // Any parse failure, including a missing origin or destination, gives NOT_FOUND with
            // no routes, whereas Google answers a request missing either parameter with
            // INVALID_REQUEST.
            return json(Map.of("status", "NOT_FOUND", "routes", List.of()));
        }
    }

    private static Map<String, String> query(String raw) {
        Map<String, String> q = new HashMap<>();
        if (raw != null) for (String pair : raw.split("&")) {
            int i = pair.indexOf('=');
            if (i > 0) q.put(URLDecoder.decode(pair.substring(0, i), StandardCharsets.UTF_8),
                    URLDecoder.decode(pair.substring(i + 1), StandardCharsets.UTF_8));
        }
        return q;
    }

    /** Parts of a multipart/form-data body by name (bytes kept as sent). */
    private static Map<String, byte[]> multipart(HttpExchange ex) throws IOException {
        Map<String, byte[]> parts = new HashMap<>();
        String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
        if (!type.contains("boundary=")) return parts;
        String boundary = "--" + type.substring(type.indexOf("boundary=") + 9).split(";")[0].replace("\"", "");
        String body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.ISO_8859_1);
        for (String part : body.split(Pattern.quote(boundary))) {
            int end = part.indexOf("\r\n\r\n"), n = part.indexOf(" name=\"");
            if (end < 0 || n < 0 || n > end) continue;
            parts.put(part.substring(n + 7, part.indexOf('"', n + 7)),
                    part.substring(end + 4, part.length() - 2).getBytes(StandardCharsets.ISO_8859_1));
        }
        return parts;
    }

    private static int size(String s) {
        return s == null ? 100 : Math.max(1, Math.min(512, Integer.parseInt(s)));
    }

    /** A plain one-colour PNG standing for a person with no uploaded photo. */
    private static Reply png(int width, int height, int rgb) throws IOException {
        BufferedImage image = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
        for (int y = 0; y < height; y++) for (int x = 0; x < width; x++) image.setRGB(x, y, rgb);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return new Reply(200, "image/png", out.toByteArray());
    }

    private Reply json(Object o) {
        return new Reply(200, "application/json; charset=utf-8", gson.toJson(o).getBytes(StandardCharsets.UTF_8));
    }

    private static Reply text(int status, String s) {
        return new Reply(status, "text/plain; charset=utf-8", s.getBytes(StandardCharsets.UTF_8));
    }
}
