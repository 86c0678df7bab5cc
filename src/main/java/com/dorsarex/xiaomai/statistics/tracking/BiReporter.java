/*
 * Stores analytics events as rows in a local database table. Each report method starts from
 * buildBaseBean, which fills device, location, user, shop and network fields from DqgApplication
 * and DeviceUtils. The method then sets the event type, codes and times and passes the bean to
 * saveBeanAsync, which inserts a copy on a background TaskExecutor. reportPageSwitch keeps the
 * last reported page name in static state so that the next page event can name it as the referring
 * page. loadCachedBeans reads the rows back, clearCachedBeans deletes them, and pageCodeOf turns
 * the page-name constants into numeric page codes.
 */
package com.dorsarex.xiaomai.statistics.tracking;

import android.text.TextUtils;

import com.dorsarex.xiaomai.application.DqgApplication;
import com.dorsarex.xiaomai.global.utils.DeviceUtils;
import com.dorsarex.xiaomai.model.DbSessionFactory;
import com.dorsarex.xiaomai.model.data.db.BIBeanDao;
import com.dorsarex.xiaomai.statistics.model.data.BIBean;
import com.dorsarex.xiaomai.model.executor.TaskExecutor;
import com.orhanobut.logger.Logger;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class BiReporter {
    /**
     * Page-name constants are the case labels of pageCodeOf. They must stay compile-time constant
     * Strings with distinct values, or the switch will not compile.
     */
    public static final String panicBuyGoodsListPage = "PanicBuyGoodsListActivity";
    public static final String limitGroupGoodsPage = "LimitGroupGoodsActivity";
    public static final String subscibeDetailsPage = "SubscibeDetailsActivity";
    /**
     * Event-code constants are strings that callers pass as eventCode to reportPageSwitch, and
     * nothing in this class branches on them. eventCode107a and eventCode107b both hold "107", and
     * eventCode83a and eventCode83b both hold "83", so either name in a pair stores the same event
     * type.
     */
    public static final String eventCode30 = "30";
    public static final String eventCode32 = "32";
    public static final String eventCode34 = "34";
    public static final String eventCode37 = "37";
    public static final String eventCode39 = "39";
    public static final String eventCode41 = "41";
    public static final String eventCode42 = "42";
    public static final String eventCode44 = "44";
    public static final String eventCode45 = "45";
    public static final String eventCode47 = "47";
    public static final String eventCode48 = "48";
    public static final String eventCode50 = "50";
    public static final String eventCode52 = "52";
    public static final String eventCode54 = "54";
    public static final String eventCode56 = "56";
    public static final String eventCode58 = "58";
    public static final String eventCode60 = "60";
    public static final String eventCode61 = "61";
    public static final String eventCode62 = "62";
    public static final String eventCode63 = "63";
    public static final String eventCode64 = "64";
    public static final String eventCode65 = "65";
    public static final String eventCode66 = "66";
    public static final String allSelectedPage = "AllSelectedFragment";
    public static final String eventCode107a = "107";
    public static final String eventCode123 = "123";
    public static final String eventCode112 = "112";
    public static final String eventCode113 = "113";
    public static final String eventCode111 = "111";
    public static final String eventCode107b = "107";
    public static final String eventCode108 = "108";
    public static final String eventCode109 = "109";
    public static final String eventCode110 = "110";
    public static final String eventCode125 = "125";
    public static final String eventCode122 = "122";
    public static final String eventCode121 = "121";
    public static final String eventCode120 = "120";
    public static final String eventCode119 = "119";
    public static final String eventCode117 = "117";
    public static final String eventCode115 = "115";
    public static final String eventCode116 = "116";
    public static final String eventCode126 = "126";
    public static final String eventCode114 = "114";
    public static final String eventCode137 = "137";
    public static final String eventCode95 = "95";
    public static final String eventCode168 = "168";
    public static final String eventCode169 = "169";
    public static final String eventCode170 = "170";
    public static final String eventCode179 = "179";
    public static final String eventCode184 = "184";
    public static final String eventCode67 = "67";
    public static final String eventCode69 = "69";
    public static final String eventCode70 = "70";
    public static final String eventCode71 = "71";
    public static final String eventCode133 = "133";
    public static final String eventCode134 = "134";
    public static final String eventCode73 = "73";
    public static final String eventCode74 = "74";
    public static final String eventCode75 = "75";
    public static final String eventCode76 = "76";
    public static final String eventCode77 = "77";
    public static final String eventCode78 = "78";
    public static final String eventCode80 = "80";
    public static final String eventCode81 = "81";
    public static final String eventCode83a = "83";
    public static final String eventCode85 = "85";
    public static final String eventCode87 = "87";
    public static final String eventCode89 = "89";
    public static final String eventCode91 = "91";
    public static final String eventCode92 = "92";
    public static final String eventCode93 = "93";
    public static final String eventCode239 = "239";
    public static final String eventCode97 = "97";
    public static final String eventCode98 = "98";
    public static final String eventCode100 = "100";
    public static final String eventCode104 = "104";
    public static final String storeListPage = "StoreListActivity";
    public static final String eventCode187 = "187";
    public static final String eventCode189 = "189";
    public static final String eventCode191 = "191";
    public static final String eventCode196 = "196";
    public static final String eventCode197 = "197";
    public static final String eventCode204 = "204";
    public static final String eventCode198 = "198";
    public static final String eventCode199 = "199";
    public static final String eventCode205 = "205";
    public static final String eventCode200 = "200";
    public static final String eventCode201 = "201";
    public static final String eventCode206 = "206";
    public static final String eventCode202 = "202";
    public static final String eventCode203 = "203";
    public static final String eventCode207 = "207";
    public static final String eventCode225 = "225";
    public static final String eventCode226 = "226";
    public static final String eventCode232 = "232";
    public static final String eventCode233 = "233";
    public static final String eventCode235 = "235";
    public static final String eventCode236 = "236";
    public static final String eventCode237 = "237";
    public static final String eventCode245 = "245";
    public static final String eventCode246 = "246";
    public static final String eventCode247 = "247";
    public static final String eventCode250 = "250";
    public static final String eventCode252 = "252";
    public static final String eventCode254 = "254";
    public static final String eventCode256 = "256";
    public static final String eventCode258 = "258";
    public static final String eventCode240 = "240";
    public static final String eventCode241 = "241";
    public static final String eventCode283 = "283";
    public static final String eventCode282 = "282";
    public static final String eventCode290 = "290";
    public static final String eventCode291 = "291";
    public static final String eventCode292 = "292";
    public static final String eventCode293 = "293";
    public static final String eventCode294 = "294";
    public static final String eventCode295 = "295";
    public static final String eventCode296 = "296";
    public static final String eventCode297 = "297";
    public static final String eventCode298 = "298";
    public static final String eventCode299 = "299";
    public static final String eventCode300 = "300";
    public static final String eventCode301 = "301";
    public static final String eventCode302 = "302";
    public static final String eventCode303 = "303";
    public static final String eventCode304 = "304";
    public static final String eventCode305 = "305";
    public static final String eventCode306 = "306";
    public static final String eventCode307 = "307";
    public static final String storeIndexPage = "StoreIndexActivity";
    public static final String eventCode288 = "288";
    public static final String eventCode289 = "289";
    public static final String eventCode285 = "285";
    public static final String eventCode286 = "286";
    public static final String eventCode309 = "309";
    public static final String eventCode310 = "310";
    public static final String eventCode83b = "83";
    public static final String eventCode311 = "311";
    public static final String eventCode318 = "318";
    public static final String eventCode320 = "320";
    public static final String eventCode322 = "322";
    public static final String eventCode325 = "325";
    public static final String eventCode327 = "327";
    public static final String eventCode333 = "333";
    public static final String eventCode335 = "335";
    public static final String eventCode336 = "336";
    public static final String eventCode338 = "338";
    public static final String eventCode339 = "339";
    public static final String eventCode340 = "340";
    public static final String eventCode342 = "342";
    public static final String eventCode343 = "343";
    public static final String eventCode344 = "344";
    public static final String eventCode345 = "345";
    public static final String eventCode347 = "347";
    public static final String eventCode348 = "348";
    public static final String eventCode349 = "349";
    public static final String eventCode350 = "350";
    public static final String eventCode352 = "352";
    public static final String eventCode353 = "353";
    public static final String eventCode355 = "355";
    public static final String eventCode356 = "356";
    public static final String eventCode357 = "357";
    public static final String goodsListPage = "GoodsListFragment";
    public static final String goodsDetailsPage = "GoodsDetailsActivity";
    public static final String cartPage = "CartFragment";
    public static final String orderInputPage = "OrderInputActivity";
    public static final String settingPage = "SettingActivity";
    public static final String addCommentPage = "AddCommentActivity";
    public static final String classifyPage = "ClassifyFragment";
    public static final String mostInPage = "MostInFragment";
    public static final String recipePage = "RecipeFragment";
    public static final String gastronomePage = "GastronomeFragment";
    public static final String subscibePage = "SubscibeFragment";
    public static final String articleDetailPage = "ArticleDetailActivity";
    public static final String recipeDetailPage = "RecipeDetailActivity";
    public static final String homePage = "HomeFragment";
    public static final String searchPage = "SearchActivity";
    public static final String scannerCodePage = "ScannerCodeActivity";
    public static final String cashierPage = "CashierActivity";
    public static final String columnListPage = "ColumnListActivity";
    public static final String recipeCommentPage = "RecipeCommentActivity";
    public static final String keXuanPage = "KeXuanFragment";
    public static final String webPage = "WebActivity";
    public static final String myMessagePage = "MyMessageActivity";
    public static final String minePage = "MineFragment";
    /**
     * Shared by saveBeanAsync and clearCachedBeans, so database inserts and deletes run off the
     * calling thread.
     */
    private static TaskExecutor executor = new TaskExecutor();
    /**
     * Created during class initialization, so the first method call on BiReporter opens a session
     * on the application's database. DqgApplication's context and database must already be
     * available at that point, or class initialization fails.
     */
    private static BIBeanDao beanDao = new DbSessionFactory(DqgApplication.getDatabase(DqgApplication.getContext())).newSession().getBIBeanDao();
    /**
     * Holds the page name from the last reportPageSwitch call. It starts empty, so the very first
     * page switch gets no referring page.
     */
    private static String currentPageName = "";

    /**
     * Builds a page event with pageCode from pageName, referPageCode from the previous page, and
     * start and end times as decimal strings that replace the time buildBaseBean set. Example: a
     * switch to "CartFragment" followed by one to "HomeFragment" stores pageCode "140" with
     * referPageCode "7". It returns true at once, and the row is written later on the executor.
     */
    public static boolean reportPageSwitch(String eventCode, String pageName, long pageStartTime, long pageEndTime) {
        BIBean bIBean = buildBaseBean();
        // pageCodeOf switches on the String, and switching on null throws NullPointerException, so
        // a null pageName leaves pageCode unset instead.
        if (pageName != null) {
            bIBean.setPageCode(pageCodeOf(pageName));
        }
        // TextUtils.isEmpty covers both the initial empty string and a null left by an earlier
        // call with a null pageName.
        if (!TextUtils.isEmpty(currentPageName)) {
            bIBean.setReferPageCode(pageCodeOf(currentPageName));
        }
        // Updated only after referPageCode has been read, so the bean names the previous page and
        // not itself. A null pageName here clears the referrer for the next call.
        currentPageName = pageName;
        bIBean.setEventType(eventCode);
        bIBean.setTime(String.valueOf(pageStartTime));
        bIBean.setEndTime(String.valueOf(pageEndTime));
        saveBeanAsync(bIBean);
        return true;
    }

    /**
     * Records event type "5" with the item code and name, and currentTime replaces the base time.
     * It returns true before the insert runs.
     */
    public static boolean reportClickEvent(String itemCode, String itemName, long currentTime) {
        BIBean bIBean = buildBaseBean();
        bIBean.setEventType("5");
        bIBean.setItemCode(itemCode);
        bIBean.setItemName(itemName);
        bIBean.setTime(String.valueOf(currentTime));
        saveBeanAsync(bIBean);
        return true;
    }

    /**
     * Same as reportClickEvent, but with event type "8".
     */
    public static boolean reportExposeEvent(String itemCode, String itemName, long currentTime) {
        BIBean bIBean = buildBaseBean();
        bIBean.setEventType("8");
        bIBean.setItemCode(itemCode);
        bIBean.setItemName(itemName);
        bIBean.setTime(String.valueOf(currentTime));
        saveBeanAsync(bIBean);
        return true;
    }

    /**
     * Fills the fields common to every event. Each DqgApplication and DeviceUtils getter is called
     * afresh on every call, so the values reflect the state at report time. Missing data becomes
     * "0" for userId, shopId and nearShop, and "" for city, latitude and longitude. The time set
     * here is the current time, but each report method overwrites it.
     */
    public static BIBean buildBaseBean() {
        BIBean bIBean = new BIBean();
        bIBean.setSessionId(DqgApplication.getSessionId(DqgApplication.getContext()));
        bIBean.setDeviceId(DeviceUtils.getDeviceId());
        bIBean.setPlatform("1");
        bIBean.setOsVersion(DeviceUtils.getOsVersion());
        bIBean.setDeviceModel(DeviceUtils.getDeviceModel());
        bIBean.setDeviceBrand(DeviceUtils.getDeviceBrand());
        // The double negation reduces to: the location is non-null and its city is non-empty. Only
        // then are city, latitude and longitude copied, with the coordinates turned into strings
        // by concatenation with "". A location without a city therefore records no coordinates
        // either.
        if (!(!(DqgApplication.getLocation(DqgApplication.getContext()) != null && !TextUtils.isEmpty(DqgApplication.getLocation(DqgApplication.getContext()).getCity())))) {
            bIBean.setCity(DqgApplication.getLocation(DqgApplication.getContext()).getCity());
            bIBean.setLatitude(DqgApplication.getLocation(DqgApplication.getContext()).getLatitude() + "");
            bIBean.setLongitude(DqgApplication.getLocation(DqgApplication.getContext()).getLongitude() + "");
        } else {
            bIBean.setCity("");
            bIBean.setLatitude("");
            bIBean.setLongitude("");
        }
        bIBean.setScreenWidth(DeviceUtils.getScreenWidth(DqgApplication.getContext()) + "");
        bIBean.setScreenHeight(DeviceUtils.getScreenHeight(DqgApplication.getContext()) + "");
        // wifiState is "1" exactly when DeviceUtils reports network type "5", and "2" for any
        // other value. The raw value is also stored in networkType below.
        if (DeviceUtils.getNetworkType(DqgApplication.getContext()).equals("5")) {
            bIBean.setWifiState("1");
        } else {
            bIBean.setWifiState("2");
        }
        bIBean.setAppVersion(DeviceUtils.getAppVersion());
        bIBean.setNetworkType(DeviceUtils.getNetworkType(DqgApplication.getContext()));
        // Users who are not logged in are recorded with userId "0".
        if (DqgApplication.isLogin(DqgApplication.getContext())) {
            bIBean.setUserId(DqgApplication.getUserId(DqgApplication.getContext()));
        } else {
            bIBean.setUserId("0");
        }
        bIBean.setTime(System.currentTimeMillis() + "");
        bIBean.setAppType("2");
        // A null or empty shop id is stored as "0".
        if (TextUtils.isEmpty(DqgApplication.getShopId(DqgApplication.getContext()))) {
            bIBean.setShopId("0");
        } else {
            bIBean.setShopId(DqgApplication.getShopId(DqgApplication.getContext()));
        }
        // nearShop is "1" only when shop info exists and reports isNearShop; a missing shop info
        // counts as "0".
        if (DqgApplication.getShopInfo(DqgApplication.getContext()) != null) {
            if (DqgApplication.getShopInfo(DqgApplication.getContext()).isNearShop()) {
                bIBean.setNearShop("1");
            } else {
                bIBean.setNearShop("0");
            }
        } else {
            bIBean.setNearShop("0");
        }
        return bIBean;
    }

    /**
     * Reads every stored row on the caller's thread, not on the executor, and reverses the list
     * that loadAll returned. If loading throws, the error is logged and the list variable is
     * returned as it stands, which is the empty list created up front unless loadAll had already
     * replaced it.
     */
    public static List<BIBean> loadCachedBeans() {
        List<BIBean> iSBIBeanList = new ArrayList<>();
        try {
            iSBIBeanList = beanDao.loadAll();
            Collections.reverse(iSBIBeanList);
            return iSBIBeanList;
        } catch (Exception e) {
            Logger.e(e, "BIClearFromDBLoader");
            return iSBIBeanList;
        }
    }

    /**
     * Queues the insert and returns immediately. The runnable copies every field of bean into a
     * new BIBean and inserts that copy, so the caller's instance is never passed to the DAO. The
     * copy includes fields buildBaseBean never sets, such as province, carrier, macAddress,
     * stayTime and extra. Fields are read when the runnable runs, so changes made to bean before
     * then are stored.
     */
    public static void saveBeanAsync(final BIBean bean) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    BIBean bIBean = new BIBean();
                    bIBean.setSessionId(bean.getSessionId());
                    bIBean.setDeviceId(bean.getDeviceId());
                    bIBean.setPlatform(bean.getPlatform());
                    bIBean.setOsVersion(bean.getOsVersion());
                    bIBean.setDeviceModel(bean.getDeviceModel());
                    bIBean.setDeviceBrand(bean.getDeviceBrand());
                    bIBean.setProvince(bean.getProvince());
                    bIBean.setCity(bean.getCity());
                    bIBean.setScreenWidth(bean.getScreenWidth());
                    bIBean.setScreenHeight(bean.getScreenHeight());
                    bIBean.setWifiState(bean.getWifiState());
                    bIBean.setCarrier(bean.getCarrier());
                    bIBean.setMacAddress(bean.getMacAddress());
                    bIBean.setAppVersion(bean.getAppVersion());
                    bIBean.setNetworkType(bean.getNetworkType());
                    bIBean.setUserId(bean.getUserId());
                    bIBean.setTime(bean.getTime());
                    bIBean.setEventType(bean.getEventType());
                    bIBean.setPageCode(bean.getPageCode());
                    bIBean.setReferPageCode(bean.getReferPageCode());
                    bIBean.setItemCode(bean.getItemCode());
                    bIBean.setItemName(bean.getItemName());
                    bIBean.setNearShop(bean.getNearShop());
                    bIBean.setEndTime(bean.getEndTime());
                    bIBean.setStayTime(bean.getStayTime());
                    bIBean.setAppType(bean.getAppType());
                    bIBean.setShopId(bean.getShopId());
                    bIBean.setExtra(bean.getExtra());
                    bIBean.setLatitude(bean.getLatitude());
                    bIBean.setLongitude(bean.getLongitude());
                    beanDao.insert(bIBean);
                } catch (Exception e) {
                    e.printStackTrace();
                    Logger.e(e, "BIClearFromDBLoader");
                }
            }
        });
        loadCachedBeans().size();
    }

    /**
     * Deletes every stored row on the executor and returns before the delete is done. Errors are
     * logged and not rethrown.
     */
    public static void clearCachedBeans() {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    beanDao.deleteAll();
                } catch (Exception e) {
                    Logger.e(e, "BIClearFromDBLoader");
                }
            }
        });
    }

    /**
     * Maps a page-name constant to its page code string, e.g. "GoodsDetailsActivity" gives "6" and
     * "ClassifyFragment" gives "161". Any name not listed gives "0". titleName must not be null,
     * because switching on a null String throws NullPointerException.
     */
    public static String pageCodeOf(String titleName) {
        switch (titleName) {
            case allSelectedPage:
                return "2";
            case storeListPage:
                return "3";
            case storeIndexPage:
                return "4";
            case goodsListPage:
                return "5";
            case goodsDetailsPage:
                return "6";
            case cartPage:
                return "7";
            case orderInputPage:
                return "8";
            case settingPage:
                return "9";
            case addCommentPage:
                return "10";
            case classifyPage:
                return "161";
            case mostInPage:
                return "12";
            case recipePage:
                return "13";
            case gastronomePage:
                return "14";
            case subscibePage:
                return "15";
            case articleDetailPage:
                return "17";
            case recipeDetailPage:
                return "18";
            case homePage:
                return "140";
            case searchPage:
                return "143";
            case scannerCodePage:
                return "156";
            case cashierPage:
                return "164";
            case columnListPage:
                return "171";
            case recipeCommentPage:
                return "182";
            case keXuanPage:
                return "185";
            case webPage:
                return "221";
            case myMessagePage:
                return "227";
            case minePage:
                return "238";
            case panicBuyGoodsListPage:
                return "284";
            case limitGroupGoodsPage:
                return "287";
            case subscibeDetailsPage:
                return "308";
            default:
                return "0";
        }
    }
}
