// Stand-in for ARouter: @Autowired (the fields are filled by the generated $$ARouter$$Autowired classes).
package com.alibaba.android.arouter.facade.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target(ElementType.FIELD)
@Retention(RetentionPolicy.CLASS)
public @interface Autowired {
    String name() default "";

    boolean required() default false;

    String desc() default "";
}
