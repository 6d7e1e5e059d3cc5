package com.welbedex.shinephone.server.activity.welink.panel.bean;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * A panel module placed on the 8-column layout grid: its name, column (x), row (y) and the
 * value shown (power in W, or energy in kWh).
 */
public class PanelModuleModel {
    public static final int COLUMNS = 8;

    private String panelName;
    private int x;
    private int y;
    private double moduleValue;

    /**
     * The modules of one time of getPanelViewData's box, as grid cells: a list of rows of 8,
     * with null for an empty cell. valueType 0 reads each module's "power", 1 its "energy".
     */
    public static List<PanelModuleModel> parseJson(JSONArray boxArray, int valueType) {
        List<PanelModuleModel> modules = new ArrayList<>();
        int rows = 1;
        for (int i = 0; i < boxArray.length(); i++) {
            JSONObject item = boxArray.optJSONObject(i);
            PanelModuleModel model = new PanelModuleModel();
            model.panelName = item.optString("panelName");
            model.x = item.optInt("x");
            model.y = item.optInt("y");
            model.moduleValue = item.optDouble(valueType == 0 ? "power" : "energy", 0);
            modules.add(model);
            rows = Math.max(rows, model.y + 1);
        }
        List<PanelModuleModel> grid = new ArrayList<>();
        for (int i = 0; i < rows * COLUMNS; i++) {
            grid.add(null);
        }
        for (PanelModuleModel model : modules) {
            grid.set(model.y * COLUMNS + model.x, model);
        }
        return grid;
    }

    public String getPanelName() {
        return panelName;
    }

    public double getModuleValue() {
        return moduleValue;
    }

    public void setX(int x) {
        this.x = x;
    }

    public void setY(int y) {
        this.y = y;
    }
}
