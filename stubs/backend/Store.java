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

    // CRM and tasks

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

    // car-friend circle: groups and their members, posts with likes, comments and reposts, likes of
    // owners' profile covers, the daily post limit, visits to car owners (the contact history)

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
        /** car-friend circle: a seeded visit's day offset and minute of the day, its contentDatetime once started. */
        public Integer day;
        public int minute;
    }

    public List<ToDo> todos = new ArrayList<>();
    public List<CarRange> carMileRanges = new ArrayList<>();
    public List<CarRange> carAgeRanges = new ArrayList<>();
    public List<WordsTemplet> wordsTemplets = new ArrayList<>();
    public List<Visit> visits = new ArrayList<>();

    // Profile, business card and recordings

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
    // car-friend circle
    public List<CircleGroup> circleGroups = new ArrayList<>();
    public List<CirclePost> circlePosts = new ArrayList<>();
    public List<CoverThumb> coverThumbs = new ArrayList<>();
    public int circlePostDailyLimit = 3;
    /** The numbers invited to the app by SMS (none is sent). */
    public List<String> smsInvitations = new ArrayList<>();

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
        // CRM: staff ids of those who starred / pinned the owner; the day the owner's
        // equity ends and the day of the last contact before any visit recorded here (null: none)
        public List<Integer> starredBy = new ArrayList<>();
        public List<Integer> pinnedBy = new ArrayList<>();
        public Integer equityDay;
        public Integer contactDay;
        // car-friend circle: the owner's profile
        public String sign;
        public String introduction;
        public String birthday;
        public String address;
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
        /** CRM: staff ids of those who pinned the car. */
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
        /** The service's receive variant: the id it is cancelled by. */
        public int id;
        public String sn;
        public String name;
        public List<String> technicSns = new ArrayList<>();
        /** A standard step (recorded on its templates' cards) or a custom one (sub-steps of the worker's own). */
        public boolean standard;
        /** The assigned worker who records it; null for any worker of the order. */
        public Integer staffId;
        public boolean canceled;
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
        return today.plusDays(day).atStartOfDay().plusMinutes(minute).format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss"));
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

    public synchronized WorkOrder workOrder(int id) {
        return workOrders.stream().filter(w -> w.id == id).findFirst().orElse(null);
    }

    public synchronized Staff staffMember(int staffId) {
        return staff.stream().filter(s -> s.staffId == staffId).findFirst().orElse(null);
    }

    /** The next free id of a list of records. */
    public static <T> int nextId(List<T> records, java.util.function.ToIntFunction<T> id) {
        return records.stream().mapToInt(id).max().orElse(0) + 1;
    }

    // inspection: templets of inspection items per technic sn, tyre sizes, extra services, answers

    /** An inspection templet, named by the technic sn a work order's service carries. */
    public static class InspectionTemplet {
        public int id;
        public String sn;
        public String name;
        public List<InspectionSystem> systems = new ArrayList<>();
    }

    /** One inspection item of an order (a system of the car), with its tags for photos. */
    public static class InspectionSystem {
        public int id;
        public String desc;
        public List<String> tags = new ArrayList<>();
        public List<InspectionPart> parts = new ArrayList<>();
    }

    /** A part of a system checked on the form, with its questions and the services it recommends. */
    public static class InspectionPart {
        public int id;
        public String desc;
        public List<Question> questions = new ArrayList<>();
        public List<ServiceCycle> services = new ArrayList<>();
    }

    /**
     * Services done together every recommandSafeMilesKm; on a submitted form, the km left until they
     * are due as the staff member set it.
     */
    public static class ServiceCycle {
        public int cycleBaseId;
        public double recommandSafeMilesKm;
        public Double restSafeMilesKm;
        public List<ServiceName> serviceBaseEntityList = new ArrayList<>();
    }

    public static class ServiceName {
        public String sn;
        public String name;
    }

    /** A check: its type (ONE_SLIDER, CHOICE, TYRE_CHOICE...), options, normal and urgent ranges. */
    public static class Question {
        public int id;
        public String description;
        public String type;
        public String normalValue;
        public String urgentValue;
        public List<String> optionsList = new ArrayList<>();
    }

    public static class TyreSize {
        public int id;
        public String tyreWidth;
        public String flatRatio;
        public String diameter;
    }

    /** A category of services a form can add; interval in km. */
    public static class ServiceCategory {
        public String label;
        public String value;
        public List<ExtraService> services = new ArrayList<>();
    }

    public static class ExtraService {
        public int cycleBaseId;
        public String sn;
        public String name;
        public int intervalKm;
    }

    /** The submitted form of one system in one work order. */
    public static class InspectionAnswer {
        public int workOrderId;
        public int systemId;
        public String evaluation;
        public int evaluationSoundId;
        /** By question id: the answer and whether it is normal ("1"), abnormal ("0") or urgent ("2"). */
        public Map<Integer, String> options = new LinkedHashMap<>();
        public Map<Integer, String> normalOrNot = new LinkedHashMap<>();
        /** By part id: uploaded photo and recording ids, and the services recommended and added. */
        public Map<Integer, List<Integer>> resourceIds = new LinkedHashMap<>();
        public Map<Integer, List<Integer>> soundIds = new LinkedHashMap<>();
        public Map<Integer, List<ServiceCycle>> services = new LinkedHashMap<>();
    }

    public List<InspectionTemplet> inspectionTemplets = new ArrayList<>();
    public List<TyreSize> tyreSizes = new ArrayList<>();
    public List<ServiceCategory> serviceCategories = new ArrayList<>();
    public List<InspectionAnswer> inspectionAnswers = new ArrayList<>();

    // maintenance steps: the cards of the procedure templates, the staff's own custom step names,
    // and the steps recorded on orders

    /** A procedure template of a technic sn: the cards a standard step is recorded on. */
    public static class ProcedureTemplet {
        public String technicsSn;
        public String name;
        public List<Card> cards = new ArrayList<>();
    }

    public static class Card {
        public String sn;
        public String name;
        public String description;
        public String exampleImgUrl;
        /** The parts it applies to. */
        public List<String> productCategoryNameList = new ArrayList<>();
    }

    /** A name a staff member uses for custom sub-steps (常用). */
    public static class CustomTemplet {
        public int id;
        public int staffId;
        public String name;
    }

    /** One recorded card or custom sub-step of an order's service, with its photos (file ids). */
    public static class WorkStep {
        public int workBaseId;
        public String serviceBaseSn;
        public boolean standard;
        public String sn;
        public String name;
        public String technicsSn;
        public String description;
        public List<Integer> resourceIds = new ArrayList<>();
    }

    public List<ProcedureTemplet> procedureTemplets = new ArrayList<>();
    public List<CustomTemplet> customTemplets = new ArrayList<>();
    public List<WorkStep> workSteps = new ArrayList<>();

    /** Whether a service of an order has recorded steps. */
    public synchronized boolean recorded(int workBaseId, String serviceSn) {
        return workSteps.stream().anyMatch(s -> s.workBaseId == workBaseId && serviceSn.equals(s.serviceBaseSn));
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
