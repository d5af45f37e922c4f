/*
 * Runtime-retained field annotation for response fields, mirroring ReqField: label, width, fixed
 * or variable form, padding character and side, required flag, and a mandatory RspOrder position
 * with no default.
 */
package com.jk.cashier.aidl;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 记录应答字段
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface RspField {
    /**
     * 名字
     */
    String name() default "";

    /**
     * 长度
     */
    int len() default 0;

    /**
     * 是否定长
     */
    boolean fixed() default true;

    /**
     * 填充字符
     */
    String padding() default " ";

    /**
     * 填充字符的位置
     */
    boolean paddingRight() default true;

    /**
     * 是否必须
     */
    boolean must() default false;

    RspOrder order();

}
