/*
 * Stands in for the backend's endpoints of the article screens (FeedQuery, DetailHelper,
 * ArticleActionHelper, SuggestionApi, CategoryManager, SearchTextManager, SubscribeManager,
 * BatchActionHelper, ReportActivity, MessageTabActvity): the feed of a category (less what the
 * reader disliked), the categories, an article's content and counts, the reader's actions on
 * articles (favourite, unfavourite, digg, dislike, report), the history lists (favourites, read),
 * search suggestions and the search results page (the articles whose titles hold the word), the
 * sources to follow and those followed, and the reader's messages of a tab
 * (as tests seed them). The articles are what editors publish, so they are a small seed; the
 * favourites, diggs and reading history come from what the requests themselves did.
 */
package server;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import static server.ApiServer.obj;
import static server.ApiServer.ok;

public final class ArticleEndpoints {
    /** Seed articles: group id, title, source, hot time (seconds). */
    private static final String[][] ARTICLES = {
            {"6101", "Campus library opens late on weekdays", "Campus News", "1765000000"},
            {"6102", "Spring sports day: how to sign up", "Student Union", "1764990000"},
            {"6103", "New bus line to the science park", "City Daily", "1764980000"},
    };

    /** What the reader did: favourites and read articles (newest last), digg counts. */
    static final class Reads {
        final Set<Long> favorites = new LinkedHashSet<>();
        final Set<Long> read = new LinkedHashSet<>();
        final Map<Long, Integer> diggs = new java.util.concurrent.ConcurrentHashMap<>();
        /** Disliked articles, which the feed no longer lists; reports as sent. */
        final Set<Long> disliked = java.util.Collections.synchronizedSet(new LinkedHashSet<>());
        final List<Map<String, String>> reports = java.util.Collections.synchronizedList(new ArrayList<>());
        /** Sources the reader follows. */
        final Set<Long> subscribed = java.util.Collections.synchronizedSet(new LinkedHashSet<>());
    }

    /** The categories besides the home one: name and title. */
    private static final String[][] CATEGORIES = {{"video", "Video"}, {"news_hot", "Hot"}};

    static void register(ApiServer s) {
        Reads reads = new Reads();
        s.subscribed = reads.subscribed;
        s.route("/api/news/feed/v1/", r -> {
            List<Map<String, Object>> list = feed(r.param("category", "__all__"));
            list.removeIf(m -> reads.disliked.contains((Long) m.get("group_id")));
            // A page newer than min_behot_time or older than max_behot_time (0: no bound).
            long min = r.longParam("min_behot_time", 0L);
            long max = r.longParam("max_behot_time", 0L);
            list.removeIf(m -> (min > 0 && (Long) m.get("behot_time") <= min) || (max > 0 && (Long) m.get("behot_time") >= max));
            return ok(list);
        });
        s.route("/article/category/get_subscribed/v1/", r -> {
            List<Map<String, Object>> list = new ArrayList<>();
            for (String[] c : CATEGORIES) {
                list.add(obj("category", c[0], "name", c[1]));
            }
            return ok(list);
        });
        s.route("/search/suggest/homepage_suggest/", r -> ok(obj("homepage_search_suggest", ARTICLES[0][1])));
        s.route("/2/data/batch_item_action/", r -> {
            if ("dislike".equals(r.param("action", ""))) {
                reads.disliked.add(r.longParam("group_id", 0L));
            }
            return ok(obj());
        });
        s.route("/2/data/ad_action/", r -> ok(obj()));
        s.route("/2/data/report/", r -> {
            Map<String, String> report = new java.util.LinkedHashMap<>();
            report.put("group_id", r.param("group_id", "0"));
            report.put("report_type", r.param("report_type", "0"));
            report.put("content", r.param("content", ""));
            reads.reports.add(report);
            return ok(obj());
        });
        s.route("/2/pgc/entry_groups/", r -> ok(java.util.Collections.singletonList(
                obj("name", "Sources", "entries", sources(reads.subscribed, false)))));
        s.route("/2/pgc/subscribe_list/", r -> ok(sources(reads.subscribed, true)));
        s.messages = new java.util.concurrent.ConcurrentHashMap<>();
        s.route("/2/message/list/", r -> ok(s.messages.getOrDefault(r.param("tab", "notify"), new ArrayList<>())));
        s.route("/api/article/content/v1/", r -> {
            long groupId = r.longParam("group_id", 0L);
            String[] a = find(groupId);
            if (a == null) {
                return ApiServer.fail(404, "article not found");
            }
            reads.read.remove(groupId);
            reads.read.add(groupId);
            return ok(obj("content", "<p>" + a[1] + "</p>"));
        });
        s.route("/2/article/information/v1/", r -> {
            long groupId = r.longParam("group_id", 0L);
            return ok(obj("digg_count", reads.diggs.getOrDefault(groupId, 0), "comment_count", 0,
                    "user_repin", reads.favorites.contains(groupId)));
        });
        s.route("/2/data/item_action/", r -> {
            long groupId = r.longParam("group_id", 0L);
            int action = (int) r.longParam("action", 0L);
            if (action == 4) {
                reads.favorites.add(groupId);
            } else if (action == 5) {
                reads.favorites.remove(groupId);
            } else if (action == 1) {
                reads.diggs.merge(groupId, 1, Integer::sum);
            }
            return ok(obj());
        });
        // List types: 2 favourites, 8 read; nothing is pushed to the reader, so push history (9) is empty.
        s.route("/api/article/history/v1/", r -> ok(history(r.longParam("list_type", 0L) == 2 ? reads.favorites
                : r.longParam("list_type", 0L) == 8 ? reads.read : new LinkedHashSet<>())));
        s.route("/2/article/search_sug/", r -> ok(suggestions(r.param("keyword", ""))));
        s.route("/search/", r -> searchPage(r.param("keyword", "")));
    }

    /** The sources of the seed articles (id from 1 in order), or only those followed. */
    static List<Map<String, Object>> sources(Set<Long> subscribed, boolean onlySubscribed) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (int i = 0; i < ARTICLES.length; i++) {
            long id = i + 1;
            if (!onlySubscribed || subscribed.contains(id)) {
                list.add(obj("id", id, "name", ARTICLES[i][2], "description", ARTICLES[i][1],
                        "is_subscribed", subscribed.contains(id) ? 1 : 0, "source", ARTICLES[i][1],
                        "last_update", Long.parseLong(ARTICLES[i][3])));
            }
        }
        return list;
    }

    static String[] find(long groupId) {
        for (String[] a : ARTICLES) {
            if (Long.parseLong(a[0]) == groupId) {
                return a;
            }
        }
        return null;
    }

    static Map<String, Object> article(String[] a) {
        long id = Long.parseLong(a[0]);
        return obj("cell_type", 0, "group_id", id, "item_id", id, "title", a[1], "source", a[2],
                "behot_time", Long.parseLong(a[3]), "cursor", Long.parseLong(a[3]),
                "share_url", "https://www.service.example/group/" + id + "/");
    }

    static List<Map<String, Object>> feed(String category) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (String[] a : ARTICLES) {
            Map<String, Object> m = article(a);
            m.put("category", category);
            list.add(m);
        }
        return list;
    }

    /** The articles of a history list, the newest action first. */
    static List<Map<String, Object>> history(Set<Long> ids) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (Long id : ids) {
            String[] a = find(id);
            if (a != null) {
                list.add(0, article(a));
            }
        }
        return list;
    }

    /** The search screens' results page: a link to each article whose title holds the keyword (case ignored). */
    static String searchPage(String keyword) {
        StringBuilder html = new StringBuilder("<html><head><meta charset=\"utf-8\"></head><body><ul>");
        String key = keyword.toLowerCase(Locale.ROOT);
        for (String[] a : ARTICLES) {
            if (!key.isEmpty() && a[1].toLowerCase(Locale.ROOT).contains(key)) {
                html.append("<li><a href=\"sslocal://detail?groupid=").append(a[0]).append("\">").append(a[1])
                        .append("</a> ").append(a[2]).append("</li>");
            }
        }
        return html.append("</ul></body></html>").toString();
    }

    /** Titles that hold the keyword (case ignored). */
    static List<Map<String, Object>> suggestions(String keyword) {
        List<Map<String, Object>> list = new ArrayList<>();
        String key = keyword.toLowerCase(Locale.ROOT);
        for (String[] a : ARTICLES) {
            if (!key.isEmpty() && a[1].toLowerCase(Locale.ROOT).contains(key)) {
                list.add(obj("keyword", a[1]));
            }
        }
        return list;
    }
}
