/*
 * Builds each server endpoint by appending a path to baseUrl; no slash is added, so the base must
 * end in one, e.g. a base ending in /api/ gives a loginUrl ending in /api/login.
 */
package app.data.helper;

public class AppConfig {

    /** The server's base address; a run or test may point it elsewhere (system property app.base.url). */
    public static String baseUrl = System.getProperty("app.base.url", "http://127.0.0.1:8080/");

    // Signup, location, notices, profile and task links
    public String f = baseUrl + "signup";
    public String g = baseUrl + "location";
    public String h = baseUrl + "notice";
    public String i = baseUrl + "profile";
    public String k = baseUrl + "links";
    /**
     * These fields are computed when each AppConfig is constructed, so changing baseUrl later
     * affects only instances created after the change.
     */
    public String loginUrl = baseUrl + "login";
    public String updatePointsUrl = baseUrl + "update_points";
    public String watchPointsUrl = baseUrl + "watch_points";
    public String withdrawUrl = baseUrl + "withdraw";
    public String historyUrl = baseUrl + "history";

    public String fcmAppId = "YOUR_FCM_APP_ID";
    public String fbNativeAdId = "YOUR_FB_NATIVE_AD_ID";
    public String adColonyAppId = "YOUR_ADCOLONY_APP_ID";
    public String adColonyZoneId = "YOUR_ADCOLONY_ZONE_ID";
    public String chartboostAppId = "YOUR_CHARTBOOST_APP_ID";
    public String chartboostAppSignature = "YOUR_CHARTBOOST_APP_SIGNATURE";
    public String unityGameId = "YOUR_UNITY_GAME_ID";
}
