// Stand-in backend (see Backend.java): the server's state, in memory, loaded from the seed records.
package backend;

import com.google.gson.Gson;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

public class Store {

    /** One member of the shop's staff roster: registering needs a matching id and name. */
    public static class Staff {
        public int staffId;
        public String name;
    }

    /** A registered account. */
    public static class User {
        public int userId;
        public int staffId;
        public String staffName;
        public String mobile;
        public String password;
        public String portrait;
    }

    /** A released app version. */
    public static class AppVersion {
        public String platform;
        public String product;
        public String appVersion;
        public String downloadUrl;
        public String description;
    }

    /** An SMS code issued to a phone. */
    public static class Sms {
        public String msgId;
        public String mobile;
        public String code;
    }

    /** An uploaded file. */
    public static class StoredFile {
        public int id;
        public String key;
        public String mime;
        public byte[] bytes;
    }

    // car-friend circle: groups and their members, posts with likes, comments and reposts, likes of
    // owners' profile covers, the daily post limit, contact history with car owners

    /** A car-friend group. */
    public static class CircleGroup {
        public int id;
        public String name;
        public String sign;
        public String introduction;
        public String resourceUrl;
        public String resourceUrlBG;
        public int createdDaysAgo;
        public List<CircleMember> members = new ArrayList<>();
    }

    /**
     * One person's place in a group: a car owner ("CAROWNER", the owner's id) or a staff member
     * ("MECHANIC", the user's id). Status 0 has left, 1 has joined, 2 has joined with the group muted.
     */
    public static class CircleMember {
        public int id;
        public int userId;
        public String userPostType;
        public int status = 1;
        public boolean topOrNot;
        /** When joined (ms); the seed gives joinedDaysAgo. */
        public long joined;
        public int joinedDaysAgo;
    }

    /** A post in a group; a repost names the post it repeats. */
    public static class CirclePost {
        public int id;
        public int groupId;
        public int publishUserId;
        public String publishPostType;
        public String content;
        public String location;
        public String locationAddress;
        public List<String> pictures = new ArrayList<>();
        public int repeatPostId;
        /** When posted (ms); the seed gives minutesAgo. */
        public long at;
        public int minutesAgo;
        public List<CircleInteraction> thumbs = new ArrayList<>();
        public List<CircleInteraction> discusses = new ArrayList<>();
    }

    /** A like or a comment (a reply names whom it answers), unread by the post's author until listed. */
    public static class CircleInteraction {
        public int id;
        public int userId;
        public String userPostType;
        public String content;
        public int toUserId;
        public String toUserPostType;
        public boolean read;
        public long at;
        public int minutesAgo;
    }

    /** Someone's like of a person's profile cover. */
    public static class CoverThumb {
        public int userId;
        public String postType;
        public int byUserId;
        public String byPostType;
    }

    /** One contact of the shop with a car owner: a phone call or a WeChat visit. */
    public static class Communication {
        public int id;
        public int carOwnerUserId;
        public int operatorId;
        public String operatorType;
        public String visitType;
        public String visitStatus;
        public String content;
        public int daysAgo;
    }

    public List<Staff> staff = new ArrayList<>();
    public List<User> users = new ArrayList<>();
    public List<AppVersion> appVersions = new ArrayList<>();
    // car-friend circle
    public List<CircleGroup> circleGroups = new ArrayList<>();
    public List<CirclePost> circlePosts = new ArrayList<>();
    public List<CoverThumb> coverThumbs = new ArrayList<>();
    public List<Communication> communications = new ArrayList<>();
    public int circlePostDailyLimit = 3;

    public final transient Map<String, Sms> sms = Collections.synchronizedMap(new LinkedHashMap<>());
    public final transient Map<String, Integer> tokens = new ConcurrentHashMap<>();
    public final transient Map<String, String> uploadTokens = new ConcurrentHashMap<>();
    private final transient Map<String, StoredFile> files = new ConcurrentHashMap<>();
    private transient int nextFileId = 1;

    public static Store load(File seed) throws IOException {
        return new Gson().fromJson(Files.readString(seed.toPath()), Store.class);
    }

    public synchronized User userByMobile(String mobile) {
        for (User user : users) {
            if (user.mobile.equals(mobile)) {
                return user;
            }
        }
        return null;
    }

    public synchronized User userByStaffId(int staffId) {
        for (User user : users) {
            if (user.staffId == staffId) {
                return user;
            }
        }
        return null;
    }

    /** The user whose login token this is; refused when there is none. */
    public synchronized User signedIn(String token) {
        Integer id = token == null ? null : tokens.get(token);
        if (id != null) {
            for (User user : users) {
                if (user.userId == id) {
                    return user;
                }
            }
        }
        throw new Backend.Refused("请先登录");
    }

    public synchronized User addUser(int staffId, String staffName, String mobile, String password) {
        User user = new User();
        user.userId = users.stream().mapToInt(u -> u.userId).max().orElse(0) + 1;
        user.staffId = staffId;
        user.staffName = staffName;
        user.mobile = mobile;
        user.password = password;
        users.add(user);
        return user;
    }

    public String newToken(User user) {
        String token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(token, user.userId);
        return token;
    }

    /** The code last issued to this phone, as the stand-in logged it. */
    public String lastSmsCode(String mobile) {
        String code = null;
        synchronized (sms) {
            for (Sms s : sms.values()) {
                if (s.mobile.equals(mobile)) {
                    code = s.code;
                }
            }
        }
        return code;
    }

    public synchronized StoredFile addFile(String key, String mime, byte[] bytes) {
        StoredFile file = new StoredFile();
        file.id = nextFileId++;
        file.key = key;
        file.mime = mime;
        file.bytes = bytes;
        files.put(key, file);
        return file;
    }

    public StoredFile file(String key) {
        return files.get(key);
    }

    public synchronized StoredFile fileById(int id) {
        for (StoredFile file : files.values()) {
            if (file.id == id) {
                return file;
            }
        }
        return null;
    }
}
