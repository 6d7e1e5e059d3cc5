package com.welbedex.shinephone.server.balcony.bean;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.Iterator;

/**
 * An inverter brand a Noah2000 can be associated with, and its models. The server lists them as
 * {"brand key": [{"name": "model name", "value": "model value"}, ...], ...}; the brand "other"
 * and a model named "other" stand for text the user types.
 */
public class Brand {
    public static final String MANUAL_INPUT = "other";
    private static final String WELBEDEX = "welbedex";

    private String brandKey;
    private String brandShowText;
    private Model[] models;

    public static Brand[] parse(JSONObject obj) throws JSONException {
        Brand[] brands = new Brand[obj.length()];
        Iterator<String> keys = obj.keys();
        for (int i = 0; keys.hasNext(); i++) {
            Brand brand = new Brand();
            brand.brandKey = keys.next();
            brand.brandShowText = brand.brandKey;
            JSONArray array = obj.getJSONArray(brand.brandKey);
            brand.models = new Model[array.length()];
            for (int j = 0; j < array.length(); j++) {
                JSONObject item = array.getJSONObject(j);
                Model model = new Model();
                model.modelShowText = item.optString("name");
                model.value = item.optString("value");
                brand.models[j] = model;
            }
            brands[i] = brand;
        }
        return brands;
    }

    public String getBrandKey() {
        return brandKey;
    }

    public String getBrandShowText() {
        return brandShowText;
    }

    public void setBrandShowText(String brandShowText) {
        this.brandShowText = brandShowText;
    }

    public Model[] getModels() {
        return models;
    }

    public boolean isManualInput() {
        return MANUAL_INPUT.equalsIgnoreCase(brandKey);
    }

    /**
     * The brand is this maker's own, whose inverter is then bound by its SN as well.
     */
    public boolean isWelbedexInverter() {
        return WELBEDEX.equalsIgnoreCase(brandKey);
    }

    public Brand cloneMe() {
        Brand brand = new Brand();
        brand.brandKey = brandKey;
        brand.brandShowText = brandShowText;
        brand.models = models;
        return brand;
    }

    public static class Model {
        private String modelShowText;
        private String value;

        public String getModelShowText() {
            return modelShowText;
        }

        public void setModelShowText(String modelShowText) {
            this.modelShowText = modelShowText;
        }

        public String getValue() {
            return value;
        }

        public boolean isManualInput() {
            return MANUAL_INPUT.equalsIgnoreCase(modelShowText);
        }

        public Model cloneMe() {
            Model model = new Model();
            model.modelShowText = modelShowText;
            model.value = value;
            return model;
        }
    }

    /**
     * The brand and model the user picked (clones, so the loaded list stays as it is).
     */
    public static class SelectBean {
        private Brand selectBrand;
        private Model selectModel;

        public Brand getSelectBrand() {
            return selectBrand;
        }

        public void setSelectBrand(Brand selectBrand) {
            this.selectBrand = selectBrand;
        }

        public Model getSelectModel() {
            return selectModel;
        }

        public void setSelectModel(Model selectModel) {
            this.selectModel = selectModel;
        }

        public String getBrandShowText() {
            return selectBrand == null ? "" : selectBrand.getBrandShowText();
        }

        public String getModelShowText() {
            return selectModel == null ? "" : selectModel.getModelShowText();
        }

        /**
         * A brand and a model are chosen and neither is still the bare manual-input entry.
         */
        public boolean isAvailable() {
            return selectBrand != null && selectModel != null
                    && !MANUAL_INPUT.equalsIgnoreCase(getBrandShowText()) && !MANUAL_INPUT.equalsIgnoreCase(getModelShowText());
        }
    }
}
