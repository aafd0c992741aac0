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

    // Profile, business card and recordings (issue 7)

    /** What the profile and the business card show of a staff member besides the roster's name. */
    public static class Profile {
        public int staffId;
        public String storeBaseName;
        public String postBaseName;
        public String motto;
        public String skill;
        public int workYears;
        public double monthIncome;
    }

    /**
     * A conversation recording of a staff member: made by saveSound, linked to a reception (and its
     * uploaded file) by relevanceReceiveBase; startTime "yyyy-MM-dd HH:mm:ss", in the seed days from
     * today and a time ("-1 09:30:00"). A seeded transcript goes on the file host as recTextDownloadUrl.
     */
    public static class Sound {
        public int id;
        public int staffBaseId;
        public String soundKey;
        public String startTime;
        public int receiveBaseId;
        public int resourceId;
        public String resourceContent;
        public String recTextDownloadUrl;
        public String transcript;
    }

    public List<Profile> profiles = new ArrayList<>();
    public List<Sound> sounds = new ArrayList<>();

    public List<Staff> staff = new ArrayList<>();
    public List<User> users = new ArrayList<>();
    public List<AppVersion> appVersions = new ArrayList<>();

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
