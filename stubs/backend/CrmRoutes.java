// Stand-in backend (see Backend.java): the CRM of the signed-in staff member — the cars and car
// owners they follow (filtered, searched, sorted, paged; starred and pinned), the filter's brands,
// styles, mileage and age ranges, the recently serviced cars and owners, visits to an owner by phone
// or WeChat with the assistant's phrases, and an owner looked up by phone.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.YearMonth;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Function;
import java.util.stream.Collectors;

class CrmRoutes {

    /** Days after a maintenance order that the next one is due. */
    static final int MAINTAIN_CYCLE = 180;

    private final Store store;

    CrmRoutes(Store store) {
        this.store = store;
    }

    void register(Backend backend) {
        backend.route("GET", "/api/mechanic/car/showCarBrand", call -> brands());
        backend.route("GET", "/api/mechanic/car/showCarStyle", call -> styles(Integer.parseInt(call.param("carBrandId"))));
        backend.route("GET", "/api/mechanic/car/showCarMileRange", call -> ranges(store.carMileRanges));
        backend.route("GET", "/api/mechanic/car/showCarAgeRange", call -> ranges(store.carAgeRanges));
        backend.route("POST", "/api/mechanic/car/pageCarForMechanic", this::pageCars);
        backend.route("POST", "/api/mechanic/user/pageUserForMechainc", this::pageOwners);
        backend.route("POST", "/api/followup/saveHasMark", call -> {
            Store.User user = store.signedIn(call.token());
            mark(owner(Integer.parseInt(call.param("carOwnerUserId"))).starredBy, user, Boolean.parseBoolean(call.param("harMark")));
            return null;
        });
        backend.route("POST", "/api/mechanic/user/markTopForCarOwnerUser", call -> {
            Store.User user = store.signedIn(call.token());
            JsonObject body = call.json();
            mark(owner(body.get("carOwnerUserId").getAsInt()).pinnedBy, user, body.get("topStatus").getAsBoolean());
            return null;
        });
        backend.route("POST", "/api/mechanic/car/markTopForCar", call -> {
            Store.User user = store.signedIn(call.token());
            JsonObject body = call.json();
            Store.Car car = store.car(body.get("carId").getAsInt());
            if (car == null) {
                throw new Backend.Refused("车辆不存在");
            }
            mark(car.pinnedBy, user, body.get("topStatus").getAsBoolean());
            return null;
        });
        backend.route("GET", "/api/mechanic/car/showRecentlyServicedCar", call ->
                recentCars(store.signedIn(call.token())).stream().map(c -> c.carNum).collect(Collectors.toList()));
        backend.route("GET", "/api/mechanic/user/showRecentlyServicedCarOwnerUser", this::recentOwners);
        backend.route("GET", "/api/mechanic/user/getMobileVisitConnectAmount", call -> {
            store.signedIn(call.token());
            return connected(owner(Integer.parseInt(call.param("carOwnerUserId"))).id);
        });
        backend.route("GET", "/api/community/listWordsTemplet", call -> store.wordsTemplets);
        backend.route("POST", "/api/mechanic/user/saveCarowneruserCommunicationForMobile", call -> visit(call, "MOBILE"));
        backend.route("POST", "/api/mechanic/user/saveCarowneruserCommunicationForWechat", call -> visit(call, "WECHAT"));
        backend.route("GET", "/api/community/getCarOwnerUserByMobile", this::ownerByMobile);
        new TaskRoutes(store, this).register(backend);
    }

    // ---- records ----

    /** The owner of that id; refused when there is none. */
    Store.Owner owner(int id) {
        Store.Owner owner = store.owner(id);
        if (owner == null) {
            throw new Backend.Refused("车主不存在");
        }
        return owner;
    }

    List<Store.Car> cars(int ownerId) {
        synchronized (store) {
            return store.cars.stream().filter(c -> c.ownerId == ownerId).collect(Collectors.toList());
        }
    }

    List<String> plates(int ownerId) {
        return cars(ownerId).stream().map(c -> c.carNum).collect(Collectors.toList());
    }

    /** The owners this user follows. */
    List<Store.Owner> followed(Store.User user) {
        synchronized (store) {
            return store.owners.stream().filter(o -> o.staffIds.contains(user.staffId)).collect(Collectors.toList());
        }
    }

    /** Whether the owner's name, phone or one of their plates contains the keyword. */
    boolean matches(Store.Owner owner, String keyword) {
        return contains(owner.name, keyword) || contains(owner.mobile, keyword)
                || plates(owner.id).stream().anyMatch(p -> contains(p, keyword));
    }

    private static boolean contains(String text, String keyword) {
        return keyword == null || keyword.isEmpty() || text != null && text.toUpperCase().contains(keyword.toUpperCase());
    }

    /** One page (pageNum from 1) of the rows. */
    static <T> List<T> page(List<T> rows, String pageNum, String pageSize) {
        int size = pageSize == null || pageSize.isEmpty() ? 10 : Integer.parseInt(pageSize);
        int from = (Math.max(1, pageNum == null || pageNum.isEmpty() ? 1 : Integer.parseInt(pageNum)) - 1) * size;
        return from >= rows.size() ? new ArrayList<>() : new ArrayList<>(rows.subList(from, Math.min(rows.size(), from + size)));
    }

    private static void mark(List<Integer> staffIds, Store.User user, boolean on) {
        synchronized (staffIds) {
            staffIds.remove(Integer.valueOf(user.staffId));
            if (on) {
                staffIds.add(user.staffId);
            }
        }
    }

    /** The day offset of the car's last reception, or null. */
    private Integer lastReception(Store.Car car) {
        synchronized (store) {
            return store.receptions.stream().filter(r -> r.carId == car.id).map(r -> r.day).max(Integer::compare).orElse(null);
        }
    }

    private long receptions(Store.Car car) {
        synchronized (store) {
            return store.receptions.stream().filter(r -> r.carId == car.id).count();
        }
    }

    /** The car's last finished maintenance order, or null. */
    private Store.WorkOrder lastMaintenance(Store.Car car) {
        synchronized (store) {
            return store.workOrders.stream().filter(w -> w.carId == car.id && "MAINTAIN".equals(w.category) && w.status == 2)
                    .max(Comparator.comparingInt(w -> w.day)).orElse(null);
        }
    }

    /** The owner's last arrival: the last reception of any of their cars, or null. */
    private Integer lastArrival(Store.Owner owner) {
        return cars(owner.id).stream().map(this::lastReception).filter(d -> d != null).max(Integer::compare).orElse(null);
    }

    /** The time of the owner's last contact: the latest visit, else the seeded day; null if none. */
    private String lastContact(Store.Owner owner) {
        String last = owner.contactDay == null ? null : store.at(owner.contactDay, 600);
        synchronized (store) {
            for (Store.Visit visit : store.visits) {
                if (visit.carOwnerUserId == owner.id && (last == null || visit.contentDatetime.compareTo(last) > 0)) {
                    last = visit.contentDatetime;
                }
            }
        }
        return last;
    }

    /** Connected phone visits to the owner this year. */
    private long connected(int ownerId) {
        String year = String.valueOf(LocalDate.now().getYear());
        synchronized (store) {
            return store.visits.stream().filter(v -> v.carOwnerUserId == ownerId && "MOBILE".equals(v.visitType)
                    && "CONNECT".equals(v.visitStatus) && v.contentDatetime.startsWith(year)).count();
        }
    }

    // ---- the filter sheet ----

    private Object brands() {
        List<Map<String, Object>> out = new ArrayList<>();
        synchronized (store) {
            for (Store.Brand brand : store.carBrands) {
                Map<String, Object> row = new LinkedHashMap<>();
                row.put("id", brand.id);
                row.put("name", brand.name);
                row.put("seriesAmount", brand.series.size());
                row.put("carAmount", store.cars.stream().filter(c -> c.brandId == brand.id).count());
                out.add(row);
            }
        }
        return out;
    }

    private Object styles(int brandId) {
        List<Map<String, Object>> out = new ArrayList<>();
        Store.Brand brand = store.brand(brandId);
        if (brand != null) {
            for (Store.Series series : brand.series) {
                for (Store.Style style : series.styles) {
                    Map<String, Object> row = new LinkedHashMap<>();
                    row.put("id", style.id);
                    row.put("name", series.name + " " + style.name);
                    out.add(row);
                }
            }
        }
        return out;
    }

    private static Object ranges(List<Store.CarRange> ranges) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Store.CarRange range : ranges) {
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("label", range.label);
            row.put("value", range.value);
            row.put("select", false);
            out.add(row);
        }
        return out;
    }

    /** Whether the number lies in one of the "min-max" ranges (max exclusive); true when none is chosen. */
    private static boolean inRanges(long number, JsonElement chosen) {
        if (chosen == null || !chosen.isJsonArray() || chosen.getAsJsonArray().size() == 0) {
            return true;
        }
        for (JsonElement range : (JsonArray) chosen) {
            String[] bounds = range.getAsString().split("-");
            if (number >= Long.parseLong(bounds[0]) && (bounds.length < 2 || bounds[1].isEmpty() || number < Long.parseLong(bounds[1]))) {
                return true;
            }
        }
        return false;
    }

    // ---- the lists ----

    /** Pinned rows first, then by the order asked: COMPLETE_MGT (arrival) or OPERATE_MGT_MODIFIED (contact), ASC or DESC. */
    private static <T> Comparator<T> order(String orderBy, Function<T, Boolean> pinned, Function<T, String> arrival, Function<T, String> contact) {
        String by = orderBy == null ? "" : orderBy;
        Function<T, String> key = by.startsWith("OPERATE_MGT_MODIFIED") ? contact : arrival;
        Comparator<String> direction = by.endsWith("_ASC") ? Comparator.naturalOrder() : Comparator.reverseOrder();
        return Comparator.comparing((T row) -> !pinned.apply(row))
                .thenComparing(key, Comparator.nullsLast(direction));
    }

    private Object pageCars(Backend.Call call) {
        Store.User user = store.signedIn(call.token());
        JsonObject body = call.json();
        int brandId = integer(body, "carBrandId");
        int styleId = integer(body, "carStyleId");
        String keyword = AccountRoutes.string(body, "keyword");
        List<Store.Car> rows = new ArrayList<>();
        for (Store.Owner owner : bool(body, "onlyMe") ? followed(user) : allOwners()) {
            for (Store.Car car : cars(owner.id)) {
                Store.WorkOrder maintenance = lastMaintenance(car);
                boolean due = maintenance != null && maintenance.day + MAINTAIN_CYCLE <= 30;
                if ((brandId == 0 || car.brandId == brandId) && (styleId == 0 || car.styleId == styleId)
                        && inRanges(car.mileage, body.get("carMileRangeList")) && inRanges(age(car), body.get("carAgeRangeList"))
                        && (!bool(body, "recentlyUntil") || due)
                        && (!bool(body, "expireDate") || car.expiryDay != null && car.expiryDay <= 30)
                        && (contains(car.carNum, keyword) || contains(owner.name, keyword) || contains(owner.mobile, keyword))) {
                    rows.add(car);
                }
            }
        }
        rows.sort(order(AccountRoutes.string(body, "orderBy"), c -> c.pinnedBy.contains(user.staffId),
                c -> dateOf(lastReception(c)), c -> lastContact(store.owner(c.ownerId))));
        List<Map<String, Object>> list = new ArrayList<>();
        for (Store.Car car : page(rows, AccountRoutes.string(body, "pageNum"), AccountRoutes.string(body, "pageSize"))) {
            list.add(carRow(car, user));
        }
        return listPage(rows.size(), list);
    }

    private Map<String, Object> carRow(Store.Car car, Store.User user) {
        Store.Owner owner = store.owner(car.ownerId);
        Store.Series series = store.series(car.seriesId);
        Store.Style style = store.style(car.styleId);
        Store.WorkOrder maintenance = lastMaintenance(car);
        Map<String, Object> row = new LinkedHashMap<>();
        row.put("carId", car.id);
        row.put("carNum", car.carNum);
        row.put("carBrandId", car.brandId);
        row.put("carStyleName", (series == null ? "" : series.name + " ") + (style == null ? "" : style.name));
        row.put("carOwnerUserId", owner.id);
        row.put("carOwnerName", owner.name);
        row.put("firstName", firstName(owner));
        row.put("mobile", owner.mobile);
        row.put("userImgUrl", owner.portrait);
        row.put("arriveTime", dateOf(lastReception(car)));
        row.put("perMiles", car.perMiles / 365);
        row.put("currentMiles", car.mileage);
        row.put("times", receptions(car));
        if (maintenance != null) {
            row.put("cycleBaseNameList", maintenance.services.stream().map(s -> s.name).collect(Collectors.toList()));
            row.put("recentlyUntil", maintenance.day + MAINTAIN_CYCLE);
        }
        row.put("expireDateUntil", car.expiryDay);
        row.put("topStatus", car.pinnedBy.contains(user.staffId));
        return row;
    }

    private Object pageOwners(Backend.Call call) {
        Store.User user = store.signedIn(call.token());
        JsonObject body = call.json();
        String keyword = AccountRoutes.string(body, "keyword");
        List<Store.Owner> rows = new ArrayList<>();
        for (Store.Owner owner : bool(body, "onlyMe") ? followed(user) : allOwners()) {
            if ((!bool(body, "hasMark") || owner.starredBy.contains(user.staffId))
                    && (!bool(body, "expeiration") || owner.equityDay != null && owner.equityDay <= 30)
                    && matches(owner, keyword)) {
                rows.add(owner);
            }
        }
        rows.sort(order(AccountRoutes.string(body, "orderBy"), o -> o.pinnedBy.contains(user.staffId),
                o -> dateOf(lastArrival(o)), this::lastContact));
        List<Map<String, Object>> list = new ArrayList<>();
        for (Store.Owner owner : page(rows, AccountRoutes.string(body, "pageNum"), AccountRoutes.string(body, "pageSize"))) {
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("carOwnerUserId", owner.id);
            row.put("carOwnerName", owner.name);
            row.put("firstName", firstName(owner));
            row.put("gender", owner.sex);
            row.put("mobile", owner.mobile);
            row.put("imgUrl", owner.portrait);
            row.put("arriveTime", dateOf(lastArrival(owner)));
            row.put("carInfoList", cars(owner.id).stream().map(c -> {
                Store.Series series = store.series(c.seriesId);
                return c.carNum + ":" + (series == null ? "" : series.name) + ":" + c.engineModel;
            }).collect(Collectors.toList()));
            row.put("carNumSplit", String.join("、", plates(owner.id)));
            row.put("expirationTimeUntil", owner.equityDay);
            String contact = lastContact(owner);
            if (contact != null) {
                row.put("until", -store.dayOf(contact));
            }
            row.put("hasMark", owner.starredBy.contains(user.staffId));
            row.put("topStatus", owner.pinnedBy.contains(user.staffId));
            list.add(row);
        }
        return listPage(rows.size(), list);
    }

    private List<Store.Owner> allOwners() {
        synchronized (store) {
            return new ArrayList<>(store.owners);
        }
    }

    private static Map<String, Object> listPage(int total, List<Map<String, Object>> list) {
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("total", total);
        data.put("list", list);
        return data;
    }

    /** Whole years since the car was made. */
    private long age(Store.Car car) {
        return car.productionDate == null ? 0 : ChronoUnit.YEARS.between(YearMonth.parse(car.productionDate), YearMonth.from(store.today));
    }

    private String dateOf(Integer day) {
        return day == null ? null : store.today.plusDays(day).toString();
    }

    static String firstName(Store.Owner owner) {
        return owner.firstName != null && !owner.firstName.isEmpty() ? owner.firstName
                : owner.name == null || owner.name.isEmpty() ? "" : owner.name.substring(0, 1);
    }

    // ---- recently serviced ----

    /** The cars the user received, the latest first, each once. */
    private List<Store.Car> recentCars(Store.User user) {
        List<Store.Car> out = new ArrayList<>();
        synchronized (store) {
            store.receptions.stream().filter(r -> r.staffId == user.staffId && r.carId != 0)
                    .sorted(Comparator.comparingInt((Store.Reception r) -> r.day * 1440 + r.minute).reversed())
                    .map(r -> store.car(r.carId)).filter(c -> c != null && !out.contains(c)).forEach(out::add);
        }
        return out;
    }

    private Object recentOwners(Backend.Call call) {
        List<Map<String, Object>> out = new ArrayList<>();
        List<Integer> seen = new ArrayList<>();
        for (Store.Car car : recentCars(store.signedIn(call.token()))) {
            Store.Owner owner = store.owner(car.ownerId);
            if (owner != null && !seen.contains(owner.id)) {
                seen.add(owner.id);
                Map<String, Object> row = new LinkedHashMap<>();
                row.put("nickname", owner.name);
                row.put("mobile", owner.mobile);
                out.add(row);
            }
        }
        return out;
    }

    // ---- visits ----

    private Object visit(Backend.Call call, String type) {
        Store.User user = store.signedIn(call.token());
        JsonObject body = call.json();
        Store.Owner owner = owner(integer(body, "carOwnerUserId"));
        Store.Visit visit = new Store.Visit();
        visit.carOwnerUserId = owner.id;
        visit.userId = user.userId;
        visit.visitType = type;
        visit.content = AccountRoutes.string(body, "content");
        visit.arriveAspiration = AccountRoutes.string(body, "arriveAspiration");
        visit.defeat = bool(body, "defeat");
        String time = AccountRoutes.string(body, "contentDatetime");
        visit.contentDatetime = time.isEmpty() ? LocalDateTime.now().format(TaskRoutes.TIME) : time;
        if ("MOBILE".equals(type)) {
            visit.visitStatus = AccountRoutes.string(body, "visitStatus");
            if (!List.of("BUSY", "HANG_UP", "CONNECT").contains(visit.visitStatus)) {
                throw new Backend.Refused("请选择接通情况");
            }
            if ("CONNECT".equals(visit.visitStatus) && visit.content.isEmpty()) {
                throw new Backend.Refused("接通情况时回访内容必填！");
            }
        } else {
            visit.wechatResourceIdList = new ArrayList<>();
            if (body.has("wechatResourceIdList") && body.get("wechatResourceIdList").isJsonArray()) {
                for (JsonElement id : body.getAsJsonArray("wechatResourceIdList")) {
                    if (store.fileById(id.getAsInt()) == null) {
                        throw new Backend.Refused("图片不存在");
                    }
                    visit.wechatResourceIdList.add(id.getAsInt());
                }
            }
        }
        synchronized (store) {
            visit.id = Store.nextId(store.visits, v -> v.id);
            store.visits.add(visit);
        }
        return null;
    }

    /** The owner with that phone, or one with id 0 when there is none. */
    private Object ownerByMobile(Backend.Call call) {
        store.signedIn(call.token());
        String mobile = call.param("mobile");
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("carOwnerUserId", 0);
        data.put("carNumList", new ArrayList<>());
        synchronized (store) {
            store.owners.stream().filter(o -> o.mobile.equals(mobile)).findFirst().ifPresent(owner -> {
                data.put("carOwnerUserId", owner.id);
                data.put("carOwnerUserName", owner.name);
                data.put("carOwnerUserImg", owner.portrait);
                data.put("firstName", firstName(owner));
                data.put("carNumList", plates(owner.id));
            });
        }
        return data;
    }

    // ---- body fields ----

    private static int integer(JsonObject body, String name) {
        return body.has(name) && !body.get(name).isJsonNull() ? body.get(name).getAsInt() : 0;
    }

    private static boolean bool(JsonObject body, String name) {
        return body.has(name) && !body.get(name).isJsonNull() && body.get(name).getAsBoolean();
    }
}
