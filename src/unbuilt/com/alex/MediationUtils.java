/*
 * Static helpers for the ad adapters: one builds a MediationAdSlot builder carrying a usePolicy
 * map, the others copy media extra info, shown-ad eCPM details and a transId into plain maps. The
 * ad-based helpers test the same five TT ad classes in turn and ignore any other object.
 */
package com.alex;

import android.os.Bundle;

import com.bytedance.sdk.openadsdk.CSJSplashAd;
import com.bytedance.sdk.openadsdk.TTFeedAd;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.bytedance.sdk.openadsdk.mediation.ad.MediationAdSlot;
import com.bytedance.sdk.openadsdk.mediation.manager.MediationAdEcpmInfo;
import com.bytedance.sdk.openadsdk.mediation.manager.MediationBaseManager;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class MediationUtils {
    /**
     * Copies each of adLoad, pageId, adGap and sectionId that params contains, even with a null
     * value, plus custom only when it is a JSONObject; e.g. {pageId: 7, custom: "x"} gives
     * usePolicy {pageId: 7}. params must be non-null, as it is read outside the try.
     */
    static MediationAdSlot.Builder buildAdSlotBuilder(Map<String, Object> params) {
        HashMap usePolicy = new HashMap();
        if (params.containsKey("adLoad")) {
            usePolicy.put("adLoad", params.get("adLoad"));
        }
        if (params.containsKey("pageId")) {
            usePolicy.put("pageId", params.get("pageId"));
        }
        if (params.containsKey("adGap")) {
            usePolicy.put("adGap", params.get("adGap"));
        }
        if (params.containsKey("sectionId")) {
            usePolicy.put("sectionId", params.get("sectionId"));
        }
        Object custom = params.get("custom");
        if ((custom instanceof JSONObject)) {
            usePolicy.put("custom", custom);
        }
        MediationAdSlot.Builder builder = new MediationAdSlot.Builder();
        // A failure here is swallowed, so callers still get a builder, just without usePolicy.
        try {
            builder.setExtraObject("usePolicy", usePolicy);
        } catch (Throwable ignored) {
        }
        return builder;
    }


    /**
     * Always returns a new mutable map, empty for other ad types, missing extra info or any
     * exception; entries are copied, so editing the result leaves the ad's own map alone.
     */
    static Map<String, Object> collectMediaExtraInfo(Object ad) {
        HashMap result = new HashMap();
        try {
            Map mediaExtraInfo = null;
            if ((ad instanceof CSJSplashAd)) {
                mediaExtraInfo = ((CSJSplashAd) ad).getMediaExtraInfo();
            } else if ((ad instanceof TTFullScreenVideoAd)) {
                mediaExtraInfo = ((TTFullScreenVideoAd) ad).getMediaExtraInfo();
            } else if ((ad instanceof TTRewardVideoAd)) {
                mediaExtraInfo = ((TTRewardVideoAd) ad).getMediaExtraInfo();
            } else if ((ad instanceof TTNativeExpressAd)) {
                mediaExtraInfo = ((TTNativeExpressAd) ad).getMediaExtraInfo();//广告
            } else if ((ad instanceof TTFeedAd)) {
                mediaExtraInfo = ((TTFeedAd) ad).getMediaExtraInfo();//信息流
            }
            if ((mediaExtraInfo != null) && (mediaExtraInfo.size() > 0)) {
                result.putAll(mediaExtraInfo);
            }
        } catch (Throwable ignored) {
        }
        return result;
    }

    /**
     * Returns map, created if null, with the five keys below added when the ad is one of the five
     * types and has show-eCPM info; a null mediation manager or any throw returns null instead of
     * map.
     */
    static Map<String, Object> putEcpmInfo(Object ad, Map<String, Object> map) {
        try {
            MediationBaseManager mediationManager = null;
            MediationAdEcpmInfo ecpmInfo = null;
            if ((ad instanceof CSJSplashAd)) {
                mediationManager = ((CSJSplashAd) ad).getMediationManager();
                ecpmInfo = mediationManager.getShowEcpm();
            } else if ((ad instanceof TTFullScreenVideoAd)) {
                mediationManager = ((TTFullScreenVideoAd) ad).getMediationManager();
                ecpmInfo = mediationManager.getShowEcpm();
            } else if ((ad instanceof TTRewardVideoAd)) {
                mediationManager = ((TTRewardVideoAd) ad).getMediationManager();
                ecpmInfo = mediationManager.getShowEcpm();
            } else if ((ad instanceof TTNativeExpressAd)) {
                mediationManager = ((TTNativeExpressAd) ad).getMediationManager();//广告
                ecpmInfo = mediationManager.getShowEcpm();
            } else if ((ad instanceof TTFeedAd)) {
                mediationManager = ((TTFeedAd) ad).getMediationManager();//信息流
                ecpmInfo = mediationManager.getShowEcpm();

            }
            // Created even without eCPM info, so a null input becomes an empty map rather than
            // null.
            if (map == null) {
                map = new HashMap(8);
            }
            if (ecpmInfo != null) {
                map.put("network_name", ecpmInfo.getSdkName());
                map.put("network_unit_id", ecpmInfo.getSlotId());
                map.put("network_ecpm", ecpmInfo.getEcpm());
                //请求ID和竞价类型
                map.put("request_id", ecpmInfo.getRequestId());
                map.put("bidding_type", ecpmInfo.getReqBiddingType());
            }
            return map;
        } catch (Throwable ignored) {
        }
        return null;
    }
    /**
     * A null bundle returns map untouched; otherwise transId is stored via toString, e.g. Integer
     * 42 becomes "42", and nothing is added when map is null or transId is absent.
     */
    static Map<String, Object> putTransId(Map<String, Object> map, Bundle bundle) {
        if (bundle == null) {
            return map;
        }
        Object transId = bundle.get("transId");
        if ((map != null) && (transId != null)) {
            map.put("transId", transId.toString());
        }
        return map;
    }
}
