// Stand-in backend (see Backend.java): the steps of a maintenance order — the signed-in worker's
// services as standard or custom steps, the cards of their procedure templates with the photos
// recorded on them, the worker's own names for custom sub-steps, and recording a step.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

class MaintenanceRoutes {

    private final Store store;

    MaintenanceRoutes(Store store) {
        this.store = store;
    }

    void register(Backend backend) {
        backend.route("GET", "/api/mechanic/getServiceBaseListByWorkBaseId", this::steps);
        backend.route("GET", "/api/mechanic/getProcedureTemplet", this::templets);
        backend.route("GET", "/api/mechanic/listProcedureTempletSelf", this::ownNames);
        backend.route("POST", "/api/mechanic/saveWorkProcedureStepList", this::save);
        backend.route("POST", "/api/mechanic/validBeforeSaveWorkProcedureStepList", call -> {
            Store.WorkOrder order = WorkOrderRoutes.order(store, call.param("workBaseId"));
            String sn = call.param("serviceBaseSn");
            synchronized (store) {
                return store.workSteps.stream().noneMatch(s -> s.workBaseId == order.id
                        && (sn.equals(s.serviceBaseSn) || sn.equals(s.technicsSn)));
            }
        });
    }

    /** The services of the order that the signed-in worker records, each as one step. */
    private Object steps(Backend.Call call) {
        Store.User user = store.signedIn(call.token());
        Store.WorkOrder order = WorkOrderRoutes.order(store, call.param("id"));
        List<Map<String, Object>> out = new ArrayList<>();
        for (Store.Service service : WorkOrderRoutes.live(order)) {
            if (service.staffId != null && service.staffId != user.staffId) {
                continue;
            }
            Map<String, Object> step = new LinkedHashMap<>();
            step.put("name", service.name);
            step.put("sn", service.sn);
            step.put("technicsSn", service.technicSns.isEmpty() ? null : service.technicSns.get(0));
            step.put("techanicsSnList", service.technicSns);
            step.put("standardOrNot", service.standard);
            step.put("needPhoto", true);
            step.put("answered", store.recorded(order.id, service.sn));
            out.add(step);
        }
        return out;
    }

    /**
     * The cards of the given technic sns, each with the photos recorded on it for the order; for a
     * custom step, the sub-steps recorded for it once there are any.
     */
    private Object templets(Backend.Call call) {
        Store.WorkOrder order = WorkOrderRoutes.order(store, call.param("workBaseId"));
        List<String> sns = call.params("technicTempletSns[]");
        List<Map<String, Object>> out = new ArrayList<>();
        if (!Boolean.parseBoolean(call.param("standardOrNot"))) {
            for (Store.Service service : WorkOrderRoutes.live(order)) {
                List<Map<String, Object>> recorded = new ArrayList<>();
                if (service.technicSns.stream().anyMatch(sns::contains)) {
                    for (Store.WorkStep step : recordedSteps(order.id, service.sn)) {
                        recorded.add(card(step.sn, step.name, step.description, step.technicsSn, false, step));
                    }
                }
                if (!recorded.isEmpty()) {
                    out.add(templet(service.name, recorded));
                    return out;
                }
            }
        }
        for (String sn : sns) {
            for (Store.ProcedureTemplet templet : store.procedureTemplets) {
                if (templet.technicsSn.equals(sn)) {
                    List<Map<String, Object>> cards = new ArrayList<>();
                    for (Store.Card card : templet.cards) {
                        Store.WorkStep step = recordedSteps(order.id, null).stream()
                                .filter(s -> sn.equals(s.technicsSn) && card.sn.equals(s.sn)).findFirst().orElse(null);
                        Map<String, Object> one = card(card.sn, card.name, card.description, sn, true, step);
                        one.put("exampleImgUrl", card.exampleImgUrl);
                        one.put("productCategoryNameList", card.productCategoryNameList);
                        cards.add(one);
                    }
                    out.add(templet(templet.name, cards));
                }
            }
        }
        return out;
    }

    private static Map<String, Object> templet(String name, List<Map<String, Object>> cards) {
        Map<String, Object> templet = new LinkedHashMap<>();
        templet.put("technicsTempletName", name);
        templet.put("procedureTempletEntityList", cards);
        return templet;
    }

    /** A card as the app reads it, with the photos of the step recorded on it (none when null). */
    private Map<String, Object> card(String sn, String name, String description, String technicsSn, boolean standard, Store.WorkStep step) {
        Map<String, Object> card = new LinkedHashMap<>();
        card.put("sn", sn);
        card.put("name", name);
        card.put("description", description);
        card.put("technicsSn", technicsSn);
        card.put("standardOrNot", standard);
        card.put("needPhoto", true);
        List<Map<String, Object>> photos = new ArrayList<>();
        for (int id : step == null ? new ArrayList<Integer>() : step.resourceIds) {
            Store.StoredFile file = store.fileById(id);
            Map<String, Object> photo = new LinkedHashMap<>();
            photo.put("value", "localhost:" + Backend.PORT + "/files/" + file.key);
            photo.put("key", id);
            photos.add(photo);
        }
        card.put("mimeTupleList", photos);
        return card;
    }

    /** The steps recorded for a service of an order, or for all its services when serviceSn is null. */
    private List<Store.WorkStep> recordedSteps(int workBaseId, String serviceSn) {
        List<Store.WorkStep> out = new ArrayList<>();
        synchronized (store) {
            for (Store.WorkStep step : store.workSteps) {
                if (step.workBaseId == workBaseId && (serviceSn == null || serviceSn.equals(step.serviceBaseSn))) {
                    out.add(step);
                }
            }
        }
        return out;
    }

    private Object ownNames(Backend.Call call) {
        Store.User user = store.signedIn(call.token());
        List<Map<String, Object>> out = new ArrayList<>();
        synchronized (store) {
            for (Store.CustomTemplet templet : store.customTemplets) {
                if (templet.staffId == user.staffId) {
                    Map<String, Object> one = new LinkedHashMap<>();
                    one.put("id", templet.id);
                    one.put("name", templet.name);
                    out.add(one);
                }
            }
        }
        return out;
    }

    /** Records the cards or sub-steps of a step; they replace what its service had recorded. */
    private Object save(Backend.Call call) {
        store.signedIn(call.token());
        Store.WorkOrder order = WorkOrderRoutes.order(store, call.param("workBaseId"));
        JsonArray body = JsonParser.parseString(new String(call.body, StandardCharsets.UTF_8)).getAsJsonArray();
        List<Store.WorkStep> steps = new ArrayList<>();
        for (JsonElement element : body) {
            JsonObject card = element.getAsJsonObject();
            Store.WorkStep step = new Store.WorkStep();
            step.workBaseId = order.id;
            step.serviceBaseSn = text(card, "serviceBaseSn");
            if (WorkOrderRoutes.live(order).stream().noneMatch(s -> s.sn.equals(step.serviceBaseSn))) {
                throw new Backend.Refused("工单没有这项服务: " + step.serviceBaseSn);
            }
            step.standard = card.has("standardOrNot") && card.get("standardOrNot").getAsBoolean();
            step.sn = text(card, "sn");
            step.name = text(card, "name");
            step.technicsSn = text(card, "technicsSn");
            step.description = text(card, "description");
            if (card.has("resourceIdList") && card.get("resourceIdList").isJsonArray()) {
                for (JsonElement id : card.getAsJsonArray("resourceIdList")) {
                    if (store.fileById(id.getAsInt()) == null) {
                        throw new Backend.Refused("图片不存在");
                    }
                    step.resourceIds.add(id.getAsInt());
                }
            }
            steps.add(step);
        }
        synchronized (store) {
            store.workSteps.removeIf(old -> old.workBaseId == order.id
                    && steps.stream().anyMatch(s -> s.serviceBaseSn.equals(old.serviceBaseSn)));
            store.workSteps.addAll(steps);
        }
        return null;
    }

    private static String text(JsonObject body, String name) {
        return body.has(name) && !body.get(name).isJsonNull() ? body.get(name).getAsString() : null;
    }
}
