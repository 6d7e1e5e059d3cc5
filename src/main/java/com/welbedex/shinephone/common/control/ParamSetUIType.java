/*
 * Int constants naming the three setting UIs. ControlParamSetActivity switches on them to pick
 * PickOneSetFragment, InputSetFragment or TextSetFragment.
 */
package com.welbedex.shinephone.common.control;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target({ElementType.FIELD, ElementType.PARAMETER, ElementType.METHOD})
@Retention(RetentionPolicy.SOURCE)
public @interface ParamSetUIType {
    int ONE_PICK = 0;
    int INPUT = 1;
    int TEXT = 2;
}
