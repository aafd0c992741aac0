// Stand-in backend (see Backend.java): the paths every work order screen calls, inspection and
// maintenance alike — the order's header, starting it early, whether the signed-in worker is on it,
// completing it, and cancelling its services one at a time.
package backend;

import java.time.LocalDateTime;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

class WorkOrderRoutes {

    private final Store store;

    WorkOrderRoutes(Store store) {
        this.store = store;
    }

    void register(Backend backend) {
        backend.route("GET", "/api/mechanic/getWorkBaseHeadInfo", call -> header(order(call.param("id"))));
        backend.route("GET", "/api/mechanic/validAdvancePossibility", call -> canStartNow(order(call.param("workBaseId"))));
        backend.route("POST", "/api/mechanic/updateWorkBaseStartTime", call -> startNow(order(call.param("workBaseId"))));
        backend.route("GET", "/api/mechanic/getWorkBaseValidate", call ->
                order(call.param("id")).staffIds.contains(store.signedIn(call.token()).staffId));
        backend.route("GET", "/api/mechanic/completeWorkBase", call -> complete(order(call.param("id"))));
        backend.route("GET", "/api/mechanic/listReceiveVariant", call -> variants(order(call.param("workBaseId"))));
        backend.route("POST", "/api/mechanic/updateReceiveVariantWorkStatusCancel", call -> {
            cancel(Integer.parseInt(call.param("receiveVariantId")));
            return null;
        });
    }

    Store.WorkOrder order(String id) {
        return order(store, id);
    }

    /** The work order of that id; refused when there is none. */
    static Store.WorkOrder order(Store store, String id) {
        Store.WorkOrder order = store.workOrder(Integer.parseInt(id));
        if (order == null) {
            throw new Backend.Refused("工单不存在");
        }
        return order;
    }

    /** The services of an order that are not cancelled. */
    static List<Store.Service> live(Store.WorkOrder order) {
        List<Store.Service> out = new ArrayList<>();
        for (Store.Service service : order.services) {
            if (!service.canceled) {
                out.add(service);
            }
        }
        return out;
    }

    /** Minutes since the start of the order's day, now. */
    private int now(Store.WorkOrder order) {
        return (int) ChronoUnit.MINUTES.between(store.today.plusDays(order.day).atStartOfDay(), LocalDateTime.now());
    }

    private Object header(Store.WorkOrder order) {
        Store.Car car = store.car(order.carId);
        Store.Owner owner = car == null ? null : store.owner(car.ownerId);
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("carId", order.carId);
        data.put("carNum", car == null ? "" : car.carNum);
        data.put("carOwnerUserId", owner == null ? 0 : owner.id);
        data.put("carOwnerName", owner == null ? "" : owner.name);
        data.put("workBaseStatus", order.status);
        data.put("startTime", store.at(order.day, order.planStart));
        data.put("completeTime", store.at(order.day, order.planComplete));
        data.put("nowTime", store.at(order.day, now(order)));
        List<Map<String, String>> staff = new ArrayList<>();
        for (int staffId : order.staffIds) {
            Store.Staff member = store.staffMember(staffId);
            Store.User user = store.userByStaffId(staffId);
            Map<String, String> one = new LinkedHashMap<>();
            one.put("name", member == null ? "" : member.name);
            one.put("portrait", user == null ? null : user.portrait);
            staff.add(one);
        }
        data.put("staffBaseEntityList", staff);
        List<String> sns = new ArrayList<>(), names = new ArrayList<>();
        for (Store.Service service : live(order)) {
            sns.add(service.sn);
            names.add(service.name);
        }
        data.put("serviceBaseSnList", sns);
        data.put("serviceBaseNameList", names);
        return data;
    }

    /** An order can start now unless one of its workers has an open order of that day planned before it. */
    private boolean canStartNow(Store.WorkOrder order) {
        synchronized (store) {
            for (Store.WorkOrder other : store.workOrders) {
                if (other != order && other.status != 2 && other.day == order.day && other.planStart < order.planStart
                        && other.staffIds.stream().anyMatch(order.staffIds::contains)) {
                    return false;
                }
            }
        }
        return true;
    }

    /** Starts a new order now, keeping its planned length. */
    private Object startNow(Store.WorkOrder order) {
        if (order.status != 0) {
            throw new Backend.Refused("工单已开始");
        }
        if (!canStartNow(order)) {
            throw new Backend.Refused("该工位在此之前还有其它施工单");
        }
        int start = now(order);
        order.planComplete = start + order.planComplete - order.planStart;
        order.planStart = start;
        order.started = start;
        order.status = 1;
        Map<String, String> data = new LinkedHashMap<>();
        data.put("startTime", store.at(order.day, order.planStart));
        data.put("completeTime", store.at(order.day, order.planComplete));
        return data;
    }

    /**
     * Completes the order and answers true; a maintenance order answers false instead while a
     * standard step of another assigned worker is not recorded.
     */
    private boolean complete(Store.WorkOrder order) {
        if (order.status == 2) {
            throw new Backend.Refused("工单已完成");
        }
        if ("DETECTION".equals(order.category) && !InspectionRoutes.inspected(store, order)) {
            throw new Backend.Refused("还有检测项未提交");
        }
        if (!"DETECTION".equals(order.category)) {
            for (Store.Service service : live(order)) {
                if (service.standard && !store.recorded(order.id, service.sn)) {
                    return false;
                }
            }
        }
        order.completed = now(order);
        order.status = 2;
        return true;
    }

    private Object variants(Store.WorkOrder order) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Store.Service service : live(order)) {
            Map<String, Object> one = new LinkedHashMap<>();
            one.put("serviceBaseName", service.name);
            one.put("receiveVariantId", service.id);
            out.add(one);
        }
        return out;
    }

    /** Cancels one service; an order whose last service is cancelled is closed and leaves the list. */
    private void cancel(int receiveVariantId) {
        synchronized (store) {
            for (Store.WorkOrder order : store.workOrders) {
                for (Store.Service service : live(order)) {
                    if (service.id == receiveVariantId) {
                        service.canceled = true;
                        if (live(order).isEmpty()) {
                            store.workOrders.remove(order);
                        }
                        return;
                    }
                }
            }
        }
        throw new Backend.Refused("服务不存在或已取消");
    }
}
