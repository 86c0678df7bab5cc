package shopserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * Part of the shop server stand-in: registers the endpoints it answers, by area.
 */
class Endpoints {

    static void register(ShopServer server) {
        HomeEndpoints.register(server);
        GoodsEndpoints.register(server);
        CartEndpoints.register(server);
        OrderEndpoints.register(server);
        MemberEndpoints.register(server);
        ContentEndpoints.register(server);
        LiveEndpoints.register(server);
        DetailEndpoints.register(server);
        ShopState state = server.state;

        // Version check: the seed's current release.
        server.on("ver/check", request -> state.seedObject("version"));

        // Gray release: every module with its flag; a module limited to some members shows only to them.
        server.on("grey/showModuleByMemberId", request -> {
            String memberId = request.get("memberId");
            JsonArray modules = new JsonArray();
            for (JsonObject module : state.seedList("grayModules")) {
                JsonArray only = module.getAsJsonArray("onlyMembers");
                boolean show = module.get("isShow").getAsBoolean()
                        && (only == null || only.size() == 0 || contains(only, memberId));
                JsonObject out = new JsonObject();
                out.addProperty("moduleName", module.get("moduleName").getAsString());
                out.addProperty("isShow", show);
                modules.add(out);
            }
            return modules;
        });

        // The shop that delivers to a position: the nearest one whose radius holds it, else none.
        server.on("location/shopquerybylocation", request -> {
            double lat = request.getDouble("latitude", Double.NaN);
            double lng = request.getDouble("longitude", Double.NaN);
            List<JsonObject> near = shopsByDistance(state, lat, lng);
            if (near.isEmpty() || distanceKm(near.get(0), lat, lng) > near.get(0).get("radiusKm").getAsDouble()) {
                return null;
            }
            return shop(near.get(0), true);
        });

        // Shops around a position, nearest first; nearShop marks those that deliver there.
        server.on("location/shopdefaultbylocation", request -> {
            double lat = request.getDouble("latitude", Double.NaN);
            double lng = request.getDouble("longitude", Double.NaN);
            JsonArray shops = new JsonArray();
            for (JsonObject shop : shopsByDistance(state, lat, lng)) {
                shops.add(shop(shop, distanceKm(shop, lat, lng) <= shop.get("radiusKm").getAsDouble()));
            }
            JsonObject out = new JsonObject();
            out.add("shopList", shops);
            out.add("recommendList", new JsonArray());
            return out;
        });
    }

    static boolean contains(JsonArray array, String value) {
        for (JsonElement element : array) {
            if (element.getAsString().equals(value)) {
                return true;
            }
        }
        return false;
    }

    static JsonObject shop(JsonObject seedShop, boolean nearShop) {
        JsonObject out = seedShop.deepCopy();
        out.remove("radiusKm");
        out.addProperty("nearShop", nearShop);
        return out;
    }

    static List<JsonObject> shopsByDistance(ShopState state, double lat, double lng) {
        List<JsonObject> shops = new ArrayList<>(state.seedList("shops"));
        if (Double.isNaN(lat) || Double.isNaN(lng)) {
            return new ArrayList<>();
        }
        Collections.sort(shops, Comparator.comparingDouble(shop -> distanceKm(shop, lat, lng)));
        return shops;
    }

    /** Great-circle distance between a shop and a position, in km. */
    static double distanceKm(JsonObject shop, double lat, double lng) {
        double lat1 = Math.toRadians(shop.get("latitude").getAsDouble());
        double lat2 = Math.toRadians(lat);
        double dLat = lat2 - lat1;
        double dLng = Math.toRadians(lng - shop.get("longitude").getAsDouble());
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(lat1) * Math.cos(lat2) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 6371 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }
}
