/*
 * Sends a game's install, open, custom and purchase events to the Adjust, TNK, Facebook and
 * AdWords SDKs, driven by the JSON asset read in onCreate. init parses that asset into the static
 * jsonObj, sets the per-SDK use flags from its USEFLAG section, then starts each SDK whose flag is
 * true and whose entry class loads. trackingEvent and trackingPurchase send one event to every
 * enabled SDK, and each SDK looks up its own id for the event under its section of the JSON.
 * Events other than PURCHASE go through checkEventRunable, which stores once-only events in
 * SharedPreferences so they fire once per SDK. All state is static and set by onCreate, so
 * tracking calls made before it find jsonObj null, log errors and send nothing from the JSON.
 * Adjust pause, resume and deep links are driven by lifecycle callbacks registered on the
 * Application.
 */
package com.callalin.mpub.ads;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.util.Log;

import com.adjust.sdk.Adjust;
import com.adjust.sdk.AdjustConfig;
import com.adjust.sdk.AdjustEvent;
import com.adjust.sdk.LogLevel;
import com.facebook.FacebookSdk;
import com.facebook.LoggingBehavior;
import com.facebook.appevents.AppEventsLogger;
import com.google.ads.conversiontracking.AdWordsConversionReporter;
import com.tnkfactory.ad.TnkSession;

import java.io.IOException;
import java.io.InputStream;
import java.math.BigDecimal;
import java.math.MathContext;
import java.util.Currency;
import java.util.Locale;

import org.json.JSONObject;

public class NXAds {
    private static final String ADJUST = "ADJUST";
    private static final String ADJUST_CLASS_NAME = "com.adjust.sdk.Adjust";
    private static final String ADWORDS = "ADWORDS";
    private static final String ADWORDS_CLASS_NAME = "com.google.ads.conversiontracking.AdWordsConversionReporter";
    private static final String CID = "CID";
    private static final String DEBUG = "debug";
    private static final String DEBUG_MODE = "debugMode";
    private static final String ERROR = "error";
    private static final String EXCEPTION_CLASS_NOT_FOUND = "ClassNotFoundException: %s";
    private static final String EXCEPTION_GET_INTENT_DATA = "Error while loading intent data";
    private static final String EXCEPTION_JSON_OBJECT_IS_NULL = "Error because keyBundle jsonObject is null.";
    private static final String EXCEPTION_JSON_OBJECT_LOADING = "Error when loading (%s) jsonObject.";
    private static final String EXCEPTION_JSON_OBJECT_LOADING_EVENT = "Error when getting (%s) from (%s) jsonObject.";
    private static final String EXCEPTION_KEY_FILE_LOADING = "Error when keyBundle file loading. (%s)";
    private static final String EXCEPTION_KEY_FILE_NOT_FOUND = "(%s) file is not found.";
    private static final String EXCEPTION_SDK_INIT_FAIL = "(%s) sdk init fail.";
    private static final String FACEBOOK = "FACEBOOK";
    private static final String FACEBOOK_CLASS_NAME = "com.facebook.FacebookSdk";
    private static final String INFO = "info";
    private static final String INFO_DATE = "DATE";
    private static final String INFO_KEY = "INFO";
    private static final String INFO_NAME = "NAME";
    private static final String INFO_VERSION = "VERSION";
    private static final String INSTALL = "INSTALL";
    private static final String KEY_BUNDLE = "AndroidKeyBundle";
    private static final String KEY_BUNDLE_CHARSET = "UTF-8";
    private static final String NEXON_DEVICE_ID = "nexon_device_id";
    private static final String OPEN = "OPEN";
    private static final String PREFERENCES = "NXADS";
    private static final String PURCHASE = "PURCHASE";
    private static final String REPEAT = "REPEAT";
    private static final String TAG = "NXAds";
    private static final String TNK = "TNK";
    private static final String TNK_CLASS_NAME = "com.tnkfactory.ad.TnkSession";
    private static final String TOKEN = "TOKEN";
    private static final String UID = "uid";
    private static final String USEFLAG = "USEFLAG";
    private static final String USEFLAG_USEADJUST = "USEADJUST";
    private static final String USEFLAG_USEADWORDS = "USEADWORDS";
    private static final String USEFLAG_USEFACEBOOK = "USEFACEBOOK";
    private static final String USEFLAG_USETNK = "USETNK";
    private static final String USER_ID = "userId";
    private static final String USE_ADJUST = "useAdjust";
    private static final String USE_ADWORDS = "useAdwords";
    private static final String USE_FACEBOOK = "useFacebook";
    private static final String USE_TNK = "useTnk";
    private static final String VERSION = "v1.1.1";
    private static final String WARNING = "warning";
    /**
     * Set only through setNexonDeviceID, and added to Adjust non-purchase events only when it is
     * non-null.
     */
    private static String nexonDeviceId;
    /**
     * init sets this to ANDROID_ID. setUserID can replace it. It is sent as the "uid" parameter,
     * the TNK user name and Facebook metadata.
     */
    private static String userId;
    /**
     * Last intent URI passed to Adjust.appWillOpenUrl. The same link is then not reported again on
     * each resume or on a later init.
     */
    private static Uri AdjustDeeplinkUri = null;
    /**
     * Picks the Adjust sandbox environment and Facebook debug logging in init, so it must be set
     * before onCreate to affect them. It also gates every NXLog call.
     */
    private static boolean debugMode = false;
    /**
     * Parsed key bundle. It stays null until loadKeyBundle succeeds, and every lookup method
     * checks it.
     */
    private static JSONObject jsonObj = null;
    /**
     * These defaults only hold until loadKeyBundle replaces them with the USEFLAG values.
     */
    private static boolean useAdjust = true;
    private static boolean useTnk = true;
    private static boolean useFacebook = true;
    private static boolean useAdwords = true;
    private static final AdjustLifecycleCallbacks adjustLifecycleCallbacks = new AdjustLifecycleCallbacks();

    private NXAds() {
    }

    public static void onCreate(Activity act) {
        init(act);
    }

    public static void onResume() {
        Adjust.onResume();
    }

    /**
     * Sizes the buffer from available() and fills it with one read, then decodes it as UTF-8. It
     * returns null when the asset can't be opened or read.
     */
    private static String loadJsonAsset(Activity act) {
        String json = null;
        try {
            InputStream is = act.getAssets().open(KEY_BUNDLE);
            int size = is.available();
            byte[] buffer = new byte[size];
            is.read(buffer);
            json = new String(buffer, KEY_BUNDLE_CHARSET);
            is.close();
        } catch (IOException e) {
            Log.e(TAG, String.format(EXCEPTION_KEY_FILE_NOT_FOUND, KEY_BUNDLE));
        }
        return json;
    }

    /**
     * Returns false on any exception, including a parse failure. init then starts no SDK, and
     * jsonObj keeps its previous value. The INFO values are only logged.
     */
    private static boolean loadKeyBundle(Activity act) {
        try {
            jsonObj = new JSONObject(loadJsonAsset(act));
            if (jsonObj != null) {
                String name = getEventIdForTrackEvent(INFO_KEY, INFO_NAME);
                String version = getEventIdForTrackEvent(INFO_KEY, INFO_VERSION);
                String date = getEventIdForTrackEvent(INFO_KEY, INFO_DATE);
                // Boolean.parseBoolean is true only for "true" in any case, so a missing USEFLAG
                // entry disables that SDK.
                useAdjust = Boolean.parseBoolean(getEventIdForTrackEvent(USEFLAG, USEFLAG_USEADJUST));
                useTnk = Boolean.parseBoolean(getEventIdForTrackEvent(USEFLAG, USEFLAG_USETNK));
                useFacebook = Boolean.parseBoolean(getEventIdForTrackEvent(USEFLAG, USEFLAG_USEFACEBOOK));
                useAdwords = Boolean.parseBoolean(getEventIdForTrackEvent(USEFLAG, USEFLAG_USEADWORDS));
                Log.i(TAG, String.format("NXAds KeyBundle Information - Name: %s, version: %s, date: %s", name, version, date));
                // Indented dump of the whole bundle, shown only in debug mode.
                NXLog(DEBUG, TAG, jsonObj.toString(2));
                return true;
            }
            return false;
        } catch (Exception e) {
            Log.e(TAG, String.format(EXCEPTION_KEY_FILE_LOADING, "loadKeyBundle"));
            return false;
        }
    }

    /**
     * Each call resets userId to ANDROID_ID, so a setUserID made before onCreate is lost. userId
     * is set before the SDK inits so Adjust's open event already carries it.
     */
    private static void init(Activity act) {
        Log.i(TAG, "NXAds Version : " + VERSION);
        if (loadKeyBundle(act)) {
            userId = Settings.Secure.getString(act.getContentResolver(), Settings.Secure.ANDROID_ID);
            adjustInit(act);
            tnkInit(act);
            facebookInit(act);
            adwordsInit(act);
        }
    }

    /**
     * TOKEN is required, and its absence logs an init failure. The OPEN event is optional and is
     * sent on every init without the once-only check.
     */
    private static void adjustInit(Activity act) {
        if (useAdjust && isClassExists(ADJUST_CLASS_NAME)) {
            String appToken = getEventIdForTrackEvent(ADJUST, TOKEN);
            String openEventId = getEventIdForTrackEvent(ADJUST, OPEN);
            if (appToken != null) {
                // The environment is fixed at this call, so a later setDebugMode does not move
                // Adjust between sandbox and production.
                String environment = debugMode ? AdjustConfig.ENVIRONMENT_SANDBOX : AdjustConfig.ENVIRONMENT_PRODUCTION;
                AdjustConfig config = new AdjustConfig(act, appToken, environment);
                if (debugMode) {
                    config.setLogLevel(LogLevel.VERBOSE);
                    NXLog(DEBUG, TAG, " adjust log level : verbose ");
                }
                Adjust.onCreate(config);
                // Adjust's resume and pause are driven from these callbacks for every activity.
                // The one instance is unregistered first, so a later onCreate does not add it twice.
                act.getApplication().unregisterActivityLifecycleCallbacks(adjustLifecycleCallbacks);
                act.getApplication().registerActivityLifecycleCallbacks(adjustLifecycleCallbacks);
                if (openEventId != null) {
                    AdjustEvent event = new AdjustEvent(openEventId);
                    event.addCallbackParameter(UID, userId);
                    Adjust.trackEvent(event);
                }
                // The launching intent is checked here as well as in onActivityResumed. Because
                // AdjustDeeplinkUri is set first, whichever runs second sees an equal URI and
                // skips it.
                try {
                    Intent intent = act.getIntent();
                    if (intent != null) {
                        Uri uri = intent.getData();
                        if (uri != null && !uri.equals(AdjustDeeplinkUri)) {
                            Adjust.appWillOpenUrl(uri);
                            AdjustDeeplinkUri = uri;
                        }
                    }
                } catch (Throwable th) {
                    Log.e(TAG, EXCEPTION_GET_INTENT_DATA);
                }
            } else {
                Log.e(TAG, String.format(EXCEPTION_SDK_INIT_FAIL, ADJUST));
            }
        }
    }

    /**
     * Only starts the TNK session. TNK events are resolved later in tnkTrackEvent.
     */
    private static void tnkInit(Activity act) {
        if (useTnk && isClassExists(TNK_CLASS_NAME)) {
            TnkSession.applicationStarted(act.getApplicationContext());
        }
    }

    /**
     * Debug logging for app events is turned on only when debugMode is already true, and
     * activateApp runs on every init.
     */
    private static void facebookInit(Activity act) {
        if (useFacebook && isClassExists(FACEBOOK_CLASS_NAME)) {
            FacebookSdk.sdkInitialize(act.getApplicationContext());
            if (debugMode) {
                FacebookSdk.setIsDebugEnabled(true);
                FacebookSdk.addLoggingBehavior(LoggingBehavior.APP_EVENTS);
            }
            AppEventsLogger.activateApp(act);
        }
    }

    /**
     * CID is required for both reports. A missing INSTALL or OPEN entry only skips that one
     * report, but a missing CID logs an init failure and sends neither.
     */
    private static void adwordsInit(Activity act) {
        if (useAdwords && isClassExists(ADWORDS_CLASS_NAME)) {
            String cid = getCIDForTrackEvent();
            String eventId = getEventIdForTrackEvent(ADWORDS, INSTALL);
            String openEventId = getEventIdForTrackEvent(ADWORDS, OPEN);
            if (cid != null) {
                if (eventId != null) {
                    // The fourth argument is the conversion value, "0.0" as for events. The last
                    // argument is the repeatable flag: false for install so it counts once, true
                    // for open.
                    AdWordsConversionReporter.reportWithConversionId(act.getApplicationContext(), cid, eventId, "0.0", false);
                }
                if (openEventId != null) {
                    AdWordsConversionReporter.reportWithConversionId(act.getApplicationContext(), cid, openEventId, "0.0", true);
                }
                return;
            }
            Log.e(TAG, String.format(EXCEPTION_SDK_INIT_FAIL, ADWORDS));
        }
    }

    /**
     * The duplicate key combines SDK and event, so each SDK counts once-only events on its own.
     * For example, ADJUST(TUTORIAL) with no REPEAT entry gives parseBoolean(null) = false. The
     * first call stores true and returns true, and later calls return false. An event whose REPEAT
     * entry is "true" always returns true and is never stored.
     */
    private static boolean checkEventRunable(Context ctx, String eventId, String serverName) {
        boolean result = true;
        boolean repeat = Boolean.parseBoolean(getEventIdForTrackEvent(REPEAT, eventId));
        if (!repeat) {
            if (checkDuplication(ctx, String.format("%s(%s)", serverName, eventId))) {
                NXLog(WARNING, TAG, String.format("%s event is not allowed duplication.", String.format("%s(%s)", serverName, eventId)));
                result = false;
            } else {
                // The event is marked before the SDK call, so it counts as sent even if that call
                // then fails.
                writeDuplication(ctx, String.format("%s(%s)", serverName, eventId));
                result = true;
            }
        }
        return result;
    }

    /**
     * Any key not yet written reads as false, so an event is new until writeDuplication stores it.
     */
    private static boolean checkDuplication(Context ctx, String eventId) {
        SharedPreferences pref = ctx.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE);
        return pref.getBoolean(eventId, false);
    }

    private static void writeDuplication(Context ctx, String eventId) {
        SharedPreferences pref = ctx.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = pref.edit();
        edit.putBoolean(eventId, true);
        // commit writes at once, so a check right after this call already sees the key.
        edit.commit();
    }

    /**
     * A null argument keeps the previous id, and other values are trimmed. The next init
     * overwrites this with ANDROID_ID again.
     */
    public static void setUserID(String userID) {
        if (userID != null) {
            userId = userID.trim();
        }
        NXLog(DEBUG, TAG, "user ID setting : " + userId);
    }

    /**
     * Unlike userId, init never resets this value.
     */
    public static void setNexonDeviceID(String nexonDeviceID) {
        if (nexonDeviceID != null) {
            nexonDeviceId = nexonDeviceID.trim();
        }
        NXLog(DEBUG, TAG, "nexon Device ID setting : " + nexonDeviceId);
    }

    /**
     * The id is upper-cased with the English locale, then trimmed, so " level_up " becomes
     * "LEVEL_UP". JSON keys must therefore be upper case. A null id throws. An id that normalizes
     * to "PURCHASE" takes the purchase branches with amount 0.0 and a null currency.
     */
    public static void trackingEvent(Activity act, String event_id) {
        printCurrentMethodName();
        String normalizedEventId = event_id.toUpperCase(Locale.ENGLISH).trim();
        adjustTrackEvent(act, 0.0d, null, normalizedEventId);
        tnkTrackEvent(act, null, normalizedEventId);
        facebookTrackEvent(act, null, 0.0d, null, normalizedEventId);
        adwordsTrackEvent(act, 0.0d, null, normalizedEventId);
    }

    /**
     * Currency.toString gives the ISO 4217 code, such as "USD". A null currency throws before any
     * check.
     */
    public static void trackingPurchase(Activity act, String orderId, double amount, Currency currency) {
        trackingPurchase(act, orderId, amount, currency.toString());
    }

    /**
     * A null or empty code, or an amount of zero or less, logs an error and sends nothing to any
     * SDK. PURCHASE skips the once-only check everywhere, so every call is reported.
     */
    public static void trackingPurchase(Activity act, String orderId, double amount, String currencyCode) {
        printCurrentMethodName();
        if (currencyCode == null || currencyCode.equals("")) {
            Log.e(TAG, "Error because currency is empty or null.");
        } else if (amount <= 0.0d) {
            Log.e(TAG, "Error because price is lower than 0.");
        } else {
            adjustTrackEvent(act, amount, currencyCode, PURCHASE);
            tnkTrackEvent(act, orderId, PURCHASE);
            facebookTrackEvent(act, orderId, amount, currencyCode, PURCHASE);
            adwordsTrackEvent(act, amount, currencyCode, PURCHASE);
        }
    }

    /**
     * Both branches need an ADJUST entry for the event id. Purchases carry revenue and uid but
     * never the device id. Other events also pass checkEventRunable.
     */
    private static void adjustTrackEvent(Activity act, double amount, String currencyCode, String event_id) {
        if (useAdjust && isClassExists(ADJUST_CLASS_NAME)) {
            String eventId = getEventIdForTrackEvent(ADJUST, event_id);
            if (eventId != null) {
                if (event_id.equals(PURCHASE)) {
                    AdjustEvent trackPurchase = new AdjustEvent(eventId);
                    trackPurchase.setRevenue(amount, currencyCode);
                    trackPurchase.addCallbackParameter(UID, userId);
                    Adjust.trackEvent(trackPurchase);
                } else if (checkEventRunable(act, event_id, ADJUST)) {
                    AdjustEvent trackEvent = new AdjustEvent(eventId);
                    trackEvent.addCallbackParameter(UID, userId);
                    if (nexonDeviceId != null) {
                        trackEvent.addCallbackParameter(NEXON_DEVICE_ID, nexonDeviceId);
                    }
                    Adjust.trackEvent(trackEvent);
                }
            }
        }
    }

    /**
     * A purchase needs no JSON entry here and reports the raw orderId. Other events need a TNK
     * content id and pass the once-only check.
     */
    private static void tnkTrackEvent(Activity act, String orderId, String event_id) {
        if (useTnk && isClassExists(TNK_CLASS_NAME)) {
            if (event_id.equals(PURCHASE)) {
                TnkSession.setUserName(act, userId);
                // TNK gets no amount or currency, only the order id under the current user name.
                TnkSession.buyCompleted(act, orderId);
                return;
            }
            String contentId = getEventIdForTrackEvent(TNK, event_id);
            if (contentId != null && checkEventRunable(act, event_id, TNK)) {
                TnkSession.setUserName(act, userId);
                TnkSession.actionCompleted(act, contentId);
            }
        }
    }

    /**
     * The purchase path also needs no JSON entry. The order id goes in as fb_content_id, and other
     * events are logged under the FACEBOOK id mapped to them.
     */
    private static void facebookTrackEvent(Activity act, String orderId, double amount, String currencyCode, String event_id) {
        if (useFacebook && isClassExists(FACEBOOK_CLASS_NAME)) {
            if (event_id.equals(PURCHASE)) {
                AppEventsLogger logger = AppEventsLogger.newLogger(act);
                Bundle metadata = new Bundle();
                metadata.putString("fb_content_id", orderId);
                metadata.putString(UID, userId);
                // DECIMAL64 keeps 16 significant digits, so 0.99 becomes 0.9900000000000000
                // instead of the double's full binary expansion. Currency.getInstance throws on an
                // unknown code, such as "usd": Facebook then gets no purchase, and AdWords still
                // does.
                try {
                    logger.logPurchase(new BigDecimal(amount, MathContext.DECIMAL64), Currency.getInstance(currencyCode), metadata);
                } catch (IllegalArgumentException e) {
                    Log.e(TAG, String.format("Error because currency (%s) is unknown.", currencyCode));
                }
                return;
            }
            String eventId = getEventIdForTrackEvent(FACEBOOK, event_id);
            if (eventId != null && checkEventRunable(act, event_id, FACEBOOK)) {
                AppEventsLogger eventLogger = AppEventsLogger.newLogger(act);
                Bundle eventMetadata = new Bundle();
                eventMetadata.putString(UID, userId);
                eventLogger.logEvent(eventId, eventMetadata);
            }
        }
    }

    /**
     * CID and an ADWORDS entry for the event are both required, and either missing drops the
     * report silently.
     */
    private static void adwordsTrackEvent(Activity act, double amount, String currencyCode, String event_id) {
        if (useAdwords && isClassExists(ADWORDS_CLASS_NAME)) {
            String cid = getCIDForTrackEvent();
            String tid = getEventIdForTrackEvent(ADWORDS, event_id);
            if (tid == null || cid == null) {
                return;
            }
            if (event_id.equals(PURCHASE)) {
                // The purchase report carries the amount as text and the currency code, and is
                // always marked repeatable.
                AdWordsConversionReporter.reportWithConversionId(act.getApplicationContext(), cid, tid, Double.toString(amount), currencyCode, true);
                return;
            }
            // As for the other SDKs, checkEventRunable lets a once-only event through once. The
            // value is the amount, 0.0 for events, and the REPEAT entry gives the repeatable flag.
            if (checkEventRunable(act, event_id, ADWORDS)) {
                AdWordsConversionReporter.reportWithConversionId(act.getApplicationContext(), cid, tid, Double.toString(amount), Boolean.parseBoolean(getEventIdForTrackEvent(REPEAT, event_id)));
            }
        }
    }

    /**
     * The same two-level lookup as getEventIdForTrackEvent, fixed to the ADWORDS section and CID
     * key.
     */
    private static String getCIDForTrackEvent() {
        String cid = null;
        try {
            if (jsonObj != null) {
                if (jsonObj.has(ADWORDS)) {
                    JSONObject adwordsJson = jsonObj.getJSONObject(ADWORDS);
                    if (adwordsJson.has(CID)) {
                        cid = adwordsJson.getString(CID);
                    } else {
                        Log.e(TAG, String.format(EXCEPTION_JSON_OBJECT_LOADING_EVENT, CID, ADWORDS));
                    }
                } else {
                    Log.e(TAG, String.format(EXCEPTION_JSON_OBJECT_LOADING, ADWORDS));
                }
            } else {
                Log.e(TAG, EXCEPTION_JSON_OBJECT_IS_NULL);
            }
        } catch (Exception e) {
            Log.e(TAG, Log.getStackTraceString(e));
        }
        return cid;
    }

    /**
     * Reads jsonObj[serverKey][eventId] as a string. It serves the USEFLAG, REPEAT and INFO
     * sections as well as SDK event ids. A missing section or key, or a null jsonObj, logs an
     * error and returns null.
     */
    private static String getEventIdForTrackEvent(String serverKey, String eventId) {
        String eventData = null;
        try {
            if (jsonObj != null) {
                if (jsonObj.has(serverKey)) {
                    JSONObject serverData = jsonObj.getJSONObject(serverKey);
                    if (serverData.has(eventId)) {
                        eventData = serverData.getString(eventId);
                    } else {
                        Log.e(TAG, String.format(EXCEPTION_JSON_OBJECT_LOADING_EVENT, eventId, serverKey));
                    }
                } else {
                    Log.e(TAG, String.format(EXCEPTION_JSON_OBJECT_LOADING, serverKey));
                }
            } else {
                Log.e(TAG, EXCEPTION_JSON_OBJECT_IS_NULL);
            }
        } catch (Exception e) {
            Log.e(TAG, Log.getStackTraceString(e));
        }
        return eventData;
    }

    /**
     * Probes the SDK class by name before the SDK is touched. This runs on every init and tracking
     * call, and a missing class logs an error each time.
     */
    private static boolean isClassExists(String className) {
        try {
            Class.forName(className);
            return true;
        } catch (ClassNotFoundException e) {
            Log.e(TAG, String.format(EXCEPTION_CLASS_NOT_FOUND, className));
            return false;
        } catch (Exception e) {
            Log.e(TAG, Log.getStackTraceString(e));
            return false;
        }
    }

    /**
     * NXLog reads this on each call, but Adjust and Facebook only take it up on the next init.
     */
    public static void setDebugMode(boolean flag) {
        printCurrentMethodName();
        debugMode = flag;
    }

    /**
     * Nothing is printed while debugMode is false, and an unknown logType is dropped even in debug
     * mode. Direct Log.e calls elsewhere are not gated.
     */
    private static void NXLog(String logType, String tag, String message) {
        if (debugMode) {
            if (logType.equals(ERROR)) {
                Log.e(tag, message);
            } else if (logType.equals(WARNING)) {
                Log.w(tag, message);
            } else if (logType.equals(DEBUG)) {
                Log.d(tag, message);
            } else if (logType.equals(INFO)) {
                Log.i(tag, message);
            }
        }
    }

    private static void printCurrentMethodName() {
        // frame 3 skips the stack-trace helpers and this method, leaving the calling method
        NXLog(DEBUG, TAG, String.format("%s() method called.", Thread.currentThread().getStackTrace()[3].getMethodName()));
    }

    /**
     * One shared instance is registered by adjustInit. It keeps Adjust informed of every
     * activity's resume and pause, and carries the static settings through saved instance state.
     */
    private static final class AdjustLifecycleCallbacks implements Application.ActivityLifecycleCallbacks {
        @Override
        public void onActivityResumed(Activity activity) {
            try {
                Intent intent = activity.getIntent();
                if (intent != null) {
                    Uri uri = intent.getData();
                    if (uri != null && !uri.equals(AdjustDeeplinkUri)) {
                        Adjust.appWillOpenUrl(uri);
                        AdjustDeeplinkUri = uri;
                    }
                }
            } catch (Throwable th) {
                Log.e(TAG, EXCEPTION_GET_INTENT_DATA);
            }
            NXAds.onResume();
        }

        @Override
        public void onActivityPaused(Activity activity) {
            Adjust.onPause();
        }

        @Override
        public void onActivityStopped(Activity activity) {
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            // Uses the keys that onActivityCreated reads back. nexonDeviceId, jsonObj and
            // AdjustDeeplinkUri are not saved.
            outState.putString(USER_ID, userId);
            outState.putBoolean(DEBUG_MODE, debugMode);
            outState.putBoolean(USE_ADJUST, useAdjust);
            outState.putBoolean(USE_TNK, useTnk);
            outState.putBoolean(USE_FACEBOOK, useFacebook);
            outState.putBoolean(USE_ADWORDS, useAdwords);
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
        }

        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            if (savedInstanceState != null) {
                // When a key is absent, userId falls back to ANDROID_ID and every use flag falls
                // back to true, not to the bundle's USEFLAG values.
                userId = savedInstanceState.getString(USER_ID, Settings.Secure.getString(activity.getContentResolver(), Settings.Secure.ANDROID_ID));
                debugMode = savedInstanceState.getBoolean(DEBUG_MODE, false);
                useAdjust = savedInstanceState.getBoolean(USE_ADJUST, true);
                useTnk = savedInstanceState.getBoolean(USE_TNK, true);
                useFacebook = savedInstanceState.getBoolean(USE_FACEBOOK, true);
                useAdwords = savedInstanceState.getBoolean(USE_ADWORDS, true);
            }
        }

        @Override
        public void onActivityStarted(Activity activity) {
        }
    }
}
