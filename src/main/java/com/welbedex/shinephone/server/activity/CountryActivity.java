package com.welbedex.shinephone.server.activity;

/**
 * The country picker under its older name, used by the plant and installer forms: the same
 * screen and result (code 1, extra "country").
 */
public class CountryActivity extends SelectCountryV2Activity {
}
