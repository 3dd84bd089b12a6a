/*
 * Stands in for the backend's feed: posts ("dongtai") and the impressions users get from votes,
 * with their comments and diggs, and the notices these make (ZhenzhenApi: /zhenzhen/feed/list/v5/,
 * discovery/list/v5/, dongtai/detail/, dongtai/count/, dongtai/list/, dongtai/post_comment/,
 * delete_comment/, comment_page/, comment_list/, dongtai/digg/, dongtai/visible/, action/delete/,
 * action/dislike/, vote/detail/, vote/both_history/, notice/list/v2/), and the dongtai, notice and
 * yinxiang badges of /zhenzhen/badge/detail/ (MainEndpoints) through ApiServer.badgeUsers.
 * Everything listed is what requests built: posts, videos and votes come in through Feed.addPost,
 * Feed.addVideo and Feed.addVote (the publish and vote endpoints call them, ApiServer.feed is this
 * part's Feed), comments and diggs through the requests below. Lists run newest first; a page's
 * cursor is the id of its last item, and the next page holds the items older than it.
 */
package server;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import static server.ApiServer.fail;
import static server.ApiServer.obj;
import static server.ApiServer.ok;

public final class ImpressionEndpoints {
    static final int PAGE_SIZE = 20;
    /** How an impression names its (anonymous) voter. */
    static final String VOTER_DESC = "来自一位好友";

    static void register(ApiServer s) {
        Feed f = new Feed(s);
        s.feed = f;
        s.route("/zhenzhen/feed/list/v5/", r -> {
            f.markSeen(f.lastSeenPost, s.user(r), f.all);
            return ok(f.page(s.user(r), f.posts(r.longParam("board_ids", 0)), r));
        });
        s.route("/zhenzhen/discovery/list/v5/", r -> ok(f.page(s.user(r), f.posts(r.longParam("board_id", 0)), r)));
        s.route("/zhenzhen/dongtai/list/", r -> {
            f.markSeen(f.lastSeenImpression, s.requireUser(r), f.impressionsOf(s.requireUser(r)));
            return ok(f.page(s.user(r), f.impressionsOf(s.requireUser(r)), r));
        });
        s.route("/zhenzhen/dongtai/detail/", r -> {
            Dongtai d = f.get(r.longParam("dongtai_id", 0));
            return d == null ? fail(1, "dongtai not found") : ok(f.json(s.user(r), d));
        });
        s.route("/zhenzhen/dongtai/count/", r -> ok(f.count(s.user(r))));
        s.route("/zhenzhen/dongtai/post_comment/", r -> f.comment(s.requireUser(r), r));
        s.route("/zhenzhen/dongtai/delete_comment/", r -> f.deleteComment(s.requireUser(r), r.longParam("comment_id", 0)));
        s.route("/zhenzhen/dongtai/comment_page/", r -> {
            Dongtai d = f.get(r.longParam("dongtai_id", 0));
            return d == null ? fail(1, "dongtai not found") : ok(f.commentPage(d, r.longParam("cursor", 0)));
        });
        s.route("/zhenzhen/dongtai/comment_list/", r -> {
            Dongtai d = f.get(r.longParam("dongtai_id", 0));
            return d == null ? fail(1, "dongtai not found") : ok(f.comments(d));
        });
        s.route("/zhenzhen/dongtai/digg/", r -> f.digg(s.requireUser(r), r.longParam("pop_id", 0), r.param("action", "digg")));
        s.route("/zhenzhen/dongtai/visible/", r -> {
            Dongtai d = f.get(r.longParam("dongtai_id", 0));
            if (d == null || d.author != s.requireUser(r)) {
                return fail(1, "not your dongtai");
            }
            d.privacy = r.intParam("visible_status", 0);
            return ok("");
        });
        s.route("/zhenzhen/action/delete/", r -> {
            Dongtai d = f.get(r.longParam("pop_id", 0));
            if (d == null || d.author != s.requireUser(r)) {
                return fail(1, "not your dongtai");
            }
            f.all.remove(d);
            return ok(null);
        });
        s.route("/zhenzhen/action/dislike/", r -> {
            f.hidden(s.requireUser(r)).add(r.longParam("pop_id", 0));
            return ok(null);
        });
        s.route("/zhenzhen/vote/detail/", r -> {
            Dongtai d = f.vote(r.longParam("vote_id", 0));
            return d == null ? fail(1, "vote not found") : ok(f.voteDetail(d));
        });
        s.route("/zhenzhen/vote/both_history/", r -> ok(f.history(s.requireUser(r), r.longParam("to_uid", 0), r.longParam("cursor", 0))));
        s.route("/zhenzhen/notice/list/v2/", r -> ok(f.notices(s.requireUser(r), r.longParam("cursor", 0))));
        s.badgeUsers.put("dongtai", f::unseenPostAuthors);
        s.badgeUsers.put("notice", f::unseenNoticeSenders);
        s.badgeUsers.put("yinxiang", f::unseenImpressionVoters);
    }

    /** Index just after the item whose id is cursor; 0 for cursor 0, the end when it is gone. */
    static <T> int after(List<T> list, long cursor, java.util.function.ToLongFunction<T> id) {
        if (cursor == 0) {
            return 0;
        }
        for (int i = 0; i < list.size(); i++) {
            if (id.applyAsLong(list.get(i)) == cursor) {
                return i + 1;
            }
        }
        return list.size();
    }

    static long idOf(Map<String, Object> m, String key) {
        return ((Number) m.get(key)).longValue();
    }

    /** A post, or the impression a vote gave its winner. */
    static final class Dongtai {
        final long id;
        final State.User author;
        final int type;
        final String content;
        final List<Map<String, Object>> images;
        final long boardId;
        final long createTime = System.currentTimeMillis() / 1000;
        int privacy;
        final List<Map<String, Object>> comments = new CopyOnWriteArrayList<>();
        final Set<Long> diggers = Collections.newSetFromMap(new ConcurrentHashMap<Long, Boolean>());
        /** For impressions: the voter, the words of the impression and the candidates offered. */
        State.User voter;
        long voteId;
        List<State.User> candidates = new ArrayList<>();
        /** For videos (dongtai_type 2003): the video as the feed's video card reads it. */
        Map<String, Object> video;

        Dongtai(long id, State.User author, int type, String content, List<Map<String, Object>> images, long boardId) {
            this.id = id;
            this.author = author;
            this.type = type;
            this.content = content;
            this.images = images == null ? new ArrayList<Map<String, Object>>() : images;
            this.boardId = boardId;
        }
    }

    /** The feed's state: every post and impression, newest first, and each user's notices. */
    public static final class Feed {
        final ApiServer s;
        final List<Dongtai> all = new CopyOnWriteArrayList<>();
        final Map<Long, List<Map<String, Object>>> notices = new ConcurrentHashMap<>();
        final Map<Long, Set<Long>> hiddenByUser = new ConcurrentHashMap<>();
        /** The newest notice, post and impression id each user has listed (the badges count past them). */
        final Map<Long, Long> lastSeenNotice = new ConcurrentHashMap<>();
        final Map<Long, Long> lastSeenPost = new ConcurrentHashMap<>();
        final Map<Long, Long> lastSeenImpression = new ConcurrentHashMap<>();

        Feed(ApiServer s) {
            this.s = s;
        }

        /** A text or image post (dongtai_type 2002) by author; images are {url, width, height}. */
        public long addPost(State.User author, String content, List<Map<String, Object>> images, long boardId) {
            Dongtai d = new Dongtai(s.state.nextId(), author, 2002, content, images, boardId);
            all.add(0, d);
            return d.id;
        }

        /** A video post (dongtai_type 2003) by author: its title, its cover as the image, the video. */
        public long addVideo(State.User author, String title, List<Map<String, Object>> images, long boardId,
                             Map<String, Object> video) {
            Dongtai d = new Dongtai(s.state.nextId(), author, 2003, title, images, boardId);
            d.video = video;
            all.add(0, d);
            return d.id;
        }

        /** The impression (dongtai_type 2001) that a vote by voter gave winner, among candidates. */
        public long addVote(State.User voter, State.User winner, String words, List<State.User> candidates) {
            Dongtai d = new Dongtai(s.state.nextId(), winner, 2001, words, null, 0);
            d.voter = voter;
            d.voteId = s.state.nextId();
            if (candidates != null) {
                d.candidates.addAll(candidates);
            }
            all.add(0, d);
            notify(winner, voter, 2, "你收到了一个新印象", words, d);
            return d.voteId;
        }

        Dongtai get(long id) {
            for (Dongtai d : all) {
                if (d.id == id) {
                    return d;
                }
            }
            return null;
        }

        Dongtai vote(long voteId) {
            for (Dongtai d : all) {
                if (d.type == 2001 && d.voteId == voteId) {
                    return d;
                }
            }
            return null;
        }

        Set<Long> hidden(State.User u) {
            return hiddenByUser.computeIfAbsent(u.uid, k -> Collections.newSetFromMap(new ConcurrentHashMap<Long, Boolean>()));
        }

        List<Dongtai> posts(long boardId) {
            List<Dongtai> out = new ArrayList<>();
            for (Dongtai d : all) {
                if (boardId == 0 || d.boardId == boardId) {
                    out.add(d);
                }
            }
            return out;
        }

        List<Dongtai> impressionsOf(State.User u) {
            List<Dongtai> out = new ArrayList<>();
            for (Dongtai d : all) {
                if (d.type == 2001 && d.author == u) {
                    out.add(d);
                }
            }
            return out;
        }

        /** One page of list, the items after the one whose id is the cursor (0: from the start). */
        Map<String, Object> page(State.User viewer, List<Dongtai> list, ApiServer.Req r) {
            long cursor = r.longParam("cursor", 0);
            List<Dongtai> visible = new ArrayList<>();
            for (Dongtai d : list) {
                if (viewer == null || !hidden(viewer).contains(d.id)) {
                    visible.add(d);
                }
            }
            int start = after(visible, cursor, d -> d.id);
            int end = Math.min(visible.size(), start + PAGE_SIZE);
            List<Object> items = new ArrayList<>();
            for (Dongtai d : visible.subList(start, end)) {
                items.add(json(viewer, d));
            }
            return obj("has_more", end < visible.size() ? 1 : 0,
                    "min_cursor", end > start ? visible.get(end - 1).id : 0, "items", items);
        }

        static Map<String, Object> user(State.User u) {
            if (u == null) {
                return obj("uid", 0, "name", "", "avatar", "", "school", "", "school_id", 0);
            }
            return obj("uid", u.uid, "name", u.name(), "avatar", u.str("avatar"), "school", u.str("school"),
                    "school_id", u.num("school_id"));
        }

        /** The post as the app's DongtaiBean reads it, as seen by viewer. */
        Map<String, Object> json(State.User viewer, Dongtai d) {
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("user", user(d.author));
            data.put("content", d.content);
            data.put("create_time", d.createTime);
            data.put("image_list", d.images);
            if (d.video != null) {
                data.put("video", d.video);
            }
            if (d.type == 2001) {
                data.put("to_user", user(d.author));
                data.put("vote_uid", d.voter.uid);
                data.put("yinxiang", obj("yinxiang_id", d.voteId, "yinxiang_text", d.content, "yinxiang_emoji_url", ""));
                data.put("talk_status", 2);
                data.put("desc", VOTER_DESC);
            }
            boolean digged = viewer != null && d.diggers.contains(viewer.uid);
            List<Object> diggUsers = new ArrayList<>();
            for (Long uid : d.diggers) {
                State.User u = s.state.users.get(uid);
                diggUsers.add(obj("uid", uid, "name", u == null ? "" : u.name(), "is_anonymous", 0));
            }
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("dongtai_id", d.id);
            m.put("cursor", d.id);
            m.put("dongtai_type", d.type);
            m.put("dongtai_data", data);
            m.put("comment_data", comments(d));
            m.put("digg_data", obj("digg_count", d.diggers.size(), "has_digged", digged ? 1 : 0,
                    "all", diggUsers, "friends", new ArrayList<>()));
            m.put("has_digged", digged ? 1 : 0);
            m.put("digg_count", d.diggers.size());
            m.put("vote_id", d.voteId);
            m.put("open_url", d.type == 2001 ? "sslocal://impression_detail?vote_id=" + d.voteId
                    : "sslocal://dongtai_detail?dongtai_id=" + d.id);
            m.put("share_url", "");
            m.put("privacy_status", d.privacy);
            m.put("is_friend", 1);
            return m;
        }

        /** All of the post's comments; the cursor is the last one's id, so a next page starts after them. */
        Map<String, Object> comments(Dongtai d) {
            List<Map<String, Object>> list = new ArrayList<>(d.comments);
            return obj("comment_count", list.size(), "min_cursor", list.isEmpty() ? 0 : list.get(list.size() - 1).get("comment_id"),
                    "comments", list);
        }

        Map<String, Object> commentPage(Dongtai d, long cursor) {
            List<Map<String, Object>> list = new ArrayList<>(d.comments);
            int start = after(list, cursor, c -> idOf(c, "comment_id"));
            int end = Math.min(list.size(), start + PAGE_SIZE);
            return obj("has_more", end < list.size() ? 1 : 0,
                    "min_cursor", end > start ? list.get(end - 1).get("comment_id") : 0,
                    "items", new ArrayList<>(list.subList(start, end)));
        }

        Object comment(State.User u, ApiServer.Req r) {
            Dongtai d = get(r.longParam("dongtai_id", 0));
            String text = r.param("text", "").trim();
            if (d == null) {
                return fail(1, "dongtai not found");
            }
            if (text.isEmpty()) {
                return fail(2, "评论不能为空");
            }
            int anonymous = r.intParam("is_anonymous", 0);
            State.User to = s.state.users.get(r.longParam("to_user_id", 0));
            long id = s.state.nextId();
            Map<String, Object> c = new LinkedHashMap<>();
            c.put("comment_id", id);
            c.put("text", text);
            c.put("user_info", obj("uid", u.uid, "name", anonymous == 1 ? "匿名" : u.name(), "is_anonymous", anonymous));
            if (to != null) {
                c.put("to_user_info", obj("uid", to.uid, "name", to.name(), "is_anonymous", 0));
            }
            c.put("content_rich_span", r.param("content_rich_span", ""));
            d.comments.add(c);
            notify(d.author, u, 1, "评论了你", text, d);
            if (to != null && to != d.author) {
                notify(to, u, 1, "回复了你", text, d);
            }
            Map<String, Object> out = new LinkedHashMap<>();
            out.put("status", 0);
            out.put("comment_id", id);
            out.put("target_id", d.id);
            out.put("text", text);
            out.put("user_id", u.uid);
            out.put("to_user_id", to == null ? 0 : to.uid);
            out.put("user_info", obj("uid", u.uid, "name", u.name(), "is_anonymous", anonymous, "avatar", u.str("avatar")));
            return ok(out);
        }

        Object deleteComment(State.User u, long commentId) {
            for (Dongtai d : all) {
                for (Map<String, Object> c : d.comments) {
                    if (idOf(c, "comment_id") == commentId) {
                        Object author = ((Map<?, ?>) c.get("user_info")).get("uid");
                        if (!Long.valueOf(u.uid).equals(author) && d.author != u) {
                            return fail(1, "not your comment");
                        }
                        d.comments.remove(c);
                        return ok(obj("comment_id", commentId, "target_id", d.id, "status", 0));
                    }
                }
            }
            return fail(1, "comment not found");
        }

        Object digg(State.User u, long id, String action) {
            Dongtai d = get(id);
            if (d == null) {
                return fail(1, "dongtai not found");
            }
            if ("digg".equals(action)) {
                if (d.diggers.add(u.uid)) {
                    notify(d.author, u, 2, "赞了你", d.content, d);
                }
            } else {
                d.diggers.remove(u.uid);
            }
            return ok("");
        }

        /** The counts shown above the feed: posts, and the viewer's notices not yet listed. */
        Map<String, Object> count(State.User viewer) {
            int newCount = 0;
            if (viewer != null) {
                long seen = lastSeenNotice.getOrDefault(viewer.uid, 0L);
                for (Map<String, Object> n : notices.getOrDefault(viewer.uid, new ArrayList<Map<String, Object>>())) {
                    if (idOf(n, "notice_id") > seen) {
                        newCount++;
                    }
                }
            }
            return obj("totalCount", all.size(), "newCount", newCount, "trend_title", "", "trend_content", "",
                    "trend_open_url", "");
        }

        void markSeen(Map<Long, Long> seen, State.User u, List<Dongtai> list) {
            if (u != null && !list.isEmpty()) {
                seen.put(u.uid, list.get(0).id);
            }
        }

        /** The authors of the posts the user has not listed yet, one per post (the dongtai badge). */
        List<State.User> unseenPostAuthors(State.User u) {
            long last = lastSeenPost.getOrDefault(u.uid, 0L);
            List<State.User> out = new ArrayList<>();
            for (Dongtai d : all) {
                if (d.id > last && d.author != u) {
                    out.add(d.author);
                }
            }
            return out;
        }

        /** Who sent the notices the user has not listed yet, newest first (the notice badge). */
        List<State.User> unseenNoticeSenders(State.User u) {
            long seen = lastSeenNotice.getOrDefault(u.uid, 0L);
            List<State.User> out = new ArrayList<>();
            for (Map<String, Object> n : notices.getOrDefault(u.uid, new ArrayList<Map<String, Object>>())) {
                if (idOf(n, "notice_id") > seen) {
                    out.add(s.state.users.get(idOf((Map<String, Object>) n.get("user"), "uid")));
                }
            }
            return out;
        }

        /** The voters of the impressions the user has not listed yet (the yinxiang badge). */
        List<State.User> unseenImpressionVoters(State.User u) {
            long seen = lastSeenImpression.getOrDefault(u.uid, 0L);
            List<State.User> out = new ArrayList<>();
            for (Dongtai d : impressionsOf(u)) {
                if (d.id > seen) {
                    out.add(d.voter);
                }
            }
            return out;
        }

        void notify(State.User to, State.User from, int style, String body, String ref, Dongtai d) {
            if (to == null || to == from) {
                return;
            }
            Map<String, Object> n = new LinkedHashMap<>();
            long id = s.state.nextId();
            n.put("notice_id", id);
            n.put("cursor", id);
            n.put("notice_type", d.type == 2001 ? "vote" : "dongtai");
            n.put("style", style);
            n.put("is_new", 1);
            n.put("create_time", System.currentTimeMillis() / 1000);
            n.put("user", obj("uid", from.uid, "name", d.type == 2001 ? "匿名" : from.name(), "avatar", from.str("avatar")));
            n.put("content", obj("body_text", body, "body_url", "", "ref_text", ref, "ref_img_url",
                    d.images.isEmpty() ? "" : d.images.get(0).get("url"),
                    "ref_url", d.type == 2001 ? "sslocal://impression_detail?vote_id=" + d.voteId
                            : "sslocal://dongtai_detail?dongtai_id=" + d.id));
            notices.computeIfAbsent(to.uid, k -> new CopyOnWriteArrayList<Map<String, Object>>()).add(0, n);
        }

        /** The user's notices, newest first; listing the first page marks them all seen. */
        Map<String, Object> notices(State.User u, long cursor) {
            List<Map<String, Object>> list = notices.getOrDefault(u.uid, new ArrayList<Map<String, Object>>());
            int start = after(list, cursor, n -> idOf(n, "notice_id"));
            int end = Math.min(list.size(), start + PAGE_SIZE);
            List<Map<String, Object>> items = new ArrayList<>();
            long seen = lastSeenNotice.getOrDefault(u.uid, 0L);
            for (Map<String, Object> n : list.subList(start, end)) {
                Map<String, Object> copy = new LinkedHashMap<>(n);
                copy.put("is_new", idOf(n, "notice_id") > seen ? 1 : 0);
                items.add(copy);
            }
            if (cursor == 0 && !list.isEmpty()) {
                lastSeenNotice.put(u.uid, idOf(list.get(0), "notice_id"));
            }
            return obj("has_more", end < list.size() ? 1 : 0,
                    "min_cursor", end > start ? list.get(end - 1).get("notice_id") : 0, "items", items);
        }

        /** The vote behind an impression, as the app's ImpressionDetailBean reads it. */
        Map<String, Object> voteDetail(Dongtai d) {
            List<Object> candidates = new ArrayList<>();
            for (State.User c : d.candidates) {
                candidates.add(obj("uid", c.uid, "name", c.name(), "avatar_url", c.str("avatar")));
            }
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("vote_uid", d.voter.uid);
            m.put("vote_desc", VOTER_DESC);
            m.put("talk_id", "");
            m.put("vote_sex", d.voter.num("sex"));
            m.put("yinxiang", obj("yinxiang_id", d.voteId, "yinxiang_text", d.content, "yinxiang_emoji_url", ""));
            m.put("candidates", candidates);
            m.put("winner_uid", d.author.uid);
            m.put("talk_status", 2);
            m.put("create_time", d.createTime);
            m.put("talk_desc", "");
            return m;
        }

        /** The impressions between u and the other user, either way, newest first. */
        Map<String, Object> history(State.User u, long otherUid, long cursor) {
            List<Dongtai> list = new ArrayList<>();
            for (Dongtai d : all) {
                if (d.type == 2001 && ((d.author == u && d.voter.uid == otherUid) || (d.voter == u && d.author.uid == otherUid))) {
                    list.add(d);
                }
            }
            int start = after(list, cursor, d -> d.id);
            int end = Math.min(list.size(), start + PAGE_SIZE);
            List<Object> items = new ArrayList<>();
            for (Dongtai d : list.subList(start, end)) {
                State.User other = d.author == u ? d.voter : d.author;
                items.add(obj("cursor", d.id, "create_time", d.createTime, "talk_id", "", "yingxiang_text", d.content,
                        "to_user", obj("id", other.uid, "name", other.name(), "avatar_url", other.str("avatar"),
                                "sex", other.num("sex"))));
            }
            return obj("has_more", end < list.size() ? 1 : 0, "min_cursor", end > start ? list.get(end - 1).id : 0,
                    "items", items);
        }
    }
}
