// Stand-in backend (see Backend.java): the staff member's own area — the profile with its counters,
// the change of phone, the business card, and the conversation recordings linked to receptions.
package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.nio.charset.StandardCharsets;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.stream.Collectors;

class ProfileRoutes {

    static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");

    /** The spans a recording's reception is looked for in, as the app offers them. */
    private static final String[][] DURATIONS = {{"今天", "TODAY"}, {"本周", "WEEK"}, {"本月", "MONTH"}};

    private final Store store;
    private final AccountRoutes account;

    ProfileRoutes(Store store) {
        this.store = store;
        this.account = new AccountRoutes(store);
        for (Store.Sound sound : store.sounds) {
            if (sound.startTime == null) {
                sound.startTime = store.at(sound.day, sound.minute);
            }
            if (sound.transcript != null) {
                String key = sound.soundKey + ".txt";
                store.addFile(key, "text/plain; charset=utf-8", sound.transcript.getBytes(StandardCharsets.UTF_8));
                sound.recTextDownloadUrl = AccountRoutes.fileUrl(key);
                sound.transcript = null;
            }
        }
    }

    void register(Backend backend) {
        backend.route("GET", "/api/mechanic/getStaffInfo2", this::staffInfo);
        backend.route("POST", "/api/auth/modifyMobile", this::modifyMobile);
        backend.route("GET", "/api/profile/getMechanicPosterInfo", this::posterInfo);
        backend.route("GET", "/api/sound/listSound", call -> sounds(store.signedIn(call.token())));
        backend.route("POST", "/api/sound/saveSound", this::saveSound);
        backend.route("POST", "/api/sound/delSound", call -> {
            Store.Sound sound = sound(store.signedIn(call.token()), Integer.parseInt(call.param("id")));
            synchronized (store) {
                store.sounds.remove(sound);
            }
            return null;
        });
        backend.route("GET", "/api/sound/showDuration", call -> {
            List<Map<String, String>> out = new ArrayList<>();
            for (String[] d : DURATIONS) {
                Map<String, String> choice = new LinkedHashMap<>();
                choice.put("label", d[0]);
                choice.put("value", d[1]);
                out.add(choice);
            }
            return out;
        });
        backend.route("GET", "/api/sound/listReceiveBase", this::receptions);
        backend.route("GET", "/api/sound/validBeforeRelevanceReceiveBase", this::validRelevance);
        backend.route("POST", "/api/sound/relevanceReceiveBase", this::relevance);
    }

    private Store.Profile profile(int staffId) {
        synchronized (store) {
            for (Store.Profile profile : store.profiles) {
                if (profile.staffId == staffId) {
                    return profile;
                }
            }
        }
        return new Store.Profile();
    }

    private Object staffInfo(Backend.Call call) {
        Store.User user = store.signedIn(call.token());
        Store.Profile profile = profile(user.staffId);
        List<Store.Sound> sounds = sounds(user);
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("portrait", user.portrait);
        data.put("staffBaseName", user.staffName);
        data.put("storeBaseName", profile.storeBaseName);
        data.put("postBaseName", profile.postBaseName);
        data.put("timIdentifier", AccountRoutes.timIdentifier(user));
        data.put("mobile", user.mobile);
        data.put("totalIncome", profile.monthIncome);
        synchronized (store) {
            data.put("appointmentClueAmount", store.appointmentClues.stream()
                    .filter(c -> c.staffId == user.staffId && c.day >= 0 && "UNARRIVE".equals(c.status)).count());
            data.put("workRecordUnAmount", store.workOrders.stream()
                    .filter(w -> w.staffIds.contains(user.staffId) && w.status != 2).count());
            String now = LocalDateTime.now().format(TIME);
            List<Store.ToDo> open = store.todos.stream().filter(t -> t.userId == user.userId && !t.completed)
                    .collect(Collectors.toList());
            data.put("toDoAmount", open.size());
            data.put("toDoRemindAmount", open.stream()
                    .filter(t -> t.remindTime != null && t.remindTime.compareTo(now) > 0).count());
        }
        data.put("soundAmount", sounds.size());
        data.put("soundUnSynAmount", sounds.stream().filter(s -> s.receiveBaseId == 0).count());
        return data;
    }

    /** Checks the SMS code of the new phone as reset password does; no other account may have it. */
    private Object modifyMobile(Backend.Call call) {
        Store.User user = store.signedIn(call.token());
        JsonObject body = call.json();
        String mobile = AccountRoutes.string(body, "mobile");
        Store.Sms sms = account.verify(mobile, AccountRoutes.string(body, "msgId"), AccountRoutes.string(body, "smsCode"));
        Store.User holder = store.userByMobile(mobile);
        if (holder != null && holder != user) {
            throw new Backend.Refused("该手机号已注册");
        }
        store.sms.remove(sms.msgId);
        user.mobile = mobile;
        return null;
    }

    private Object posterInfo(Backend.Call call) {
        Store.User user = store.signedIn(call.token());
        Store.Profile profile = profile(user.staffId);
        Map<String, Object> info = new LinkedHashMap<>();
        info.put("motto", profile.motto);
        info.put("skill", profile.skill);
        info.put("workYears", profile.workYears);
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("id", user.staffId);
        data.put("name", user.staffName);
        data.put("portrait", user.portrait);
        data.put("postBaseName", profile.postBaseName);
        data.put("profileInfoClass", info);
        synchronized (store) {
            data.put("followupCarOwnerAmount", store.owners.stream().filter(o -> o.staffIds.contains(user.staffId)).count());
        }
        return data;
    }

    /** The staff member's recordings, the latest first. */
    private List<Store.Sound> sounds(Store.User user) {
        List<Store.Sound> out = new ArrayList<>();
        synchronized (store) {
            for (Store.Sound sound : store.sounds) {
                if (sound.staffBaseId == user.staffId) {
                    out.add(sound);
                }
            }
        }
        out.sort(Comparator.comparing((Store.Sound s) -> s.startTime).reversed());
        return out;
    }

    private Store.Sound sound(Store.User user, int id) {
        for (Store.Sound sound : sounds(user)) {
            if (sound.id == id) {
                return sound;
            }
        }
        throw new Backend.Refused("录音不存在");
    }

    /** A new recording: its key names the file the app records and uploads. */
    private Object saveSound(Backend.Call call) {
        Store.User user = store.signedIn(call.token());
        Store.Sound sound = new Store.Sound();
        sound.staffBaseId = user.staffId;
        sound.soundKey = "sound_" + UUID.randomUUID().toString().replace("-", "");
        sound.startTime = LocalDateTime.now().format(TIME);
        synchronized (store) {
            sound.id = Store.nextId(store.sounds, s -> s.id);
            store.sounds.add(sound);
        }
        return sound;
    }

    /** The day offset of the first day of a span the app offers; today when none is given. */
    private int spanStart(String duration) {
        switch (duration == null ? "TODAY" : duration) {
            case "TODAY":
                return 0;
            case "WEEK":
                return 1 - store.today.getDayOfWeek().getValue();
            case "MONTH":
                return 1 - store.today.getDayOfMonth();
            default:
                throw new Backend.Refused("时间范围不正确");
        }
    }

    /** The staff member's receptions of the span, the latest first. */
    private Object receptions(Backend.Call call) {
        Store.User user = store.signedIn(call.token());
        int start = spanStart(call.query.get("duration"));
        List<Map<String, Object>> out = new ArrayList<>();
        synchronized (store) {
            store.receptions.stream()
                    .filter(r -> r.staffId == user.staffId && r.day >= start && r.day <= 0)
                    .sorted(Comparator.comparingInt((Store.Reception r) -> r.day * 1440 + r.minute).reversed())
                    .forEach(r -> {
                        Map<String, Object> row = new LinkedHashMap<>();
                        row.put("receiveBaseId", r.id);
                        row.put("receiveBaseKey", "JC" + store.today.plusDays(r.day).format(DateTimeFormatter.BASIC_ISO_DATE) + r.id);
                        row.put("mgtCreate", store.at(r.day, r.minute));
                        row.put("carNum", r.carNum);
                        row.put("carId", r.carId);
                        out.add(row);
                    });
        }
        return out;
    }

    private int reception(Backend.Call call) {
        int id = Integer.parseInt(call.param("receiveBaseId"));
        synchronized (store) {
            if (store.receptions.stream().noneMatch(r -> r.id == id)) {
                throw new Backend.Refused("接车单不存在");
            }
        }
        return id;
    }

    /** A reception may take recordings: the keys of those it already has. */
    private Object validRelevance(Backend.Call call) {
        Store.User user = store.signedIn(call.token());
        int receiveBaseId = reception(call);
        List<String> keys = new ArrayList<>();
        for (Store.Sound sound : sounds(user)) {
            if (sound.receiveBaseId == receiveBaseId) {
                keys.add(sound.soundKey);
            }
        }
        return keys;
    }

    /** Links the recordings (each uploaded, with its file's id) to the reception. */
    private Object relevance(Backend.Call call) {
        Store.User user = store.signedIn(call.token());
        int receiveBaseId = reception(call);
        Map<Store.Sound, Integer> files = new LinkedHashMap<>();
        for (JsonElement item : JsonParser.parseString(new String(call.body, StandardCharsets.UTF_8)).getAsJsonArray()) {
            JsonObject given = item.getAsJsonObject();
            int resourceId = given.has("resourceId") ? given.get("resourceId").getAsInt() : 0;
            if (store.fileById(resourceId) == null) {
                throw new Backend.Refused("录音文件未上传");
            }
            files.put(sound(user, given.get("id").getAsInt()), resourceId);
        }
        files.forEach((sound, resourceId) -> {
            sound.receiveBaseId = receiveBaseId;
            sound.resourceId = resourceId;
        });
        return null;
    }
}
