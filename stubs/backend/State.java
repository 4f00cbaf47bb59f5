package backend;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Stand-in for the app's backend (the real server can't be had): what it keeps, in memory, and
 * the rules it applies. Users and their sessions, verification codes, meetings and the calls
 * that the IM and room services report, recordings, cards, each user's media record and the
 * stored files. Every method holds this object's lock; none calls out to the SDK stand-ins while
 * holding it, as those call in here while holding their own.
 */
final class State {

    static final long CODE_LIFETIME_MILLIS = 5 * 60_000L;
    static final long UPLOAD_TOKEN_LIFETIME_MILLIS = 60 * 60_000L;
    static final long DEFAULT_SIG_LIFETIME_MILLIS = 7 * 24 * 3_600_000L;
    /** The app's own version, current until a test sets a newer one. */
    static final int APP_VERSION_CODE = 135;
    static final String APP_VERSION_NAME = "1.2.15";

    /** Invitation commands, each with the command that answers it (see CmdConstants). */
    private static final Map<String, String> ANSWER_OF = Map.of(
            "201", "202", "303", "304", "601", "602", "701", "702", "901", "902");

    private static final SecureRandom RANDOM = new SecureRandom();

    static final class User {
        final String id;
        final String ownerId;
        String ccode = "";
        String mobile = "";
        String email = "";
        String password = "";
        String firstName = "";
        String firstNameEn = "";
        String position = "";
        String positionEn = "";
        String touxiang = "";
        String companyName = "";
        String companyId = "";
        String address = "";
        boolean pretty;
        Media media;
        String uploadToken;
        long uploadTimestamp;
        /** The video uploaded under the current upload token, not saved yet. */
        String uploadedVideoUrl = "";

        /** ownerId is the user whose big screen this account is, or null for an app user. */
        User(String id, String ownerId) {
            this.id = id;
            this.ownerId = ownerId;
        }

        boolean isBigScreen() {
            return ownerId != null;
        }
    }

    static final class Media {
        String id;
        String imgUrl = "";
        String bigImgUrl = "";
        String videoUrl = "";
    }

    static final class Meeting {
        final String id;
        final String roomId;
        final String ownerId;
        final long createdAt;
        long openedAt;
        long stoppedAt;
        final Set<String> joined = new LinkedHashSet<>();

        Meeting(String id, String roomId, String ownerId, long createdAt) {
            this.id = id;
            this.roomId = roomId;
            this.ownerId = ownerId;
            this.createdAt = createdAt;
        }

        /** 1 not started, 2 ongoing, 3 over: the type the meeting list asks for. */
        int type() {
            return openedAt == 0 ? 1 : stoppedAt == 0 ? 2 : 3;
        }
    }

    record Call(String id, String callerId, String calleeId, String roomId, String cmd, long time) {
    }

    /** stoppedAt is 0 while it runs. */
    record Recording(String roomId, String userId, long startedAt, long stoppedAt) {
    }

    record StoredFile(byte[] bytes, String contentType) {
    }

    private record Code(String code, long expiresAt) {
    }

    record Version(int code, String name, String info, byte[] apk) {
        /** Where the file host serves this version's package. */
        String path() {
            return "/app/exhibition-" + name + ".apk";
        }
    }

    private final Map<String, User> users = new LinkedHashMap<>();
    private final Map<String, String> sessions = new HashMap<>();
    private final Map<String, Code> codes = new HashMap<>();
    private final Map<String, String> lastCodes = new HashMap<>();
    private final Map<String, Meeting> meetings = new LinkedHashMap<>();
    private final Map<String, Set<String>> roomMembers = new HashMap<>();
    private final List<Call> calls = new ArrayList<>();
    private final Set<String> answeredCalls = new HashSet<>();
    private final Map<String, Recording> runningRecordings = new HashMap<>();
    private final List<Recording> recordings = new ArrayList<>();
    private final Map<String, List<BackendServer.Card>> cards = new HashMap<>();
    private final Map<String, List<String>> imLogs = new HashMap<>();
    private final Map<String, StoredFile> files = new HashMap<>();
    private int nextUserId;
    private int nextMeetingId;
    private int nextCallId;
    private int nextMediaId;
    /** Room ids are never handed out twice in a JVM, as the room service may still hold old rooms. */
    private int nextRoomId = 800_001;
    private long clockOffset;
    private long sigLifetime;
    private Version version;

    State() {
        reset();
    }

    /** Restores the seed: the demo user with two big screens, two service staff, nothing else. */
    synchronized void reset() {
        users.clear();
        sessions.clear();
        codes.clear();
        lastCodes.clear();
        meetings.clear();
        roomMembers.clear();
        calls.clear();
        answeredCalls.clear();
        runningRecordings.clear();
        recordings.clear();
        cards.clear();
        imLogs.clear();
        files.clear();
        nextUserId = 10_001;
        nextMeetingId = 1;
        nextCallId = 1;
        nextMediaId = 1;
        clockOffset = 0;
        sigLifetime = DEFAULT_SIG_LIFETIME_MILLIS;
        version = new Version(APP_VERSION_CODE, APP_VERSION_NAME, "", null);
        User demo = addUser(null, "Demo User", "Sales Manager", "Example Trading Co.", "86", BackendServer.DEMO_PHONE,
                BackendServer.DEMO_EMAIL, BackendServer.DEMO_PASSWORD);
        demo.firstNameEn = "Demo User";
        demo.positionEn = "Sales Manager";
        demo.companyId = "501";
        demo.address = "Shanghai";
        demo.pretty = true;
        addUser(null, "Wang Fang", "Customer Service", "Example Trading Co.", "86", "13800000001",
                "service1@example.com", "service123").companyId = "501";
        addUser(null, "Chen Jie", "Customer Service", "Example Trading Co.", "86", "13800000002",
                "service2@example.com", "service123").companyId = "501";
        addUser(demo.id, "Hall A Screen", "Big screen", demo.companyName, "", "", "", "");
        addUser(demo.id, "Hall B Screen", "Big screen", demo.companyName, "", "", "", "");
    }

    private User addUser(String ownerId, String name, String position, String company, String ccode, String mobile,
                         String email, String password) {
        User u = new User(String.valueOf(nextUserId++), ownerId);
        u.firstName = name;
        u.position = position;
        u.companyName = company;
        u.ccode = ccode;
        u.mobile = mobile;
        u.email = email;
        u.password = password;
        users.put(u.id, u);
        return u;
    }

    long now() {
        return System.currentTimeMillis() + clockOffset;
    }

    synchronized void advanceClock(long millis) {
        clockOffset += millis;
    }

    synchronized void setSigLifetime(long millis) {
        sigLifetime = millis;
    }

    synchronized void setLatestVersion(int code, String name, String info, byte[] apk) {
        version = new Version(code, name, info, apk);
    }

    synchronized Version latestVersion() {
        return version;
    }

    // ---- users and sessions

    synchronized User user(String id) {
        return id == null ? null : users.get(id);
    }

    synchronized List<String> userIds() {
        return new ArrayList<>(users.keySet());
    }

    synchronized User userOfToken(String token) {
        return token == null ? null : users.get(sessions.get(token));
    }

    /** The app user with that phone (any country code when ccode is empty) or email. */
    synchronized User findAccount(String ccode, String account) {
        for (User u : users.values()) {
            boolean phone = !u.mobile.isEmpty() && u.mobile.equals(account)
                    && (ccode.isEmpty() || u.ccode.equals(plain(ccode)));
            if (phone || (!u.email.isEmpty() && u.email.equalsIgnoreCase(account))) {
                return u;
            }
        }
        return null;
    }

    synchronized String openSession(User u) {
        String token = randomHex(16);
        sessions.put(token, u.id);
        return token;
    }

    /** A UserSig in the form the IM stand-in checks: "sig:&lt;userId&gt;:&lt;expiresAtMillis&gt;". */
    synchronized String userSig(String userId) {
        return "sig:" + userId + ":" + (System.currentTimeMillis() + sigLifetime);
    }

    synchronized User register(String ccode, String mobile, String email, String password, String name, String company) {
        if (!mobile.isEmpty() && findAccount(ccode, mobile) != null) {
            throw new ApiError(1, "This phone number is already registered");
        }
        if (!email.isEmpty() && findAccount("", email) != null) {
            throw new ApiError(1, "This email is already registered");
        }
        return addUser(null, name, "", company, plain(ccode), mobile, email, password);
    }

    synchronized List<User> bigScreensOf(String userId) {
        List<User> list = new ArrayList<>();
        for (User u : users.values()) {
            if (userId.equals(u.ownerId)) {
                list.add(u);
            }
        }
        return list;
    }

    /** App users other than the given one whose name holds the keyword. */
    synchronized List<User> callableUsers(String exceptId, String keyword) {
        List<User> list = new ArrayList<>();
        for (User u : users.values()) {
            if (!u.isBigScreen() && !u.id.equals(exceptId)
                    && (u.firstName + " " + u.firstNameEn).toLowerCase().contains(keyword.toLowerCase())) {
                list.add(u);
            }
        }
        return list;
    }

    // ---- verification codes

    private static String codeKey(String ccode, String account) {
        return account.contains("@") ? account.toLowerCase() : plain(ccode) + " " + account;
    }

    private static String plain(String ccode) {
        return ccode.startsWith("+") ? ccode.substring(1) : ccode;
    }

    synchronized String sendCode(String ccode, String account) {
        String code = String.format("%06d", RANDOM.nextInt(1_000_000));
        codes.put(codeKey(ccode, account), new Code(code, now() + CODE_LIFETIME_MILLIS));
        lastCodes.put(codeKey(ccode, account), code);
        return code;
    }

    synchronized String lastCode(String ccode, String account) {
        return lastCodes.get(codeKey(ccode, account));
    }

    /** Throws unless the code is the one last sent there and still fresh. */
    synchronized void checkCode(String ccode, String account, String code) {
        Code sent = codes.get(codeKey(ccode, account));
        if (sent == null) {
            throw new ApiError(1, "Please request a verification code first");
        }
        if (sent.expiresAt < now()) {
            codes.remove(codeKey(ccode, account));
            throw new ApiError(1, "The verification code has expired");
        }
        if (!sent.code.equals(code)) {
            throw new ApiError(1, "Wrong verification code");
        }
    }

    /** A code is used once. */
    synchronized void useCode(String ccode, String account) {
        codes.remove(codeKey(ccode, account));
    }

    // ---- meetings, rooms and calls

    synchronized Meeting createMeeting(String ownerId) {
        Meeting m = new Meeting(String.valueOf(nextMeetingId++), String.valueOf(nextRoomId++), ownerId, now());
        meetings.put(m.id, m);
        return m;
    }

    synchronized List<Meeting> meetingsOf(String userId, int type) {
        List<Meeting> list = new ArrayList<>();
        for (Meeting m : meetings.values()) {
            if (m.ownerId.equals(userId) && m.type() == type) {
                list.add(0, m);
            }
        }
        return list;
    }

    synchronized void deleteMeetings(String userId, List<String> ids) {
        for (String id : ids) {
            Meeting m = meetings.get(id);
            if (m != null && m.ownerId.equals(userId)) {
                meetings.remove(id);
            }
        }
    }

    synchronized boolean isRoomOpen(String roomId) {
        return roomMembers.containsKey(roomId);
    }

    synchronized boolean isInAnyRoom(String userId) {
        for (Set<String> members : roomMembers.values()) {
            if (members.contains(userId)) {
                return true;
            }
        }
        return false;
    }

    synchronized void onEnterRoom(String roomId, String userId) {
        roomMembers.computeIfAbsent(roomId, k -> new HashSet<>()).add(userId);
        Meeting m = meetingOfRoom(roomId);
        if (m != null && m.stoppedAt == 0) {
            if (m.openedAt == 0) {
                m.openedAt = now();
            }
            m.joined.add(userId);
        }
    }

    synchronized void onExitRoom(String roomId, String userId) {
        Set<String> members = roomMembers.get(roomId);
        if (members != null) {
            members.remove(userId);
        }
    }

    synchronized void onDismissRoom(String roomId) {
        roomMembers.remove(roomId);
        Meeting m = meetingOfRoom(roomId);
        if (m != null && m.openedAt != 0 && m.stoppedAt == 0) {
            m.stoppedAt = now();
        }
    }

    private Meeting meetingOfRoom(String roomId) {
        for (Meeting m : meetings.values()) {
            if (m.roomId.equals(roomId)) {
                return m;
            }
        }
        return null;
    }

    /** An IM command between two users: an invitation is kept as a call, an answer marks it. */
    synchronized void onImMessage(String from, String to, byte[] data) {
        if (data == null) {
            return;
        }
        JsonObject message;
        try {
            message = JsonParser.parseString(new String(data, StandardCharsets.UTF_8)).getAsJsonObject();
        } catch (RuntimeException notJson) {
            return;
        }
        String cmd = text(message, "cmd");
        String roomId = text(message, "roomId").isEmpty() ? text(message, "groupId") : text(message, "roomId");
        if (ANSWER_OF.containsKey(cmd)) {
            calls.add(new Call(String.valueOf(nextCallId++), from, to, roomId, cmd, now()));
            return;
        }
        for (int i = calls.size() - 1; i >= 0; i--) {
            Call c = calls.get(i);
            if (!answeredCalls.contains(c.id()) && c.callerId().equals(to) && c.calleeId().equals(from)
                    && c.roomId().equals(roomId) && cmd.equals(ANSWER_OF.get(c.cmd()))) {
                answeredCalls.add(c.id());
                return;
            }
        }
    }

    private static String text(JsonObject o, String name) {
        return o.has(name) && o.get(name).isJsonPrimitive() ? o.get(name).getAsString() : "";
    }

    /** Unanswered calls to the user, newest first. */
    synchronized List<Call> missedCalls(String userId) {
        List<Call> list = new ArrayList<>();
        for (Call c : calls) {
            if (!answeredCalls.contains(c.id()) && c.calleeId().equals(userId)) {
                list.add(0, c);
            }
        }
        return list;
    }

    // ---- recordings, logs, cards

    synchronized void startRecording(String roomId, String userId) {
        if (runningRecordings.containsKey(roomId)) {
            throw new ApiError(1, "This room is already being recorded");
        }
        runningRecordings.put(roomId, new Recording(roomId, userId, now(), 0));
    }

    synchronized void stopRecording(String roomId) {
        Recording running = runningRecordings.remove(roomId);
        if (running == null) {
            throw new ApiError(1, "This room is not being recorded");
        }
        recordings.add(new Recording(roomId, running.userId(), running.startedAt(), now()));
    }

    /** The user's finished recordings, newest first; one still running has no files yet. */
    synchronized List<Recording> recordingsOf(String userId) {
        List<Recording> list = new ArrayList<>();
        for (Recording r : recordings) {
            if (r.userId().equals(userId)) {
                list.add(0, r);
            }
        }
        return list;
    }

    synchronized void addImLog(String roomId, String line) {
        imLogs.computeIfAbsent(roomId, k -> new ArrayList<>()).add(line);
    }

    synchronized List<String> imLogOf(String roomId) {
        return new ArrayList<>(imLogs.getOrDefault(roomId, List.of()));
    }

    synchronized void addCard(String userId, BackendServer.Card card) {
        cards.computeIfAbsent(userId, k -> new ArrayList<>()).add(card);
    }

    synchronized List<BackendServer.Card> cardsOf(String userId) {
        return new ArrayList<>(cards.getOrDefault(userId, List.of()));
    }

    // ---- media record and files

    /** A fresh token for the file server; only the latest one of each user counts. */
    synchronized void issueUploadToken(User u) {
        u.uploadToken = randomHex(16);
        u.uploadTimestamp = now() / 1000;
        u.uploadedVideoUrl = "";
    }

    /** The user whose latest upload token this is, while it is fresh; else null. */
    synchronized User uploader(String token, String timestamp) {
        for (User u : users.values()) {
            if (u.uploadToken != null && u.uploadToken.equals(token)
                    && String.valueOf(u.uploadTimestamp).equals(timestamp)
                    && now() - u.uploadTimestamp * 1000 <= UPLOAD_TOKEN_LIFETIME_MILLIS) {
                return u;
            }
        }
        return null;
    }

    synchronized void saveMedia(User u, String action, String id, String imgUrl, String bigImgUrl, String videoUrl) {
        if (bigImgUrl.isEmpty()) {
            throw new ApiError(1, "Please upload a big image first");
        }
        if ("update".equals(action) && (u.media == null || !u.media.id.equals(id))) {
            throw new ApiError(1, "No such record");
        }
        if (u.media == null) {
            u.media = new Media();
            u.media.id = String.valueOf(nextMediaId++);
        }
        u.media.imgUrl = imgUrl;
        u.media.bigImgUrl = bigImgUrl;
        u.media.videoUrl = videoUrl;
        u.pretty = true;
    }

    synchronized void removeMedia(User u, boolean video) {
        if (u.media != null) {
            if (video) {
                u.media.videoUrl = "";
            } else {
                u.media.imgUrl = "";
                u.media.bigImgUrl = "";
            }
        }
    }

    /** Keeps the bytes under a new name and returns the name. */
    synchronized String storeFile(byte[] bytes, String contentType, String extension) {
        String name = randomHex(8) + "." + extension;
        files.put(name, new StoredFile(bytes, contentType));
        return name;
    }

    synchronized StoredFile file(String name) {
        return files.get(name);
    }

    static String randomHex(int bytes) {
        byte[] b = new byte[bytes];
        RANDOM.nextBytes(b);
        StringBuilder sb = new StringBuilder();
        for (byte x : b) {
            sb.append(String.format("%02x", x));
        }
        return sb.toString();
    }
}
