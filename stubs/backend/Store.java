// Stand-in backend (see Backend.java): the server's state, in memory, loaded from the seed records.
package backend;

import com.google.gson.Gson;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;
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

    // CRM and tasks (issue 10)

    /** A to-do of a staff member, optionally about a car owner; remindTime "yyyy-MM-dd HH:mm:ss". */
    public static class ToDo {
        public int id;
        public int userId;
        public String content;
        public String remindTime;
        /** NONTH, LEVEL_MI or LEVEL_HI */
        public String priorityLevel;
        public int carOwnerUserId;
        public boolean completed;
        public boolean read;
        public String mgtCreate;
        /** In the seed: the reminder as a day offset and a minute of that day. */
        public Integer remindDay;
        public int remindMinute;
    }

    /** A mileage or car-age range of the CRM filter: value "min-max" (km or years, max exclusive). */
    public static class CarRange {
        public String label;
        public String value;
    }

    /** A phrase of the visit assistant. */
    public static class WordsTemplet {
        public String name;
        public String content;
    }

    /** A visit to a car owner by a staff member: by phone (with its status) or by WeChat (with pictures). */
    public static class Visit {
        public int id;
        public int carOwnerUserId;
        public int userId;
        /** MOBILE or WECHAT */
        public String visitType;
        /** BUSY, HANG_UP or CONNECT */
        public String visitStatus;
        public String content;
        public String contentDatetime;
        public String arriveAspiration;
        public boolean defeat;
        public List<Integer> wechatResourceIdList;
    }

    public List<ToDo> todos = new ArrayList<>();
    public List<CarRange> carMileRanges = new ArrayList<>();
    public List<CarRange> carAgeRanges = new ArrayList<>();
    public List<WordsTemplet> wordsTemplets = new ArrayList<>();
    public List<Visit> visits = new ArrayList<>();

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
     * uploaded file) by relevanceReceiveBase. Seeded with the day and minute it started (see at()),
     * and a transcript that goes on the file host as recTextDownloadUrl.
     */
    public static class Sound {
        public int id;
        public int staffBaseId;
        public String soundKey;
        public int day;
        public int minute;
        /** yyyy-MM-dd HH:mm:ss */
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

    // core records: car owners, cars, brands, work orders, receptions, appointments
    // Days are offsets from the day the server starts (0 today, 1 tomorrow), times minutes after
    // midnight; at() turns them into the server's dates when answering.

    /** A customer of the shop. */
    public static class Owner {
        public int id;
        public String name;
        /** The surname the staff address the owner by; the first character of name when unset. */
        public String firstName;
        public String mobile;
        /** MALE or FEMALE. */
        public String sex;
        public String portrait;
        /** The owner's chat account. */
        public String timIdentifier;
        /** Staff ids of those who follow this owner. */
        public List<Integer> staffIds = new ArrayList<>();
        // CRM (issue 10): staff ids of those who starred / pinned the owner; the day the owner's
        // equity ends and the day of the last contact before any visit recorded here (null: none)
        public List<Integer> starredBy = new ArrayList<>();
        public List<Integer> pinnedBy = new ArrayList<>();
        public Integer equityDay;
        public Integer contactDay;
    }

    /** An owner's car. */
    public static class Car {
        public int id;
        public int ownerId;
        public String carNum;
        public String vin;
        public int brandId;
        public int seriesId;
        /** The style, which is also the car type (carTypeId) that colours are asked by. */
        public int styleId;
        /** A colour value of its style. */
        public String color;
        public int mileage;
        /** Kilometres a year. */
        public int perMiles;
        /** yyyy-MM. */
        public String productionDate;
        public String engineModel;
        public String chassisModel;
        public String gearBoxModel;
        public String imgUrl;
        /** File name of a photo showing its plate and VIN, which the recognition stand-in knows. */
        public String photo;
        /** Day the insurance ends, null when unknown. */
        public Integer expiryDay;
        /** CRM (issue 10): staff ids of those who pinned the car. */
        public List<Integer> pinnedBy = new ArrayList<>();
    }

    public static class Brand {
        public int id;
        public String name;
        public List<Series> series = new ArrayList<>();
    }

    public static class Series {
        public int id;
        public String name;
        public List<Style> styles = new ArrayList<>();
    }

    /** A model year of a series, with the properties a car of it can have and its colours. */
    public static class Style {
        public int id;
        public String name;
        public List<String> engineModels = new ArrayList<>();
        public List<String> chassisModels = new ArrayList<>();
        public List<String> gearBoxModels = new ArrayList<>();
        public List<Colour> colors = new ArrayList<>();
    }

    public static class Colour {
        public String label;
        public String value;
        public String rgb;
    }

    /** A work order (work base): DETECTION (inspection) or MAINTAIN; status 0 new, 1 working, 2 done. */
    public static class WorkOrder {
        public int id;
        public int receiveId;
        public int carId;
        public String category;
        public int status;
        public int day;
        public int planStart;
        public int planComplete;
        /** Actual times, null until started / completed. */
        public Integer started;
        public Integer completed;
        public List<Integer> staffIds = new ArrayList<>();
        public List<Service> services = new ArrayList<>();
    }

    public static class Service {
        public String sn;
        public String name;
        public List<String> technicSns = new ArrayList<>();
    }

    /** A reception (receive base): a car received at the shop, by a staff member. */
    public static class Reception {
        public int id;
        public String carNum;
        /** 0 until the car's data is saved. */
        public int carId;
        public int staffId;
        public int day;
        public int minute;
        /** True once the car has left; an open reception is an open order for its plate. */
        public boolean closed;
    }

    /** A booked visit to the shop. */
    public static class AppointmentClue {
        public int id;
        public int ownerId;
        public int carId;
        public int staffId;
        public int day;
        public int start;
        public int end;
        /** UNARRIVE, ARRIVE, BREAKAPPOINTMENT or CANCEL. */
        public String status;
        /** SERVICE or EXPERIENCE. */
        public String type;
        public String serviceCategoryName;
    }

    /** One of the shop's daily booking slots; full once `capacity` clues of a day take it. */
    public static class AppointSlot {
        public String start;
        public String end;
        public int capacity;
    }

    public List<Owner> owners = new ArrayList<>();
    public List<Car> cars = new ArrayList<>();
    public List<Brand> carBrands = new ArrayList<>();
    public List<WorkOrder> workOrders = new ArrayList<>();
    public List<Reception> receptions = new ArrayList<>();
    public List<AppointmentClue> appointmentClues = new ArrayList<>();
    public List<AppointSlot> appointSlots = new ArrayList<>();
    /** The day the server started: day 0 of the records. */
    public final transient LocalDate today = LocalDate.now();

    /** yyyy-MM-dd HH:mm:ss of a day offset and a minute of that day. */
    public String at(int day, int minute) {
        return today.plusDays(day).atTime(minute / 60, minute % 60).format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss"));
    }

    /** The day offset of a yyyy-MM-dd date (or of the date part of a longer one). */
    public int dayOf(String date) {
        return (int) ChronoUnit.DAYS.between(today, LocalDate.parse(date.substring(0, 10)));
    }

    public synchronized Owner owner(int id) {
        return owners.stream().filter(o -> o.id == id).findFirst().orElse(null);
    }

    public synchronized Car car(int id) {
        return cars.stream().filter(c -> c.id == id).findFirst().orElse(null);
    }

    public synchronized Car carByNum(String carNum) {
        return cars.stream().filter(c -> c.carNum.equalsIgnoreCase(carNum)).findFirst().orElse(null);
    }

    public synchronized Brand brand(int id) {
        return carBrands.stream().filter(b -> b.id == id).findFirst().orElse(null);
    }

    /** The series of that id in any brand, or null. */
    public synchronized Series series(int id) {
        return carBrands.stream().flatMap(b -> b.series.stream()).filter(s -> s.id == id).findFirst().orElse(null);
    }

    /** The style of that id in any series, or null. */
    public synchronized Style style(int id) {
        return carBrands.stream().flatMap(b -> b.series.stream()).flatMap(s -> s.styles.stream())
                .filter(s -> s.id == id).findFirst().orElse(null);
    }

    public synchronized Staff staffMember(int staffId) {
        return staff.stream().filter(s -> s.staffId == staffId).findFirst().orElse(null);
    }

    /** The next free id of a list of records. */
    public static <T> int nextId(List<T> records, java.util.function.ToIntFunction<T> id) {
        return records.stream().mapToInt(id).max().orElse(0) + 1;
    }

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
