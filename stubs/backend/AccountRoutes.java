// Stand-in backend (see Backend.java): accounts — app version, SMS codes, register, log in, IM
// signature, password reset, avatar, log out — and the upload host with its upload tokens.
package backend;

import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Base64;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Random;
import java.util.UUID;

class AccountRoutes {

    private final Store store;
    private final Random random = new Random();

    AccountRoutes(Store store) {
        this.store = store;
    }

    void register(Backend backend) {
        backend.route("GET", "/api/auth/getLatestAppVersion", this::latestVersion);
        backend.route("POST", "/api/valid/sendSmsCode", this::sendSmsCode);
        backend.route("POST", "/api/valid/verifySmsCode", call -> {
            verify(call.query.get("mobile"), call.query.get("msgId"), call.query.get("smsCode"));
            return null;
        });
        backend.route("POST", "/api/auth/preRegister", this::preRegister);
        backend.route("POST", "/api/auth/registerAndLogin", this::registerAndLogin);
        backend.route("POST", "/api/auth/login", this::login);
        backend.route("GET", "/api/circleMessage/generateUserSig/{}", call ->
                userSig(call.path.substring(call.path.lastIndexOf('/') + 1)));
        backend.route("POST", "/api/auth/resetPassword", this::resetPassword);
        backend.route("POST", "/api/auth/modifyImg", this::modifyImg);
        backend.route("POST", "/api/auth/logout", call -> {
            store.tokens.remove(String.valueOf(call.token()));
            return null;
        });
        backend.route("GET", "/api/file/getQiniuCallbackUpToken", this::uploadToken);
        backend.route("POST", "/", this::upload);
    }

    private Object latestVersion(Backend.Call call) {
        Store.AppVersion latest = null;
        for (Store.AppVersion v : store.appVersions) {
            if (v.platform.equals(call.query.get("platform")) && v.product.equals(call.query.get("product"))
                    && (latest == null || newer(v.appVersion, latest.appVersion))) {
                latest = v;
            }
        }
        return latest;
    }

    static boolean newer(String a, String b) {
        String[] x = a.split("\\."), y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int p = i < x.length ? Integer.parseInt(x[i]) : 0, q = i < y.length ? Integer.parseInt(y[i]) : 0;
            if (p != q) {
                return p > q;
            }
        }
        return false;
    }

    private Object sendSmsCode(Backend.Call call) {
        String mobile = string(call.json(), "mobile");
        if (!mobile.matches("1\\d{10}")) {
            throw new Backend.Refused("手机号码格式不正确");
        }
        Store.Sms sms = new Store.Sms();
        sms.msgId = UUID.randomUUID().toString();
        sms.mobile = mobile;
        sms.code = String.format("%06d", random.nextInt(1000000));
        store.sms.put(sms.msgId, sms);
        // no SMS goes out: the code is kept, and logged for whoever is at the phone
        System.out.println("[backend] SMS code for " + mobile + ": " + sms.code);
        Map<String, String> data = new HashMap<>();
        data.put("msg_id", sms.msgId);
        return data;
    }

    Store.Sms verify(String mobile, String msgId, String code) {
        Store.Sms sms = msgId == null ? null : store.sms.get(msgId);
        if (sms == null) {
            throw new Backend.Refused("msgId is not present");
        }
        if (!sms.mobile.equals(mobile) || !sms.code.equals(code)) {
            throw new Backend.Refused("验证码错误");
        }
        return sms;
    }

    private Object preRegister(Backend.Call call) {
        JsonObject body = call.json();
        int staffId = body.has("staffId") ? body.get("staffId").getAsInt() : 0;
        String name = string(body, "staffName");
        boolean onRoster = store.staff.stream().anyMatch(s -> s.staffId == staffId && s.name.equals(name));
        if (!onRoster) {
            throw new Backend.Refused("员工信息不存在");
        }
        if (store.userByStaffId(staffId) != null) {
            throw new Backend.Refused("该员工已注册");
        }
        return null;
    }

    private Object registerAndLogin(Backend.Call call) {
        JsonObject body = call.json();
        String mobile = string(body, "mobile");
        Store.Sms sms = verify(mobile, string(body, "msgId"), string(body, "smsCode"));
        preRegister(call);
        if (store.userByMobile(mobile) != null) {
            throw new Backend.Refused("该手机号已注册");
        }
        String password = string(body, "password");
        if (password.length() < 6) {
            throw new Backend.Refused("密码至少6位");
        }
        store.sms.remove(sms.msgId);
        Store.User user = store.addUser(body.get("staffId").getAsInt(), string(body, "staffName"), mobile, password);
        return session(user);
    }

    private Object login(Backend.Call call) {
        JsonObject body = call.json();
        Store.User user = store.userByMobile(string(body, "mobile"));
        if (user == null || !user.password.equals(string(body, "password"))) {
            throw new Backend.Refused("手机号或密码错误");
        }
        return session(user);
    }

    private Map<String, Object> session(Store.User user) {
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("token", store.newToken(user));
        data.put("userId", user.userId);
        data.put("timIdentifier", timIdentifier(user));
        data.put("staffBaseName", user.staffName);
        data.put("staffPortrait", user.portrait);
        return data;
    }

    static String timIdentifier(Store.User user) {
        return "mechanic_" + user.userId;
    }

    /** Where the file host serves a stored file, as the app keeps it (without the scheme). */
    static String fileUrl(String key) {
        return "localhost:" + Backend.PORT + "/files/" + key;
    }

    /** The IM signature for a user: a digest of the identifier under the stand-in's own secret. */
    static String userSig(String identifier) throws Exception {
        MessageDigest digest = MessageDigest.getInstance("SHA-256");
        byte[] sig = digest.digest(("bba-im-secret:" + identifier).getBytes(StandardCharsets.UTF_8));
        return Base64.getEncoder().encodeToString(sig);
    }

    private Object resetPassword(Backend.Call call) {
        JsonObject body = call.json();
        String mobile = string(body, "mobile");
        Store.Sms sms = verify(mobile, string(body, "msgId"), string(body, "smsCode"));
        Store.User user = store.userByMobile(mobile);
        if (user == null) {
            throw new Backend.Refused("该手机号未注册");
        }
        String password = string(body, "password");
        if (password.length() < 6) {
            throw new Backend.Refused("密码至少6位");
        }
        store.sms.remove(sms.msgId);
        user.password = password;
        return null;
    }

    private Object modifyImg(Backend.Call call) {
        Store.User user = store.signedIn(call.token());
        Store.StoredFile file = store.fileById(Integer.parseInt(call.param("resourceId")));
        if (file == null) {
            throw new Backend.Refused("图片不存在");
        }
        user.portrait = fileUrl(file.key);
        return null;
    }

    /**
     * An upload token in the form the upload client reads (access key, signature, and the url-safe
     * base64 of a put policy naming bucket:key and a deadline), with the key the file is to take.
     */
    private Object uploadToken(Backend.Call call) {
        String bucket = call.param("bucketName");
        String origin = call.param("originName");
        String key = UUID.randomUUID().toString().replace("-", "") + "_" + origin;
        String policy = "{\"scope\":\"" + bucket + ":" + key + "\",\"deadline\":" + (System.currentTimeMillis() / 1000 + 3600) + "}";
        // The middle part of this token is a random hex string, not a signature. Qiniu signs the
        // encoded put policy with HMAC-SHA1 under the secret key, and nothing here computes or
        // checks such a signature.
        String token = "bba:" + UUID.randomUUID().toString().replace("-", "") + ":"
                + Base64.getUrlEncoder().encodeToString(policy.getBytes(StandardCharsets.UTF_8));
        store.uploadTokens.put(token, key);
        Map<String, String> data = new HashMap<>();
        data.put("token", token);
        data.put("key", key);
        data.put("url", fileUrl(key));
        return data;
    }

    private Object upload(Backend.Call call) {
        Map<String, Multipart.Part> form = Multipart.parse(call.contentType, call.body);
        Multipart.Part token = form.get("token");
        Multipart.Part file = form.get("file");
        // Here the only check is whether the token was issued. The deadline in its policy is never
        // read, whereas Qiniu's upload host refuses a token once its deadline has passed.
        String key = token == null ? null : store.uploadTokens.get(token.text());
        if (key == null || file == null) {
            throw new Backend.Failed(401, "上传凭证无效");
        }
        Multipart.Part given = form.get("key");
        if (given != null && !given.text().equals(key)) {
            throw new Backend.Failed(403, "上传凭证与文件名不符");
        }
        Store.StoredFile stored = store.addFile(key, file.contentType, file.bytes);
        Map<String, Object> data = new HashMap<>();
        data.put("id", stored.id);
        data.put("key", key);
        data.put("url", fileUrl(key));
        return data;
    }

    static String string(JsonObject body, String name) {
        return body.has(name) && !body.get(name).isJsonNull() ? body.get(name).getAsString() : "";
    }
}
