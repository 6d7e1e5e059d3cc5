package com.welbedex.shinephone.server.activity.newset;

/**
 * Sets one parameter made of six values (the three-stage low-voltage ride-through), as
 * {@link NewSet4EdittextActivity} does for four.
 */
public class NewSet6EdittextActivity extends NewSet4EdittextActivity {

    @Override
    protected int fieldCount() {
        return 6;
    }
}
