// Course calls of the stand-in course server (see CourseServer): the data file plus in-memory, per-user state.
package stubserver;

import com.alibaba.fastjson.JSONObject;

import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.function.Predicate;
import java.util.stream.Collectors;

class CourseApi {
    static final int PAGE_SIZE = 10;
    static final String[] COURSE_FIELDS = {"id", "title", "description", "pic_path", "movie_url", "pay_type", "view",
            "write_author", "title_express"};
    /** Calls that refuse a missing or unknown token with {"sts":"0","msg":"请先登录"}. */
    static final Set<String> NEED_TOKEN = new HashSet<>(Arrays.asList("detail", "comment_add", "comment_del", "enjoy",
            "search", "search_history", "scan_history", "message", "message_del", "user_info", "suggest"));

    static class User {
        final String openid;
        final String token = UUID.randomUUID().toString();
        String nickname = "", headimgurl = "", phone = "", vip = "2";
        final Set<String> liked = new HashSet<>();
        final LinkedList<String> searches = new LinkedList<>(); // newest first
        final LinkedList<String> watched = new LinkedList<>();  // course ids, newest first
        final Set<String> clearedMessages = new HashSet<>();

        User(String openid) {
            this.openid = openid;
        }
    }

    private final String base;
    private final JSONObject data;
    private final List<JSONObject> courses = new ArrayList<>();   // newest (highest id) first
    private final List<JSONObject> comments = new ArrayList<>();  // all courses, with course_id and author
    private final Map<String, User> byOpenid = new HashMap<>();
    private final Map<String, User> byToken = new HashMap<>();
    private final Map<String, String> codes = new HashMap<>();     // phone -> code not yet used
    private final Map<String, String> lastCodes = new HashMap<>(); // phone -> last code made
    private final List<String> feedback = new ArrayList<>();
    private final SecureRandom random = new SecureRandom();
    private int lastCommentId;

    CourseApi(JSONObject data, String base) {
        this.data = data;
        this.base = base;
        for (Object o : data.getJSONArray("courses")) courses.add((JSONObject) o);
        courses.sort((a, b) -> Integer.compare(num(b.getString("id")), num(a.getString("id"))));
        for (Object o : data.getJSONArray("comments")) {
            JSONObject c = (JSONObject) o;
            c.put("author", "");
            comments.add(c);
            lastCommentId = Math.max(lastCommentId, num(c.getString("comment_id")));
        }
    }

    // ---- test hooks ----

    synchronized void setVip(String openid, String vip) {
        byOpenid.computeIfAbsent(openid, this::newUser).vip = vip;
    }

    synchronized String lastCode(String phone) {
        return lastCodes.get(phone);
    }

    synchronized List<String> feedback() {
        return new ArrayList<>(feedback);
    }

    // ---- calls ----

    /** Answers the course call NAME, or null for an unknown name. */
    synchronized JSONObject call(String name, Map<String, String> f) {
        User u = byToken.get(str(f.get("token")));
        if (NEED_TOKEN.contains(name) && u == null) return fail("请先登录");
        int page = pageNo(f.get("page"));
        String id = str(f.get("id"));
        JSONObject course = id.isEmpty() ? null : courses.stream()
                .filter(c -> id.equals(c.getString("id"))).findFirst().orElse(null);
        switch (name) {
            case "start":
                return ok("获取成功").fluentPut("banner", data.getJSONObject("start_banner"));
            case "index":
                return ok("获取成功").fluentPut("banner", data.getJSONArray("banners"))
                        .fluentPut("list", courseList(page(courses, page)));
            case "category":
                return ok("获取成功").fluentPut("list", page(data.getJSONArray("categories"), page));
            case "course_list": {
                String cate = str(f.get("cate_id"));
                String kw = str(f.get("keywords")).trim();
                List<JSONObject> found = filter(c -> (cate.isEmpty() || cate.equals(c.getString("cate_id")))
                        && (kw.isEmpty() || matches(c, kw)));
                return ok(found.isEmpty() ? "暂无课程" : "获取成功").fluentPut("list", courseList(page(found, page)));
            }
            case "detail": {
                if (course == null) return fail("课程不存在");
                if ("1".equals(course.getString("pay_type")) && !"1".equals(u.vip)) {
                    return ok("需开通VIP才能观看").fluentPut("vip", "0");
                }
                course.put("view", String.valueOf(num(course.getString("view")) + 1));
                u.watched.remove(id);
                u.watched.addFirst(id);
                JSONObject detail = course(course);
                detail.put("pic_path", base + detail.getString("pic_path")); // the detail loads it as it is
                detail.put("enjoy", str(course.getString("enjoy")));
                detail.put("content", str(course.getString("content")));
                return ok("获取成功").fluentPut("vip", "1").fluentPut("detail", detail)
                        .fluentPut("comment_list", page(commentsOf(id), 1));
            }
            case "comment_add": {
                String content = str(f.get("content")).trim();
                if (content.isEmpty()) return fail("评论内容不能为空");
                if (course == null) return fail("课程不存在");
                JSONObject c = new JSONObject(true);
                c.put("comment_id", String.valueOf(++lastCommentId));
                c.put("course_id", id);
                c.put("nickname", u.nickname);
                c.put("headimgurl", u.headimgurl);
                c.put("content", content);
                c.put("add_time", new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date()));
                c.put("author", u.openid);
                comments.add(c);
                return ok("评论成功").fluentPut("new_comment", comment(c));
            }
            case "comment_more": {
                List<JSONObject> list = page(commentsOf(id), page);
                return ok(list.isEmpty() ? "没有更多评论了" : "获取成功").fluentPut("comment_list", list);
            }
            case "comment_del": {
                JSONObject c = comments.stream().filter(x -> id.equals(x.getString("comment_id")))
                        .findFirst().orElse(null);
                if (c == null) return fail("评论不存在");
                if (!u.openid.equals(c.getString("author"))) return fail("只能删除自己的评论");
                comments.remove(c);
                return ok("删除成功");
            }
            case "enjoy":
                if (course == null) return fail("课程不存在");
                if (!u.liked.add(id)) return ok("您已赞过该课程");
                course.put("enjoy", String.valueOf(num(course.getString("enjoy")) + 1));
                return ok("点赞成功");
            case "search": {
                String kw = str(f.get("keywords")).trim();
                if (kw.isEmpty()) return fail("请输入搜索关键词");
                u.searches.remove(kw);
                u.searches.addFirst(kw);
                List<JSONObject> found = filter(c -> matches(c, kw));
                return ok(found.isEmpty() ? "没有找到相关课程" : "搜索成功")
                        .fluentPut("page", String.valueOf((found.size() + PAGE_SIZE - 1) / PAGE_SIZE))
                        .fluentPut("list", courseList(page(found, page)));
            }
            case "search_history":
                return ok("获取成功").fluentPut("history_list", u.searches.stream()
                        .map(k -> new JSONObject(true).fluentPut("keywords", k)).collect(Collectors.toList()));
            case "scan_history":
                return ok(u.watched.isEmpty() ? "暂无观看记录" : "获取成功").fluentPut("list", courseList(
                        u.watched.stream().map(w -> filter(c -> w.equals(c.getString("id"))))
                                .flatMap(List::stream).collect(Collectors.toList())));
            case "message": {
                List<JSONObject> list = new ArrayList<>();
                for (Object o : data.getJSONArray("messages")) {
                    JSONObject m = (JSONObject) o;
                    if (!u.clearedMessages.contains(m.getString("id"))) list.add(m);
                }
                return ok(list.isEmpty() ? "暂无消息" : "获取成功").fluentPut("system_list", page(list, page));
            }
            case "message_del":
                for (Object o : data.getJSONArray("messages")) u.clearedMessages.add(((JSONObject) o).getString("id"));
                return ok("清理成功");
            case "get_message":
                return ok("获取成功");
            case "user_info":
                return login(ok("获取成功"), u);
            case "config":
                return ok("获取成功").fluentPut("phone_call", data.getString("phone_call"));
            case "suggest": {
                String content = str(f.get("content")).trim();
                if (content.isEmpty()) return fail("反馈内容不能为空");
                feedback.add(content);
                return ok("提交成功，感谢您的反馈");
            }
            case "code": {
                String phone = str(f.get("phone")).trim();
                if (!phone.matches("\\d{11}")) return fail("请输入正确的手机号");
                String code = String.format("%06d", random.nextInt(1000000));
                codes.put(phone, code);
                lastCodes.put(phone, code);
                System.out.println("[course server] SMS code for " + phone + ": " + code);
                return ok("验证码已发送");
            }
            case "bind": {
                String phone = str(f.get("phone")).trim();
                String code = str(f.get("code")).trim();
                if (code.isEmpty() || !code.equals(codes.get(phone))) return fail("验证码错误");
                User owner = byOpenid.get(str(f.get("openid")));
                if (owner == null) return fail("用户不存在，请重新登录");
                for (User other : byOpenid.values()) {
                    if (other != owner && phone.equals(other.phone)) return fail("该手机号已绑定其他账号");
                }
                codes.remove(phone);
                owner.phone = phone;
                return login(ok("绑定成功"), owner);
            }
            case "wechat_login": {
                String openid = str(f.get("openid")).trim();
                if (openid.isEmpty()) return fail("微信授权失败，缺少openid");
                User w = byOpenid.computeIfAbsent(openid, this::newUser);
                if (!str(f.get("nickname")).isEmpty()) w.nickname = f.get("nickname");
                if (!str(f.get("headimgurl")).isEmpty()) w.headimgurl = f.get("headimgurl");
                JSONObject o = w.phone.isEmpty() ? ok("请先绑定手机号").fluentPut("sts", "9") : ok("登录成功");
                return login(o, w);
            }
            default:
                return null;
        }
    }

    // ---- helpers ----

    private User newUser(String openid) {
        User u = new User(openid);
        u.nickname = "用户" + (openid.length() > 4 ? openid.substring(openid.length() - 4) : openid);
        u.headimgurl = base + "upload/head.png";
        byToken.put(u.token, u);
        return u;
    }

    private static JSONObject login(JSONObject o, User u) {
        JSONObject info = new JSONObject(true);
        info.put("vip", u.vip);
        info.put("nickname", u.nickname);
        info.put("headimgurl", u.headimgurl);
        info.put("phone", u.phone);
        return o.fluentPut("token", u.token).fluentPut("userinfo", info);
    }

    private List<JSONObject> filter(Predicate<JSONObject> p) {
        return courses.stream().filter(p).collect(Collectors.toList());
    }

    private static boolean matches(JSONObject c, String kw) {
        String k = kw.toLowerCase();
        return str(c.getString("title")).toLowerCase().contains(k)
                || str(c.getString("description")).toLowerCase().contains(k);
    }

    /** Comments of a course, newest (highest comment_id) first, with the answer's five fields. */
    private List<JSONObject> commentsOf(String courseId) {
        return comments.stream().filter(c -> courseId.equals(c.getString("course_id")))
                .sorted((a, b) -> Integer.compare(num(b.getString("comment_id")), num(a.getString("comment_id"))))
                .map(CourseApi::comment).collect(Collectors.toList());
    }

    private static JSONObject comment(JSONObject c) {
        return pick(c, "comment_id", "nickname", "headimgurl", "content", "add_time");
    }

    private static JSONObject course(JSONObject c) {
        return pick(c, COURSE_FIELDS);
    }

    private static List<JSONObject> courseList(List<JSONObject> list) {
        return list.stream().map(CourseApi::course).collect(Collectors.toList());
    }

    private static JSONObject pick(JSONObject src, String... keys) {
        JSONObject o = new JSONObject(new LinkedHashMap<>());
        for (String k : keys) o.put(k, str(src.getString(k)));
        return o;
    }

    @SuppressWarnings("unchecked")
    private static <T> List<T> page(List<?> all, int page) {
        int from = (page - 1) * PAGE_SIZE;
        if (from >= all.size()) return new ArrayList<>();
        return new ArrayList<>((List<T>) all.subList(from, Math.min(all.size(), from + PAGE_SIZE)));
    }

    /** Pages count from 1; a missing, bad or smaller number means page 1. */
    private static int pageNo(String s) {
        return Math.max(1, num(s));
    }

    private static int num(String s) {
        try {
            return Integer.parseInt(str(s).trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static String str(String s) {
        return s == null ? "" : s;
    }

    private static JSONObject ok(String msg) {
        return new JSONObject(true).fluentPut("sts", "1").fluentPut("msg", msg);
    }

    private static JSONObject fail(String msg) {
        return new JSONObject(true).fluentPut("sts", "0").fluentPut("msg", msg);
    }
}
