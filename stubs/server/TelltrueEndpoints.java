/*
 * Stands in for the backend's tell-true ("vote") endpoints (ZhenzhenApi: /zhenzhen/vote/list/v2/,
 * vote/submit/, vote/presubmit/, /zhenzhen/user/search_vote_user/, vote/talk_request/,
 * talk_confirm/, talk_start/) and the game tab's /zhenzhen/home/module/.
 * A round offers each question with groups of four people the voter knows (friends first, then
 * schoolmates, then others); a vote becomes the winner's impression in the feed
 * (ImpressionEndpoints.Feed.addVote) and counts for that question. The winner of an impression may
 * ask its anonymous voter to talk; the voter confirms, and both may then start the chat. Seeds: the
 * question words and the game cards (what the app cannot create).
 */
package server;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import static server.ApiServer.fail;
import static server.ApiServer.items;
import static server.ApiServer.obj;
import static server.ApiServer.ok;

public final class TelltrueEndpoints {
    static final int ROUND_SIZE = 4;
    static final int GROUPS = 3;
    /** Seed: question id, words, emoji. */
    private static final String[][] QUESTIONS = {
            {"1", "最想一起去旅行的人", "https://img.example/emoji/travel.png"},
            {"2", "笑起来最好看的人", "https://img.example/emoji/smile.png"},
            {"3", "最靠谱的队友", "https://img.example/emoji/team.png"},
            {"4", "最会讲故事的人", "https://img.example/emoji/story.png"},
            {"5", "最想请教学习的人", "https://img.example/emoji/study.png"},
            {"6", "最有艺术气质的人", "https://img.example/emoji/art.png"},
    };
    /** Seed: the game cards and banner: module type, title, desc, content, scheme. */
    private static final String[][] GAMES = {
            {"1", "说真话", "匿名回答关于好友的问题", "今天还有新问题", "sslocal://vote"},
            {"2", "好友圈", "看看大家在聊什么", "校园热议", "sslocal://square"},
    };

    static final class Vote {
        final long id;
        final String[] question;
        final State.User voter;
        final List<List<State.User>> groups;
        volatile boolean done;

        Vote(long id, String[] question, State.User voter, List<List<State.User>> groups) {
            this.id = id;
            this.question = question;
            this.voter = voter;
            this.groups = groups;
        }
    }

    /** A talk about one impression: the winner asked, the voter confirmed. */
    static final class Talk {
        final String id;
        final ImpressionEndpoints.Dongtai impression;
        volatile boolean confirmed;

        Talk(String id, ImpressionEndpoints.Dongtai impression) {
            this.id = id;
            this.impression = impression;
        }
    }

    final ApiServer s;
    final Map<Long, Vote> votes = new ConcurrentHashMap<>();
    /** Question id to winner uid to votes won. */
    final Map<String, Map<Long, Integer>> counts = new ConcurrentHashMap<>();
    final Map<Long, Integer> rounds = new ConcurrentHashMap<>();
    final Map<Long, Talk> talks = new ConcurrentHashMap<>();

    TelltrueEndpoints(ApiServer s) {
        this.s = s;
    }

    static void register(ApiServer s) {
        TelltrueEndpoints t = new TelltrueEndpoints(s);
        s.route("/zhenzhen/vote/list/v2/", r -> ok(t.round(s.requireUser(r))));
        s.route("/zhenzhen/vote/submit/", r -> {
            State.User me = s.requireUser(r);
            Vote v = t.votes.get(r.longParam("vote_id", 0));
            if (v == null || v.voter != me) {
                return fail(1, "问题不存在");
            }
            int group = (int) (r.longParam("shuffle_count", 0) % v.groups.size());
            State.User winner = null;
            for (State.User u : v.groups.get(group)) {
                if (u.uid == r.longParam("winner_uid", 0)) {
                    winner = u;
                }
            }
            if (winner == null) {
                return fail(1, "候选人不在这组里");
            }
            if (v.done) {
                return fail(1, "已经投过了");
            }
            t.record(v, winner, v.groups.get(group));
            return ok(r.intParam("is_finish", 0) == 1 ? obj("finish_page", t.finishPage(me)) : obj());
        });
        s.route("/zhenzhen/vote/presubmit/", r -> {
            State.User me = s.requireUser(r);
            Vote v = t.votes.get(r.longParam("vote_id", 0));
            State.User winner = s.state.users.get(r.longParam("winner_uid", 0));
            if (v == null || v.voter != me || winner == null || winner == me) {
                return fail(1, "无法投给这个人");
            }
            if (v.done) {
                return fail(1, "已经投过了");
            }
            List<State.User> group = new ArrayList<>(v.groups.get(0));
            group.set(0, winner);
            t.record(v, winner, group);
            return ok("");
        });
        s.route("/zhenzhen/user/search_vote_user/", r -> {
            State.User me = s.requireUser(r);
            String keyword = r.param("keyword", "").trim();
            List<Object> out = new ArrayList<>();
            for (State.User u : t.pool(me)) {
                if (!keyword.isEmpty() && u.name().contains(keyword)) {
                    long year = FriendsEndpoints.eduNum(u, "enroll_year");
                    out.add(obj("uid", u.uid, "name", u.name(), "avatar", u.str("avatar"), "school", u.str("school"),
                            "grade", year > 0 ? (year % 100) + "级" : "", "sex", u.num("sex")));
                }
            }
            return ok(items(out));
        });
        s.route("/zhenzhen/vote/talk_request/", r -> {
            State.User me = s.requireUser(r);
            ImpressionEndpoints.Dongtai d = s.feed.vote(r.longParam("vote_id", 0));
            if (d == null || d.author != me) {
                return fail(1, "只能对收到的印象发起聊天");
            }
            Talk talk = t.talks.computeIfAbsent(d.voteId, k -> new Talk("talk_" + s.state.nextId(), d));
            return ok(obj("talk_id", talk.id, "vote_uid", 0));
        });
        s.route("/zhenzhen/vote/talk_confirm/", r -> {
            State.User me = s.requireUser(r);
            Talk talk = t.talks.get(r.longParam("vote_id", 0));
            if (talk == null || talk.impression.voter != me) {
                return fail(1, "没有待确认的聊天请求");
            }
            talk.confirmed = true;
            return ok(obj("talk_id", talk.id, "vote_uid", talk.impression.author.uid));
        });
        s.route("/zhenzhen/vote/talk_start/", r -> {
            State.User me = s.requireUser(r);
            Talk talk = t.talks.get(r.longParam("vote_id", 0));
            if (talk == null || !talk.confirmed || (talk.impression.voter != me && talk.impression.author != me)) {
                return fail(1, "对方还没有同意聊天");
            }
            State.User other = talk.impression.voter == me ? talk.impression.author : talk.impression.voter;
            return ok(obj("talk_id", talk.id, "vote_uid", other.uid));
        });
        s.route("/zhenzhen/home/module/", r -> {
            List<Object> cards = new ArrayList<>();
            List<Object> banners = new ArrayList<>();
            for (String[] g : GAMES) {
                cards.add(obj("module_type", Integer.parseInt(g[0]), "title", g[1], "desc", g[2], "content", g[3],
                        "scheme", g[4], "img_url", "https://img.example/game/" + g[0] + ".png",
                        "logol_url", "https://img.example/game/logo" + g[0] + ".png"));
                banners.add(obj("img_url", "https://img.example/game/banner" + g[0] + ".png", "scheme", g[4]));
            }
            return ok(obj("card_list", cards, "banner_list", banners));
        });
    }

    /** People the user may vote for: friends, then schoolmates, then others; never the user. */
    List<State.User> pool(State.User me) {
        List<State.User> friends = new ArrayList<>();
        List<State.User> schoolmates = new ArrayList<>();
        List<State.User> others = new ArrayList<>();
        List<State.User> all = s.state.allUsers();
        Collections.sort(all, (a, b) -> Long.compare(a.uid, b.uid));
        for (State.User u : all) {
            if (u == me || u.name().isEmpty()) {
                continue;
            }
            Object rel = s.homepage(me, u).get("relation_status");
            if (rel instanceof Number && ((Number) rel).intValue() == 1) {
                friends.add(u);
            } else if (me.num("school_id") != 0 && u.num("school_id") == me.num("school_id")) {
                schoolmates.add(u);
            } else {
                others.add(u);
            }
        }
        friends.addAll(schoolmates);
        friends.addAll(others);
        return friends;
    }

    /** The next ROUND_SIZE questions for the user, each with up to GROUPS groups of four. */
    Map<String, Object> round(State.User me) {
        List<State.User> pool = pool(me);
        List<Object> questions = new ArrayList<>();
        if (pool.size() >= 4) {
            int start = rounds.merge(me.uid, 1, Integer::sum) - 1;
            for (int i = 0; i < ROUND_SIZE; i++) {
                String[] q = QUESTIONS[(start * ROUND_SIZE + i) % QUESTIONS.length];
                List<List<State.User>> groups = new ArrayList<>();
                for (int g = 0; g < GROUPS && (g + 1) * 4 <= pool.size(); g++) {
                    List<State.User> group = new ArrayList<>();
                    for (int k = 0; k < 4; k++) {
                        group.add(pool.get((g * 4 + k + i) % pool.size()));
                    }
                    groups.add(group);
                }
                Vote v = new Vote(s.state.nextId(), q, me, groups);
                votes.put(v.id, v);
                List<Object> groupsJson = new ArrayList<>();
                for (List<State.User> group : groups) {
                    List<Object> candidates = new ArrayList<>();
                    for (State.User u : group) {
                        candidates.add(obj("uid", u.uid, "name", u.name(), "avatar_url", u.str("avatar"),
                                "sex", u.num("sex"), "vote_count", count(q[0], u.uid)));
                    }
                    groupsJson.add(candidates);
                }
                questions.add(obj("vote_type", 1, "vote_id", v.id, "candidates", groupsJson,
                        "yinxiang", obj("yinxiang_id", Long.parseLong(q[0]), "yinxiang_text", q[1], "yinxiang_emoji_url", q[2])));
            }
        }
        return obj("total_count", questions.size(), "questions", questions);
    }

    int count(String questionId, long uid) {
        Map<Long, Integer> m = counts.get(questionId);
        Integer n = m == null ? null : m.get(uid);
        return n == null ? 0 : n;
    }

    void record(Vote v, State.User winner, List<State.User> group) {
        v.done = true;
        counts.computeIfAbsent(v.question[0], k -> new ConcurrentHashMap<Long, Integer>()).merge(winner.uid, 1, Integer::sum);
        s.feed.addVote(v.voter, winner, v.question[1], group);
    }

    Map<String, Object> finishPage(State.User me) {
        return obj("title", me.name() + "，这一轮答完了", "sub_title", "你的回答会匿名送给好友",
                "button", "再来一轮", "image", obj("url", "https://img.example/vote/finish.png"),
                "text_link", obj("text", "看看我收到的印象", "schema", "sslocal://my_impression"),
                "bottom_link", obj("text", "邀请好友来玩", "schema", "sslocal://invite_friends"));
    }
}
