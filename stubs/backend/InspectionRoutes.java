// Stand-in backend (see Backend.java): inspection orders — the inspection templets of a work order,
// its items (systems) with their submitted state, the form of an item with its questions and the
// stored answers, the services each item recommends (once submitted, the services stored for it),
// saving answers and their photos and recordings, tyre sizes, the services a form can add, and the
// photo tags of an item.
package backend;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

class InspectionRoutes {

    private final Store store;

    InspectionRoutes(Store store) {
        this.store = store;
    }

    void register(Backend backend) {
        backend.route("GET", "/api/mechanic/getWorkBaseTechnicsTempletList", this::templets);
        backend.route("GET", "/api/mechanic/check", this::check);
        backend.route("POST", "/api/mechanic/getProcedureQuestionListByProcedureTempletIdAndToSystem2", this::form);
        backend.route("GET", "/api/mechanic/getAllTyreParameter", call -> store.tyreSizes);
        backend.route("POST", "/api/mechanic/saveWorkProcedureQuestionList", this::saveAnswers);
        backend.route("POST", "/api/mechanic/saveWorkProcedureQuestionResourceList", this::saveResources);
        backend.route("GET", "/api/mechanic/showServiceCategory", call -> {
            List<Map<String, Object>> out = new ArrayList<>();
            for (Store.ServiceCategory category : store.serviceCategories) {
                out.add(map("label", category.label, "value", category.value));
            }
            return out;
        });
        backend.route("GET", "/api/mechanic/getServiceBaseListByCategory", this::services);
        backend.route("GET", "/api/mechanic/getTagListByToSystemId", call -> {
            Store.InspectionSystem system = system(Integer.parseInt(call.param("toSystemId")));
            return system == null ? new ArrayList<>() : system.tags;
        });
    }

    /** The inspection templets of an order: those named by the technic sns of its services. */
    static List<Store.InspectionTemplet> templetsOf(Store store, Store.WorkOrder order) {
        List<Store.InspectionTemplet> out = new ArrayList<>();
        for (Store.Service service : order.services) {
            for (String sn : service.technicSns) {
                for (Store.InspectionTemplet templet : store.inspectionTemplets) {
                    if (templet.sn.equals(sn) && !out.contains(templet)) {
                        out.add(templet);
                    }
                }
            }
        }
        return out;
    }

    /** True when every inspection item of the order has a submitted form. */
    static boolean inspected(Store store, Store.WorkOrder order) {
        for (Store.InspectionTemplet templet : templetsOf(store, order)) {
            for (Store.InspectionSystem system : templet.systems) {
                if (answer(store, order.id, system.id) == null) {
                    return false;
                }
            }
        }
        return true;
    }

    private static Store.InspectionAnswer answer(Store store, int orderId, int systemId) {
        synchronized (store) {
            for (Store.InspectionAnswer answer : store.inspectionAnswers) {
                if (answer.workOrderId == orderId && answer.systemId == systemId) {
                    return answer;
                }
            }
        }
        return null;
    }

    private Store.WorkOrder order(String id) {
        return WorkOrderRoutes.order(store, id);
    }

    private Store.InspectionSystem system(int id) {
        for (Store.InspectionTemplet templet : store.inspectionTemplets) {
            for (Store.InspectionSystem system : templet.systems) {
                if (system.id == id) {
                    return system;
                }
            }
        }
        return null;
    }

    private Object templets(Backend.Call call) {
        Store.WorkOrder order = order(call.param("id"));
        List<Map<String, Object>> out = new ArrayList<>();
        for (Store.InspectionTemplet templet : templetsOf(store, order)) {
            boolean answered = templet.systems.stream().allMatch(s -> answer(store, order.id, s.id) != null);
            out.add(map("name", templet.name, "sn", templet.sn, "procedureAmount", templet.systems.size(),
                    "standardOrNot", true, "answer", answered));
        }
        return out;
    }

    private Object check(Backend.Call call) {
        Store.WorkOrder order = order(call.param("workBaseId"));
        List<Map<String, Object>> out = new ArrayList<>();
        for (Store.InspectionTemplet templet : templetsOf(store, order)) {
            for (Store.InspectionSystem system : templet.systems) {
                int amount = system.parts.stream().mapToInt(p -> p.questions.size()).sum();
                out.add(map("ifSubmit", answer(store, order.id, system.id) != null, "itemAmount", amount,
                        "toSystemDesc", system.desc, "questionToSystemId", String.valueOf(system.id)));
            }
        }
        return out;
    }

    /** The form of one item: its parts and questions, with the answers stored when it was submitted. */
    private Object form(Backend.Call call) {
        Map<String, String> fields = Backend.query(new String(call.body, StandardCharsets.UTF_8));
        Store.WorkOrder order = order(fields.get("workBaseId"));
        int systemId = Integer.parseInt(fields.get("toSystemId"));
        Store.InspectionTemplet templet = null;
        for (Store.InspectionTemplet t : templetsOf(store, order)) {
            if (t.systems.stream().anyMatch(s -> s.id == systemId)) {
                templet = t;
            }
        }
        if (templet == null) {
            throw new Backend.Refused("检测项不属于该工单");
        }
        Store.InspectionSystem system = system(systemId);
        Store.InspectionAnswer answer = answer(store, order.id, systemId);
        Store.Car car = store.car(order.carId);
        Store.Brand brand = car == null ? null : store.brand(car.brandId);
        Store.Style style = car == null ? null : store.style(car.styleId);
        List<Map<String, Object>> parts = new ArrayList<>();
        for (Store.InspectionPart part : system.parts) {
            List<Map<String, Object>> questions = new ArrayList<>();
            for (Store.Question q : part.questions) {
                Map<String, Object> question = map("id", q.id, "questionBaseId", q.id, "description", q.description,
                        "type", q.type, "normalValue", q.normalValue, "urgentValue", q.urgentValue,
                        "optionsList", q.optionsList, "questionDetectionTempletItemId", part.id,
                        "questionDetectionTempletSystemId", system.id);
                if (answer != null) {
                    question.put("answer", answer.options.get(q.id));
                    question.put("normalOrNot", answer.normalOrNot.get(q.id));
                }
                questions.add(question);
            }
            List<Integer> resources = answer == null ? new ArrayList<>() : answer.resourceIds.getOrDefault(part.id, new ArrayList<>());
            List<Integer> sounds = answer == null ? new ArrayList<>() : answer.soundIds.getOrDefault(part.id, new ArrayList<>());
            parts.add(map("id", part.id, "questionToItemId", part.id, "questionDetectionTempletId", templet.id,
                    "questionDetectionTempletSystemId", system.id, "toItemDesc", part.desc,
                    "carBrandName", brand == null ? "" : brand.name, "carStyleName", style == null ? "" : style.name,
                    "carEngineModel", car == null ? "" : car.engineModel, "carGearBoxModel", car == null ? "" : car.gearBoxModel,
                    "carChassisModel", car == null ? "" : car.chassisModel,
                    "resourceIdList", resources, "resourceUrlList", urls(resources),
                    "soundIdList", sounds, "soundUrlList", urls(sounds),
                    "touchCycleBaseServiceEntityList", answer == null ? part.services : answer.services.getOrDefault(part.id, new ArrayList<>()),
                    "questionDetectionTempletQuestionList", questions));
        }
        return map("evaluation", answer == null ? null : answer.evaluation,
                "evaluationSoundId", answer == null ? 0 : answer.evaluationSoundId,
                "evaluationSoundUrl", answer == null || answer.evaluationSoundId == 0 ? null
                        : urls(List.of(answer.evaluationSoundId)).get(0),
                "itemQuestionList", parts);
    }

    private List<String> urls(List<Integer> ids) {
        List<String> out = new ArrayList<>();
        for (int id : ids) {
            Store.StoredFile file = store.fileById(id);
            if (file != null) {
                out.add("localhost:" + Backend.PORT + "/files/" + file.key);
            }
        }
        return out;
    }

    /** The part of the order that a posted item names, refused when the item is not the order's. */
    private Store.InspectionSystem systemOfPart(Store.WorkOrder order, int partId) {
        for (Store.InspectionTemplet templet : templetsOf(store, order)) {
            for (Store.InspectionSystem system : templet.systems) {
                if (system.parts.stream().anyMatch(p -> p.id == partId)) {
                    return system;
                }
            }
        }
        throw new Backend.Refused("检测项不属于该工单");
    }

    /** Submitting an item: every question answered; its answers replace those stored before. */
    private Object saveAnswers(Backend.Call call) {
        Store.WorkOrder order = order(call.param("workBaseId"));
        if (order.status == 2) {
            throw new Backend.Refused("工单已完成");
        }
        JsonArray items = JsonParser.parseString(new String(call.body, StandardCharsets.UTF_8)).getAsJsonArray();
        Store.InspectionAnswer answer = new Store.InspectionAnswer();
        answer.workOrderId = order.id;
        answer.evaluation = call.query.get("evaluation");
        answer.evaluationSoundId = Integer.parseInt(call.query.getOrDefault("evaluationSoundId", "0"));
        for (JsonElement element : items) {
            JsonObject item = element.getAsJsonObject();
            int partId = item.get("id").getAsInt();
            answer.systemId = systemOfPart(order, partId).id;
            for (JsonElement q : array(item, "questionDetectionTempletQuestionList")) {
                JsonObject question = q.getAsJsonObject();
                String options = text(question, "options");
                if (options == null || options.isEmpty()) {
                    throw new Backend.Refused("请完成所有检测后提交");
                }
                answer.options.put(question.get("id").getAsInt(), options);
                answer.normalOrNot.put(question.get("id").getAsInt(), text(question, "normalOrNot"));
            }
            List<Store.ServiceCycle> services = new ArrayList<>();
            for (JsonElement service : array(item, "touchCycleBaseServiceEntityListAnswer")) {
                services.add(new Gson().fromJson(service, Store.ServiceCycle.class));
            }
            answer.services.put(partId, services);
            answer.resourceIds.put(partId, ids(item, "resourceIdList"));
            answer.soundIds.put(partId, ids(item, "soundIdList"));
        }
        synchronized (store) {
            Store.InspectionAnswer before = answer(store, order.id, answer.systemId);
            if (before != null) {
                store.inspectionAnswers.remove(before);
            }
            store.inspectionAnswers.add(answer);
        }
        return null;
    }

    /** The photos and recordings of submitted items, uploaded after the answers. */
    private Object saveResources(Backend.Call call) {
        Store.WorkOrder order = order(call.param("workBaseId"));
        for (JsonElement element : JsonParser.parseString(new String(call.body, StandardCharsets.UTF_8)).getAsJsonArray()) {
            JsonObject item = element.getAsJsonObject();
            int partId = item.get("id").getAsInt();
            Store.InspectionAnswer answer = answer(store, order.id, systemOfPart(order, partId).id);
            if (answer == null) {
                throw new Backend.Refused("请先提交该检测项");
            }
            for (int id : ids(item, "resourceIdList")) {
                if (store.fileById(id) == null) {
                    throw new Backend.Refused("图片不存在");
                }
            }
            answer.resourceIds.put(partId, ids(item, "resourceIdList"));
            answer.soundIds.put(partId, ids(item, "soundIdList"));
        }
        return null;
    }

    /** The services of a category, each with the km left until it is due for the car. */
    private Object services(Backend.Call call) {
        Store.Car car = store.car(Integer.parseInt(call.param("carId")));
        String category = call.param("serviceCategory");
        List<Map<String, Object>> out = new ArrayList<>();
        for (Store.ServiceCategory c : store.serviceCategories) {
            if (!c.value.equals(category)) {
                continue;
            }
            for (Store.ExtraService service : c.services) {
                int rest = service.intervalKm - (car == null ? 0 : car.mileage % service.intervalKm);
                List<Map<String, Object>> bases = new ArrayList<>();
                bases.add(map("name", service.name, "sn", service.sn));
                out.add(map("cycleBaseId", service.cycleBaseId, "recommandSafeMilesKm", (double) service.intervalKm,
                        "restSafeMilesKm", (double) rest, "serviceBaseEntityList", bases));
            }
        }
        return out;
    }

    private static JsonArray array(JsonObject object, String name) {
        JsonElement element = object.get(name);
        return element == null || !element.isJsonArray() ? new JsonArray() : element.getAsJsonArray();
    }

    private static List<Integer> ids(JsonObject object, String name) {
        List<Integer> out = new ArrayList<>();
        for (JsonElement id : array(object, name)) {
            out.add(id.getAsInt());
        }
        return out;
    }

    private static String text(JsonObject object, String name) {
        JsonElement element = object.get(name);
        return element == null || element.isJsonNull() ? null : element.getAsString();
    }

    private static Map<String, Object> map(Object... pairs) {
        Map<String, Object> out = new LinkedHashMap<>();
        for (int i = 0; i < pairs.length; i += 2) {
            out.put((String) pairs[i], pairs[i + 1]);
        }
        return out;
    }
}
