/*
 * An empty class in the charge package, with no fields and no methods.
 */
package com.welbedex.shinephone.dataloger.datalogerType.grohomemanager.charge;

public class ChargeConfig {
}
