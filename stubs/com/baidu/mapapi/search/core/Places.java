package com.baidu.mapapi.search.core;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Part of the Baidu map search stand-in (map search service, not rebuilt): the small list of
 * places its suggestion search and geocoder answer from.
 */
public class Places {

    public static class Place {
        public final String name;
        public final String province;
        public final String city;
        public final String district;
        public final String street;
        public final double latitude;
        public final double longitude;

        Place(String name, String city, String district, String street, double latitude, double longitude) {
            this.name = name;
            this.province = city;
            this.city = city;
            this.district = district;
            this.street = street;
            this.latitude = latitude;
            this.longitude = longitude;
        }
    }

    public static final List<Place> ALL = Arrays.asList(
            new Place("王府井", "北京市", "东城区", "王府井大街", 39.9149, 116.4108),
            new Place("天安门广场", "北京市", "东城区", "东长安街", 39.9087, 116.3975),
            new Place("西单", "北京市", "西城区", "西单北大街", 39.9073, 116.3736),
            new Place("国贸", "北京市", "朝阳区", "建国门外大街", 39.9087, 116.4605),
            new Place("三里屯", "北京市", "朝阳区", "三里屯路", 39.9336, 116.4545),
            new Place("望京", "北京市", "朝阳区", "望京街", 39.9960, 116.4703),
            new Place("中关村", "北京市", "海淀区", "中关村大街", 39.9835, 116.3161),
            new Place("北京西站", "北京市", "丰台区", "莲花池东路", 39.8949, 116.3218));

    /** The places whose name, street or district holds the keyword. */
    public static List<Place> search(String keyword) {
        List<Place> found = new ArrayList<>();
        if (keyword == null || keyword.trim().isEmpty()) {
            return found;
        }
        String key = keyword.trim();
        for (Place place : ALL) {
            if (place.name.contains(key) || place.street.contains(key) || place.district.contains(key)
                    || key.contains(place.name)) {
                found.add(place);
            }
        }
        return found;
    }

    /** The place nearest to a coordinate. */
    public static Place nearest(double latitude, double longitude) {
        Place best = null;
        double bestDistance = Double.MAX_VALUE;
        for (Place place : ALL) {
            double dLat = place.latitude - latitude;
            double dLng = place.longitude - longitude;
            double distance = dLat * dLat + dLng * dLng;
            if (distance < bestDistance) {
                bestDistance = distance;
                best = place;
            }
        }
        return best;
    }
}
