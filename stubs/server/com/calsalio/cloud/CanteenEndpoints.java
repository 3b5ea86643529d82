/*
 * Part of the cloud server's stand-in (see CloudServer): the canteen SaaS service that repast's
 * WorkerViewModel and AllApi call under /v1/saas/senior. Workers, canteens, meal times, goods labels,
 * goods, menus and seniors come from seed.json ("canteen"); orders and temperatures are kept as
 * they arrive. Worker passwords are kept as lower-case hex md5, which is what the login sends.
 */
package com.calsalio.cloud;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Map;

import static com.calsalio.cloud.AccountEndpoints.string;
import static com.calsalio.cloud.CloudServer.Fail;
import static com.calsalio.cloud.CloudServer.Received;
import static com.calsalio.cloud.CloudServer.required;

/**
 * Holds the canteen tables of the seed and registers each route as a lambda in the server's shared
 * handler map. Every route reads and writes the same JsonObjects, so what one call changes (login
 * counts, balances, temperatures, new orders) is seen by the next.
 */
class CanteenEndpoints {

    static final String SAAS = "/v1/saas/senior";
    static final String CORE = SAAS + "/core";
    static final String MEAL = SAAS + "/mealAsst";

    private final CloudServer server;
    private final JsonObject data;
    /**
     * This is the seed's own orders array, not a copy. addOrder appends to it and the page routes
     * read it, so seeded and added orders live in one list, and its size sets the next order's id.
     */
    final JsonArray orders;
    /**
     * Temperature records in arrival order. Only saveFoodTemplature adds to it, and it starts
     * empty whatever the seed holds.
     */
    final JsonArray temperatures = new JsonArray();

    CanteenEndpoints(CloudServer server) {
        this.server = server;
        // getAsJsonObject gives the seed's own member, so every edit the routes make lands in
        // server.seed itself.
        data = server.seed.getAsJsonObject("canteen");
        orders = data.getAsJsonArray("orders");
        // Replaces each seeded plain password by its md5, once, at construction, because login
        // compares against the hashed form. Building this class a second time on the same seed
        // would hash the stored hash again.
        for (JsonElement w : data.getAsJsonArray("workers")) {
            w.getAsJsonObject().addProperty("password", CloudServer.md5(string(w.getAsJsonObject(), "password")));
        }

        Map<String, CloudServer.Handler> h = server.handlers;
        // An unknown user name gives NOT_REGISTERED. A password that differs from the stored hash
        // gives WRONG_PASSWORD; case is ignored, so upper-case hex also passes. On success the
        // stored worker record itself is updated and a session is opened.
        h.put(CORE + "/login", r -> {
            JsonObject worker = find("workers", "userName", required(r, "username"));
            if (worker == null) {
                throw new Fail(CloudServer.NOT_REGISTERED, "account not registered");
            }
            if (!string(worker, "password").equalsIgnoreCase(r.get("password"))) {
                throw new Fail(CloudServer.WRONG_PASSWORD, "wrong password");
            }
            // loginTimes starts at 1 when the record has none, and goes up by one on each later
            // login.
            worker.addProperty("loginTimes", worker.has("loginTimes") ? worker.get("loginTimes").getAsInt() + 1 : 1);
            worker.addProperty("lastestLoginTime", server.time(server.now()));
            JsonObject answer = new JsonObject();
            CloudServer.Session session = server.login(worker);
            session.client = r.header("User-Agent");
            answer.addProperty("token", session.accessToken);
            answer.add("nickName", worker.get("nickName"));
            return answer;
        });
        h.put(CORE + "/user/getByLoginUser", r -> {
            // deepCopy, so that removing password from the answer leaves the stored hash in place
            // for later logins.
            JsonObject user = worker(r).deepCopy();
            user.remove("password");
            return user;
        });
        h.put(CORE + "/logout", r -> {
            // Called only for its permission check; the worker it returns is dropped.
            worker(r);
            server.logout(server.session(r));
            return "";
        });
        h.put(MEAL + "/machine/listCanteenByOrgId", r -> {
            worker(r);
            return all("canteens", "orgId", required(r, "orgId"));
        });
        // Labels of the worker's org whose type equals the request's type. goodsNum counts all
        // goods that carry the label, across every org, and is written onto the seed record itself
        // before paging.
        h.put(MEAL + "/goods/pageGoodsLabel", r -> {
            JsonArray labels = new JsonArray();
            for (JsonElement e : all("labels", "orgId", string(worker(r), "orgId"))) {
                JsonObject label = e.getAsJsonObject();
                if (label.get("type").getAsString().equals(r.get("type"))) {
                    label.addProperty("goodsNum", labelled(label.get("goodsLabelId").getAsString()).size());
                    labels.add(label);
                }
            }
            return page(labels, r);
        });
        h.put(MEAL + "/machine/listFoods", this::listFoods);
        // Seniors of the worker's org. A non-empty features must equal the stored features
        // exactly. Otherwise a missing or empty oldParam matches every senior, and a given one
        // matches any part of the name or contact: "138" matches the contact "13800001111".
        h.put(MEAL + "/oldMan/getCanteenOldMan", r -> {
            String name = r.get("oldParam");
            String features = r.get("features");
            JsonArray found = new JsonArray();
            for (JsonElement e : all("seniors", "orgId", string(worker(r), "orgId"))) {
                JsonObject s = e.getAsJsonObject();
                boolean match = features != null && !features.isEmpty() ? features.equals(string(s, "features"))
                        : name == null || name.isEmpty() || string(s, "seniorName").contains(name)
                        || String.valueOf(string(s, "contact")).contains(name);
                if (match) {
                    JsonObject senior = s.deepCopy();
                    senior.remove("features");
                    // The answer copy drops features and carries seniorLabel as JSON text, so
                    // ["a","b"] becomes the string "[\"a\",\"b\"]". The seed keeps the array.
                    senior.addProperty("seniorLabel", server.gson.toJson(s.get("seniorLabel")));
                    found.add(senior);
                }
            }
            return found;
        });
        h.put(MEAL + "/machine/addOrder", this::addOrder);
        h.put(MEAL + "/canteenOrder/page", r -> {
            JsonArray list = new JsonArray();
            String orgId = string(worker(r), "orgId");
            // Walks from the end, so the newest order comes first; only orders of the worker's org
            // are kept.
            for (int i = orders.size() - 1; i >= 0; i--) {
                if (orgId.equals(string(orders.get(i).getAsJsonObject(), "orgId"))) {
                    list.add(orders.get(i));
                }
            }
            return page(list, r);
        });
        h.put(MEAL + "/canteenOrder/getGoodOrderInfo", r -> {
            JsonObject order = find(orders, "goodsOrderId", required(r, "goodsOrderId"));
            // An order of another org is refused the same way as a missing one.
            if (order == null || !string(order, "orgId").equals(string(worker(r), "orgId"))) {
                throw new Fail(CloudServer.REJECTED, "no such order");
            }
            return order;
        });
        h.put(MEAL + "/canteenFood/saveFoodTemplature", r -> {
            worker(r);
            JsonObject t = new JsonObject();
            // The four request fields are copied as given; a missing one is stored as JSON null.
            for (String field : new String[]{"consumerId", "templature", "tenantId", "orgId"}) {
                t.addProperty(field, r.get(field));
            }
            t.addProperty("time", server.time(server.now()));
            temperatures.add(t);
            // The latest reading is also written onto the senior. An unknown consumerId still
            // keeps the record and answers null.
            JsonObject senior = find("seniors", "seniorId", required(r, "consumerId"));
            if (senior != null) {
                senior.addProperty("temperature", r.get("templature"));
            }
            return null;
        });
    }

    /** The logged-in worker; one without the canteen role gets 100021401 on mealAsst calls. */
    private JsonObject worker(Received r) throws Fail {
        JsonObject user = server.session(r).user;
        // && binds tighter than ||. A worker with no orgId is refused on every route here; one
        // with orgId is refused only on MEAL paths when mealAsst is false.
        if (!user.has("orgId") || r.path.startsWith(MEAL) && !user.get("mealAsst").getAsBoolean()) {
            throw new Fail(CloudServer.NO_PERMISSION, "no permission");
        }
        return user;
    }

    /**
     * The canteen's menu for the meal time the server clock is in. dayFoodList holds it all; for a
     * senior each dish goes to one list: taboos (a dish bad for one of the senior's labels, dishType
     * 3, the labels as the reason), discount (sold below its price), recommend (good for a label)
     * or supply. labelIds keeps only dishes with one of those goods labels.
     */
    private Object listFoods(Received r) throws Fail {
        worker(r);
        // HH:mm text compares in time order because both sides are zero-padded, with the start
        // inclusive and the end exclusive. With 11:00–13:00, "11:30" falls inside and "13:00" does
        // not. When several meal times match, the last one wins.
        String clock = new SimpleDateFormat("HH:mm").format(new Date(server.now()));
        JsonObject meal = null;
        for (JsonElement e : data.getAsJsonArray("mealTimes")) {
            JsonObject m = e.getAsJsonObject();
            if (clock.compareTo(string(m, "start")) >= 0 && clock.compareTo(string(m, "end")) < 0) {
                meal = m;
            }
        }
        // A missing or unknown oldManId leaves senior null, so only dayFoodList fills.
        JsonObject senior = find("seniors", "seniorId", r.get("oldManId"));
        String labelIds = r.get("labelIds");
        JsonObject lists = new JsonObject();
        for (String list : new String[]{"dayFoodList", "recommendList", "supplyList", "taboosList", "discountList"}) {
            lists.add(list, new JsonArray());
        }
        // With no current meal time the id is "0", the name is empty, and the menu loop skips
        // every menu, so all five lists stay empty.
        lists.addProperty("orderMealTimeId", meal == null ? "0" : string(meal, "id"));
        lists.addProperty("orderMealTimeName", meal == null ? "" : string(meal, "name"));
        for (JsonElement e : data.getAsJsonArray("menus")) {
            JsonObject menu = e.getAsJsonObject();
            if (meal == null || !string(menu, "canteenId").equals(r.get("canteenId"))
                    || !string(menu, "mealTimeId").equals(string(meal, "id"))) {
                continue;
            }
            for (JsonElement id : menu.getAsJsonArray("goodsIds")) {
                JsonObject goods = find("goods", "goodsId", id.getAsString());
                // labelIds is a comma list. Goods with none of those labels are left out of every
                // list, so "2,5" keeps a dish labelled 5.
                if (labelIds != null && !labelIds.isEmpty()
                        && !anyOf(goods.getAsJsonArray("labelIds"), Arrays.asList(labelIds.split(",")))) {
                    continue;
                }
                lists.getAsJsonArray("dayFoodList").add(dish(goods, null));
                if (senior != null) {
                    List<String> labels = Arrays.asList(server.gson.fromJson(senior.get("seniorLabel"), String[].class));
                    JsonArray reasons = new JsonArray();
                    for (JsonElement l : goods.getAsJsonArray("tabooFor")) {
                        if (labels.contains(l.getAsString())) {
                            reasons.add(l);
                        }
                    }
                    // The order of the tests sets the priority: taboo, then discount, then
                    // recommend, then supply. A dish with foodMoney 12 and sellingPrice 10 goes to
                    // discountList even when it is recommended for one of the senior's labels.
                    // Each dish lands in exactly one of these four lists.
                    String list = reasons.size() > 0 ? "taboosList"
                            : goods.get("foodMoney").getAsDouble() > goods.get("sellingPrice").getAsDouble() ? "discountList"
                            : anyOf(goods.getAsJsonArray("recommendFor"), labels) ? "recommendList" : "supplyList";
                    lists.getAsJsonArray(list).add(dish(goods, reasons.size() > 0 ? reasons : null));
                }
            }
        }
        return lists;
    }

    /** MenuInfoBean of a goods record. */
    private JsonObject dish(JsonObject goods, JsonArray reasons) {
        // With reasons, the dish gets dishType 3 and the reasons as foodLabel; without them,
        // dishType 0 and a JSON null foodLabel.
        JsonObject d = new JsonObject();
        for (String field : new String[]{"goodsId", "goodsName", "sellingPrice", "foodMoney", "filePath"}) {
            d.add(field, goods.get(field));
        }
        JsonArray labels = new JsonArray();
        for (JsonElement id : goods.getAsJsonArray("labelIds")) {
            JsonObject l = new JsonObject();
            l.add("goodsId", goods.get("goodsId"));
            l.add("goodsLabelId", id);
            // Each label id is looked up in the labels table for its name.
            l.add("goodsLabelName", find("labels", "goodsLabelId", id.getAsString()).get("goodsLabelName"));
            labels.add(l);
        }
        d.add("goodsLabels", labels);
        d.add("foodLabel", reasons == null ? JsonNull.INSTANCE : reasons);
        d.addProperty("foodCount", 0);
        d.addProperty("dishType", reasons == null ? 0 : 3);
        d.addProperty("tradeType", 0);
        // deepCopy, so that adding goodsId changes neither the seed's group nor the other goods
        // that share it.
        JsonObject group = find("groups", "goodsGroupId", string(goods, "goodsGroupId")).deepCopy();
        group.add("goodsId", goods.get("goodsId"));
        JsonArray groups = new JsonArray();
        groups.add(group);
        d.add("goodsGroups", groups);
        return d;
    }

    /**
     * Keeps the order as one record that serves as both OrderInfoBean (page) and OrderDetailBean.
     * A senior with an allowance gets it off the price (up to allowanceMoney); paid from the
     * senior's account (payMethod 0) the rest comes off accountMoney, which must cover it.
     */
    private Object addOrder(Received r) throws Fail {
        JsonObject worker = worker(r);
        // A request with no body becomes an empty object, which is then refused as having no
        // dishes.
        JsonObject body = r.json == null ? new JsonObject() : r.json.getAsJsonObject();
        JsonObject canteen = find("canteens", "canteenId", required(r, "canteenId"));
        JsonArray items = body.has("canteenFoodAddReqList") ? body.getAsJsonArray("canteenFoodAddReqList") : new JsonArray();
        // The canteen must exist, belong to the worker's org, and the order must carry at least
        // one item.
        if (canteen == null || !string(canteen, "orgId").equals(string(worker, "orgId")) || items.size() == 0) {
            throw new Fail(CloudServer.REJECTED, "no canteen or no dishes");
        }
        JsonObject senior = find("seniors", "seniorId", r.get("consumerId"));
        // With no consumerId the order has no senior, no subsidy and no balance change. A
        // consumerId that matches no senior is refused.
        if (r.get("consumerId") != null && senior == null) {
            throw new Fail(CloudServer.REJECTED, "no such senior");
        }
        double money = Double.parseDouble(required(r, "goodsMoney"));
        // With allowanceMoney 5: goodsMoney 12 gives subsidy 5 and an amount of 7, while
        // goodsMoney 3 gives subsidy 3 and an amount of 0.
        double subsidy = senior != null && senior.get("hasAllowance").getAsInt() == 1
                ? Math.min(senior.get("allowanceMoney").getAsDouble(), money) : 0;
        // Only payMethod "0" with a senior debits the account. The balance is checked before it is
        // written, so an account of 6 against an amount of 7 is refused and stays at 6.
        if (senior != null && "0".equals(r.get("payMethod"))) {
            double account = senior.get("accountMoney").getAsDouble();
            if (account < money - subsidy) {
                throw new Fail(CloudServer.REJECTED, "account balance too low");
            }
            senior.addProperty("accountMoney", account - (money - subsidy));
        }
        long now = server.now();
        // With five orders stored the id is 6, orderId is 900006, and orderCode is "DD", the
        // yyyyMMddHHmmss of now, then "6".
        int id = orders.size() + 1;
        // Starts from the request body, so the stored order keeps every field the client sent
        // except the item list. Server fields are added on top, and some request fields are copied
        // again under the names the app reads (mealId, phone, detailAddress).
        JsonObject order = body.deepCopy();
        order.remove("canteenFoodAddReqList");
        order.addProperty("goodsOrderId", id);
        order.addProperty("orderId", 900000 + id);
        order.addProperty("orderCode", "DD" + new SimpleDateFormat("yyyyMMddHHmmss").format(new Date(now)) + id);
        order.addProperty("createTime", server.time(now));
        order.addProperty("updateTime", server.time(now));
        order.add("createUser", worker.get("userId"));
        order.add("updateUser", worker.get("userId"));
        order.add("nickName", worker.get("nickName"));
        order.add("canteenName", canteen.get("canteenName"));
        order.add("orgId", worker.get("orgId"));
        order.add("orgName", worker.get("orgName"));
        order.add("tenantId", worker.get("tenantId"));
        order.add("seniorLabel", senior == null ? new JsonArray() : senior.get("seniorLabel"));
        order.addProperty("orderSubsidyPrice", subsidy);
        order.addProperty("orderAmountPrice", money - subsidy);
        // distributionSetId "2" is named "配送" (delivery); any other value, or none, is named "堂食"
        // (dine-in).
        order.addProperty("distributionSetName", "2".equals(r.get("distributionSetId")) ? "配送" : "堂食");
        order.add("mealId", body.get("orderMealTimeId"));
        order.add("mealName", body.get("orderMealTimeName"));
        order.add("phone", body.get("consumerPhone"));
        order.add("detailAddress", body.get("diningAddress"));
        order.addProperty("deliveryName", "");
        order.addProperty("dispatchTime", "");
        order.addProperty("isComment", 0);
        JsonArray foods = new JsonArray();
        JsonArray goodsInfo = new JsonArray();
        for (JsonElement e : items) {
            JsonObject item = e.getAsJsonObject();
            JsonObject goods = find("goods", "goodsId", string(item, "goodsId"));
            // An unknown goodsId refuses the whole order; it is not stored, because orders.add
            // comes only after this loop.
            if (goods == null) {
                throw new Fail(CloudServer.REJECTED, "no such dish: " + string(item, "goodsId"));
            }
            JsonObject food = dish(goods, null);
            food.add("foodCount", item.get("goodsNum"));
            foods.add(food);
            JsonObject info = new JsonObject();
            // Prices come from the request item, not from the goods record. priceTotal is price
            // times goodsNum, so 8.5 × 2 gives 17.0.
            double price = item.get("sellingPrice").getAsDouble();
            info.add("goodsId", goods.get("goodsId"));
            info.add("goodsName", goods.get("goodsName"));
            info.add("goodsNum", item.get("goodsNum"));
            info.add("goodsUrl", goods.get("filePath"));
            info.addProperty("salesPrice", price);
            info.addProperty("actualPrice", price);
            info.addProperty("priceTotal", price * item.get("goodsNum").getAsInt());
            info.addProperty("orderId", 900000 + id);
            // Copied from the order built above, so these order fields must be set before this
            // loop runs.
            for (String field : new String[]{"orgId", "tenantId", "createTime", "updateTime", "createUser", "updateUser"}) {
                info.add(field, order.get(field));
            }
            for (String zero : new String[]{"changePrice", "deleteStatus", "discounts", "freight", "goodsSpecificaId", "specId", "dishType"}) {
                info.addProperty(zero, 0);
            }
            info.add("createUserName", worker.get("nickName"));
            info.add("updateUserName", worker.get("nickName"));
            info.addProperty("goodsInfo", "");
            info.addProperty("specName", "");
            goodsInfo.add(info);
        }
        order.add("orderFoodList", foods);
        order.add("orderGoodsInfoList", goodsInfo);
        orders.add(order);
        // The route answers null; the new order shows only through the page and getGoodOrderInfo
        // routes.
        return null;
    }

    /** {total, list, hasNextPage} for the pageIndex (from 1) and pageRows of the request. */
    private JsonObject page(JsonArray all, Received r) {
        // With pageIndex 2, pageRows 10 and 25 items, indices 10–19 are returned and hasNextPage
        // is true (20 < 25); page 3 gives 20–24 and false. Without pageRows, page 1 holds the
        // whole list.
        int index = r.get("pageIndex") == null ? 1 : Integer.parseInt(r.get("pageIndex"));
        int rows = r.get("pageRows") == null ? all.size() : Integer.parseInt(r.get("pageRows"));
        JsonArray list = new JsonArray();
        for (int i = (index - 1) * rows; i < Math.min(all.size(), index * rows); i++) {
            list.add(all.get(i));
        }
        JsonObject page = new JsonObject();
        page.addProperty("total", all.size());
        page.add("list", list);
        page.addProperty("hasNextPage", index * rows < all.size());
        return page;
    }

    private JsonArray labelled(String labelId) {
        JsonArray found = new JsonArray();
        for (JsonElement g : data.getAsJsonArray("goods")) {
            if (anyOf(g.getAsJsonObject().getAsJsonArray("labelIds"), Arrays.asList(labelId))) {
                found.add(g);
            }
        }
        return found;
    }

    /**
     * True as soon as one value is among the wanted ones; an empty values array gives false.
     */
    private static boolean anyOf(JsonArray values, List<String> wanted) {
        for (JsonElement v : values) {
            if (wanted.contains(v.getAsString())) {
                return true;
            }
        }
        return false;
    }

    private JsonArray all(String table, String field, String value) {
        JsonArray found = new JsonArray();
        for (JsonElement e : data.getAsJsonArray(table)) {
            // String.valueOf turns a null value into the text "null" before the compare.
            if (String.valueOf(value).equals(string(e.getAsJsonObject(), field))) {
                found.add(e);
            }
        }
        return found;
    }

    private JsonObject find(String table, String field, String value) {
        return find(data.getAsJsonArray(table), field, value);
    }

    private static JsonObject find(JsonArray table, String field, String value) {
        for (JsonElement e : table) {
            // A null value matches nothing. The first match wins, and the stored record itself is
            // returned, so a caller's edits change the table.
            if (value != null && value.equals(string(e.getAsJsonObject(), field))) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }
}
