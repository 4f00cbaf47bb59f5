/*
 * Routes each request by host and path to an API handler that reads and changes the shared State,
 * and wraps API and card-reader results in the error/msg/result envelope. Handlers run while
 * holding the State lock, so they act one at a time.
 */
package backend;

import backend.State.Call;
import backend.State.Meeting;
import backend.State.Recording;
import backend.State.User;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.tencent.imsdk.v2.ImRelay;

import java.nio.charset.StandardCharsets;
import java.time.Instant;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.function.Supplier;

/**
 * Part of the backend stand-in (the app's server can't be had): what each host serves. The API
 * (index.php?app=api/&lt;module&gt;/&lt;action&gt;) and the card reader answer in the envelope
 * {"error", "msg", "result"}; the file server answers as the upload beans read. Each endpoint does
 * its work on {@link State} and shapes the payload the app's beans read.
 */
final class Endpoints {

    static final String PORTAL = "www.portal.example";
    static final String FILES = "files.data.example";
    private static final String FILE_URL = "https://" + FILES + "/uploads/";
    /** The app's own SDKAppID is the placeholder 0; the IM stand-in does not check it. */
    private static final String IM_APP_ID = "0";
    private static final DateTimeFormatter DAY = DateTimeFormatter.ofPattern("yyyy-MM-dd").withZone(ZoneId.systemDefault());
    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss").withZone(ZoneId.systemDefault());
    private static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();
    private static final List<Map<String, Object>> COUNTRY_CODES = List.of(
            obj("code", "86", "title", "中国"), obj("code", "852", "title", "中国香港"),
            obj("code", "853", "title", "中国澳门"), obj("code", "886", "title", "中国台湾"),
            obj("code", "1", "title", "美国"), obj("code", "44", "title", "英国"),
            obj("code", "81", "title", "日本"), obj("code", "82", "title", "韩国"),
            obj("code", "65", "title", "新加坡"), obj("code", "49", "title", "德国"),
            obj("code", "33", "title", "法国"), obj("code", "61", "title", "澳大利亚"));

    /** What goes back: status, content type and body. */
    record Reply(int status, String contentType, byte[] body) {
        static Reply json(int status, Object value) {
            return new Reply(status, "application/json; charset=utf-8", GSON.toJson(value).getBytes(StandardCharsets.UTF_8));
        }

        static Reply text(int status, String text) {
            return new Reply(status, "text/plain; charset=utf-8", text.getBytes(StandardCharsets.UTF_8));
        }
    }

    private final State state;

    Endpoints(State state) {
        this.state = state;
    }

    Reply route(Request r) {
        if (r.host.equals(PORTAL) && r.path.equals("/index.php")) {
            return envelope(() -> api(r));
        }
        if (r.host.equals(PORTAL) && r.path.equals("/v1/OcrClient.php")) {
            return envelope(() -> readCard(r));
        }
        if (r.host.equals(FILES) && r.path.equals("/eovobo_file/customer.php")) {
            return upload(r);
        }
        if (r.host.equals(FILES) && r.path.startsWith("/uploads/")) {
            State.StoredFile file = state.file(r.path.substring("/uploads/".length()));
            return file == null ? Reply.text(404, "Not found") : new Reply(200, file.contentType(), file.bytes());
        }
        State.Version v = state.latestVersion();
        if (r.host.equals(FILES) && r.path.equals(v.path()) && v.apk() != null) {
            return new Reply(200, "application/vnd.android.package-archive", v.apk());
        }
        return Reply.text(404, "Not found: " + r.host + r.path);
    }

    private static Reply envelope(Supplier<Object> work) {
        try {
            return Reply.json(200, obj("error", 0, "msg", "ok", "result", work.get()));
        } catch (ApiError e) {
            return Reply.json(e.code == 404 ? 404 : 200, obj("error", e.code, "msg", e.getMessage()));
        }
    }

    private Object api(Request r) {
        String route = r.param("app").replaceFirst("^api/", "");
        // Asked before taking the lock: the IM stand-in calls into State while holding its own.
        Set<String> online = new HashSet<>();
        if (route.equals("userexpo/invitation")) {
            for (String id : state.userIds()) {
                if (ImRelay.isOnline(id)) {
                    online.add(id);
                }
            }
        }
        synchronized (state) {
            switch (route) {
                case "usertourist/apiLogin": return login(r);
                case "usertourist/apiSendCode": return sendCode(r);
                case "user/checkResetCode": return codeLogin(r);
                case "user/checkPwdCode": return resetPassword(r);
                case "user/apiUserRegist": return register(r);
                case "site/data": return COUNTRY_CODES;
                case "user/aaa": return obj();
                case "package/detectionInfo": return version();
                default: break;
            }
            User u = loggedIn(r);
            switch (route) {
                case "user/getMyBusinessCard": return obj("touxiang", u.touxiang, "zh_first_name", u.firstName,
                        "en_first_name", u.firstNameEn, "zh_position", u.position, "en_position", u.positionEn);
                case "usertourist/apiEdit": return edit(r, u);
                case "user/changePassword": return changePassword(r, u);
                case "user/updateUserHead": return updateHead(r, u);
                case "userexpo/meeting": return page(r, meetings(r, u), 10);
                case "userexpo/apiDelMeeting": return deleteMeetings(r, u);
                case "userexpo/apiVideoDirectory": return page(r, recordings(u), 10);
                case "userexpo/misseCallsList": return page(r, missedCalls(u), 10);
                case "userexpo/invitation": return invitation(r, u, online);
                case "userexpo/createRoomRevision": return obj("groupId", state.createMeeting(userParam(r, "userId", u).id).roomId);
                case "user/apiAndroidName": return userName(r);
                case "Trtc/start": return record(r, u, true);
                case "Trtc/stop": return record(r, u, false);
                case "log/addImLog": return addImLog(r);
                case "card/apiOcrCardAdd": return addCard(r, u);
                case "userexpo/upload": return mediaRecord(u);
                case "userexpo/remove": return removeMedia(r, u);
                case "userexpo/save": return saveMedia(r, u);
                default: throw new ApiError(404, "Unknown API: " + route);
            }
        }
    }

    // ---- log-in side

    private User loggedIn(Request r) {
        String token = r.headerToken() != null ? r.headerToken() : r.param("token");
        User u = state.userOfToken(token);
        if (u == null) {
            throw new ApiError(401, "Please log in");
        }
        return u;
    }

    private Map<String, Object> loginBean(User u) {
        return obj("token", state.openSession(u), "is_pretty", u.pretty ? 1 : 0,
                "getIMConfig", obj("user_id", u.id, "usersig", state.userSig(u.id), "appid", IM_APP_ID),
                "info", obj("user_id", u.id, "first_name", u.firstName, "touxiang", u.touxiang,
                        "company_name", u.companyName, "company_id", u.companyId, "tourists_company_id", u.companyId,
                        "mobile_phone", u.mobile, "address", u.address));
    }

    private Object login(Request r) {
        String account = required(r, "username", "Please enter your phone number or email");
        required(r, "password", "Please enter your password");
        User u = state.findAccount(r.param("ccode"), account);
        if (u == null) {
            throw new ApiError(2, "This account is not registered");
        }
        if (!u.password.equals(r.param("password"))) {
            throw new ApiError(3, "Wrong password");
        }
        return loginBean(u);
    }

    private Object sendCode(Request r) {
        String account = required(r, "username", "Please enter your phone number or email");
        String code = state.sendCode(r.param("ccode"), account);
        // The code is only printed to the server console and never sent to the phone or email,
        // although the reply says it was sent; read it from the console to log in or register.
        System.out.println("[backend] verification code for " + r.param("ccode") + " " + account + ": " + code);
        return "The code has been sent";
    }

    /** Log-in by a code sent to the email (type 1) or else to the phone (mobile and ccode). */
    private Object codeLogin(Request r) {
        boolean byPhone = !r.param("type").equals("1");
        String account = byPhone ? r.param("mobile") : required(r, "email", "Please enter your phone number or email");
        String ccode = byPhone ? r.param("ccode") : "";
        state.checkCode(ccode, account, r.param("code"));
        User u = state.findAccount(ccode, account);
        if (u == null) {
            throw new ApiError(2, "This account is not registered");
        }
        state.useCode(ccode, account);
        return loginBean(u);
    }

    private Object resetPassword(Request r) {
        String email = required(r, "email", "Please enter your email");
        String password = newPassword(r, "password", "confirmPassword");
        state.checkCode("", email, r.param("code"));
        User u = state.findAccount("", email);
        if (u == null) {
            throw new ApiError(2, "This account is not registered");
        }
        state.useCode("", email);
        u.password = password;
        return obj();
    }

    /** Type 1 registers a phone, type 2 an email, each checked against the code sent to it. */
    private Object register(Request r) {
        String type = r.param("type");
        if (!type.equals("1") && !type.equals("2")) {
            throw new ApiError(1, "Unknown registration type");
        }
        String mobile = type.equals("1") ? required(r, "mobile", "Please enter your phone number") : "";
        String email = type.equals("2") ? required(r, "email", "Please enter your email") : "";
        if (type.equals("2") && !email.contains("@")) {
            throw new ApiError(1, "Please enter a valid email");
        }
        String password = newPassword(r, "password", null);
        String name = (r.param("first_name").trim() + " " + r.param("last_name").trim()).trim();
        if (name.isEmpty()) {
            throw new ApiError(1, "Please enter your name");
        }
        String account = type.equals("1") ? mobile : email;
        state.checkCode(r.param("ccode"), account, r.param("code"));
        User u = state.register(r.param("ccode"), mobile, email, password, name, r.param("company_name").trim());
        state.useCode(r.param("ccode"), account);
        return loginBean(u);
    }

    /** The new password under key, checked against the one under confirmKey when there is one. */
    private static String newPassword(Request r, String key, String confirmKey) {
        String password = r.param(key);
        if (password.length() < 6) {
            throw new ApiError(1, "The password needs at least 6 characters");
        }
        if (confirmKey != null && !password.equals(r.param(confirmKey))) {
            throw new ApiError(1, "The two passwords are not the same");
        }
        return password;
    }

    private Object version() {
        State.Version v = state.latestVersion();
        return obj("version_code", v.code(), "version_name", v.name(),
                "download_url", "https://" + FILES + v.path(),
                "update_info", v.info(), "is_force", 0);
    }

    // ---- account

    /** Only the edited field is sent; the "__en" keys carry the English variants. */
    private Object edit(Request r, User u) {
        int changed = 0;
        for (String key : List.of("first_name", "first_name__en", "position", "position__en")) {
            if (r.has(key)) {
                String value = required(r, key, "The information cannot be empty");
                switch (key) {
                    case "first_name" -> u.firstName = value;
                    case "first_name__en" -> u.firstNameEn = value;
                    case "position" -> u.position = value;
                    default -> u.positionEn = value;
                }
                changed++;
            }
        }
        if (changed == 0) {
            throw new ApiError(1, "Nothing to change");
        }
        return "ok";
    }

    private Object changePassword(Request r, User u) {
        if (!u.password.equals(r.param("password"))) {
            throw new ApiError(1, "The old password is wrong");
        }
        u.password = newPassword(r, "newpassword", "confirmpassword");
        return obj();
    }

    private Object updateHead(Request r, User u) {
        if (r.has("info[user_id]") && !r.param("info[user_id]").equals(u.id)) {
            throw new ApiError(1, "You can only change your own avatar");
        }
        Request.FilePart image = r.file("touxiang");
        if (image == null) {
            throw new ApiError(1, "Please choose an image");
        }
        u.touxiang = store(image, "png");
        return u.touxiang;
    }

    // ---- meetings, calls, devices

    private List<Object> meetings(Request r, User u) {
        int type = number(r, "type", 0);
        if (type < 1 || type > 3) {
            throw new ApiError(1, "Unknown meeting type");
        }
        List<Object> list = new ArrayList<>();
        for (Meeting m : state.meetingsOf(u.id, type)) {
            long shown = m.openedAt != 0 ? m.openedAt : m.createdAt;
            long end = m.stoppedAt != 0 ? m.stoppedAt : state.now();
            List<Object> joined = new ArrayList<>();
            for (String id : m.joined) {
                joined.add(obj("first_name", nameOf(id)));
            }
            list.add(obj("id", m.id, "create_user_name", nameOf(m.ownerId), "create_open_time", String.valueOf(shown),
                    "create_stop_time", String.valueOf(m.stoppedAt),
                    "duration", clock(m.openedAt == 0 ? 0 : end - m.openedAt),
                    "join_user_data", joined, "selectedDay", DAY.format(Instant.ofEpochMilli(shown))));
        }
        return list;
    }

    private Object deleteMeetings(Request r, User u) {
        List<String> ids = Arrays.stream(r.param("ids").split(",")).map(String::trim).filter(s -> !s.isEmpty()).toList();
        if (ids.isEmpty()) {
            throw new ApiError(1, "Please choose the meetings to delete");
        }
        state.deleteMeetings(u.id, ids);
        return obj();
    }

    private List<Object> missedCalls(User u) {
        List<Object> list = new ArrayList<>();
        for (Call c : state.missedCalls(u.id)) {
            list.add(obj("id", c.id(), "room_id", c.roomId(), "user_my_id", c.callerId(), "user_to_id", c.calleeId(),
                    "add_time", TIME.format(Instant.ofEpochMilli(c.time())), "first_name", nameOf(c.callerId()),
                    "is_existence", state.isRoomOpen(c.roomId()) ? 1 : 0));
        }
        return list;
    }

    /** Type 1: the user's big screens; type 2: the app users one can call, by name. */
    private Object invitation(Request r, User u, Set<String> online) {
        List<Object> list = new ArrayList<>();
        if (r.param("type").equals("1")) {
            for (User screen : state.bigScreensOf(u.id)) {
                list.add(obj("user_id", screen.id, "first_name", screen.firstName, "position", screen.position,
                        "touxiang", screen.touxiang, "is_online", online.contains(screen.id) ? 1 : 0,
                        "is_join_meeting", state.isInAnyRoom(screen.id) ? 1 : 0));
            }
            return page(r, list, Math.max(1, list.size()));
        }
        if (r.param("type").equals("2")) {
            for (User other : state.callableUsers(userParam(r, "userId", u).id, r.param("keyword").trim())) {
                list.add(obj("user_id", other.id, "first_name", other.firstName, "position", other.position,
                        "touxiang", other.touxiang));
            }
            return obj("list", list);
        }
        throw new ApiError(1, "Unknown invitation type");
    }

    private Object userName(Request r) {
        User other = state.user(r.param("userToId"));
        if (other == null) {
            throw new ApiError(1, "No such user");
        }
        return obj("first_name", other.firstName, "touxiang", other.touxiang);
    }

    // ---- recordings, logs, cards

    private Object record(Request r, User u, boolean start) {
        String roomId = required(r, "room_id", "No room given");
        if (start) {
            state.startRecording(roomId, userParam(r, "user_id", u).id);
        } else {
            state.stopRecording(roomId);
        }
        return obj("room_id", roomId, "is_record", start ? 1 : 0);
    }

    /**
     * The stand-in cannot record video (the room service it hears from carries no media), so a
     * recording is kept as its times, and its files and size are estimates from its length: one
     * file per started 10 minutes, about 1 Mbit/s.
     */
    private List<Object> recordings(User u) {
        List<Object> list = new ArrayList<>();
        for (Recording rec : state.recordingsOf(u.id)) {
            long seconds = Math.max(1, (rec.stoppedAt() - rec.startedAt()) / 1000);
            list.add(obj("room_id", rec.roomId(), "add_time", TIME.format(Instant.ofEpochMilli(rec.startedAt())),
                    "file_num_all", (seconds + 599) / 600,
                    "file_size_all", String.format(Locale.ROOT, "%.1f MB", seconds * 125_000 / 1_000_000.0),
                    "selectedDay", DAY.format(Instant.ofEpochMilli(rec.startedAt()))));
        }
        return list;
    }

    private Object addImLog(Request r) {
        state.addImLog(required(r, "roomId", "No room given"), r.param("source") + ": " + r.param("content"));
        return obj();
    }

    private Object addCard(Request r, User u) {
        state.addCard(u.id, new BackendServer.Card(required(r, "first_name", "Please enter a name"), r.param("position"),
                r.param("company_name"), r.param("email"), r.param("mobile_phone")));
        return obj();
    }

    /**
     * The stand-in cannot read text from an image: it checks that it got one and hands it back,
     * with the fields left empty for the user to fill in.
     */
    private Object readCard(Request r) {
        String data = r.param("ImageBase64");
        String base64 = data.startsWith("data:") && data.contains(",") ? data.substring(data.indexOf(',') + 1) : data;
        byte[] image;
        try {
            image = Base64.getMimeDecoder().decode(base64);
        } catch (IllegalArgumentException e) {
            image = new byte[0];
        }
        if (!sniff(image).startsWith("image/")) {
            throw new ApiError(1, "Please send a photo of the card");
        }
        return obj("images", obj("RetImageBase64", Base64.getEncoder().encodeToString(image)),
                "user", obj("first_name", "", "mobile_phone", "", "email", "", "company_name", "", "position", ""));
    }

    // ---- media record and file server

    /** The user's record and a fresh token for the file server. */
    private Object mediaRecord(User u) {
        state.issueUploadToken(u);
        State.Media m = u.media;
        return obj("action", m == null ? "insert" : "update", "id", m == null ? "" : m.id,
                "img_url", m == null ? "" : m.imgUrl, "big_img_url", m == null ? "" : m.bigImgUrl,
                "video_url", m == null ? "" : m.videoUrl, "token", u.uploadToken, "timestamp", (int) u.uploadTimestamp);
    }

    /** The app sends type only in update mode; a video's big_img_url is then "1". */
    private Object removeMedia(Request r, User u) {
        String type = r.param("type");
        state.removeMedia(u, type.equals("video") || (type.isEmpty() && r.param("big_img_url").equals("1")));
        return obj();
    }

    private Object saveMedia(Request r, User u) {
        state.saveMedia(u, r.param("action"), r.param("id"), r.param("img_url"), r.param("big_img_url"), r.param("video_url"));
        return obj();
    }

    private Reply upload(Request r) {
        boolean image = r.param("act").equals("uploadImage");
        if (!image && !r.param("act").equals("uploadVideo")) {
            return Reply.json(404, obj("info", null, "msg", "Unknown act"));
        }
        synchronized (state) {
            User u = state.uploader(r.param("token"), r.param("timestamp"));
            if (u == null) {
                return Reply.json(403, obj("info", null, "msg", "The upload token is wrong or out of date"));
            }
            Request.FilePart file = r.file("upload");
            if (file == null) {
                return Reply.json(400, obj("info", null, "msg", "No file in the upload"));
            }
            String url = store(file, image ? "png" : "mp4");
            if (!image) {
                u.uploadedVideoUrl = url;
                return Reply.json(200, obj("info", obj("video_url", url)));
            }
            // An image reply carries the user's current video too: the one just uploaded, else
            // the saved one.
            String video = !u.uploadedVideoUrl.isEmpty() ? u.uploadedVideoUrl : u.media == null ? "" : u.media.videoUrl;
            return Reply.json(200, obj("info", obj("image_url", url, "big_img_url", url, "video_url", video)));
        }
    }

    private String store(Request.FilePart file, String defaultExtension) {
        String type = sniff(file.bytes());
        if (type.isEmpty()) {
            type = file.contentType().matches("(image|video)/.+") ? file.contentType() : "application/octet-stream";
        }
        String name = file.filename().replaceFirst("^.*[/\\\\]", "");
        String extension = name.matches(".*\\.[A-Za-z0-9]{1,5}") ? name.substring(name.lastIndexOf('.') + 1).toLowerCase() : defaultExtension;
        return FILE_URL + state.storeFile(file.bytes(), type, extension);
    }

    /** The media type that the first bytes show, or "" when they show none this knows. */
    private static String sniff(byte[] b) {
        String head = new String(b, 0, Math.min(b.length, 12), StandardCharsets.ISO_8859_1);
        if (head.startsWith("\u0089PNG")) {
            return "image/png";
        }
        if (head.startsWith("\u00ff\u00d8\u00ff")) {
            return "image/jpeg";
        }
        if (head.startsWith("GIF8")) {
            return "image/gif";
        }
        if (head.startsWith("BM")) {
            return "image/bmp";
        }
        if (head.startsWith("RIFF") && head.endsWith("WEBP")) {
            return "image/webp";
        }
        return head.length() >= 8 && head.startsWith("ftyp", 4) ? "video/mp4" : "";
    }

    // ---- helpers

    private User userParam(Request r, String name, User fallback) {
        User u = r.param(name).isEmpty() ? fallback : state.user(r.param(name));
        if (u == null) {
            throw new ApiError(1, "No such user");
        }
        return u;
    }

    private String nameOf(String userId) {
        User u = state.user(userId);
        return u == null ? userId : u.firstName;
    }

    private static String required(Request r, String name, String message) {
        String value = r.param(name).trim();
        if (value.isEmpty()) {
            throw new ApiError(1, message);
        }
        return value;
    }

    private static int number(Request r, String name, int fallback) {
        try {
            return r.param(name).isEmpty() ? fallback : Integer.parseInt(r.param(name));
        } catch (NumberFormatException e) {
            throw new ApiError(1, "Not a number: " + name);
        }
    }

    /** One page of a list: {"list", "page" (from 1), "pagesize", "total"}. */
    private static Map<String, Object> page(Request r, List<Object> all, int defaultSize) {
        int page = Math.max(1, number(r, "page", 1));
        int size = Math.max(1, number(r, "pagesize", defaultSize));
        int from = (int) Math.min(all.size(), (long) (page - 1) * size);
        return obj("list", all.subList(from, Math.min(all.size(), from + size)), "page", page, "pagesize", size,
                "total", all.size());
    }

    private static String clock(long millis) {
        long s = millis / 1000;
        return String.format(Locale.ROOT, "%02d:%02d:%02d", s / 3600, s / 60 % 60, s % 60);
    }

    static Map<String, Object> obj(Object... keysAndValues) {
        Map<String, Object> map = new LinkedHashMap<>();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            map.put((String) keysAndValues[i], keysAndValues[i + 1]);
        }
        return map;
    }
}
