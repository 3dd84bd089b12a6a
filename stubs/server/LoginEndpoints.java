/*
 * Stands in for the sign-in service's phone checks that the login part adds to AccountEndpoints:
 *   Captcha: from the third SMS code asked for one number, the service wants the text of a picture
 *            first (error 1101 with data.captcha, a base64 PNG; a wrong answer gets 1102 and a new
 *            picture); a right answer lets the code go out and starts the count again.
 *   /passport/mobile/refresh_captcha/   -> data {captcha}: a new picture for the pending challenge
 *   /passport/mobile/bind/  mobile, code -> binds the number to the signed-in user; data as a login
 *   /passport/user/audit_info/           -> data {name, avatar_url, description} of the signed-in user
 *   /passport/user/update/  name, description, avatar_url -> stores the ones given (an empty name is
 *                                        refused), answers as audit_info
 *   /passport/user/update_extra/  gender, birthday, area -> stores them, data {attrs {...}}
 *   /2/user/upload_image/   image (multipart) -> data {web_uri, url_list [{url}]}; the bytes are kept
 *                                        and served back at that url
 */
package server;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.util.Base64;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.ConcurrentHashMap;

import javax.imageio.ImageIO;

import static server.ApiServer.obj;

final class LoginEndpoints {

    /** The picture challenges of the send-code request, by phone number. */
    static final class Captcha {
        static final int FREE_SENDS = 2;
        private final Map<String, Integer> sends = new ConcurrentHashMap<>();
        private final Map<String, String> texts = new ConcurrentHashMap<>();
        private final Random random = new Random();
        volatile String lastMobile;

        /** Null when the code may go out, else the error reply asking for the picture's text. */
        synchronized Map<String, Object> check(String mobile, String answer) {
            lastMobile = mobile;
            String expected = texts.get(mobile);
            if (expected != null) {
                if (answer != null && expected.equalsIgnoreCase(answer.trim())) {
                    texts.remove(mobile);
                    sends.put(mobile, 1);
                    return null;
                }
                return challenge(mobile, answer == null ? 1101 : 1102);
            }
            int n = sends.merge(mobile, 1, Integer::sum);
            return n > FREE_SENDS ? challenge(mobile, 1101) : null;
        }

        synchronized String refresh() {
            String mobile = lastMobile;
            if (mobile == null || !texts.containsKey(mobile)) {
                return "";
            }
            texts.put(mobile, newText());
            return image(texts.get(mobile));
        }

        /** The text the pending challenge of this number expects (the picture shows it). */
        String text(String mobile) {
            return texts.get(mobile);
        }

        private Map<String, Object> challenge(String mobile, int code) {
            texts.put(mobile, newText());
            return obj("message", "error", "data", obj("error_code", code,
                    "description", code == 1101 ? "请输入图片中的字符" : "图片验证码错误",
                    "captcha", image(texts.get(mobile))));
        }

        private String newText() {
            String letters = "ABCDEFGHJKLMNPQRSTUVWXYZ23456789";
            StringBuilder sb = new StringBuilder();
            for (int i = 0; i < 4; i++) {
                sb.append(letters.charAt(random.nextInt(letters.length())));
            }
            return sb.toString();
        }

        private static String image(String text) {
            try {
                BufferedImage img = new BufferedImage(120, 40, BufferedImage.TYPE_INT_RGB);
                Graphics2D g = img.createGraphics();
                g.setColor(Color.WHITE);
                g.fillRect(0, 0, 120, 40);
                g.setColor(Color.DARK_GRAY);
                g.setFont(new Font(Font.MONOSPACED, Font.BOLD, 26));
                g.drawString(text, 18, 30);
                g.dispose();
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                ImageIO.write(img, "png", out);
                return Base64.getEncoder().encodeToString(out.toByteArray());
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        }
    }

    static void register(ApiServer s, Captcha captcha) {
        registerProfile(s);
        s.route("/passport/mobile/refresh_captcha/", r -> success(obj("captcha", captcha.refresh())));
        s.route("/passport/mobile/bind/", r -> {
            State.User u = s.user(r);
            String mobile = r.param("mobile", "").trim();
            String code = r.param("code", "").trim();
            if (u == null) {
                return error(3, "未登录");
            }
            if (mobile.isEmpty()) {
                return error(1, "请输入手机号");
            }
            if (code.isEmpty()) {
                return error(2, "请输入验证码");
            }
            u.profile.put("mobile", mobile);
            return success(obj("user_id", u.uid, "name", u.name(), "screen_name", u.name(),
                    "avatar_url", u.str("avatar"), "mobile", mobile, "new_user", 0));
        });
    }

    static void registerProfile(ApiServer s) {
        Map<String, byte[]> images = new ConcurrentHashMap<>();
        s.route("/passport/user/audit_info/", r -> {
            State.User u = s.user(r);
            return u == null ? error(3, "未登录") : success(audit(u));
        });
        s.route("/passport/user/update/", r -> {
            State.User u = s.user(r);
            if (u == null) {
                return error(3, "未登录");
            }
            String name = r.param("name");
            if (name != null && name.trim().isEmpty()) {
                return error(4, "用户名不能为空");
            }
            if (name != null) {
                u.profile.put("name", name.trim());
            }
            if (r.param("description") != null) {
                u.profile.put("desc", r.param("description"));
            }
            if (r.param("avatar_url") != null) {
                u.profile.put("avatar", r.param("avatar_url"));
            }
            return success(audit(u));
        });
        s.route("/passport/user/update_extra/", r -> {
            State.User u = s.user(r);
            if (u == null) {
                return error(3, "未登录");
            }
            Map<String, Object> attrs = obj();
            if (r.param("gender") != null) {
                u.profile.put("sex", r.param("gender"));
                attrs.put("gender", Integer.parseInt(r.param("gender")));
            }
            if (r.param("birthday") != null) {
                u.profile.put("birthday", r.param("birthday"));
                attrs.put("birthday", r.param("birthday"));
            }
            if (r.param("area") != null) {
                u.profile.put("hometown", r.param("area"));
                attrs.put("area", r.param("area"));
            }
            return success(obj("attrs", attrs));
        });
        s.route("/2/user/upload_image/", r -> {
            byte[] image = r.files.get("image");
            if (image == null || image.length == 0) {
                return error(5, "没有图片");
            }
            String uri = "image/" + s.state.nextId();
            images.put(uri, image);
            return success(obj("web_uri", uri, "url_list",
                    java.util.Collections.singletonList(obj("url", s.baseUrl() + "/" + uri))));
        });
        s.serveBytes("/image/", name -> images.get("image/" + name));
    }

    private static Map<String, Object> audit(State.User u) {
        return obj("name", u.name(), "avatar_url", u.str("avatar"), "description", u.str("desc"));
    }

    private static Map<String, Object> success(Map<String, Object> data) {
        return obj("message", "success", "data", data);
    }

    private static Map<String, Object> error(int code, String description) {
        return obj("message", "error", "data", obj("error_code", code, "description", description));
    }
}
