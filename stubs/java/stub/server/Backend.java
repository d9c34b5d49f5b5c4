/*
 * Stands in for the app's own backend server (which can't be had): what each URL answers, worked out from
 * the app's callers. The HTTP side is StubServer.java. All state is in memory: users, ads, pictures,
 * bookmarks, reports, views, SMS codes, gift codes, client error logs; it starts from stubs/seed.json.
 * Every answer is computed from that state and the request. Errors come as 4xx with {"error_text": ...}
 * (or {"message": ...} where the login screens read that key).
 *
 * Paths (under the base URL, as config.ApiConfig builds them), bodies as the app sends them:
 *   API/api/settings.php          POST, no body        -> {"settings":{mobile_text, app_version, price_regist, price_publish,
 *                                                          price_tower, price_diamond, price_tower_diamond, price_tower_publish}}
 *   API/api/banners.php           POST, no body        -> ["content/Images/banner1.png", ...]
 *   API/api/advertises.php        {value: page (1-based), cut: per page, category_id: 0 = all, city}
 *                                 -> [ad...]; page 1 empty: 404 {"error_text":"no advertises yet"}; past the end: []
 *   API/api/search.php            {SearchTerm, Area, PriceFrom, PriceTo, AreaSizeFrom, AreaSizeTo, DocumentType (3 = any),
 *                                  ContructionYear (0 = any), Evacuating (1 or ""), is_diamond (1 or ""), CategoryId (0 = any)} -> [ad...]
 *   API/api/advertise_detail.php  {advertise_id, user_id?} -> ad + UserInfo, is_bookmark_by_this_user, bookmark_id, Similar_Adv;
 *                                 unknown: 404 {"error_text":"not found"}
 *   API/api/set_bookmark.php      {advertise_id, user_id} -> {"message":"operation done","bookmark_id":"7"}
 *   API/api/delete_bookmark.php   {bookmark_id}           -> {"message":"operation done"}
 *   API/api/Bookmarks             GET ?user_id=  (or a JSON body {user_id}) -> [ad + "BookmarkId"...]; no user_id: 400
 *   API/api/advertise_reports.php {AdvertiseId, ReportDescription, IpAdress, ClientId} -> {"message":"done"}
 *   API/api/advertise_views.php   {advertise_id, IpAddress, UserAgent, UserOs, UserName, DeviceId} -> {"message":"done","TotalView":n}
 *   API/api/my_advertises.php     {user_id} -> [ad...] (all the user's ads); none: 404 {"error_text":"no advertise for this user"}
 *   API/api/delete_advertise.php  {AdvertiseId, UserId, DeleteReason} -> {"message":"done"}
 *   API/api/send_sms.php          {mobile} -> {"message":"done"}; the code goes to the server log (stands in for the SMS gateway)
 *   API/api/register.php          {FirstName, ..., PhoneNumber, verify_code} -> {"message":"done","user_id":"3"};
 *                                 errors {"message": "verify code is wrong" | "UserWithThisPhoneNumberAlreadyExist" | ...}
 *   API/api/login.php             {verify_code, PhoneNumber} -> {"user_data":{Id, PhoneNumber, FirstName, Email}};
 *                                 errors {"message": "UserNotFound-PhoneNumber" | "Failed to verify phone"}
 *   API/api/invite_info.php       GET ?user_id= -> {NumberOfInvite, isInRaffle, RaffleDescription, InviteLink}
 *   API/api/gift_code.php         {code, type} -> {"message":"done"}; unknown or used code: 404
 *   API/api/log_error.php         any JSON object (client error log) -> {"message":"done","Id":n}
 *   API/api/seller_info.php       {user_id} -> {"realestate_data":{...}, "realestate_adv":[ad...]}; unknown: 404 "not found"
 *   API/api/delete_images.php     [{"picid":"12","pic_name":"a.jpg"}, ...] -> {"message":"done","deleted":n}
 *   API/api/add_advertise.php, API/api/edit_advertise.php: the ad upload, multipart/form-data:
 *       text fields: each key of NewAd3Fragment's adJson as its own field (AdvertiserId, AdvertiseCategoryId,
 *       AdvertiseTitle, AdvertiseDescription, AdvertiseType, AdvertiseLimitedArea, AdvertiserType, DocumentType,
 *       IsSuburb, AreaSize, Price, WantToExchange, AdvertiserPhoneNumber, and the per-category fields), plus
 *       "AdvertiseId" (the ad being edited; 0 or absent for a new ad); optional "city" (default "2"); a text field
 *       "adJson" holding the whole JSON object is read too; other fields (e.g. mode, count) are ignored.
 *       files: every part with a filename is a picture, in order (e.g. name "images[]", type image/jpeg).
 *       An application/json body with the same keys is accepted too.
 *       -> {"adv_info": ad as my_advertises.php lists it}. A new ad starts unpaid: AdvertiseStatus "0", is_publish "0".
 *       Until a paid PaymentFor 4-7 publishes it, it is in no public list (advertises, search, Similar_Adv, seller_info).
 *   payment.php                   GET ?UserId=&&AdvertiseId=&&PaymentFor=1..7 (billing stand-in) -> 302 to
 *                                 amlak://payment?paystatus=failed&payInfo=...; "success" only after setPaymentsPaid(true)
 *   anything else (GET)           a stored picture (content/Images/...), else 404
 */
package stub.server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.io.File;
import java.io.IOException;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.SecureRandom;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.function.Predicate;

final class Backend {

    private static final String API = "API/api/";
    private static final String IMAGES = "content/Images/";
    private static final long PUBLISH_DAYS = 30;
    private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().serializeNulls().create();
    /** Ad fields kept as numbers (the app reads them with getInt/getLong or Long.parseLong). */
    private static final Set<String> NUMBERS = new HashSet<>(Arrays.asList("AdvertiseCategoryId", "AdvertiseType",
            "AdvertiserType", "DocumentType", "AreaSize", "Price", "NumberOfRooms", "NumberOfFloor", "NumberOfUnits",
            "ConstructionYear", "AlleyWidth", "PropertyWidth", "DoorType", "MortgagePrice", "RentPrice"));
    /** Ad fields only the server sets. */
    private static final Set<String> SERVER_FIELDS = new HashSet<>(Arrays.asList("AdvertiseId", "AdvertiseStatus",
            "is_publish", "is_diamond", "is_tower", "published_at", "CreatedOn", "DeleteReason", "Pictures", "TotalView",
            "expired", "link", "RealEstateAgencyName", "adJson", "mode", "count"));

    private static final class Pic {
        final String type; final byte[] data;
        Pic(String type, byte[] data) { this.type = type; this.data = data; }
    }

    private final StubServer server;
    private final JsonObject settings;
    private final List<String> banners = new ArrayList<>();
    private final Map<String, JsonObject> users = new LinkedHashMap<>();
    private final Map<Integer, JsonObject> ads = new LinkedHashMap<>();
    private final Map<Integer, JsonObject> deletedAds = new LinkedHashMap<>();
    private final Map<String, Pic> pictures = new HashMap<>();
    private final Map<Integer, JsonObject> bookmarks = new LinkedHashMap<>();
    private final List<JsonObject> reports = new ArrayList<>(), views = new ArrayList<>(), errorLogs = new ArrayList<>();
    private final Map<String, String> smsCodes = new HashMap<>();
    private final Map<String, Boolean> giftCodes = new LinkedHashMap<>();
    private final SecureRandom random = new SecureRandom();
    private int nextAdId = 1, nextUserId = 1, nextPictureId = 1, nextBookmarkId = 1, nextPaymentRef = 1;

    Backend(StubServer server, File dir) throws IOException {
        this.server = server;
        JsonObject seed = JsonParser.parseString(
                new String(Files.readAllBytes(new File(dir, "seed.json").toPath()), StandardCharsets.UTF_8)).getAsJsonObject();
        File[] files = new File(dir, "images").listFiles();
        if (files != null)
            for (File f : files) pictures.put(IMAGES + f.getName(), new Pic(imageType(f.getName()), Files.readAllBytes(f.toPath())));
        settings = seed.getAsJsonObject("settings");
        for (JsonElement e : seed.getAsJsonArray("banners")) banners.add(IMAGES + e.getAsString());
        for (JsonElement e : seed.getAsJsonArray("gift_codes")) giftCodes.put(e.getAsString(), false);
        for (JsonElement e : seed.getAsJsonArray("users")) {
            JsonObject u = e.getAsJsonObject();
            for (String k : new String[]{"RealEstateLogo", "RealEstateBanner"})
                if (!text(u, k).isEmpty()) u.addProperty(k, IMAGES + text(u, k));
            users.put(text(u, "Id"), u);
            nextUserId = Math.max(nextUserId, (int) number(u, "Id") + 1);
        }
        JsonArray seedAds = seed.getAsJsonArray("ads");
        long now = System.currentTimeMillis();
        for (int i = 0; i < seedAds.size(); i++) {
            JsonObject a = seedAds.get(i).getAsJsonObject();
            JsonArray names = a.remove("Pictures").getAsJsonArray();
            JsonObject ad = newAd(text(a, "AdvertiserId"), text(a, "city"));
            for (String k : a.keySet()) ad.add(k, a.get(k));
            ad.addProperty("CreatedOn", date(now - (seedAds.size() - i) * 3_600_000L));
            publish(ad);
            for (JsonElement name : names) {
                Pic p = pictures.get(IMAGES + name.getAsString());
                if (p == null) throw new IOException("seed picture missing: " + name);
                addPicture(ad, name.getAsString(), p.type, p.data);
            }
        }
    }

    synchronized StubServer.Reply handle(StubServer.Req r) {
        JsonObject b = r.json != null && r.json.isJsonObject() ? r.json.getAsJsonObject() : new JsonObject();
        switch (r.path) {
            case API + "settings.php": return ok(wrap("settings", settings.deepCopy()));
            case API + "banners.php": return ok(GSON.toJsonTree(banners));
            case API + "advertises.php": return advertises(b);
            case API + "search.php": return search(b);
            case API + "advertise_detail.php": return detail(b);
            case API + "set_bookmark.php": return setBookmark(b);
            case API + "delete_bookmark.php": return deleteBookmark(b);
            case API + "Bookmarks": return bookmarkList(r.query.getOrDefault("user_id", text(b, "user_id")));
            case API + "advertise_reports.php": return report(b);
            case API + "advertise_views.php": return recordView(b);
            case API + "my_advertises.php": return myAds(b);
            case API + "delete_advertise.php": return deleteAd(b);
            case API + "send_sms.php": return sendSms(b);
            case API + "register.php": return register(b);
            case API + "login.php": return login(b);
            case API + "invite_info.php": return inviteInfo(users.get(r.query.getOrDefault("user_id", text(b, "user_id"))));
            case API + "gift_code.php": return giftCode(b);
            case API + "log_error.php": return logError(b);
            case API + "seller_info.php": return sellerInfo(b);
            case API + "add_advertise.php": return saveAd(r, false);
            case API + "edit_advertise.php": return saveAd(r, true);
            case API + "delete_images.php": return deleteImages(r.json);
            case "payment.php": return payment(r.query);
            default:
                Pic p = pictures.get(r.path);
                return p != null ? new StubServer.Reply(200, p.type, p.data) : error(404, "not found");
        }
    }

    synchronized String smsCode(String mobile) { return smsCodes.get(mobile); }

    // ---- ads: lists, search, details ----

    private StubServer.Reply advertises(JsonObject b) {
        long page = Math.max(1, number(b, "value")), cut = number(b, "cut") > 0 ? number(b, "cut") : 20, cat = number(b, "category_id");
        String city = text(b, "city");
        List<JsonObject> list = live(ad -> (cat == 0 || number(ad, "AdvertiseCategoryId") == cat)
                && (city.isEmpty() || text(ad, "city").equals(city)));
        if (list.isEmpty() && page == 1) return error(404, "no advertises yet");
        int from = (int) Math.min(list.size(), (page - 1) * cut), to = (int) Math.min(list.size(), page * cut);
        return ok(array(list.subList(from, to)));
    }

    private StubServer.Reply search(JsonObject b) {
        String term = text(b, "SearchTerm").trim(), area = text(b, "Area").trim();
        long priceFrom = number(b, "PriceFrom"), priceTo = number(b, "PriceTo"), sizeFrom = number(b, "AreaSizeFrom"),
                sizeTo = number(b, "AreaSizeTo"), year = number(b, "ContructionYear"), cat = number(b, "CategoryId");
        long doc = b.has("DocumentType") ? number(b, "DocumentType") : 3;
        boolean evacuating = text(b, "Evacuating").equals("1"), diamond = text(b, "is_diamond").equals("1");
        return ok(array(live(ad -> {
            long price = isRent(ad) ? number(ad, "MortgagePrice") : number(ad, "Price"), size = number(ad, "AreaSize");
            String text = text(ad, "AdvertiseTitle") + " " + text(ad, "AdvertiseDescription") + " " + text(ad, "AdvertiseLimitedArea");
            return (term.isEmpty() || text.toLowerCase().contains(term.toLowerCase()))
                    && (area.isEmpty() || text(ad, "AdvertiseLimitedArea").contains(area))
                    && (priceFrom <= 0 || price >= priceFrom) && (priceTo <= 0 || price <= priceTo)
                    && (sizeFrom <= 0 || size >= sizeFrom) && (sizeTo <= 0 || size <= sizeTo)
                    && ((doc != 0 && doc != 1) || number(ad, "DocumentType") == doc)
                    && (year <= 0 || number(ad, "ConstructionYear") == year)
                    && (!evacuating || flag(ad, "Evacuating")) && (!diamond || text(ad, "is_diamond").equals("1"))
                    && (cat == 0 || number(ad, "AdvertiseCategoryId") == cat);
        })));
    }

    private StubServer.Reply detail(JsonObject b) {
        JsonObject ad = ads.get((int) number(b, "advertise_id"));
        if (ad == null) return error(404, "not found");
        JsonObject v = view(ad), owner = users.get(text(ad, "AdvertiserId"));
        v.add("UserInfo", owner == null ? JsonNull.INSTANCE : copy(owner, "Id", "IsRealEstateAgent", "RealEstateAgencyName",
                "RealEstateSlogan", "RealEstateLogo"));
        JsonObject mark = findBookmark(text(b, "user_id"), number(ad, "AdvertiseId"));
        v.addProperty("is_bookmark_by_this_user", mark != null ? "1" : "0");
        if (mark != null) v.addProperty("bookmark_id", text(mark, "bookmark_id"));
        List<JsonObject> similar = live(a -> a != ad && number(a, "AdvertiseCategoryId") == number(ad, "AdvertiseCategoryId")
                && text(a, "city").equals(text(ad, "city")));
        v.add("Similar_Adv", array(similar.subList(0, Math.min(6, similar.size()))));
        return ok(v);
    }

    private StubServer.Reply sellerInfo(JsonObject b) {
        JsonObject user = users.get(text(b, "user_id"));
        if (user == null) return error(404, "not found");
        JsonObject data = copy(user, "IsRealEstateAgent", "RealEstateAgencyName", "RealEstateSlogan", "RealEstateLogo",
                "RealEstateBanner", "PhoneNumber", "RealEstateAddress", "RealEstateDesc");
        JsonObject out = wrap("realestate_data", data);
        out.add("realestate_adv", array(live(ad -> text(ad, "AdvertiserId").equals(text(user, "Id")))));
        return ok(out);
    }

    // ---- bookmarks, reports, views ----

    private StubServer.Reply setBookmark(JsonObject b) {
        String user = text(b, "user_id");
        int adId = (int) number(b, "advertise_id");
        if (!users.containsKey(user)) return error(400, "user not found");
        if (!ads.containsKey(adId)) return error(404, "not found");
        JsonObject mark = findBookmark(user, adId);
        if (mark == null) {
            mark = new JsonObject();
            mark.addProperty("bookmark_id", String.valueOf(nextBookmarkId));
            mark.addProperty("user_id", user);
            mark.addProperty("advertise_id", adId);
            bookmarks.put(nextBookmarkId++, mark);
        }
        JsonObject out = message("operation done");
        out.addProperty("bookmark_id", text(mark, "bookmark_id"));
        return ok(out);
    }

    private StubServer.Reply deleteBookmark(JsonObject b) {
        return bookmarks.remove((int) number(b, "bookmark_id")) != null ? ok(message("operation done")) : error(404, "not found");
    }

    private StubServer.Reply bookmarkList(String user) {
        if (user.isEmpty()) return error(400, "user_id required");
        if (!users.containsKey(user)) return error(404, "not found");
        JsonArray out = new JsonArray();
        for (JsonObject mark : bookmarks.values()) {
            JsonObject ad = ads.get((int) number(mark, "advertise_id"));
            if (ad == null || !text(mark, "user_id").equals(user)) continue;
            JsonObject v = view(ad);
            v.addProperty("BookmarkId", text(mark, "bookmark_id"));
            out.add(v);
        }
        return ok(out);
    }

    private JsonObject findBookmark(String user, long adId) {
        for (JsonObject mark : bookmarks.values())
            if (text(mark, "user_id").equals(user) && number(mark, "advertise_id") == adId) return mark;
        return null;
    }

    private StubServer.Reply report(JsonObject b) {
        if (!ads.containsKey((int) number(b, "AdvertiseId"))) return error(404, "not found");
        reports.add(b);
        server.log("report on ad " + number(b, "AdvertiseId") + " from " + text(b, "ClientId") + ": " + text(b, "ReportDescription"));
        return ok(message("done"));
    }

    private StubServer.Reply recordView(JsonObject b) {
        JsonObject ad = ads.get((int) number(b, "advertise_id"));
        if (ad == null) return error(404, "not found");
        views.add(b);
        JsonObject out = message("done");
        out.addProperty("TotalView", totalViews(number(ad, "AdvertiseId")));
        return ok(out);
    }

    // ---- my ads: list, delete, add/edit upload, pictures ----

    private StubServer.Reply myAds(JsonObject b) {
        String user = text(b, "user_id");
        List<JsonObject> list = stored(ad -> text(ad, "AdvertiserId").equals(user));
        return list.isEmpty() ? error(404, "no advertise for this user") : ok(array(list));
    }

    private StubServer.Reply deleteAd(JsonObject b) {
        int id = (int) number(b, "AdvertiseId");
        JsonObject ad = ads.get(id);
        if (ad == null || !text(ad, "AdvertiserId").equals(text(b, "UserId"))) return error(404, "not found");
        ad.addProperty("DeleteReason", text(b, "DeleteReason"));
        deletedAds.put(id, ads.remove(id));
        server.log("ad " + id + " deleted by user " + text(b, "UserId") + ": " + text(b, "DeleteReason"));
        JsonObject out = message("done");
        out.addProperty("AdvertiseId", id);
        return ok(out);
    }

    private StubServer.Reply saveAd(StubServer.Req r, boolean edit) {
        JsonObject f = r.json != null && r.json.isJsonObject() ? r.json.getAsJsonObject().deepCopy() : new JsonObject();
        for (Map.Entry<String, String> e : r.form.entrySet()) {
            if (e.getKey().equals("adJson")) {
                JsonObject whole = JsonParser.parseString(e.getValue()).getAsJsonObject();
                for (String k : whole.keySet()) f.add(k, whole.get(k));
            } else {
                f.addProperty(e.getKey(), e.getValue());
            }
        }
        String owner = text(f, "AdvertiserId");
        if (!users.containsKey(owner)) return error(400, "user not found");
        JsonObject changes = new JsonObject();
        for (String k : f.keySet()) {
            if (SERVER_FIELDS.contains(k) || k.equals("city")) continue;
            if (!NUMBERS.contains(k)) {
                changes.addProperty(k, text(f, k));
            } else if (text(f, k).trim().matches("-?\\d*")) {
                changes.addProperty(k, text(f, k).trim().isEmpty() ? 0 : Long.parseLong(text(f, k).trim()));
            } else {
                return error(400, "ModelNotValid: " + k);
            }
        }
        JsonObject ad;
        if (edit) {
            ad = ads.get((int) number(f, "AdvertiseId"));
            if (ad == null || !text(ad, "AdvertiserId").equals(owner)) return error(404, "not found");
        } else {
            long cat = number(changes, "AdvertiseCategoryId");
            if (text(changes, "AdvertiseTitle").trim().isEmpty() || cat < 1 || cat > 19) return error(400, "ModelNotValid");
            ad = newAd(owner, text(f, "city"));
        }
        for (String k : changes.keySet()) ad.add(k, changes.get(k));
        for (StubServer.Part p : r.files)
            addPicture(ad, p.fileName, p.type.startsWith("image/") ? p.type : imageType(p.fileName), p.data);
        server.log((edit ? "ad edited: " : "ad added: ") + number(ad, "AdvertiseId") + " (" + r.files.size() + " pictures)");
        return ok(wrap("adv_info", view(ad)));
    }

    private StubServer.Reply deleteImages(JsonElement body) {
        if (body == null || !body.isJsonArray()) return error(400, "ModelNotValid");
        int deleted = 0;
        for (JsonElement e : body.getAsJsonArray()) {
            long picId = number(e.getAsJsonObject(), "picid");
            for (JsonObject ad : ads.values()) {
                JsonArray pics = ad.getAsJsonArray("Pictures");
                for (int i = pics.size() - 1; i >= 0; i--) {
                    if (number(pics.get(i).getAsJsonObject(), "PictureId") != picId) continue;
                    pictures.remove(text(pics.remove(i).getAsJsonObject(), "PictureUrl"));
                    deleted++;
                }
            }
        }
        JsonObject out = message("done");
        out.addProperty("deleted", deleted);
        return ok(out);
    }

    private void addPicture(JsonObject ad, String title, String type, byte[] data) {
        int id = nextPictureId++;
        String path = IMAGES + "ad" + number(ad, "AdvertiseId") + "_" + id + (type.equals("image/png") ? ".png" : ".jpg");
        pictures.put(path, new Pic(type, data));
        JsonObject pic = new JsonObject();
        pic.addProperty("PictureId", id);
        pic.addProperty("PictureUrl", path);
        pic.addProperty("Title", title);
        ad.getAsJsonArray("Pictures").add(pic);
    }

    private JsonObject newAd(String owner, String city) {
        JsonObject ad = new JsonObject();
        int id = nextAdId++;
        ad.addProperty("AdvertiseId", id);
        ad.addProperty("AdvertiserId", owner);
        ad.addProperty("city", city.isEmpty() ? "2" : city);
        for (String k : new String[]{"AdvertiseTitle", "AdvertiseDescription", "AdvertiseLimitedArea", "published_at", "DeleteReason"})
            ad.addProperty(k, "");
        for (String k : new String[]{"Price", "MortgagePrice", "RentPrice", "AdvertiserType", "DocumentType", "AreaSize", "DisplayOrder"})
            ad.addProperty(k, 0);
        ad.addProperty("AdvertiseType", 1);
        ad.addProperty("CreatedOn", date(System.currentTimeMillis()));
        ad.addProperty("AdvertiseStatus", "0");
        ad.addProperty("is_publish", "0");
        ad.addProperty("is_diamond", "0");
        ad.addProperty("is_tower", "0");
        ad.add("Pictures", new JsonArray());
        ads.put(id, ad);
        return ad;
    }

    // ---- users: SMS code, register, login, invites, gift codes, error log ----

    private StubServer.Reply sendSms(JsonObject b) {
        String mobile = text(b, "mobile").trim();
        if (!mobile.matches("\\+?\\d{6,15}")) return msg(400, "ModelNotValid");
        String code = String.valueOf(10000 + random.nextInt(90000));
        smsCodes.put(mobile, code);
        server.log("SMS to " + mobile + " | کد تایید املاک: " + code);
        return ok(message("done"));
    }

    private boolean takeCode(String phone, String code) {
        if (!code.trim().equals(smsCodes.get(phone))) return false;
        smsCodes.remove(phone);
        return true;
    }

    private StubServer.Reply register(JsonObject b) {
        String phone = text(b, "PhoneNumber").trim();
        if (phone.isEmpty() || text(b, "FirstName").trim().isEmpty()) return msg(400, "ModelNotValid");
        if (!smsCodes.containsKey(phone) || !text(b, "verify_code").trim().equals(smsCodes.get(phone)))
            return msg(400, "verify code is wrong");
        for (JsonObject u : users.values()) {
            if (text(u, "PhoneNumber").equals(phone)) return msg(409, "UserWithThisPhoneNumberAlreadyExist");
            if (!text(b, "Email").isEmpty() && text(u, "Email").equalsIgnoreCase(text(b, "Email"))) return msg(409, "UserWithThisEmailAlreadyExist");
        }
        takeCode(phone, text(b, "verify_code"));
        JsonObject u = b.deepCopy();
        u.remove("verify_code");
        String id = String.valueOf(nextUserId++);
        u.addProperty("Id", id);
        u.addProperty("PhoneNumber", phone);
        u.addProperty("IsRealEstateAgent", text(b, "IsRealEstateAgent").equals("1") || text(b, "IsRealEstateAgent").equals("true") ? "1" : "0");
        users.put(id, u);
        server.log("user registered: " + id + " " + phone);
        JsonObject out = message("done");
        out.addProperty("user_id", id);
        return ok(out);
    }

    private StubServer.Reply login(JsonObject b) {
        String phone = text(b, "PhoneNumber").trim();
        JsonObject user = null;
        for (JsonObject u : users.values()) if (text(u, "PhoneNumber").equals(phone)) user = u;
        if (user == null) return msg(404, "UserNotFound-PhoneNumber");
        if (!takeCode(phone, text(b, "verify_code"))) return msg(400, "Failed to verify phone");
        JsonObject data = new JsonObject();
        for (String k : new String[]{"Id", "PhoneNumber", "FirstName", "Email"}) data.addProperty(k, text(user, k));
        return ok(wrap("user_data", data));
    }

    private StubServer.Reply inviteInfo(JsonObject user) {
        int invited = 0;
        if (user != null)
            for (JsonObject u : users.values()) if (text(u, "UserRefCode").equals(text(user, "PhoneNumber"))) invited++;
        JsonObject out = new JsonObject();
        out.addProperty("NumberOfInvite", invited);
        out.addProperty("isInRaffle", invited >= 3);
        out.addProperty("RaffleDescription", "هر کاربر با دعوت ۳ نفر در قرعه کشی شرکت داده می شود.");
        out.addProperty("InviteLink", server.baseUrl() + "invite" + (user != null ? "?ref=" + text(user, "PhoneNumber") : ""));
        return ok(out);
    }

    private StubServer.Reply giftCode(JsonObject b) {
        String code = text(b, "code").trim();
        if (code.isEmpty()) return error(400, "code required");
        if (!Boolean.FALSE.equals(giftCodes.get(code))) return error(404, "invalid code");
        giftCodes.put(code, true);
        server.log("gift code used: " + code + " (" + text(b, "type") + ")");
        return ok(message("done"));
    }

    private StubServer.Reply logError(JsonObject b) {
        errorLogs.add(b);
        server.log("client error log: " + text(b, "ShortMessage"));
        JsonObject out = message("done");
        out.addProperty("Id", errorLogs.size());
        return ok(out);
    }

    // ---- payment page (billing stand-in) ----

    private StubServer.Reply payment(Map<String, String> q) {
        String pf = q.getOrDefault("PaymentFor", "");
        JsonObject ad = ads.get((int) num(q.get("AdvertiseId")));
        long amount = amount(pf);
        String status = "failed", info;
        if (ad == null || !text(ad, "AdvertiserId").equals(q.getOrDefault("UserId", "")) || amount < 0) {
            info = "invalid payment request";
        } else if (!server.paymentsPaid()) {
            info = "unpaid, amount " + amount;
        } else {
            status = "success";
            info = "ref " + nextPaymentRef++ + ", amount " + amount;
            if (Arrays.asList("4", "5", "6", "7").contains(pf)) publish(ad);
            if (Arrays.asList("2", "3", "5").contains(pf)) ad.addProperty("is_diamond", "1");
            if (Arrays.asList("1", "3", "7").contains(pf)) ad.addProperty("is_tower", "1");
        }
        server.log("payment page: ad " + q.get("AdvertiseId") + ", PaymentFor " + pf + " -> " + status + " (" + info + ")");
        String target = "amlak://payment?paystatus=" + status + "&payInfo=" + URLEncoder.encode(info, StandardCharsets.UTF_8).replace("+", "%20");
        StubServer.Reply reply = new StubServer.Reply(302, "text/html; charset=utf-8",
                ("<html><body><a href=\"" + target + "\">" + status + "</a></body></html>").getBytes(StandardCharsets.UTF_8));
        reply.location = target;
        return reply;
    }

    /** The price of a PaymentFor code (UpgradeAdsActivity): 1 tower, 2 diamond, 3 tower+diamond, 4 publish
     *  again, 5 register+diamond, 6 register, 7 tower+publish again; -1 if unknown. */
    private long amount(String pf) {
        switch (pf) {
            case "1": return number(settings, "price_tower");
            case "2": return number(settings, "price_diamond");
            case "3": return number(settings, "price_tower_diamond");
            case "4": return number(settings, "price_publish");
            case "5": return number(settings, "price_regist") + number(settings, "price_diamond");
            case "6": return number(settings, "price_regist");
            case "7": return number(settings, "price_tower_publish");
            default: return -1;
        }
    }

    private void publish(JsonObject ad) {
        ad.addProperty("AdvertiseStatus", "3");
        ad.addProperty("is_publish", "1");
        ad.addProperty("published_at", date(System.currentTimeMillis()));
    }

    // ---- views and helpers ----

    /** Live (published) ads matching p: an unpaid new ad is not public. */
    private List<JsonObject> live(Predicate<JsonObject> p) {
        return stored(p.and(ad -> text(ad, "is_publish").equals("1")));
    }

    /** Stored ads matching p: tower ads first, then newest first. */
    private List<JsonObject> stored(Predicate<JsonObject> p) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject ad : ads.values()) if (p.test(ad)) out.add(ad);
        out.sort(Comparator.comparing((JsonObject a) -> !text(a, "is_tower").equals("1"))
                .thenComparing(a -> -number(a, "AdvertiseId")));
        return out;
    }

    /** An ad as the app reads it: stored fields plus the computed ones. */
    private JsonObject view(JsonObject ad) {
        JsonObject v = ad.deepCopy();
        JsonObject owner = users.get(text(ad, "AdvertiserId"));
        v.addProperty("RealEstateAgencyName",
                owner != null && text(owner, "IsRealEstateAgent").equals("1") ? text(owner, "RealEstateAgencyName") : "");
        v.addProperty("TotalView", totalViews(number(ad, "AdvertiseId")));
        boolean expired = false;
        try {
            expired = text(ad, "is_publish").equals("1") && System.currentTimeMillis()
                    - format().parse(text(ad, "published_at")).getTime() > PUBLISH_DAYS * 86_400_000L;
        } catch (ParseException ignored) {
            // not published yet
        }
        v.addProperty("expired", expired ? "1" : "0");
        v.addProperty("link", server.baseUrl() + "advers/" + number(ad, "AdvertiseId") + "/");
        return v;
    }

    private int totalViews(long adId) {
        int count = 0;
        for (JsonObject v : views) if (number(v, "advertise_id") == adId) count++;
        return count;
    }

    private JsonArray array(List<JsonObject> list) {
        JsonArray out = new JsonArray();
        for (JsonObject ad : list) out.add(view(ad));
        return out;
    }

    private static boolean isRent(JsonObject ad) {
        long cat = number(ad, "AdvertiseCategoryId");
        return cat >= 7 && cat <= 11;
    }

    private static boolean flag(JsonObject o, String k) { return text(o, k).equals("true") || text(o, k).equals("1"); }

    static String text(JsonObject o, String k) {
        JsonElement e = o.get(k);
        return e == null || e.isJsonNull() ? "" : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    static long number(JsonObject o, String k) { return num(text(o, k)); }

    private static long num(String text) {
        try {
            return Long.parseLong(text == null ? "" : text.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** The named user fields, empty ones as JSON null; IsRealEstateAgent is "1" or "0". */
    private static JsonObject copy(JsonObject user, String... keys) {
        JsonObject out = new JsonObject();
        for (String k : keys) out.add(k, text(user, k).isEmpty() ? JsonNull.INSTANCE : new JsonPrimitive(text(user, k)));
        out.addProperty("IsRealEstateAgent", text(user, "IsRealEstateAgent").equals("1") ? "1" : "0");
        return out;
    }

    private static SimpleDateFormat format() { return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US); }

    private static String date(long millis) { return format().format(new java.util.Date(millis)); }

    private static String imageType(String name) {
        return name.toLowerCase().endsWith(".png") ? "image/png" : "image/jpeg";
    }

    private static JsonObject wrap(String key, JsonElement value) {
        JsonObject o = new JsonObject();
        o.add(key, value);
        return o;
    }

    private static JsonObject message(String text) { return wrap("message", new JsonPrimitive(text)); }

    static StubServer.Reply ok(JsonElement body) { return json(200, body); }

    static StubServer.Reply error(int status, String text) { return json(status, wrap("error_text", new JsonPrimitive(text))); }

    private static StubServer.Reply msg(int status, String text) { return json(status, message(text)); }

    private static StubServer.Reply json(int status, JsonElement body) {
        return new StubServer.Reply(status, "application/json; charset=utf-8", GSON.toJson(body).getBytes(StandardCharsets.UTF_8));
    }
}
