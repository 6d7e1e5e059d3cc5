/*
 * Describes one device parameter: its type key, its display name, which setting UI shows it, and
 * the model object for that UI. The constructor is private, so the three static factories are the
 * only way to build one. Each factory fixes the UI type and fills the matching model, leaving the
 * other two models null. Instances are Serializable so they can travel as an Intent extra to
 * ControlParamSetActivity, which needs every non-null model they hold to be serializable as well.
 */
package com.welbedex.shinephone.common.control;

import java.io.Serializable;

public class ControlParam implements Serializable {

    /**
     * ControlParamViewModel sends this as the "type" field when setting and as "paramId" when
     * reading.
     */
    private String paramType;
    private String paramItemName;
    /**
     * One of the ParamSetUIType constants; it has no setter, so it keeps the value the factory
     * chose.
     */
    private int paramSetUiType;

    private PickOneSetFragment.PickOneModel pickOneModel;
    private TextSetFragment.TextModel textModel;
    private InputSetFragment.InputModel inputModel;

    public static ControlParam createPickOne(String paramType, String name, PickOneSetFragment.PickOneModel model)
    {
        ControlParam controlParam = new ControlParam(paramType, name, ParamSetUIType.ONE_PICK);
        controlParam.setPickOneModel(model);
        return controlParam;
    }

    public static ControlParam createInput(String paramType, String name, InputSetFragment.InputModel model)
    {
        ControlParam controlParam = new ControlParam(paramType, name, ParamSetUIType.INPUT);
        controlParam.setInputModel(model);
        return controlParam;
    }

    public static ControlParam createText(String paramType, String name, TextSetFragment.TextModel model)
    {
        ControlParam controlParam = new ControlParam(paramType, name, ParamSetUIType.TEXT);
        controlParam.setTextModel(model);
        return controlParam;
    }

    private ControlParam(String paramType, String paramItemName, int paramSetUiType) {
        this.paramType = paramType;
        this.paramItemName = paramItemName;
        this.paramSetUiType = paramSetUiType;
    }

    public String getParamType() {
        return paramType;
    }

    public void setParamType(String paramType) {
        this.paramType = paramType;
    }

    public String getParamItemName() {
        return paramItemName;
    }

    public void setParamItemName(String paramItemName) {
        this.paramItemName = paramItemName;
    }

    public int getParamSetUIType() {
        return paramSetUiType;
    }

    public PickOneSetFragment.PickOneModel getPickOneModel() {
        return pickOneModel;
    }

    public void setPickOneModel(PickOneSetFragment.PickOneModel pickOneModel) {
        this.pickOneModel = pickOneModel;
    }

    public TextSetFragment.TextModel getTextModel() {
        return textModel;
    }

    public void setTextModel(TextSetFragment.TextModel textModel) {
        this.textModel = textModel;
    }

    public InputSetFragment.InputModel getInputModel() {
        return inputModel;
    }

    public void setInputModel(InputSetFragment.InputModel inputModel) {
        this.inputModel = inputModel;
    }
}
