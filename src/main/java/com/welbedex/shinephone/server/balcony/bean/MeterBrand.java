/*
 * Models meter brands as arrays of models, built by parseObj from a JSON array of arrays. Each
 * MeterModel resolves a numeric meter type by asking ThirdPartyMeterBean about model first and
 * showModelName second, with -1 meaning unknown. The support check, the bind and scan model names
 * and part of the icon lookups derive from that type, and the rest from exact model strings. A
 * brand takes its factory name from the first of its models whose factory name is non-empty.
 */
package com.welbedex.shinephone.server.balcony.bean;

import android.text.TextUtils;

import com.welbedex.shinephone.R;
import com.welbedex.shinephone.server.activity.smarthome.noah.ThirdPartyMeterBean;

import java.io.Serializable;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MeterBrand {

    private String factoryName;
    private MeterModel[] models;

    public MeterBrand() {
    }

    public MeterBrand(String factoryName, MeterModel[] models) {
        this.factoryName = factoryName;
        this.models = models;
    }

    public MeterModel[] getModels() {
        return models;
    }

    /**
     * A null models array or one with a single entry offers no choice, so selection needs at least
     * two models.
     */
    public boolean isCanClickToSelectModel() {
        return models != null && models.length > 1;
    }

    public String getFactoryName() {
        return factoryName;
    }


    /**
     * Implements Serializable, so a single model can be put into a Bundle or Intent extra as a
     * whole.
     */
    public static class MeterModel implements Serializable {
        String factoryName;
        String showModelName;
        String model;

        public MeterModel(String factoryName, String showModelName, String model) {
            this.factoryName = factoryName;
            this.showModelName = showModelName;
            this.model = model;
        }

        /**
         * Holds only for one exact factory name. The comparison is case-sensitive and returns
         * false for null.
         */
        public boolean isDongHong() {
            return "Eastron".equals(factoryName);
        }

        public String getFactoryName() {
            return factoryName;
        }

        public String getShowModelName() {
            // The Beta suffix, with a full-width bracket, is added only when both the id and the
            // shown name match the fixed pair. Every other model keeps its name as received.
            if ("Sparky-P1-meter".equals(model) && "Sparky P1 meter".equals(showModelName)) {
                return "Sparky P1 meter（Beta）";
            }
            return showModelName;
        }

        public String getModel() {
            return model;
        }

        public boolean isSupportMeterModel() {
            // A model is supported when either of its names is known to ThirdPartyMeterBean.
            return getResolvedMeterType() != -1;
        }

        public int getMeterType() {
            return getResolvedMeterType();
        }

        /**
         * Falls back to the display name only when the id yields -1, and returns -1 when both
         * names are unknown. The lookup is repeated on every call.
         */
        private int getResolvedMeterType() {
            int meterType = ThirdPartyMeterBean.getMeterType(model);
            if (meterType != -1) {
                return meterType;
            }
            return ThirdPartyMeterBean.getMeterType(showModelName);
        }

        public String getScanModel() {
            // Resolved type 12 scans under a different name than it binds with. Every other type
            // scans with its bind model.
            if (getResolvedMeterType() == 12) {
                return "SHEM-3";
            }
            return getBindModel();
        }

        public String getBindModel() {
            // Type 12 has a fixed bind model. Otherwise the id's bind model is used when
            // ThirdPartyMeterBean supports the id, and the display name's bind model when it does
            // not, matching the fallback order of getResolvedMeterType.
            if (getResolvedMeterType() == 12) {
                return "TIC_Meter";
            }
            String bindModel = ThirdPartyMeterBean.getBindModel(model);
            if (ThirdPartyMeterBean.isSupportMeterModel(model)) {
                return bindModel;
            }
            return ThirdPartyMeterBean.getBindModel(showModelName);
        }

        public boolean isShelly() {
            return "Shelly".equals(factoryName);
        }

        /**
         * Checks the given string's type first and, when that is unknown, this model's resolved
         * type. It is true for type 11.
         */
        private boolean isHomewizardP1Model(String model) {
            int meterType = ThirdPartyMeterBean.getMeterType(model);
            if (meterType == -1) {
                meterType = getResolvedMeterType();
            }
            return meterType == 11;
        }

        /**
         * Uses the same two-step lookup as isHomewizardP1Model, but is true for type 12.
         */
        private boolean isTicMeterModel(String model) {
            int meterType = ThirdPartyMeterBean.getMeterType(model);
            if (meterType == -1) {
                meterType = getResolvedMeterType();
            }
            return meterType == 12;
        }

        /**
         * The checks run in fixed order: exact ids, then type 11, then one more id, then type 12,
         * then a last id. The first hit wins, and 0 means no drawable. Several ids share one
         * search drawable.
         */
        public int getScanLogo() {
            if (model.equals("SHEM-3")) {
                return R.drawable.ic_shelly_3em_search;
            }
            if (model.equals("SPEM-003CEBEU")) {
                return R.drawable.ic_shelly_pro_3em_search;
            }
            if (model.equals("3EMPRO-3CT63EU")) {
                return R.drawable.ic_shelly_pro_3em_search;
            }
            if (model.equals("proem50")) {
                return R.drawable.ic_shelly_pro_3em_search;
            }
            if (model.equals("pro1PM")) {
                return R.drawable.ic_shelly_pro_3em_search;
            }
            if (model.equals("Sparky-P1-meter")) {
                return R.drawable.ic_sparky_p1_meter_search;
            }
            if (isHomewizardP1Model(model)) {
                return R.drawable.ic_homewizard_p1_meter_search;
            }
            if (model.equals("EcoTracker")) {//everHome
                return R.drawable.ic_everhome_ecotracker_search;
            }
            if (isTicMeterModel(model)) {
                return R.drawable.ic_tic_meter;
            }
            if (model.equals("260A-125")) {
                return R.drawable.ic_smart_meter;
            }
            return 0;
        }

        public int getConfigLogo() {
            // Types 11 and 12 get their own configuration drawable. All others reuse getScanLogo,
            // including its 0 result.
            if (isHomewizardP1Model(model)) {
                return R.drawable.ic_homewizard_p1_meter_config;
            }
            if (isTicMeterModel(model)) {
                return R.drawable.ic_tic_meter_config;
            }
            return getScanLogo();
        }

        /**
         * Follows the same order as getScanLogo, but most ids map to a drawable of their own. 0
         * again means none.
         */
        public int getMeterIcon() {
            if (model.equals("SHEM-3")) {
                return R.drawable.ic_shelly_3em;
            }
            if (model.equals("SPEM-003CEBEU")) {
                return R.drawable.ic_shelly_pro_3em;
            }
            if (model.equals("3EMPRO-3CT63EU")) {
                return R.drawable.ic_shelly_pro_3em_3ct63;
            }
            if (model.equals("proem50")) {
                return R.drawable.ic_shelly_pro_em_50;
            }
            if (model.equals("pro1PM")) {
                return R.drawable.ic_shelly_pro_1pm;
            }
            if (model.equals("Sparky-P1-meter")) {
                return R.drawable.ic_sparky_p1_meter;
            }
            if (isHomewizardP1Model(model)) {
                return R.drawable.ic_homewizard_p1_meter;
            }
            if (model.equals("EcoTracker")) {//everHome
                return R.drawable.ic_ecotracker;
            }
            if (isTicMeterModel(model)) {
                return R.drawable.ic_tic_meter;
            }
            if (model.equals("260A-125")) {
                return R.drawable.ic_smart_meter;
            }
            return 0;
        }
    }

    /**
     * Each inner array becomes one brand, and each object in it one model read from the showName,
     * factoryName and model keys. A missing key makes getString throw, which aborts the whole
     * parse. A null array returns null and an empty one returns an empty result. For example, one
     * inner array holding two objects with factoryName "F" gives one brand "F" whose
     * isCanClickToSelectModel is true.
     */
    public static MeterBrand[] parseObj(JSONArray array) throws JSONException {
        if (array != null) {
            MeterBrand[] meterBrands = new MeterBrand[array.length()];
            for (int i = 0; i < array.length(); i++) {
                MeterBrand meterBrand = new MeterBrand();
                JSONArray modelArray = array.getJSONArray(i);
                MeterModel[] meterModels = new MeterModel[modelArray.length()];
                // The array is attached before it is filled, and its entries are written in place
                // by the loop.
                meterBrand.models = meterModels;
                for (int j = 0; j < meterModels.length; j++) {
                    JSONObject object = modelArray.getJSONObject(j);
                    String showModelName = object.getString("showName");
                    String factoryName = object.getString("factoryName");
                    String model = object.getString("model");
                    MeterModel meterModel = new MeterModel(factoryName, showModelName, model);
                    meterModels[j] = meterModel;
                    // Only the first non-empty factory name sets the brand name. Later, different
                    // names do not change it.
                    if (TextUtils.isEmpty(meterBrand.factoryName)) {
                        meterBrand.factoryName = factoryName;
                    }
                }
                meterBrands[i] = meterBrand;
            }
            return meterBrands;
        }
        return null;
    }


}
