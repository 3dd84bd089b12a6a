/*
 * Stands in for the sign-in service (a plain stand-in, no real verification): any phone number with
 * any non-empty SMS code gets a session. Replies in the passport shape
 * {"message":"success","data":{...}} or {"message":"error","data":{"error_code":n,"description":...}}.
 *   /passport/mobile/send_code/  mobile, type[, captcha] -> data {mobile, retry_time}, or the picture
 *                                challenge of LoginEndpoints.Captcha
 *   /passport/mobile/login/      mobile, code[, password] -> data {user_id, session_key, name, avatar_url,
 *                                mobile, new_user}; sets the cookie sessionid
 *   /passport/user/logout/                             -> ends the session
 *   /passport/account/info/                            -> data of the signed-in user
 */
package server;

import java.util.Map;

import static server.ApiServer.obj;

final class AccountEndpoints {

    static void register(ApiServer s) {
        LoginEndpoints.Captcha captcha = new LoginEndpoints.Captcha();
        LoginEndpoints.register(s, captcha);
        s.route("/passport/mobile/send_code/", r -> {
            String mobile = r.param("mobile", "").trim();
            if (mobile.isEmpty()) {
                return error(1, "请输入手机号");
            }
            Map<String, Object> challenge = captcha.check(mobile, r.param("captcha", null));
            return challenge != null ? challenge : success(obj("mobile", mobile, "retry_time", 60));
        });
        s.route("/passport/mobile/login/", r -> {
            String mobile = r.param("mobile", "").trim();
            String code = r.param("code", r.param("password", "")).trim();
            if (mobile.isEmpty()) {
                return error(1, "请输入手机号");
            }
            if (code.isEmpty()) {
                return error(2, "请输入验证码");
            }
            boolean isNew = true;
            for (State.User u : s.state.allUsers()) {
                isNew &= !mobile.equals(u.phone);
            }
            State.User u = s.state.userByPhone(mobile);
            String token = s.state.signIn(u);
            r.setCookie("sessionid", token);
            Map<String, Object> data = info(u);
            data.put("session_key", token);
            data.put("new_user", isNew ? 1 : 0);
            return success(data);
        });
        s.route("/passport/user/logout/", r -> {
            s.state.signOut(r.session());
            r.setCookie("sessionid", "");
            return success(obj());
        });
        s.route("/passport/account/info/", r -> {
            State.User u = s.user(r);
            return u == null ? error(3, "未登录") : success(info(u));
        });
    }

    private static Map<String, Object> info(State.User u) {
        return obj("user_id", u.uid, "name", u.name(), "screen_name", u.name(), "avatar_url", u.str("avatar"),
                "mobile", u.phone);
    }

    private static Map<String, Object> success(Map<String, Object> data) {
        return obj("message", "success", "data", data);
    }

    private static Map<String, Object> error(int code, String description) {
        return obj("message", "error", "data", obj("error_code", code, "description", description));
    }
}
