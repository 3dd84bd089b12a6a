/*
 * Stands in for the free image library of the media chooser's online tab (IcImageApi): a search by
 * text (/wenda/v1/icimage/brow/) and the next page of that search (/wenda/v1/icimage/loadmore/), in
 * the shape WDIcImageResponse reads. The library is what editors publish, so it is a small seed:
 * pictures of a few subjects, each found by the words of its subject.
 */
package server;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import static server.ApiServer.obj;

final class ChooserEndpoints {
    static final int PAGE = 12;

    /** id, subject words, in library order. */
    final List<String[]> library = new ArrayList<>();

    static void register(ApiServer s) {
        ChooserEndpoints c = new ChooserEndpoints();
        String[] subjects = {"猫 cat", "狗 dog", "花 flower", "海 sea", "山 mountain", "城市 city"};
        for (int i = 0; i < 30; i++) {
            c.library.add(new String[]{"ic" + (i + 1), subjects[i % subjects.length]});
        }
        s.route("/wenda/v1/icimage/brow/", r -> c.page(r.param("text", "").trim(), 0, PAGE));
        s.route("/wenda/v1/icimage/loadmore/", r ->
                c.page(r.param("term", ""), r.intParam("offset", 0), r.intParam("count", PAGE)));
    }

    /** The pictures whose subject holds term (all for an empty term), count of them from offset on. */
    Map<String, Object> page(String term, int offset, int count) {
        List<String[]> found = new ArrayList<>();
        for (String[] picture : library) {
            if (term.isEmpty() || picture[1].contains(term)) {
                found.add(picture);
            }
        }
        List<Map<String, Object>> images = new ArrayList<>();
        for (int i = Math.max(0, offset); i < found.size() && images.size() < count; i++) {
            String id = found.get(i)[0];
            images.add(obj("img_id", id,
                    "small_img", "https://img.service.example/gallery/" + id + "_s.jpg",
                    "medium_img", "https://img.service.example/gallery/" + id + "_m.jpg"));
        }
        int next = Math.max(0, offset) + images.size();
        return obj("err_no", 0, "img_list", images, "req_count", count, "offset", next,
                "has_more", next < found.size(), "term", term);
    }
}
