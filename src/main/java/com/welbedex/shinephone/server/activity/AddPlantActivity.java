package com.welbedex.shinephone.server.activity;

/**
 * The add-plant screen under its older name: the same screen as AddPlantV2Activity.
 */
public class AddPlantActivity extends AddPlantV2Activity {
}
