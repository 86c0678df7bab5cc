/*
 * Base URLs for the general, video and log services, held as implicit public static final
 * constants.
 */
package com.dorsarex.xiaomai.global.config2;

public interface ApiUrls {
    String apiBaseUrl = "https://api.shop.example/universe-api/";

    String videoApiBaseUrl = "http://video.shop.example/video-api/";

    String logApiBaseUrl = "http://log.shop.example/app-log/";

}
