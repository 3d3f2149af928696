// Stand-in server for the app's backend: accounts, codes, sessions and devices.
// Codes it sends by "SMS" or "e-mail" are kept in Store.codes (StubBackend.issuedCode reads them) and
// printed to stdout; a third-party sign-in id is taken as given (the sign-in service is not rebuilt).
package stub.backend;

import com.google.gson.JsonObject;

import stub.backend.StubBackend.Req;
import stub.backend.Store.Account;

import static stub.backend.Store.str;
import static stub.backend.StubBackend.fail;
import static stub.backend.StubBackend.ok;
import static stub.backend.StubBackend.open;
import static stub.backend.StubBackend.route;

class AccountRoutes {

    static String phoneKey(String code, String phone) {
        if (phone == null || phone.isEmpty()) return "";
        return "+" + (code == null ? "" : code.replace("+", "").trim()) + phone.replace(" ", "");
    }

    private static Store s() {
        return StubBackend.store;
    }

    /**
     * The answer to a sign-in: the profile, the session, and the switches the app reads at sign-in. An account is
     * signed in on one phone at a time: a sign-in from a phone (its device_id) ends the sessions of other phones.
     */
    private static JsonObject signedIn(Account a, Req r) {
        JsonObject o = ok(login(a));
        JsonObject at = s().session(a);
        String device = r.raw.getHeader("device_id");
        if (device != null && !device.isEmpty()) {
            s().tokens.keySet().removeIf(t -> a.uid.equals(s().tokens.get(t)) && !device.equals(s().tokenDevices.getOrDefault(t, device)));
            s().tokenDevices.put(at.get("accessToken").getAsString(), device);
        }
        o.add("authorization", at);
        o.addProperty("appstore", str(s().seed.getAsJsonObject("config"), "appstore"));
        o.addProperty("matchSwitch", str(s().seed.getAsJsonObject("config"), "matchSwitch"));
        return o;
    }

    private static JsonObject login(Account a) {
        JsonObject p = s().view(a.uid, a.uid);
        p.addProperty("twKey", "");
        p.addProperty("usdRatio", Store.num(s().seed.getAsJsonObject("config"), "usdRatio"));
        p.addProperty("phoneStatus", a.phone == null ? 0 : 1);
        return p;
    }

    static void register() {
        // send a code by SMS: reason 0 sign-in/up, 1 password reset (needs the account), 2 bind a phone
        open("account/sms/send", r -> {
            String key = phoneKey(r.p("code"), r.p("phoneNumber"));
            if (key.isEmpty()) return fail(1, "phone number missing");
            Account a = s().findAccount("phone", key);
            if ("1".equals(r.p("reason")) && a == null) return fail(1, "no account with this phone number");
            if ("2".equals(r.p("reason")) && a != null && !a.uid.equals(r.uid)) return fail(1, "phone number already bound");
            s().issueCode("phone:" + key);
            return ok();
        });
        // before a sign-in: tells whether the phone has an account (no uId if not); the app then asks
        // account/sms/send for the code
        open("account/sms/login", r -> {
            String key = phoneKey(r.p("code"), r.p("phoneNumber"));
            if (key.isEmpty()) return fail(1, "phone number missing");
            Account a = s().findAccount("phone", key);
            JsonObject o = ok();
            if (a != null) o.addProperty("uId", a.uid);
            return o;
        });
        open("account/sms/verify", r -> s().checkCode("phone:" + phoneKey(r.p("countryCode"), r.p("phoneNumber")), r.p("verifyCode"))
                ? ok() : fail(1, "wrong or expired code"));
        open("account/code/confirm", r -> {
            for (String target : s().codes.keySet().toArray(new String[0])) {
                if (s().checkCode(target, r.p("code"))) return ok();
            }
            return fail(1, "wrong or expired code");
        });
        open("account/email/code", r -> {
            String email = r.p("accountName").trim().toLowerCase();
            if (!email.contains("@")) return fail(1, "invalid e-mail address");
            if ("1".equals(r.p("reason")) && s().findAccount("email", email) == null) return fail(1, "no account with this e-mail");
            s().issueCode("email:" + email);
            return ok();
        });
        open("account/email/verify", r -> s().checkCode("email:" + r.p("email").trim().toLowerCase(), r.p("pinCode"))
                ? ok() : fail(1, "wrong or expired code"));
        // check an e-mail code; with reason 1 and a password it sets the account's new password
        open("account/pin/verify", r -> {
            String email = r.p("accountName").trim().toLowerCase();
            if (!s().checkCode("email:" + email, r.p("pinCode"))) return fail(1, "wrong or expired code");
            Account a = s().findAccount("email", email);
            if ("1".equals(r.p("reason")) && !r.p("password").isEmpty()) {
                if (a == null) return fail(1, "no account with this e-mail");
                a.password = r.p("password");
            } else {
                s().verified.put("email:" + email, System.currentTimeMillis());
            }
            return ok();
        });
        open("account/username/check", r -> {
            String name = r.p("username").trim();
            if (name.isEmpty()) return fail(1, "name missing");
            for (JsonObject p : s().profiles.values()) {
                if (name.equalsIgnoreCase(str(p, "nickName"))) {
                    JsonObject o = fail(1, "name already used");
                    o.addProperty("uId", str(p, "uId"));
                    return o;
                }
            }
            return ok();
        });
        open("account/login", AccountRoutes::signIn);
        open("account/register", AccountRoutes::signUp);
        open("account/password/reset", r -> {
            String key = phoneKey(r.p("code"), r.p("phoneNumber"));
            if (!s().checkCode("phone:" + key, r.p("pinCode"))) return fail(1, "wrong or expired code");
            Account a;
            if ("2".equals(r.p("reason"))) { // bind the phone to the signed-in account
                a = r.uid == null ? null : s().accounts.get(r.uid);
                if (a == null) return fail(1, "sign in first");
                Account other = s().findAccount("phone", key);
                if (other != null && other != a) return fail(1, "phone number already bound");
                a.phone = key;
                s().profiles.get(a.uid).addProperty("phoneNum", r.p("phoneNumber"));
                s().profiles.get(a.uid).addProperty("countryCode", r.p("code"));
            } else {
                a = s().findAccount("phone", key);
                if (a == null && "0".equals(r.p("reason"))) return ok(new JsonObject()); // a checked code, no account yet
                if (a == null) return fail(1, "no account with this phone number");
                if (!r.p("password").isEmpty()) a.password = r.p("password");
            }
            JsonObject data = new JsonObject();
            data.addProperty("uId", a.uid);
            JsonObject o = ok(data);
            o.add("authorization", s().session(a));
            return o;
        });
        // a new password for the account of a phone, with a code sent to it
        open("account/login/phone", r -> {
            String key = phoneKey(r.p("countryCode"), r.p("phoneNumber"));
            Account a = s().findAccount("phone", key);
            if (a == null) return fail(1, "no account with this phone number");
            if (!s().checkCode("phone:" + key, r.p("verifyCode"))) return fail(1, "wrong or expired code");
            if (r.p("password").length() < 6) return fail(1, "password too short");
            a.password = r.p("password");
            return ok();
        });
        route("account/password/change", r -> {
            Account a = s().accounts.get(r.uid);
            if (a.password != null && !a.password.equals(r.p("oldPassword"))) return fail(1, "wrong password");
            if (r.p("newPassword").length() < 6) return fail(1, "password too short");
            a.password = r.p("newPassword");
            return ok();
        });
        // the session: DELETE (the app's log out) ends it, so its token opens nothing any more
        open("account/session", r -> {
            if ("DELETE".equals(r.method) && r.uid != null) s().tokens.values().removeIf(r.uid::equals);
            return ok();
        });
        // an install that sends the id it holds keeps it; a fresh install's first call sends an empty device_id (the
        // GET carries no body, so no imei either): each such call is a new install and gets a new id
        open("device/info", r -> {
            String dev = r.raw.getHeader("device_id");
            String id = dev == null || dev.isEmpty() ? null : s().devices.get(dev);
            if (id == null) {
                id = "d" + s().newId();
                s().devices.put(id, id);
                if (dev != null && !dev.isEmpty()) s().devices.put(dev, id);
            }
            JsonObject o = ok();
            o.addProperty("deviceId", id);
            o.addProperty("appstore", str(s().seed.getAsJsonObject("config"), "appstore"));
            o.addProperty("userStatus", 0);
            return o;
        });
        open("device/update", r -> {
            if (r.uid != null) {
                Account a = s().accounts.get(r.uid);
                a.deviceId = r.p("deviceId");
                a.pushId = r.p("pushId");
                a.pushType = r.p("pushType");
                if (r.body.has("position")) a.location = r.body.getAsJsonObject("position");
            }
            JsonObject o = ok();
            o.addProperty("interval", Store.num(s().seed.getAsJsonObject("config"), "locationInterval"));
            o.addProperty("matchSwitch", str(s().seed.getAsJsonObject("config"), "matchSwitch"));
            return o;
        });
        open("device/location", r -> {
            if (r.uid != null) {
                Account a = s().accounts.get(r.uid);
                for (String k : new String[]{"city", "cityLatLong", "country", "region", "userIP"}) {
                    if (!r.p(k).isEmpty()) a.location.addProperty(k, r.p(k));
                }
                if (!r.p("country").isEmpty()) s().profiles.get(r.uid).addProperty("countryName", r.p("country"));
            }
            return ok();
        });
        route("device/geo", r -> {
            JsonObject p = s().profiles.get(r.uid);
            if (!r.p("showGeo").isEmpty()) p.addProperty("showGeo", r.p("showGeo"));
            JsonObject g = new JsonObject();
            g.addProperty("showGeo", str(p, "showGeo").isEmpty() ? "1" : str(p, "showGeo"));
            return ok(g);
        });
        route("device/push", r -> ok());
        route("device/ad", r -> ok());
    }

    /** Sign-in by signType: 1 phone + checked code, 2 phone + password, 3/6 sign-in id, 5 account + password,
     *  7 e-mail + code or password, 8 account + a token it was given; a known refresh token signs in again. */
    private static Object signIn(Req r) {
        String type = r.p("signType");
        String phone = phoneKey(r.p("code"), r.p("phoneNumber"));
        String email = (r.p("email").isEmpty() ? r.p("accountName") : r.p("email")).trim().toLowerCase();
        String secret = r.p("password").isEmpty() ? r.p("pincode") : r.p("password");
        Account a;
        switch (type) {
            case "1":
                a = s().findAccount("phone", phone);
                if (a == null) return fail(2, "no account with this phone number");
                if (!s().takeVerified("phone:" + phone) && !refreshed(a, r)) return fail(1, "verify the code first");
                break;
            case "2":
                a = s().findAccount("phone", phone);
                if (a == null || a.password == null || !a.password.equals(secret)) return fail(1, "wrong phone number or password");
                break;
            case "3":
            case "6":
                a = s().findAccount("authId", r.p("authId"));
                if (a == null) { // not registered yet: no session, uid "0" (the app goes on to sign-up)
                    JsonObject none = new JsonObject();
                    none.addProperty("uId", "0");
                    return ok(none);
                }
                break;
            case "5":
                a = s().findAccount("email", email);
                if (a == null || a.password == null || !a.password.equals(secret)) return fail(1, "wrong account or password");
                break;
            case "7":
                a = s().findAccount("email", email);
                if (a == null) return fail(2, "no account with this e-mail");
                if (!s().checkCode("email:" + email, secret) && !secret.equals(a.password) && !refreshed(a, r)) {
                    return fail(1, "wrong code or password");
                }
                break;
            case "8":
                a = s().findAccount("email", email);
                if (a == null) return fail(2, "no such account");
                String token = r.p("accessToken");
                if (!a.uid.equals(s().tokens.get(token)) && !token.equals(a.quickCode) && !refreshed(a, r)) return fail(1, "sign in again");
                break;
            default:
                a = s().findAccount("refresh", r.p("refreshToken"));
                if (a == null) return fail(1, "unknown sign-in type");
        }
        if ("1".equals(str(s().profiles.get(a.uid), "banned"))) return fail(403, "account banned");
        return signedIn(a, r);
    }

    private static boolean refreshed(Account a, Req r) {
        return a.refreshToken != null && a.refreshToken.equals(r.p("refreshToken"));
    }

    /** Sign-up by signType (header auth_type): 1 phone (checked code) + password, 7 e-mail + password,
     *  8 quick account with its own code, 3/6 sign-in id. */
    private static Object signUp(Req r) {
        String type = r.p("signType").isEmpty() ? r.raw.getHeader("auth_type") : r.p("signType");
        String secret = r.p("password").isEmpty() ? r.p("pincode") : r.p("password");
        String email = (r.p("email").isEmpty() ? r.p("accountName") : r.p("email")).trim().toLowerCase();
        JsonObject fields = new JsonObject();
        for (String k : new String[]{"nickName", "headImg", "gender", "birthday"}) fields.addProperty(k, r.p(k));
        Account a;
        if ("1".equals(type)) {
            String phone = phoneKey(r.p("code"), r.p("phoneNumber"));
            if (phone.isEmpty()) return fail(1, "phone number missing");
            if (s().findAccount("phone", phone) != null) return fail(1, "phone number already registered");
            if (!s().takeVerified("phone:" + phone)) return fail(1, "verify the code first");
            fields.addProperty("phoneNum", r.p("phoneNumber"));
            fields.addProperty("countryCode", r.p("code"));
            a = s().newAccount(fields);
            a.phone = phone;
            a.password = secret;
        } else if ("7".equals(type) || "8".equals(type) || "5".equals(type)) {
            if (email.isEmpty()) return fail(1, "account missing");
            if (s().findAccount("email", email) != null) return fail(1, "account already registered");
            a = s().newAccount(fields);
            a.email = email;
            if ("8".equals(type)) a.quickCode = r.p("accessToken");
            else a.password = secret;
        } else if ("3".equals(type) || "6".equals(type)) {
            if (r.p("authId").isEmpty()) return fail(1, "sign-in id missing");
            if (s().findAccount("authId", r.p("authId")) != null) return fail(1, "already registered");
            a = s().newAccount(fields);
            a.authId = r.p("authId");
        } else {
            return fail(1, "unknown sign-up type");
        }
        JsonObject o = ok(login(a));
        o.add("authorization", s().session(a));
        return o;
    }
}
