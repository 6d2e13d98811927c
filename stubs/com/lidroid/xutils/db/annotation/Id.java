/*
 * Stand-in for xUtils' primary-key annotation (com.lidroid.xutils.db.annotation.Id), which is not
 * served by any package registry. VSCommonItem marks objid with it; only the column name is
 * declared, the element the caller sets.
 */
package com.lidroid.xutils.db.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface Id {
    /** Name of the database column holding the key. */
    String column();
}
