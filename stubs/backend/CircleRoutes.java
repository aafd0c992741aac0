// Stand-in backend (see Backend.java): the car-friend circle — groups, members and their mute and
// pin state, posts page by page, posting under the daily limit, reposts, comments and replies,
// likes, unread interactions, owner profiles with cover likes, finding and inviting car owners —
// and the community paths of chat: an owner by IM account and the contact history.
package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;
import java.util.stream.Collectors;

class CircleRoutes {

    private static final long MINUTE = 60_000L, DAY = 24 * 60 * MINUTE;
    private static final String OWNER = "CAROWNER", STAFF = "MECHANIC";

    private final Store store;
    private int nextId = 10_000;

    CircleRoutes(Store store) {
        this.store = store;
        long now = System.currentTimeMillis();
        for (Store.CircleGroup group : store.circleGroups) {
            for (Store.CircleMember member : group.members) {
                member.joined = now - member.joinedDaysAgo * DAY;
            }
        }
        for (Store.Visit visit : store.visits) {
            if (visit.contentDatetime == null && visit.day != null) {
                visit.contentDatetime = store.at(visit.day, visit.minute);
            }
        }
        for (Store.CirclePost post : store.circlePosts) {
            post.at = now - post.minutesAgo * MINUTE;
            for (Store.CircleInteraction i : post.thumbs) {
                i.at = now - i.minutesAgo * MINUTE;
            }
            for (Store.CircleInteraction i : post.discusses) {
                i.at = now - i.minutesAgo * MINUTE;
            }
        }
    }

    void register(Backend backend) {
        backend.route("GET", "/api/circle/getCircleGroupInfo/{}", this::groupPosts);
        backend.route("GET", "/api/circle/getCircleGroupSign", this::groupSign);
        backend.route("GET", "/api/circle/getCircleRelevanceEntities", this::members);
        backend.route("POST", "/api/circle/saveCircleCarOwnerGroupRelevance", this::join);
        backend.route("POST", "/api/circle/dropCircleGroup", call -> {
            Store.CircleMember member = membership(group(call.param("circleGroupId")), me(call), true);
            member.status = 0;
            member.topOrNot = false;
            return null;
        });
        backend.route("POST", "/api/circle/shieldCircleGroupOn", call -> relevance(call).status = 2);
        backend.route("POST", "/api/circle/shieldCircleGroupOff", call -> relevance(call).status = 1);
        backend.route("POST", "/api/circle/topCircleGroupOn", call -> relevance(call).topOrNot = true);
        backend.route("POST", "/api/circle/topCircleGroupOff", call -> relevance(call).topOrNot = false);
        backend.route("GET", "/api/circle/countNotReadInteraction", call -> unread(call).size());
        backend.route("GET", "/api/circle/getNotReadInteractionList", this::unreadList);
        backend.route("GET", "/api/circle/validateCirclePost", call -> postedToday(me(call)) >= store.circlePostDailyLimit);
        backend.route("POST", "/api/circle/saveCirclePost", call -> save(call, 0));
        backend.route("POST", "/api/circle/saveRepeatCirclePost", call -> save(call, post(call.param("circlePostBaseId")).id));
        backend.route("POST", "/api/circle/delCirclePost", this::deletePost);
        backend.route("GET", "/api/circle/getCirclePostInfo", call -> postJson(post(call.param("circlePostBaseId")), me(call), true));
        backend.route("POST", "/api/circle/saveThumbs", call -> like(call, true));
        backend.route("POST", "/api/circle/delThumbs", call -> like(call, false));
        backend.route("POST", "/api/circle/saveDiscuss", this::comment);
        backend.route("POST", "/api/circle/delDiscuss", this::deleteComment);
        backend.route("GET", "/api/circle/getCarOwnerInfoAndPosts", this::profile);
        backend.route("POST", "/api/circle/thumbsCover", call -> cover(call, true));
        backend.route("POST", "/api/circle/cancelThumbsCover", call -> cover(call, false));
        backend.route("GET", "/api/circle/searchCarOwnerByMobile", this::search);
        backend.route("GET", "/api/circle/sendSmsInvitation", this::invite);
        backend.route("GET", "/api/community/getMobileVisitConnectAmount", this::ownerByIm);
        backend.route("GET", "/api/community/listCommunication", this::communications);
    }

    /** The signed-in staff member as a person of the circle. */
    private static final class Me {
        final int id;
        final String type = STAFF;

        Me(int id) {
            this.id = id;
        }

        boolean is(int userId, String postType) {
            return id == userId && type.equals(postType);
        }
    }

    private Me me(Backend.Call call) {
        return new Me(store.signedIn(call.token()).userId);
    }

    private static int number(String value) {
        try {
            return Integer.parseInt(value);
        } catch (NumberFormatException e) {
            throw new Backend.Refused("参数错误");
        }
    }

    private synchronized Store.CircleGroup group(String id) {
        int groupId = number(id);
        Store.CircleGroup group = first(store.circleGroups, g -> g.id == groupId);
        if (group == null) {
            throw new Backend.Refused("小组不存在");
        }
        return group;
    }

    private synchronized Store.CirclePost post(String id) {
        Store.CirclePost post = postOrNull(number(id));
        if (post == null) {
            throw new Backend.Refused("该帖子已删除");
        }
        return post;
    }

    private Store.CirclePost postOrNull(int id) {
        return first(store.circlePosts, p -> p.id == id);
    }

    private static <T> T first(List<T> list, Predicate<T> test) {
        for (T item : list) {
            if (test.test(item)) {
                return item;
            }
        }
        return null;
    }

    /** The person's membership of the group; with must, refused when they are not a member. */
    private static Store.CircleMember membership(Store.CircleGroup group, Me me, boolean must) {
        for (Store.CircleMember member : group.members) {
            if (me.is(member.userId, member.userPostType) && (member.status != 0 || !must)) {
                return member;
            }
        }
        if (must) {
            throw new Backend.Refused("你还未加入该群~");
        }
        return null;
    }

    private static boolean joined(Store.CircleGroup group, Me me) {
        Store.CircleMember member = membership(group, me, false);
        return member != null && member.status != 0;
    }

    /** The signed-in person's membership with the given id. */
    private synchronized Store.CircleMember relevance(Backend.Call call) {
        int id = number(call.param("circleCarOwnerGroupRelevanceId"));
        Me me = me(call);
        for (Store.CircleGroup group : store.circleGroups) {
            for (Store.CircleMember member : group.members) {
                if (member.id == id && me.is(member.userId, member.userPostType) && member.status != 0) {
                    return member;
                }
            }
        }
        throw new Backend.Refused("你还未加入该群~");
    }

    // ---- people: car owners and staff members

    private Store.User staffUser(int id) {
        return first(store.users, u -> u.userId == id);
    }

    private String name(int id, String type) {
        if (STAFF.equals(type)) {
            Store.User user = staffUser(id);
            return user == null ? "" : user.staffName;
        }
        Store.Owner owner = store.owner(id);
        return owner == null ? "" : owner.name;
    }

    private String portrait(int id, String type) {
        if (STAFF.equals(type)) {
            Store.User user = staffUser(id);
            return user == null ? null : user.portrait;
        }
        Store.Owner owner = store.owner(id);
        return owner == null ? null : owner.portrait;
    }

    private String introduction(int id, String type) {
        Store.Owner owner = OWNER.equals(type) ? store.owner(id) : null;
        return owner == null || owner.introduction == null ? "" : owner.introduction;
    }

    // ---- groups

    private Object groupPosts(Backend.Call call) {
        Me me = me(call);
        synchronized (this) {
            Store.CircleGroup group = group(call.path.substring(call.path.lastIndexOf('/') + 1));
            int pageNum = Math.max(1, number(call.query.getOrDefault("pageNum", "1")));
            int pageSize = Math.max(1, number(call.query.getOrDefault("pageSize", "10")));
            List<Store.CirclePost> posts = new ArrayList<>();
            for (Store.CirclePost post : store.circlePosts) {
                if (post.groupId == group.id) {
                    posts.add(post);
                }
            }
            posts.sort((a, b) -> Long.compare(b.at, a.at));
            List<Object> list = new ArrayList<>();
            for (int i = (pageNum - 1) * pageSize; i < Math.min(posts.size(), pageNum * pageSize); i++) {
                list.add(postJson(posts.get(i), me, false));
            }
            Map<String, Object> entity = groupJson(group);
            Store.CircleMember member = membership(group, me, false);
            entity.put("hasJoin", member != null && member.status != 0);
            entity.put("joinTime", member == null ? null : time(member.joined));
            entity.put("resourceUrlBG", group.resourceUrlBG);
            entity.put("mgtCreate", time(System.currentTimeMillis() - group.createdDaysAgo * DAY));
            entity.put("status", true);
            Map<String, Object> page = new LinkedHashMap<>();
            page.put("pageNum", pageNum);
            page.put("pageSize", pageSize);
            page.put("total", posts.size());
            page.put("pages", (posts.size() + pageSize - 1) / pageSize);
            page.put("size", list.size());
            page.put("list", list);
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("circleGroupEntity", entity);
            data.put("circlePostBaseList", page);
            return data;
        }
    }

    private Map<String, Object> groupJson(Store.CircleGroup group) {
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("id", group.id);
        out.put("name", group.name);
        out.put("sign", group.sign);
        out.put("introduction", group.introduction);
        out.put("resourceUrl", group.resourceUrl);
        out.put("carOwnerAmount", activeMembers(group).size());
        return out;
    }

    private static List<Store.CircleMember> activeMembers(Store.CircleGroup group) {
        return group.members.stream().filter(m -> m.status != 0).collect(Collectors.toList());
    }

    private Object groupSign(Backend.Call call) {
        Me me = me(call);
        synchronized (this) {
            Store.CircleGroup group = group(call.param("circleGroupId"));
            List<Store.CircleMember> active = activeMembers(group);
            Map<String, Object> circleGroup = groupJson(group);
            List<Object> owners = new ArrayList<>();
            for (Store.CircleMember member : active) {
                owners.add(memberJson(member));
            }
            circleGroup.put("carOwnerList", owners);
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("carOwnerUserAmount", active.size());
            data.put("circleGroup", circleGroup);
            Store.CircleMember member = membership(group, me, false);
            if (member != null) {
                data.put("circleCarOwnerGroupRelevance", memberJson(member));
            }
            return data;
        }
    }

    private Map<String, Object> memberJson(Store.CircleMember member) {
        Map<String, Object> o = new LinkedHashMap<>();
        o.put("id", member.id);
        o.put("userId", member.userId);
        o.put("userName", name(member.userId, member.userPostType));
        o.put("userPostType", member.userPostType);
        o.put("userResourceUrl", portrait(member.userId, member.userPostType));
        o.put("status", member.status);
        o.put("topOrNot", member.topOrNot);
        o.put("joinTime", time(member.joined));
        return o;
    }

    private Object members(Backend.Call call) {
        me(call);
        synchronized (this) {
            Store.CircleGroup group = group(call.param("circleGroupId"));
            List<Object> out = new ArrayList<>();
            for (Store.CircleMember member : activeMembers(group)) {
                Map<String, Object> o = memberJson(member);
                o.put("circleGroupId", group.id);
                o.put("staffBaseId", STAFF.equals(member.userPostType) ? staffUser(member.userId).staffId : 0);
                out.add(o);
            }
            return out;
        }
    }

    private Object join(Backend.Call call) {
        Me me = me(call);
        synchronized (this) {
            Store.CircleGroup group = group(call.param("circleGroupId"));
            Store.CircleMember member = membership(group, me, false);
            if (member == null) {
                member = new Store.CircleMember();
                member.id = nextId++;
                member.userId = me.id;
                member.userPostType = me.type;
                group.members.add(member);
            } else if (member.status != 0) {
                throw new Backend.Refused("你已加入该群");
            }
            member.status = 1;
            member.joined = System.currentTimeMillis();
            return null;
        }
    }

    // ---- unread interactions: likes and comments of others on my posts

    private List<Object[]> unread(Backend.Call call) {
        Me me = me(call);
        synchronized (this) {
            Store.CircleGroup group = group(call.param("circleGroupId"));
            List<Object[]> out = new ArrayList<>();
            for (Store.CirclePost post : store.circlePosts) {
                if (post.groupId != group.id || !me.is(post.publishUserId, post.publishPostType)) {
                    continue;
                }
                for (Store.CircleInteraction i : post.thumbs) {
                    if (!i.read && !me.is(i.userId, i.userPostType)) {
                        out.add(new Object[]{post, i, "THUMBS"});
                    }
                }
                for (Store.CircleInteraction i : post.discusses) {
                    if (!i.read && !me.is(i.userId, i.userPostType)) {
                        out.add(new Object[]{post, i, "DISCUSS"});
                    }
                }
            }
            out.sort((a, b) -> Long.compare(((Store.CircleInteraction) b[1]).at, ((Store.CircleInteraction) a[1]).at));
            return out;
        }
    }

    private Object unreadList(Backend.Call call) {
        List<Object> out = new ArrayList<>();
        synchronized (this) {
            for (Object[] row : unread(call)) {
                Store.CirclePost post = (Store.CirclePost) row[0];
                Store.CircleInteraction i = (Store.CircleInteraction) row[1];
                i.read = true;
                Map<String, Object> o = new LinkedHashMap<>();
                o.put("id", i.id);
                o.put("interactionType", row[2]);
                o.put("interactionUserId", i.userId);
                o.put("interactionUserName", name(i.userId, i.userPostType));
                o.put("interactionUserPostType", i.userPostType);
                o.put("interactionUserResourceUrl", portrait(i.userId, i.userPostType));
                o.put("content", i.content);
                o.put("mgtCreate", time(i.at));
                o.put("circlePostBaseId", post.id);
                o.put("circlePostContent", post.content);
                o.put("circlePostResourceUrl", post.pictures.isEmpty() ? null : post.pictures.get(0));
                out.add(o);
            }
        }
        return out;
    }

    // ---- posts

    private long postedToday(Me me) {
        Calendar day = Calendar.getInstance();
        day.set(Calendar.HOUR_OF_DAY, 0);
        day.set(Calendar.MINUTE, 0);
        day.set(Calendar.SECOND, 0);
        day.set(Calendar.MILLISECOND, 0);
        synchronized (this) {
            return store.circlePosts.stream()
                    .filter(p -> me.is(p.publishUserId, p.publishPostType) && p.at >= day.getTimeInMillis()).count();
        }
    }

    /** Saves a post of the signed-in member, or a repost of the given post (repeatOf != 0). */
    private Object save(Backend.Call call, int repeatOf) {
        Me me = me(call);
        JsonObject body = call.json();
        synchronized (this) {
            Store.CircleGroup group = group(AccountRoutes.string(body, "circleGroupId"));
            membership(group, me, true);
            if (postedToday(me) >= store.circlePostDailyLimit) {
                throw new Backend.Refused("您当日发帖次数超限，请明天再试");
            }
            String content = AccountRoutes.string(body, "content");
            List<String> pictures = new ArrayList<>();
            if (body.has("resourceIdItem") && body.get("resourceIdItem").isJsonArray()) {
                for (JsonElement e : body.getAsJsonArray("resourceIdItem")) {
                    Store.StoredFile file = store.fileById(e.getAsInt());
                    if (file == null) {
                        throw new Backend.Refused("图片不存在");
                    }
                    pictures.add("localhost:" + Backend.PORT + "/files/" + file.key);
                }
            }
            if (repeatOf == 0 && decode(content).trim().isEmpty() && pictures.isEmpty()) {
                throw new Backend.Refused("请输入内容");
            }
            Store.CirclePost post = new Store.CirclePost();
            post.id = nextId++;
            post.groupId = group.id;
            post.publishUserId = me.id;
            post.publishPostType = me.type;
            post.content = content;
            post.location = AccountRoutes.string(body, "location");
            post.locationAddress = AccountRoutes.string(body, "locationAddress");
            post.pictures = pictures;
            post.repeatPostId = repeatOf;
            post.at = System.currentTimeMillis();
            store.circlePosts.add(post);
            return post.id;
        }
    }

    private Object deletePost(Backend.Call call) {
        Me me = me(call);
        synchronized (this) {
            Store.CirclePost post = post(call.param("circlePostId"));
            if (!me.is(post.publishUserId, post.publishPostType)) {
                throw new Backend.Refused("只能删除自己的帖子");
            }
            store.circlePosts.remove(post);
            return null;
        }
    }

    private Object like(Backend.Call call, boolean on) {
        Me me = me(call);
        synchronized (this) {
            Store.CirclePost post = post(call.param("circlePostBaseId"));
            post.thumbs.removeIf(t -> me.is(t.userId, t.userPostType));
            if (on) {
                Store.CircleInteraction thumb = new Store.CircleInteraction();
                thumb.id = nextId++;
                thumb.userId = me.id;
                thumb.userPostType = me.type;
                thumb.at = System.currentTimeMillis();
                post.thumbs.add(thumb);
            }
            return null;
        }
    }

    private Object comment(Backend.Call call) {
        Me me = me(call);
        String text = new String(call.body, StandardCharsets.UTF_8).trim();
        String content = text.startsWith("\"") ? JsonParser.parseString(text).getAsString() : text;
        String plain = decode(content).trim();
        if (plain.isEmpty()) {
            throw new Backend.Refused("不能发送空内容");
        }
        if (plain.length() > 100) {
            throw new Backend.Refused("评论不能超过100字");
        }
        synchronized (this) {
            Store.CirclePost post = post(call.param("circlePostBaseId"));
            Store.CircleInteraction discuss = new Store.CircleInteraction();
            discuss.id = nextId++;
            discuss.userId = me.id;
            discuss.userPostType = me.type;
            discuss.content = content;
            String to = call.query.get("toInteractionUserId");
            if (to != null && number(to) != 0) {
                discuss.toUserId = number(to);
                discuss.toUserPostType = call.query.getOrDefault("toInteractionUserPostType", OWNER);
            }
            discuss.at = System.currentTimeMillis();
            post.discusses.add(discuss);
            return discuss.id;
        }
    }

    private Object deleteComment(Backend.Call call) {
        Me me = me(call);
        int id = number(call.param("circlePostInteractionId"));
        synchronized (this) {
            for (Store.CirclePost post : store.circlePosts) {
                for (Store.CircleInteraction discuss : post.discusses) {
                    if (discuss.id == id) {
                        if (!me.is(discuss.userId, discuss.userPostType)) {
                            throw new Backend.Refused("只能删除自己的评论");
                        }
                        post.discusses.remove(discuss);
                        return null;
                    }
                }
            }
        }
        throw new Backend.Refused("评论不存在");
    }

    /** A post as the app reads it; with details, its comments too. */
    private Map<String, Object> postJson(Store.CirclePost post, Me me, boolean details) {
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("id", post.id);
        out.put("circleGroupId", post.groupId);
        for (Store.CircleGroup group : store.circleGroups) {
            if (group.id == post.groupId) {
                out.put("circleGroupName", group.name);
                out.put("hasJoinThisGroup", joined(group, me));
            }
        }
        out.put("content", post.content);
        out.put("location", post.location);
        out.put("locationAddress", post.locationAddress);
        out.put("mgtCreate", time(post.at));
        out.put("publishUserId", post.publishUserId);
        out.put("publishPostType", post.publishPostType);
        out.put("publishUserName", name(post.publishUserId, post.publishPostType));
        out.put("publishUserResourceUrl", portrait(post.publishUserId, post.publishPostType));
        out.put("publicUserIntroduction", introduction(post.publishUserId, post.publishPostType));
        out.put("resourceList", resources(post));
        out.put("workProcedureStepList", new ArrayList<>());
        out.put("thumbsAmount", post.thumbs.size());
        out.put("thumbsOrNot", post.thumbs.stream().anyMatch(t -> me.is(t.userId, t.userPostType)));
        out.put("discussAmount", post.discusses.size());
        out.put("repeatOrNot", post.repeatPostId != 0);
        out.put("repeatPostId", post.repeatPostId);
        Store.CirclePost original = post.repeatPostId == 0 ? null : postOrNull(post.repeatPostId);
        if (original != null) {
            out.put("repeatCirclePostBaseEntity", postJson(original, me, false));
        }
        List<Object> discusses = new ArrayList<>();
        if (details) {
            for (Store.CircleInteraction d : post.discusses) {
                Map<String, Object> o = new LinkedHashMap<>();
                o.put("id", d.id);
                o.put("content", d.content);
                o.put("mgtCreate", time(d.at));
                o.put("interactionUserId", d.userId);
                o.put("interactionUserName", name(d.userId, d.userPostType));
                o.put("interactionUserPostType", d.userPostType);
                o.put("interactionUserResourceUrl", portrait(d.userId, d.userPostType));
                if (d.toUserPostType != null) {
                    o.put("toInteractionUserName", name(d.toUserId, d.toUserPostType));
                    o.put("toInteractionUserPostType", d.toUserPostType);
                }
                discusses.add(o);
            }
        }
        out.put("discussList", discusses);
        return out;
    }

    private static List<Object> resources(Store.CirclePost post) {
        List<Object> out = new ArrayList<>();
        for (String url : post.pictures) {
            Map<String, String> r = new LinkedHashMap<>();
            r.put("downloadUrl", url);
            out.add(r);
        }
        return out;
    }

    // ---- profiles

    private Object profile(Backend.Call call) {
        Me me = me(call);
        int id = number(call.param("publishUserId"));
        String type = call.query.getOrDefault("postType", OWNER);
        synchronized (this) {
            Store.Owner owner = OWNER.equals(type) ? store.owner(id) : null;
            if (OWNER.equals(type) ? owner == null : staffUser(id) == null) {
                throw new Backend.Refused("用户不存在");
            }
            Map<String, Object> entity = new LinkedHashMap<>();
            entity.put("name", name(id, type));
            entity.put("imgUrl", portrait(id, type));
            if (owner != null) {
                entity.put("sign", owner.sign);
                entity.put("gender", owner.sex);
                entity.put("birthday", owner.birthday);
                entity.put("address", owner.address);
                entity.put("introduction", owner.introduction);
            }
            entity.put("coverThumbsAmount", store.coverThumbs.stream()
                    .filter(t -> t.userId == id && type.equals(t.postType)).count());
            entity.put("coverThumbsOrNot", store.coverThumbs.stream()
                    .anyMatch(t -> t.userId == id && type.equals(t.postType) && me.is(t.byUserId, t.byPostType)));
            List<Object> groups = new ArrayList<>();
            for (Store.CircleGroup group : store.circleGroups) {
                for (Store.CircleMember member : group.members) {
                    if (member.userId == id && type.equals(member.userPostType) && member.status != 0) {
                        Map<String, Object> g = new LinkedHashMap<>();
                        g.put("circleGroupName", group.name);
                        g.put("joinTime", time(member.joined));
                        g.put("status", member.status);
                        groups.add(g);
                    }
                }
            }
            entity.put("circleCarOwnerGroupRelevanceList", groups);
            List<Store.CirclePost> posts = new ArrayList<>();
            for (Store.CirclePost post : store.circlePosts) {
                if (post.publishUserId == id && type.equals(post.publishPostType)) {
                    posts.add(post);
                }
            }
            posts.sort((a, b) -> Long.compare(b.at, a.at));
            List<Object> list = new ArrayList<>();
            for (Store.CirclePost post : posts) {
                list.add(postJson(post, me, false));
            }
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("carOwnerUserEntity", entity);
            data.put("postsList", list);
            data.put("pages", 1);
            return data;
        }
    }

    private Object cover(Backend.Call call, boolean on) {
        Me me = me(call);
        int id = number(call.param("userId"));
        String type = call.query.getOrDefault("postType", OWNER);
        synchronized (this) {
            store.coverThumbs.removeIf(t -> t.userId == id && type.equals(t.postType) && me.is(t.byUserId, t.byPostType));
            if (on) {
                Store.CoverThumb thumb = new Store.CoverThumb();
                thumb.userId = id;
                thumb.postType = type;
                thumb.byUserId = me.id;
                thumb.byPostType = me.type;
                store.coverThumbs.add(thumb);
            }
            return null;
        }
    }

    // ---- finding and inviting car owners

    private Object search(Backend.Call call) {
        me(call);
        String mobile = call.param("mobile").trim();
        List<Object> out = new ArrayList<>();
        if (mobile.isEmpty()) {
            return out;
        }
        synchronized (this) {
            for (Store.Owner owner : store.owners) {
                if (owner.mobile != null && owner.mobile.contains(mobile)) {
                    Map<String, Object> o = new LinkedHashMap<>();
                    o.put("id", owner.id);
                    o.put("name", owner.name);
                    o.put("mobile", owner.mobile);
                    o.put("imgUrl", owner.portrait);
                    o.put("gender", owner.sex);
                    out.add(o);
                }
            }
        }
        return out;
    }

    private Object invite(Backend.Call call) {
        me(call);
        String mobile = call.param("mobile").replaceAll("[^0-9]", "");
        if (!mobile.matches("1\\d{10}")) {
            throw new Backend.Refused("手机号码格式不正确");
        }
        synchronized (this) {
            if (store.owners.stream().anyMatch(o -> mobile.equals(o.mobile))) {
                throw new Backend.Refused("该车主已注册");
            }
            // no SMS goes out: the invitation is recorded and logged
            store.smsInvitations.add(mobile);
        }
        System.out.println("[backend] SMS invitation to " + mobile);
        return null;
    }

    // ---- community: an owner by IM account, the contact history

    private Object ownerByIm(Backend.Call call) {
        me(call);
        String im = call.param("timIdentifier");
        synchronized (this) {
            for (Store.Owner owner : store.owners) {
                if (im.equals(owner.timIdentifier)) {
                    Map<String, Object> data = new LinkedHashMap<>();
                    data.put("carOwnerUserId", owner.id);
                    data.put("mobile", owner.mobile);
                    String year = String.valueOf(Calendar.getInstance().get(Calendar.YEAR));
                    data.put("connectAmount", store.visits.stream().filter(v -> v.carOwnerUserId == owner.id
                            && "MOBILE".equals(v.visitType) && "CONNECT".equals(v.visitStatus) && v.contentDatetime.startsWith(year)).count());
                    return data;
                }
            }
        }
        throw new Backend.Refused("车主不存在");
    }

    private Object communications(Backend.Call call) {
        me(call);
        int ownerId = number(call.param("carOwnerUserId"));
        List<Map<String, Object>> out = new ArrayList<>();
        synchronized (this) {
            for (Store.Visit visit : store.visits) {
                if (visit.carOwnerUserId == ownerId) {
                    Map<String, Object> o = new LinkedHashMap<>();
                    o.put("id", visit.id);
                    o.put("content", visit.content);
                    o.put("contentDatetime", visit.contentDatetime);
                    o.put("operatorId", visit.userId);
                    o.put("operatorName", name(visit.userId, STAFF));
                    o.put("operatorType", STAFF);
                    o.put("visitType", visit.visitType);
                    o.put("visitStatus", visit.visitStatus);
                    out.add(o);
                }
            }
        }
        out.sort((a, b) -> String.valueOf(b.get("contentDatetime")).compareTo(String.valueOf(a.get("contentDatetime"))));
        return out;
    }

    // ----

    private static String time(long millis) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(millis));
    }

    private static String decode(String value) {
        try {
            return URLDecoder.decode(value.replaceAll("%(?![0-9a-fA-F]{2})", "%25"), StandardCharsets.UTF_8);
        } catch (IllegalArgumentException e) {
            return value;
        }
    }
}
