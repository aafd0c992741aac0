// Stand-in backend (see Backend.java): the home calendar (a day's work orders and booked visits, the
// unstarted work, brands), receiving a car (plate check, reception, car properties and colours,
// plate and VIN recognition) and booking a visit (an owner's cars, the day's slots, the booking).
package backend;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.time.LocalTime;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

class HomeRoutes {

    private static final Gson GSON = new Gson();
    private final Store store;

    HomeRoutes(Store store) {
        this.store = store;
    }

    void register(Backend backend) {
        backend.route("GET", "/api/mechanic/receive/listWorkBaseAndAppointmentClue", this::dayList);
        backend.route("GET", "/api/mechanic/getNotWorkedBaseByStaffBaseId2", this::notWorked);
        backend.route("GET", "/api/mechanic/receive/listCarBrand", call -> brands());
        backend.route("POST", "/api/mechanic/receive/validCarReceive", call -> validCar(call.param("carNum")));
        backend.route("POST", "/api/mechanic/receive/saveReceiveBase", this::saveReception);
        backend.route("GET", "/api/mechanic/receive/getReceiveBase", call -> receptionCar(reception(call.param("id"))));
        backend.route("POST", "/api/mechanic/receive/updateReceiveBaseForCar", this::updateReception);
        backend.route("POST", "/api/mechanic/receive/deleteReceiveBase", this::deleteReception);
        backend.route("GET", "/api/mechanic/receive/showCarProperties", this::carProperties);
        backend.route("GET", "/api/mechanic/receive/showCarColor", this::carColors);
        backend.route("POST", "/api/mechanic/receive/plateNumRecognition", call -> recognise(call, false));
        backend.route("POST", "/api/mechanic/receive/vinRecognition", call -> recognise(call, true));
        backend.route("GET", "/api/followup/getCarListByCarownerUserId2", this::ownerCars);
        backend.route("GET", "/api/followup/getAppointTimeRange2", this::slots);
        backend.route("POST", "/api/mechanic/user/saveCarowneruserCommunicationForAppointmentClue", this::book);
    }

    // ---- home calendar

    /** A day's work orders and booked visits, by state, narrowed by the home filters. */
    private Object dayList(Backend.Call call) {
        Store.User me = store.signedIn(call.token());
        int day = store.dayOf(call.param("inputDate"));
        boolean onlyMe = "true".equals(call.query.get("onlyMe"));
        String brand = call.query.get("carBrandId");
        int brandId = brand == null ? 0 : Integer.parseInt(brand);
        Map<String, List<Map<String, Object>>> out = new LinkedHashMap<>();
        for (String key : new String[]{"resultWorkBase", "resultWorkBaseComplete", "resultAppointmentClue", "resultAppointmentClueArrive"}) {
            out.put(key, new ArrayList<>());
        }
        synchronized (store) {
            if (!"true".equals(call.query.get("onlyApponitment"))) {
                store.workOrders.stream()
                        .filter(w -> w.day == day && (!onlyMe || w.staffIds.contains(me.staffId)) && ofBrand(w.carId, brandId))
                        .sorted(Comparator.comparingInt(w -> w.planStart))
                        .forEach(w -> out.get(w.status == 2 ? "resultWorkBaseComplete" : "resultWorkBase").add(workItem(w, me)));
            }
            if (!"true".equals(call.query.get("onlyWorkBase"))) {
                store.appointmentClues.stream()
                        .filter(c -> c.day == day && (!onlyMe || c.staffId == me.staffId) && ofBrand(c.carId, brandId))
                        .sorted(Comparator.comparingInt(c -> c.start))
                        .forEach(c -> out.get("ARRIVE".equals(c.status) ? "resultAppointmentClueArrive" : "resultAppointmentClue").add(clueItem(c)));
            }
        }
        return out;
    }

    private boolean ofBrand(int carId, int brandId) {
        Store.Car car = store.car(carId);
        return brandId == 0 || car != null && car.brandId == brandId;
    }

    private Map<String, Object> workItem(Store.WorkOrder w, Store.User me) {
        Map<String, Object> item = carItem(store.car(w.carId));
        item.put("itemType", "WorkBase");
        item.put("workBaseId", w.id);
        item.put("receiveBaseId", w.receiveId);
        item.put("workBaseStatus", w.status);
        item.put("serviceCategoryName", w.category);
        item.put("startTime", store.at(w.day, w.started != null ? w.started : w.planStart));
        item.put("completeTime", store.at(w.day, w.completed != null ? w.completed : w.planComplete));
        item.put("serviceBaseNameItem", GSON.toJson(WorkOrderRoutes.live(w).stream().map(s -> s.name).collect(Collectors.toList())));
        List<Map<String, Object>> staff = new ArrayList<>();
        for (int id : w.staffIds) {
            Store.Staff member = store.staffMember(id);
            Store.User user = store.userByStaffId(id);
            Map<String, Object> vo = new LinkedHashMap<>();
            vo.put("staffBaseId", id);
            vo.put("staffBaseName", member == null ? "" : member.name);
            vo.put("portrait", user == null ? null : user.portrait);
            vo.put("containtMe", id == me.staffId);
            staff.add(vo);
        }
        item.put("staffBaseVOList", staff);
        item.put("staffBaseIdItem", w.staffIds.stream().map(String::valueOf).collect(Collectors.joining(",")));
        return item;
    }

    private Map<String, Object> clueItem(Store.AppointmentClue c) {
        Map<String, Object> item = carItem(store.car(c.carId));
        Store.Owner owner = store.owner(c.ownerId);
        item.put("carOwnerUserId", c.ownerId);
        item.put("carOwnerName", owner == null ? null : owner.name);
        item.put("mobile", owner == null ? null : owner.mobile);
        item.put("itemType", "AppointmentClue");
        item.put("appointmentClueId", c.id);
        item.put("appointmentStatus", c.status);
        item.put("type", c.type);
        item.put("serviceCategoryName", c.serviceCategoryName);
        item.put("appointmentDatetimeStart", store.at(c.day, c.start));
        item.put("appointmentDatetimeEnd", store.at(c.day, c.end));
        return item;
    }

    /** The car and owner fields of a home row. */
    private Map<String, Object> carItem(Store.Car car) {
        Map<String, Object> item = new LinkedHashMap<>();
        if (car == null) {
            return item;
        }
        Store.Owner owner = store.owner(car.ownerId);
        Store.Brand brand = store.brand(car.brandId);
        Store.Style style = store.style(car.styleId);
        item.put("carId", car.id);
        item.put("carNum", car.carNum);
        item.put("carImgUrl", car.imgUrl);
        item.put("carBrandId", car.brandId);
        item.put("carBrandName", brand == null ? null : brand.name);
        item.put("carStyleId", car.styleId);
        item.put("carStyleName", style == null ? null : style.name);
        if (owner != null) {
            item.put("carOwnerUserId", owner.id);
            item.put("carOwnerName", owner.name);
            item.put("mobile", owner.mobile);
            item.put("portrait", owner.portrait);
        }
        return item;
    }

    /**
     * The bottom strip: the signed-in staff member's work of today still to come (not started,
     * start not yet due) or under way. The strip reloads when a start it counts down to is due.
     */
    private Object notWorked(Backend.Call call) {
        Store.User me = store.signedIn(call.token());
        int now = LocalTime.now().toSecondOfDay() / 60;
        List<Map<String, Object>> out = new ArrayList<>();
        synchronized (store) {
            for (Store.WorkOrder w : store.workOrders) {
                if (w.day != 0 || w.status == 2 || w.status == 0 && w.planStart <= now || !w.staffIds.contains(me.staffId)) {
                    continue;
                }
                Store.Car car = store.car(w.carId);
                Store.Owner owner = car == null ? null : store.owner(car.ownerId);
                Store.Brand brand = car == null ? null : store.brand(car.brandId);
                Map<String, Object> item = new LinkedHashMap<>();
                item.put("id", w.id);
                item.put("carId", w.carId);
                item.put("carNum", car == null ? null : car.carNum);
                item.put("carBrandName", brand == null ? null : brand.name);
                item.put("carOwnerFirstName", owner == null ? null : CrmRoutes.firstName(owner));
                item.put("carOwnerGender", owner == null ? null : owner.sex);
                item.put("status", w.status);
                item.put("serviceCategoryName", w.category);
                item.put("serviceBaseNameList", WorkOrderRoutes.live(w).stream().map(s -> s.name).collect(Collectors.toList()));
                item.put("serviceBaseSnList", WorkOrderRoutes.live(w).stream().map(s -> s.sn).collect(Collectors.toList()));
                item.put("startTime", store.at(0, w.started != null ? w.started : w.planStart));
                item.put("completeTime", store.at(0, w.planComplete));
                item.put("overTimeOrNot", now > w.planComplete);
                out.add(item);
            }
        }
        return out;
    }

    private Object brands() {
        List<Map<String, Object>> out = new ArrayList<>();
        synchronized (store) {
            for (Store.Brand brand : store.carBrands) {
                Map<String, Object> item = new LinkedHashMap<>();
                item.put("id", brand.id);
                item.put("name", brand.name);
                item.put("seriesAmount", brand.series.size());
                item.put("carAmount", store.cars.stream().filter(c -> c.brandId == brand.id).count());
                out.add(item);
            }
        }
        return out;
    }

    // ---- receiving a car

    private Store.Reception openReception(String carNum) {
        return store.receptions.stream().filter(r -> !r.closed && r.carNum.equalsIgnoreCase(carNum)).findFirst().orElse(null);
    }

    /** What the shop knows of a plate: the car and owner, earlier visits and an open order. */
    private Object validCar(String carNum) {
        Map<String, Object> out = new LinkedHashMap<>();
        synchronized (store) {
            Store.Reception open = openReception(carNum);
            out.put("carNum", carNum);
            out.put("receiveBaseId", open == null ? 0 : open.id);
            // the visit this is: 0 for a plate never received, else counting an open reception as this visit
            long visits = store.receptions.stream().filter(r -> r.carNum.equalsIgnoreCase(carNum)).count();
            out.put("times", visits == 0 ? 0 : open == null ? visits + 1 : visits);
            Store.Car car = store.carByNum(carNum);
            out.put("exist", car != null);
            if (car == null) {
                return out;
            }
            out.putAll(carItem(car));
            Store.Owner owner = store.owner(car.ownerId);
            Store.Series series = store.series(car.seriesId);
            Store.Style style = store.style(car.styleId);
            out.put("vin", car.vin);
            out.put("carSeriesId", car.seriesId);
            out.put("carSeriesName", series == null ? null : series.name);
            out.put("carTypeName", series == null || style == null ? null : series.name + " " + style.name);
            out.put("engineModel", car.engineModel);
            out.put("chassisModel", car.chassisModel);
            out.put("gearBoxModel", car.gearBoxModel);
            out.put("color", car.color);
            out.put("perMiles", car.perMiles);
            out.put("productionDate", produced(car));
            if (owner != null) {
                out.put("gender", owner.sex);
                out.put("imgUrl", owner.portrait);
            }
        }
        return out;
    }

    /** Opens a reception for a plate, by the signed-in staff member, now. */
    private Object saveReception(Backend.Call call) {
        Store.User me = store.signedIn(call.token());
        String carNum = call.param("carNum").trim().toUpperCase();
        if (carNum.length() < 7) {
            throw new Backend.Refused("车牌号不正确");
        }
        synchronized (store) {
            if (openReception(carNum) != null) {
                throw new Backend.Refused("该车辆有未完成的工单");
            }
            Store.Reception reception = new Store.Reception();
            reception.id = Store.nextId(store.receptions, r -> r.id);
            reception.carNum = carNum;
            Store.Car car = store.carByNum(carNum);
            reception.carId = car == null ? 0 : car.id;
            reception.staffId = me.staffId;
            reception.minute = LocalTime.now().toSecondOfDay() / 60;
            store.receptions.add(reception);
            Map<String, Object> out = new LinkedHashMap<>(receptionCar(reception));
            out.put("id", reception.id);
            out.put("carNum", carNum);
            return out;
        }
    }

    private Store.Reception reception(String id) {
        int receptionId = Integer.parseInt(id);
        synchronized (store) {
            return store.receptions.stream().filter(r -> r.id == receptionId).findFirst()
                    .orElseThrow(() -> new Backend.Refused("接车单不存在"));
        }
    }

    /** The car and owner of a reception, as the car dialog fills its fields from. */
    private Map<String, Object> receptionCar(Store.Reception reception) {
        Map<String, Object> out = new LinkedHashMap<>();
        synchronized (store) {
            Store.Car car = store.car(reception.carId);
            if (car == null) {
                return out;
            }
            Store.Owner owner = store.owner(car.ownerId);
            Store.Brand brand = store.brand(car.brandId);
            Store.Series series = store.series(car.seriesId);
            Store.Style style = store.style(car.styleId);
            out.put("carTypeId", car.styleId);
            out.put("carVin", car.vin);
            out.put("carBrandName", brand == null ? null : brand.name);
            out.put("carSeriesName", series == null ? null : series.name);
            out.put("carStyleName", style == null ? null : style.name);
            out.put("carTypeEngineModel", car.engineModel);
            out.put("carTypeChassisModel", car.chassisModel);
            out.put("carTypeGearBoxModel", car.gearBoxModel);
            Store.Colour colour = style == null ? null : style.colors.stream().filter(c -> c.value.equals(car.color)).findFirst().orElse(null);
            out.put("carColorDesc", colour == null ? null : colour.label);
            out.put("carProductionDate", produced(car));
            out.put("estimateCurrentMiles", car.mileage == 0 ? null : String.valueOf(car.mileage));
            if (owner != null) {
                out.put("firstName", CrmRoutes.firstName(owner));
                out.put("gender", owner.sex);
                out.put("mobile", owner.mobile);
            }
        }
        return out;
    }

    /** The production month of a car as the app reads dates. */
    private static String produced(Store.Car car) {
        return car.productionDate == null ? null : car.productionDate + "-01 00:00:00";
    }

    /** Saves the car data and owner of a reception: the car of its plate, made when new. */
    private Object updateReception(Backend.Call call) {
        store.signedIn(call.token());
        JsonObject body = call.json();
        synchronized (store) {
            Store.Reception reception = reception(AccountRoutes.string(body, "id"));
            String mobile = AccountRoutes.string(body, "mobile");
            if (!mobile.isEmpty() && !mobile.matches("1\\d{10}")) {
                throw new Backend.Refused("手机号码格式不正确");
            }
            Store.Car car = store.car(reception.carId);
            if (car == null) {
                car = new Store.Car();
                car.id = Store.nextId(store.cars, c -> c.id);
                car.carNum = reception.carNum;
                store.cars.add(car);
                reception.carId = car.id;
            }
            car.brandId = number(body, "carBrandId", car.brandId);
            car.seriesId = number(body, "carSeriesId", car.seriesId);
            car.styleId = number(body, "carStyleId", number(body, "carTypeId", car.styleId));
            String vin = AccountRoutes.string(body, "carVin");
            car.vin = vin.isEmpty() || "null".equals(vin) ? car.vin : vin;
            car.engineModel = text(body, "carTypeEngineModel", car.engineModel);
            car.chassisModel = text(body, "carTypeChassisModel", car.chassisModel);
            car.gearBoxModel = text(body, "carTypeGearBoxModel", car.gearBoxModel);
            car.color = text(body, "carColor", car.color);
            String produced = AccountRoutes.string(body, "carProductionDate");
            car.productionDate = produced.length() >= 7 ? produced.substring(0, 7) : car.productionDate;
            car.mileage = number(body, "estimateCurrentMiles", car.mileage);
            Store.Owner owner = mobile.isEmpty() ? store.owner(car.ownerId)
                    : store.owners.stream().filter(o -> mobile.equals(o.mobile)).findFirst().orElse(store.owner(car.ownerId));
            if (owner == null) {
                owner = new Store.Owner();
                owner.id = Store.nextId(store.owners, o -> o.id);
                owner.timIdentifier = "owner_" + owner.id;
                store.owners.add(owner);
            }
            car.ownerId = owner.id;
            owner.name = text(body, "carOwnerName", owner.name);
            owner.firstName = text(body, "firstName", owner.firstName);
            owner.sex = text(body, "gender", owner.sex);
            owner.mobile = mobile.isEmpty() ? owner.mobile : mobile;
            if (!owner.staffIds.contains(reception.staffId)) {
                owner.staffIds.add(reception.staffId);
            }
        }
        return null;
    }

    /** Drops a reception given up before any work order came of it. */
    private Object deleteReception(Backend.Call call) {
        store.signedIn(call.token());
        synchronized (store) {
            Store.Reception reception = reception(call.param("id"));
            if (store.workOrders.stream().anyMatch(w -> w.receiveId == reception.id)) {
                throw new Backend.Refused("接车单已有工单，不能删除");
            }
            store.receptions.remove(reception);
        }
        return null;
    }

    /**
     * The car properties for what is chosen so far: the brands, the series of the chosen brand,
     * the styles of the chosen series, and the models of the chosen style. A choice that does not
     * belong to the one above it is dropped; a known VIN chooses its car's brand, series and style.
     */
    private Object carProperties(Backend.Call call) {
        Map<String, String> q = call.query;
        synchronized (store) {
            Store.Car byVin = q.containsKey("carVin") ? store.cars.stream().filter(c -> q.get("carVin").equalsIgnoreCase(c.vin)).findFirst().orElse(null) : null;
            Store.Brand brand = store.brand(choice(q, "carBrandId", byVin == null ? 0 : byVin.brandId));
            Store.Series series = brand == null ? null : brand.series.stream()
                    .filter(s -> s.id == choice(q, "carSeriesId", byVin == null ? 0 : byVin.seriesId)).findFirst().orElse(null);
            Store.Style style = series == null ? null : series.styles.stream()
                    .filter(s -> s.id == choice(q, "carStyleId", byVin == null ? 0 : byVin.styleId)).findFirst().orElse(null);
            Map<String, Object> out = new LinkedHashMap<>();
            out.put("brandId", property(brand == null ? null : brand.name, brand == null ? null : String.valueOf(brand.id),
                    store.carBrands.stream().collect(Collectors.toMap(b -> b.name, b -> String.valueOf(b.id), (a, b) -> a, LinkedHashMap::new))));
            out.put("seriesId", property(series == null ? null : series.name, series == null ? null : String.valueOf(series.id),
                    brand == null ? Map.of() : brand.series.stream().collect(Collectors.toMap(s -> s.name, s -> String.valueOf(s.id), (a, b) -> a, LinkedHashMap::new))));
            out.put("styleId", property(style == null ? null : style.name, style == null ? null : String.valueOf(style.id),
                    series == null ? Map.of() : series.styles.stream().collect(Collectors.toMap(s -> s.name, s -> String.valueOf(s.id), (a, b) -> a, LinkedHashMap::new))));
            out.put("engineModel", model(q.get("carTypeEngineModel"), style == null ? List.of() : style.engineModels));
            out.put("chassisModel", model(q.get("carTypeChassisModel"), style == null ? List.of() : style.chassisModels));
            out.put("gearBoxModel", model(q.get("carTypeGearBoxModel"), style == null ? List.of() : style.gearBoxModels));
            out.put("typeId", property(style == null ? null : style.name, style == null ? "" : String.valueOf(style.id), Map.of()));
            return out;
        }
    }

    private static int choice(Map<String, String> query, String name, int otherwise) {
        String value = query.get(name);
        return value == null || value.isEmpty() ? otherwise : Integer.parseInt(value);
    }

    /** One property: the chosen label and value, and the options as label/value pairs. */
    private static Map<String, Object> property(String label, String value, Map<String, String> options) {
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("label", label);
        out.put("value", value);
        out.put("enumObjectList", options.entrySet().stream()
                .map(e -> Map.of("label", e.getKey(), "value", e.getValue())).collect(Collectors.toList()));
        return out;
    }

    /** A model of the chosen style: the one asked for, or the style's only one. */
    private static Map<String, Object> model(String asked, List<String> models) {
        String chosen = asked != null && models.contains(asked) ? asked : models.size() == 1 ? models.get(0) : null;
        return property(chosen, chosen, models.stream().collect(Collectors.toMap(m -> m, m -> m, (a, b) -> a, LinkedHashMap::new)));
    }

    private Object carColors(Backend.Call call) {
        Store.Style style = store.style(Integer.parseInt(call.param("carTypeId")));
        List<Map<String, Object>> out = new ArrayList<>();
        if (style != null) {
            for (Store.Colour colour : style.colors) {
                Map<String, Object> item = new LinkedHashMap<>();
                item.put("label", colour.label);
                item.put("value", colour.value);
                item.put("kwParam", Map.of("rgb", colour.rgb));
                out.add(item);
            }
        }
        return out;
    }

    /**
     * Plate (or VIN) recognition, an outside engine that cannot be had: the plate (or VIN) of the
     * seed car whose photo the uploaded file is (its name, a copy's suffix aside), else nothing.
     */
    private Object recognise(Backend.Call call, boolean vin) {
        store.signedIn(call.token());
        Multipart.Part file = Multipart.parse(call.contentType, call.body).get("file");
        if (file == null || file.fileName == null) {
            throw new Backend.Refused("没有上传图片");
        }
        synchronized (store) {
            return store.cars.stream().filter(c -> c.photo != null && file.fileName.startsWith(c.photo.replaceFirst("\\.[^.]*$", ""))).findFirst()
                    .map(c -> vin ? c.vin : c.carNum).orElse("");
        }
    }

    // ---- booking a visit

    private Object ownerCars(Backend.Call call) {
        int ownerId = Integer.parseInt(call.param("carOwnerUserId"));
        List<Map<String, Object>> out = new ArrayList<>();
        synchronized (store) {
            for (Store.Car car : store.cars) {
                if (car.ownerId != ownerId) {
                    continue;
                }
                Store.Brand brand = store.brand(car.brandId);
                Store.Style style = store.style(car.styleId);
                Map<String, Object> item = new LinkedHashMap<>();
                item.put("id", car.id);
                item.put("num", car.carNum);
                item.put("brandId", car.brandId);
                item.put("brandName", brand == null ? null : brand.name);
                item.put("styleId", car.styleId);
                item.put("styleName", style == null ? null : style.name);
                out.add(item);
            }
        }
        return out;
    }

    /** A slot can be booked while it has room that day and has not begun. */
    private boolean bookable(Store.AppointSlot slot, int day) {
        int start = minutes(slot.start);
        long taken = store.appointmentClues.stream()
                .filter(c -> c.day == day && c.start == start && !"CANCEL".equals(c.status)).count();
        return taken < slot.capacity && (day > 0 || day == 0 && start > LocalTime.now().toSecondOfDay() / 60);
    }

    private static int minutes(String time) {
        LocalTime t = LocalTime.parse(time.trim());
        return t.getHour() * 60 + t.getMinute();
    }

    private Object slots(Backend.Call call) {
        int day = store.dayOf(call.param("day"));
        List<Map<String, Object>> out = new ArrayList<>();
        synchronized (store) {
            for (Store.AppointSlot slot : store.appointSlots) {
                Map<String, Object> item = new LinkedHashMap<>();
                item.put("timeLowRange", slot.start);
                item.put("timeHignRange", slot.end);
                item.put("canAppoint", bookable(slot, day));
                out.add(item);
            }
        }
        return out;
    }

    /** Books an owner's car into a slot of a day, followed by the signed-in staff member. */
    private Object book(Backend.Call call) {
        Store.User me = store.signedIn(call.token());
        JsonObject body = call.json();
        String[] span = AccountRoutes.string(body, "aspirationTimeStr").split("-");
        if (span.length != 2 || AccountRoutes.string(body, "aspirationDate").isEmpty()) {
            throw new Backend.Refused("请选择预约时间");
        }
        int day = store.dayOf(AccountRoutes.string(body, "aspirationDate"));
        synchronized (store) {
            Store.Owner owner = store.owner(number(body, "carOwnerUserId", 0));
            Store.Car car = store.car(number(body, "carId", 0));
            if (owner == null || car == null || car.ownerId != owner.id) {
                throw new Backend.Refused("车主或车辆不存在");
            }
            Store.AppointSlot slot = store.appointSlots.stream()
                    .filter(s -> minutes(s.start) == minutes(span[0]) && minutes(s.end) == minutes(span[1])).findFirst().orElse(null);
            if (slot == null || !bookable(slot, day)) {
                throw new Backend.Refused("该时间段不可预约");
            }
            Store.AppointmentClue clue = new Store.AppointmentClue();
            clue.id = Store.nextId(store.appointmentClues, c -> c.id);
            clue.ownerId = owner.id;
            clue.carId = car.id;
            clue.staffId = me.staffId;
            clue.day = day;
            clue.start = minutes(slot.start);
            clue.end = minutes(slot.end);
            clue.status = "UNARRIVE";
            clue.type = "SERVICE";
            store.appointmentClues.add(clue);
        }
        return null;
    }

    /** A field of the body, or the given value when it is missing or empty. */
    private static String text(JsonObject body, String name, String otherwise) {
        String value = AccountRoutes.string(body, name);
        return value.isEmpty() ? otherwise : value;
    }

    private static int number(JsonObject body, String name, int otherwise) {
        String value = AccountRoutes.string(body, name);
        return value.matches("\\d+") && Integer.parseInt(value) != 0 ? Integer.parseInt(value) : otherwise;
    }
}
