/*
 * Maps free-form meter model strings, device names and SNs to the integer codes of
 * SupportMeterType, and back to canonical API model strings and display names, next to a plain
 * bean holding one third-party meter's fields. getMeterType is the core matcher: the resolve,
 * normalize and name methods call it and stack fallbacks (model, cached type, SN, name, caller
 * default) on top of it. Two static caches are shared by all callers: a brand catalogue set by
 * cacheMeterBrandList and read by findMeterModel, and an SN-to-name map. HomeWizard display names
 * consult the name map first, then the catalogue, then text formatting, and the catalogue step
 * finds nothing until cacheMeterBrandList has been called.
 */
package com.welbedex.shinephone.server.activity.smarthome.noah;

import android.text.TextUtils;

import androidx.core.util.Pair;

import com.welbedex.shinephone.server.balcony.bean.MeterBrand;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class ThirdPartyMeterBean {
    /**
     * Plain int constants used as meter type codes; UNKOWN (-1) is the value the lookups here
     * return when nothing matches, and the literal -1 in getMeterType equals it.
     */
    public @interface SupportMeterType {
        int UNKOWN = -1;
        int SEM5_1 = 0;
        int SHELLY_3EM = 1;
        int SHELLY_PRO_3EM = 2;
        int EVERHOME_ECOTRACKER = 3;
        int SHELLY_PRO_3EM_3CT63 = 4;
        int SHELLY_PRO_EM_50 = 5;
        int SHELLY_PRO_1PM = 6;
        int SPARKY_P1_METER = 7;
        int SMeter_WLS01 = 8;

        int DDSU666 = 9;
        int DTSU666 = 10;
        int HOMEWIZARD_P1_METER = 11;
        int TIC_METER_READER = 12;
    }
    /**
     * These API-model and display-name strings are also aliases in the model table, so
     * getMeterType resolves either form to its type, while getBindModel and
     * getApiModelForMeterType return the API form.
     */
    public static final String HOMEWIZARD_P1_API_MODEL = "Homewizard-P1-meter";
    public static final String HOMEWIZARD_P1_DISPLAY_NAME = "P1 Meter";
    public static final String TIC_METER_API_MODEL = "TIC_Meter";
    public static final String TIC_METER_DISPLAY_NAME = "TIC Meter Reader";

    /** Supported meter model names and their meter types. */
    private static final Pair[] SUPPORT_METER_MODEL = new Pair[]{
            Pair.create("SEM5-1", SupportMeterType.SEM5_1),
            Pair.create("SHEM-3", SupportMeterType.SHELLY_3EM),
            Pair.create("SPEM-003CEBEU", SupportMeterType.SHELLY_PRO_3EM),
            Pair.create("EcoTracker", SupportMeterType.EVERHOME_ECOTRACKER),
            Pair.create("3EMPRO-3CT63EU", SupportMeterType.SHELLY_PRO_3EM_3CT63),
            Pair.create("proem50", SupportMeterType.SHELLY_PRO_EM_50),
            Pair.create("pro1PM", SupportMeterType.SHELLY_PRO_1PM),
            Pair.create("Sparky-P1-meter", SupportMeterType.SPARKY_P1_METER),
            Pair.create(HOMEWIZARD_P1_API_MODEL, SupportMeterType.HOMEWIZARD_P1_METER),
            Pair.create("Homewizard_P1", SupportMeterType.HOMEWIZARD_P1_METER),
            Pair.create("Homewizard-P1", SupportMeterType.HOMEWIZARD_P1_METER),
            Pair.create("Homewizard P1", SupportMeterType.HOMEWIZARD_P1_METER),
            Pair.create("Homewizard P1 meter", SupportMeterType.HOMEWIZARD_P1_METER),
            Pair.create("Homewizard", SupportMeterType.HOMEWIZARD_P1_METER),
            Pair.create(HOMEWIZARD_P1_DISPLAY_NAME, SupportMeterType.HOMEWIZARD_P1_METER),
            Pair.create(TIC_METER_API_MODEL, SupportMeterType.TIC_METER_READER),
            Pair.create(TIC_METER_DISPLAY_NAME, SupportMeterType.TIC_METER_READER),
            Pair.create("TICMeterReader", SupportMeterType.TIC_METER_READER),
            Pair.create("TIC-Meter-Reader", SupportMeterType.TIC_METER_READER),
            Pair.create("SMeter-WLS01", SupportMeterType.SMeter_WLS01),
            Pair.create("DDSU666", SupportMeterType.DDSU666),
            Pair.create("DTSU666", SupportMeterType.DTSU666),
            Pair.create("260A-125", SupportMeterType.HOMEWIZARD_P1_METER),
    };

    private int online;
    private String meterSn;
    /**
     * Holds a SupportMeterType code; resolveMeterType treats it as the cached type, and
     * getDisplayMeterName and isHomewizardP1Meter branch on it directly without re-resolving.
     */
    private int meterType;
    private String bindDeviceSn;
    private boolean isCloudAuthorization;
    private String meterName;
    private String model;

    public int getOnline() {
        return online;
    }

    public void setOnline(int online) {
        this.online = online;
    }

    public String getMeterSn() {
        return meterSn;
    }

    public void setMeterSn(String meterSn) {
        this.meterSn = meterSn;
    }

    public int getMeterType() {
        return meterType;
    }

    public void setMeterType(int meterType) {
        this.meterType = meterType;
    }

    public String getBindDeviceSn() {
        return bindDeviceSn;
    }

    public void setBindDeviceSn(String bindDeviceSn) {
        this.bindDeviceSn = bindDeviceSn;
    }

    public boolean isCloudAuthorization() {
        return isCloudAuthorization;
    }

    public void setCloudAuthorization(boolean cloudAuthorization) {
        isCloudAuthorization = cloudAuthorization;
    }

    public String getMeterName() {
        return meterName;
    }

    public void setMeterName(String meterName) {
        this.meterName = meterName;
    }

    public String getModel() {
        return model;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public static boolean isSupportMeterModel(String ammeterModel) {
        return getMeterType(ammeterModel) != -1;
    }

    public static int getMeterType(String ammeterModel) {
        // Null, empty and all-whitespace input give -1 before any matching.
        if (ammeterModel == null) {
            return -1;
        }
        String normalizedModel = ammeterModel.trim();
        if (normalizedModel.isEmpty()) {
            return -1;
        }
        // Exact matching comes first: the trimmed text is compared case-insensitively with each
        // alias in table order, so " shem-3 " returns SHELLY_3EM (1) before any substring rule
        // runs.
        for (Pair pair : SUPPORT_METER_MODEL) {
            if (((String) pair.first).equalsIgnoreCase(normalizedModel)) {
                return (int) pair.second;
            }
        }
        // The literal strings "9" and "10" map to HomeWizard P1 and the TIC reader; no other
        // purely numeric text is matched here.
        if ("9".equals(normalizedModel)) {
            return SupportMeterType.HOMEWIZARD_P1_METER;
        }
        if ("10".equals(normalizedModel)) {
            return SupportMeterType.TIC_METER_READER;
        }
        // Substring rules run in fixed order, so text containing both "homewizard" and "tic meter"
        // resolves to HomeWizard P1.
        String lowerModel = normalizedModel.toLowerCase();
        if (lowerModel.contains("homewizard")
                || lowerModel.contains("hwenergy")) {
            return SupportMeterType.HOMEWIZARD_P1_METER;
        }
        // Dropping hyphens, underscores and spaces lets odd spellings match: "My T-I-C Meter"
        // becomes "myticmeter", which contains "ticmeter", giving TIC_METER_READER.
        String compactModel = lowerModel.replace("-", "").replace("_", "").replace(" ", "");
        if (lowerModel.contains("tic_meter")
                || lowerModel.contains("tic meter")
                || lowerModel.contains("tic-meter")
                || compactModel.contains("ticmeter")) {
            return SupportMeterType.TIC_METER_READER;
        }
        // Sparky keywords are checked last; any text surviving every rule returns -1.
        if (lowerModel.contains("sparky")
                || lowerModel.contains("chargee")) {
            return SupportMeterType.SPARKY_P1_METER;
        }
        return -1;
    }

    /**
     * Meter type for the device detail page.
     * Prefers the model, then the cached type, then the meter SN.
     */
    public static int resolveMeterTypeForDetail(String ammeterModel, String ammeterSn, int cachedMeterType) {
        // Example: model "unknown" with cached type 3 returns 3 without reading the SN; with
        // cached -1 an SN of "SEM5-1" returns 0, since the SN goes through the same matcher and
        // resolves only when it reads as an alias or holds a keyword.
        int modelType = getMeterType(ammeterModel);
        if (modelType != SupportMeterType.UNKOWN) {
            return modelType;
        }
        if (cachedMeterType != SupportMeterType.UNKOWN) {
            return cachedMeterType;
        }
        if (ammeterSn != null && !ammeterSn.trim().isEmpty()) {
            int snType = getMeterType(ammeterSn.trim());
            if (snType != SupportMeterType.UNKOWN) {
                return snType;
            }
        }
        return SupportMeterType.UNKOWN;
    }

    /**
     * Meter type for bind/info APIs. Uses the detail resolution first, then the device name,
     * and finally the given intent type.
     *
     * @param model            meter model
     * @param deviceName       meter name
     * @param ammeterSn        meter SN
     * @param intentMeterType  fallback type, used only when nothing else resolves
     * @param cachedMeterType  locally cached meter type
     */
    public static int resolveMeterTypeForInfo(String model, String deviceName, String ammeterSn,
                                              int intentMeterType, int cachedMeterType) {
        // Only the final step skips validation: the intent type is returned as passed, so the
        // result may be UNKOWN or any int the caller supplied.
        int resolved = resolveMeterTypeForDetail(model, ammeterSn, cachedMeterType);
        if (resolved != SupportMeterType.UNKOWN) {
            return resolved;
        }
        int nameType = getMeterType(deviceName);
        if (nameType != SupportMeterType.UNKOWN) {
            return nameType;
        }
        return intentMeterType;
    }

    public static int resolveMeterType(ThirdPartyMeterBean meterBean) {
        if (meterBean == null) {
            return SupportMeterType.UNKOWN;
        }
        // The bean's stored meterType acts as the cache, so once it holds a known code it wins
        // over the SN and the meter name unless the model itself resolves.
        int resolvedType = resolveMeterTypeForDetail(
                meterBean.getModel(), meterBean.getMeterSn(), meterBean.getMeterType());
        if (resolvedType != SupportMeterType.UNKOWN) {
            return resolvedType;
        }
        return getMeterType(meterBean.getMeterName());
    }

    public static String normalizeMeterModel(String ammeterModel, String deviceName) {
        // Passing UNKOWN disables the cached-type step, so this overload falls through to the
        // trimmed model when model, name and combined text all fail.
        return normalizeMeterModel(ammeterModel, deviceName, SupportMeterType.UNKOWN);
    }

    /**
     * Returns the model if supported, otherwise tries the device name, the combined text
     * and the fallback meter type before returning the trimmed model.
     */
    public static String normalizeMeterModel(String ammeterModel, String deviceName, int cachedMeterType) {
        // The first two steps return the caller's own text trimmed, not the canonical form: "
        // homewizard p1 " gives "homewizard p1".
        if (isSupportMeterModel(ammeterModel)) {
            return ammeterModel.trim();
        }
        if (deviceName != null && isSupportMeterModel(deviceName)) {
            return deviceName.trim();
        }
        // Joining model and name catches keywords split between them: model "TIC" and name "Meter"
        // give "TIC Meter", whose compact form contains "ticmeter", so the canonical "TIC_Meter"
        // is returned.
        String combined = ((ammeterModel == null ? "" : ammeterModel)
                + " " + (deviceName == null ? "" : deviceName)).trim();
        if (!combined.isEmpty()) {
            int inferredType = getMeterType(combined);
            if (inferredType != SupportMeterType.UNKOWN) {
                return getApiModelForMeterType(inferredType);
            }
        }
        // getApiModelForMeterType yields "" for codes absent from the table, so that result is
        // checked before it replaces the model.
        if (cachedMeterType != SupportMeterType.UNKOWN) {
            String modelFromCache = getApiModelForMeterType(cachedMeterType);
            if (!modelFromCache.isEmpty()) {
                return modelFromCache;
            }
        }
        return ammeterModel == null ? "" : ammeterModel.trim();
    }

    public static String getBindModel(String ammeterModel) {
        // Only HomeWizard and TIC aliases collapse to their API model, e.g. "Homewizard P1"
        // becomes "Homewizard-P1-meter"; every other input, supported or not, comes back exactly
        // as given, untrimmed and possibly null.
        int meterType = getMeterType(ammeterModel);
        if (meterType == SupportMeterType.HOMEWIZARD_P1_METER) {
            return HOMEWIZARD_P1_API_MODEL;
        }
        if (meterType == SupportMeterType.TIC_METER_READER) {
            return TIC_METER_API_MODEL;
        }
        return ammeterModel;
    }

    public static String getApiModelForMeterType(int meterType) {
        if (meterType == SupportMeterType.HOMEWIZARD_P1_METER) {
            return HOMEWIZARD_P1_API_MODEL;
        }
        if (meterType == SupportMeterType.TIC_METER_READER) {
            return TIC_METER_API_MODEL;
        }
        // Other codes take the first table alias carrying that code, so table order decides the
        // string, e.g. SHELLY_PRO_3EM gives "SPEM-003CEBEU"; UNKOWN and unlisted codes give "".
        for (Pair pair : SUPPORT_METER_MODEL) {
            if ((int) pair.second == meterType) {
                return (String) pair.first;
            }
        }
        return "";
    }

    /**
     * Whether the BLE SN contains the listed meter SN, also after a "0DVS" prefix.
     */
    public static boolean isTicMeterSnMatched(String bleDeviceSn, String listMeterSn) {
        if (TextUtils.isEmpty(bleDeviceSn) || TextUtils.isEmpty(listMeterSn)) {
            return false;
        }
        String ble = bleDeviceSn.trim();
        String listSn = listMeterSn.trim();
        // Containment rather than equality: after trimming both, BLE SN "0DVSAB12" matches the
        // listed SN "AB12".
        if (ble.contains(listSn)) {
            return true;
        }
        if (ble.startsWith("0DVS") && ble.substring(4).contains(listSn)) {
            return true;
        }
        return false;
    }

    public static String findTicMeterSnInList(String bleDeviceSn, List<String> meterSnList) {
        if (TextUtils.isEmpty(bleDeviceSn) || meterSnList == null || meterSnList.isEmpty()) {
            return null;
        }
        // The first matching entry in list order wins and is returned as stored, untrimmed; null
        // entries never match because isTicMeterSnMatched rejects empty input.
        for (String listMeterSn : meterSnList) {
            if (isTicMeterSnMatched(bleDeviceSn, listMeterSn)) {
                return listMeterSn;
            }
        }
        return null;
    }

    public static boolean isHomewizardP1Meter(ThirdPartyMeterBean meterBean) {
        // Only the stored type field is checked; a bean whose model reads as HomeWizard but whose
        // type holds another code does not count here.
        return meterBean != null && isHomewizardP1(meterBean.getMeterType());
    }

    /**
     * Catalogue read by findMeterModel; it stays null, so lookups return null, until
     * cacheMeterBrandList runs, and each call replaces the whole array.
     */
    private static MeterBrand[] sMeterBrandListCache;

    /** MeterSn → display name. */
    private static final Map<String, String> sMeterDisplayNameBySn = new ConcurrentHashMap<>();

    /** Cache meter brands for display name lookup. */
    public static void cacheMeterBrandList(MeterBrand[] meterBrands) {
        sMeterBrandListCache = meterBrands;
    }

    /** Cache a trimmed, non-empty display name for a meter SN. */
    public static void cacheMeterDisplayName(String meterSn, String displayName) {
        // ConcurrentHashMap rejects null keys and values, so nulls are filtered first; a blank
        // name is ignored and leaves any earlier entry for that SN in place.
        if (meterSn == null || displayName == null) {
            return;
        }
        String trimmed = displayName.trim();
        if (trimmed.isEmpty()) {
            return;
        }
        sMeterDisplayNameBySn.put(meterSn, trimmed);
    }

    public static void removeCachedMeterDisplayName(String meterSn) {
        if (meterSn != null) {
            sMeterDisplayNameBySn.remove(meterSn);
        }
    }

    public static String getCachedMeterDisplayName(String meterSn) {
        // The null guard keeps a null key away from the map; a missing SN gives "" so callers can
        // test with isEmpty.
        if (meterSn == null) {
            return "";
        }
        String value = sMeterDisplayNameBySn.get(meterSn);
        return value == null ? "" : value;
    }

    /** Build name: factoryName + showModelName (e.g. homewizard P1 Meter). */
    public static String buildBrandModelDisplayName(String factoryName, String showModelName) {
        String factory = factoryName == null ? "" : factoryName.trim();
        String showModel = showModelName == null ? "" : showModelName.trim();
        if (factory.isEmpty() && showModel.isEmpty()) {
            return "";
        }
        // Any casing of "homewizard" is lowered, so ("HomeWizard", "P1 Meter") gives "homewizard
        // P1 Meter"; other factory names keep their casing.
        if ("homewizard".equalsIgnoreCase(factory)) {
            factory = "homewizard";
        }
        // When one side is empty the other is returned alone, with no stray space.
        if (factory.isEmpty()) {
            return showModel;
        }
        if (showModel.isEmpty()) {
            return factory;
        }
        return factory + " " + showModel;
    }

    public static MeterBrand.MeterModel findMeterModel(String ammeterModel, int meterType) {
        if (sMeterBrandListCache == null) {
            return null;
        }
        // A null model becomes "", which leaves matching to the meter type alone.
        String normalizedModel = ammeterModel == null ? "" : ammeterModel.trim();
        // Brands and their models are scanned in cached order and the first match is returned;
        // brands without a model array are skipped.
        for (MeterBrand brand : sMeterBrandListCache) {
            MeterBrand.MeterModel[] models = brand.getModels();
            if (models == null) {
                continue;
            }
            for (MeterBrand.MeterModel meterModel : models) {
                if (matchesMeterModel(meterModel, normalizedModel, meterType)) {
                    return meterModel;
                }
            }
        }
        return null;
    }

    private static boolean matchesMeterModel(MeterBrand.MeterModel meterModel,
                                             String ammeterModel,
                                             int meterType) {
        if (meterModel == null) {
            return false;
        }
        String bindModel = meterModel.getBindModel();
        String model = meterModel.getModel();
        // A non-empty model first tries case-insensitive equality with the catalogue entry's model
        // or its bind model.
        if (!ammeterModel.isEmpty()) {
            if (ammeterModel.equalsIgnoreCase(model)
                    || ammeterModel.equalsIgnoreCase(bindModel)) {
                return true;
            }
            // When both strings resolve to the same code the answer is final: true only for
            // HomeWizard P1, so "Homewizard_P1" matches a catalogue "Homewizard-P1-meter", while
            // two spellings of any other type return false without reaching the type test below.
            if (getMeterType(ammeterModel) == getMeterType(model)) {
                return isHomewizardP1(getMeterType(model));
            }
        }
        // Otherwise, or with an empty model, a known meterType matches an entry whose catalogue
        // model resolves to that same code.
        return meterType != SupportMeterType.UNKOWN && getMeterType(model) == meterType;
    }

    private static String resolveHomewizardDisplayName(String ammeterModel, String deviceName,
                                                       String meterSn, int meterType) {
        // Precedence: a name cached for this SN, then the catalogue factory plus show-model name,
        // then text formatted from the model, device name or the type's API model.
        String cachedName = getCachedMeterDisplayName(meterSn);
        if (!cachedName.isEmpty()) {
            return cachedName;
        }
        MeterBrand.MeterModel meterModel = findMeterModel(ammeterModel, meterType);
        if (meterModel != null) {
            return buildBrandModelDisplayName(
                    meterModel.getFactoryName(), meterModel.getShowModelName());
        }
        return formatHomewizardDisplayName(resolveHomewizardModelSource(ammeterModel, deviceName, meterType));
    }

    /**
     * @param modelOrName meter model or device name
     */
    public static String formatHomewizardDisplayName(String modelOrName) {
        if (modelOrName == null || modelOrName.trim().isEmpty()) {
            return "homewizard " + HOMEWIZARD_P1_DISPLAY_NAME;
        }
        String normalized = modelOrName.trim();
        // Splits on runs of hyphens, underscores and whitespace; text made only of separators
        // yields no tokens and text starting with a separator yields an empty first token, both
        // leading to the default name.
        String[] tokens = normalized.split("[-_\\s]+");
        if (tokens.length == 0 || tokens[0].isEmpty()) {
            return "homewizard " + HOMEWIZARD_P1_DISPLAY_NAME;
        }
        // The first token becomes the lowercased brand and the rest form the model part.
        String brand = tokens[0].toLowerCase();
        StringBuilder modelName = new StringBuilder();
        for (int i = 1; i < tokens.length; i++) {
            if (tokens[i].isEmpty()) {
                continue;
            }
            if (modelName.length() > 0) {
                modelName.append(' ');
            }
            modelName.append(formatHomewizardModelToken(tokens[i]));
        }
        // Examples: "Homewizard-P1-meter" gives "homewizard P1 Meter"; "HWE_p1" gives "hwe P1"
        // plus " Meter"; a lone "Homewizard" gives "homewizard P1 Meter".
        if (modelName.length() == 0) {
            modelName.append(HOMEWIZARD_P1_DISPLAY_NAME);
        } else if (!modelName.toString().toLowerCase().contains("meter")) {
            modelName.append(" Meter");
        }
        return brand + " " + modelName.toString();
    }

    private static String formatHomewizardModelToken(String token) {
        // "p1" in any case becomes "P1"; other tokens get an upper-case first letter and
        // lower-case rest, so "METER" becomes "Meter".
        if ("p1".equalsIgnoreCase(token)) {
            return "P1";
        }
        if (token == null || token.isEmpty()) {
            return token;
        }
        return token.substring(0, 1).toUpperCase() + token.substring(1).toLowerCase();
    }

    private static String resolveHomewizardModelSource(String ammeterModel, String deviceName, int meterType) {
        // For the HomeWizard code with no model or name, the last step yields
        // "Homewizard-P1-meter", which the formatter turns into "homewizard P1 Meter".
        if (ammeterModel != null && !ammeterModel.trim().isEmpty()) {
            return ammeterModel.trim();
        }
        if (deviceName != null && !deviceName.trim().isEmpty()) {
            return deviceName.trim();
        }
        return getApiModelForMeterType(meterType);
    }

    /** Display name for a meter bean. */
    public static String getDisplayMeterName(ThirdPartyMeterBean meterBean) {
        if (meterBean == null) {
            return "";
        }
        // Branches on the stored type only: HomeWizard uses the cache, catalogue and formatting
        // chain, TIC readers fall back to the fixed display name, other types to "".
        if (isHomewizardP1Meter(meterBean)) {
            return resolveHomewizardDisplayName(
                    meterBean.getModel(),
                    meterBean.getMeterName(),
                    meterBean.getMeterSn(),
                    meterBean.getMeterType()
            );
        }
        if (isTicMeterReader(meterBean.getMeterType())) {
            String deviceName = meterBean.getMeterName();
            if (deviceName != null && !deviceName.trim().isEmpty()) {
                return deviceName.trim();
            }
            return TIC_METER_DISPLAY_NAME;
        }
        String deviceName = meterBean.getMeterName();
        if (deviceName != null && !deviceName.trim().isEmpty()) {
            return deviceName.trim();
        }
        return "";
    }

    /** Title for the device detail page. */
    public static String getDetailPageMeterName(String ammeterModel, String deviceName, String meterSn, int meterType) {
        // The device name wins over the model, and either is swapped for "TIC Meter Reader" only
        // when the type is TIC and the text itself is a TIC alias; a custom name such as "Garage"
        // stays as given.
        if (deviceName != null && !deviceName.trim().isEmpty()) {
            return formatTicMeterNameIfNeeded(deviceName.trim(), meterType);
        }
        if (ammeterModel != null && !ammeterModel.trim().isEmpty()) {
            return formatTicMeterNameIfNeeded(ammeterModel.trim(), meterType);
        }
        // The SN is returned raw, untrimmed, as the last resort.
        if (meterSn == null) {
            return "";
        }
        return meterSn;
    }

    /** Title for the meter setting page. */
    public static String getSettingPageMeterName(String ammeterModel, String ammeterSn, int cachedMeterType) {
        if (ammeterModel != null && !ammeterModel.trim().isEmpty()) {
            // The type still goes through detail resolution, which prefers this model: "TIC_Meter"
            // with cached -1 resolves to 12 and shows "TIC Meter Reader".
            int resolvedType = resolveMeterTypeForDetail(ammeterModel, ammeterSn, cachedMeterType);
            return formatTicMeterNameIfNeeded(ammeterModel.trim(), resolvedType);
        }
        // Without a model the type comes from the cached code or the SN and its API model is
        // shown: cached 1 gives "SHEM-3", cached 12 gives "TIC Meter Reader".
        int resolvedType = resolveMeterTypeForDetail(ammeterModel, ammeterSn, cachedMeterType);
        String modelFromType = getApiModelForMeterType(resolvedType);
        if (!modelFromType.isEmpty()) {
            return formatTicMeterNameIfNeeded(modelFromType, resolvedType);
        }
        return ammeterSn == null ? "" : ammeterSn;
    }

    private static String formatTicMeterNameIfNeeded(String name, int meterType) {
        // Both tests are required, so a TIC reader keeps a custom name and a TIC alias under
        // another type is left unchanged.
        if (isTicMeterReader(meterType) && getMeterType(name) == SupportMeterType.TIC_METER_READER) {
            return TIC_METER_DISPLAY_NAME;
        }
        return name;
    }

    /**
     * Groupings: Donghong covers SEM5_1 and SMeter_WLS01, Chnt covers DDSU666 and DTSU666, and
     * isWiredElectricityMeter reports the same two codes as isChnt.
     */
    public static boolean isDonghongOrChnt(int meterType){
        return isDonghong(meterType) || isChnt(meterType);
    }

    /** Wired electricity meters: the CHNT types. */
    public static boolean isWiredElectricityMeter(int meterType) {
        return isChnt(meterType);
    }

    public static boolean isChnt(int meterType){
        return meterType == SupportMeterType.DDSU666 || meterType == SupportMeterType.DTSU666;
    }

    public static boolean isDonghong(int meterType){
        return meterType == SupportMeterType.SEM5_1 || meterType == SupportMeterType.SMeter_WLS01;
    }

    public static boolean isHomewizardP1(int meterType) {
        return meterType == SupportMeterType.HOMEWIZARD_P1_METER;
    }

    /**
     * Counts both HomeWizard P1 and Sparky P1 as P1 meters.
     */
    public static boolean isP1Meter(int meterType) {
        return isHomewizardP1(meterType) || meterType == SupportMeterType.SPARKY_P1_METER;
    }

    public static boolean isTicMeterReader(int meterType) {
        return meterType == SupportMeterType.TIC_METER_READER;
    }
}
