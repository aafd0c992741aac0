// Stand-in backend (see Backend.java): the signed-in staff member's to-dos — list (open and done),
// save, read, edit, complete and undo, mark read, delete — and the car owners a to-do can be for.
package backend;

import com.google.gson.JsonObject;

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

class TaskRoutes {

    static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");

    private final Store store;
    private final CrmRoutes crm;

    TaskRoutes(Store store, CrmRoutes crm) {
        this.store = store;
        this.crm = crm;
        // the seed gives reminders as a day offset and a minute of that day
        for (Store.ToDo todo : store.todos) {
            if (todo.remindDay != null) {
                todo.remindTime = store.at(todo.remindDay, todo.remindMinute);
            }
            if (todo.mgtCreate == null) {
                todo.mgtCreate = store.at(-1, 540);
            }
        }
    }

    void register(Backend backend) {
        backend.route("GET", "/api/todoList/mapToDoList", this::mapToDoList);
        backend.route("POST", "/api/todoList/saveToDo", this::saveToDo);
        backend.route("GET", "/api/todoList/getToDo", call -> bean(mine(call)));
        backend.route("POST", "/api/todoList/updateToDo", this::updateToDo);
        backend.route("POST", "/api/todoList/completeToDo", call -> {
            mine(call).completed = true;
            return null;
        });
        backend.route("POST", "/api/todoList/cancelCompleteToDo", call -> {
            mine(call).completed = false;
            return null;
        });
        backend.route("POST", "/api/todoList/updateToDoRead", call -> {
            mine(call).read = true;
            return null;
        });
        backend.route("POST", "/api/todoList/delToDo", call -> {
            Store.ToDo todo = mine(call);
            synchronized (store) {
                store.todos.remove(todo);
            }
            return null;
        });
        backend.route("GET", "/api/todoList/pageFollowCarOwnerUser", this::pageFollowCarOwnerUser);
    }

    /** The user's open and done to-dos, by reminder time (soonest first, none last) or newest first. */
    private Object mapToDoList(Backend.Call call) {
        Store.User user = store.signedIn(call.token());
        Comparator<Store.ToDo> order = "remindTime".equals(call.query.get("orderParam"))
                ? Comparator.comparing((Store.ToDo t) -> t.remindTime == null || t.remindTime.isEmpty() ? "~" : t.remindTime)
                : Comparator.comparing((Store.ToDo t) -> t.mgtCreate).reversed();
        List<Map<String, Object>> open = new ArrayList<>();
        List<Map<String, Object>> done = new ArrayList<>();
        synchronized (store) {
            store.todos.stream().filter(t -> t.userId == user.userId).sorted(order.thenComparing(t -> -t.id))
                    .forEach(t -> (t.completed ? done : open).add(bean(t)));
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("unDoList", open);
        data.put("completeList", done);
        return data;
    }

    private Object saveToDo(Backend.Call call) {
        Store.User user = store.signedIn(call.token());
        Store.ToDo todo = new Store.ToDo();
        todo.userId = user.userId;
        todo.mgtCreate = LocalDateTime.now().format(TIME);
        fill(todo, call.json());
        synchronized (store) {
            todo.id = store.todos.stream().mapToInt(t -> t.id).max().orElse(0) + 1;
            store.todos.add(todo);
        }
        return todo.id;
    }

    private Object updateToDo(Backend.Call call) {
        JsonObject body = call.json();
        Store.ToDo todo = mine(store.signedIn(call.token()), body.has("id") ? body.get("id").getAsInt() : 0);
        String before = todo.remindTime;
        fill(todo, body);
        if (todo.remindTime != null && !todo.remindTime.equals(before)) {
            todo.read = false;
        }
        return null;
    }

    /** Content, reminder (a new one today or later), priority and owner from a save or update body. */
    private void fill(Store.ToDo todo, JsonObject body) {
        String content = AccountRoutes.string(body, "content");
        if (content.isEmpty()) {
            throw new Backend.Refused("请输入待办内容");
        }
        String remind = AccountRoutes.string(body, "remindTime");
        if (!remind.isEmpty() && !remind.equals(todo.remindTime) && LocalDateTime.parse(remind, TIME).toLocalDate().isBefore(LocalDateTime.now().toLocalDate())) {
            throw new Backend.Refused("只能选择今天或以后的时间");
        }
        int owner = body.has("carOwnerUserId") ? body.get("carOwnerUserId").getAsInt() : 0;
        if (owner != 0) {
            crm.owner(owner);
        }
        String level = AccountRoutes.string(body, "priorityLevel");
        todo.content = content;
        todo.remindTime = remind.isEmpty() ? null : remind;
        todo.priorityLevel = level.isEmpty() ? "NONTH" : level;
        todo.carOwnerUserId = owner;
    }

    private Store.ToDo mine(Backend.Call call) {
        return mine(store.signedIn(call.token()), Integer.parseInt(call.param("id")));
    }

    private Store.ToDo mine(Store.User user, int id) {
        synchronized (store) {
            for (Store.ToDo todo : store.todos) {
                if (todo.id == id && todo.userId == user.userId) {
                    return todo;
                }
            }
        }
        throw new Backend.Refused("待办事项不存在");
    }

    /** A to-do as the app reads it, with its owner's name and plates and its creator's name. */
    private Map<String, Object> bean(Store.ToDo todo) {
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("id", todo.id);
        out.put("content", todo.content);
        out.put("remindTime", todo.remindTime);
        out.put("priorityLevel", todo.priorityLevel);
        out.put("carOwnerUserId", todo.carOwnerUserId);
        if (todo.carOwnerUserId != 0) {
            out.put("carOwnerUserName", crm.owner(todo.carOwnerUserId).name);
            out.put("carNumList", crm.plates(todo.carOwnerUserId));
        }
        synchronized (store) {
            store.users.stream().filter(u -> u.userId == todo.userId).findFirst().ifPresent(u -> out.put("operator", u.staffName));
        }
        out.put("mgtCreate", todo.mgtCreate);
        return out;
    }

    /** The owners the user follows, matching the keyword on name, phone or plate, one page. */
    private Object pageFollowCarOwnerUser(Backend.Call call) {
        Store.User user = store.signedIn(call.token());
        String keyword = call.query.getOrDefault("keyWord", "");
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Store.Owner owner : crm.followed(user)) {
            if (crm.matches(owner, keyword)) {
                Map<String, Object> row = new LinkedHashMap<>();
                row.put("id", owner.id);
                row.put("name", owner.name);
                row.put("firstName", CrmRoutes.firstName(owner));
                row.put("mobile", owner.mobile);
                row.put("imgUrl", owner.portrait);
                row.put("carNumList", crm.plates(owner.id));
                rows.add(row);
            }
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("list", CrmRoutes.page(rows, call.query.get("pageNum"), call.query.get("pageSize")));
        data.put("total", rows.size());
        return data;
    }
}
