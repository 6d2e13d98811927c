/*
 * Stand-in for xUtils' database column annotation (com.lidroid.xutils.db.annotation.Column), which
 * is not served by any package registry. VSCommonItem marks its persisted fields with it; only the
 * column name is declared, the element the caller sets.
 */
package com.lidroid.xutils.db.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface Column {
    /** Name of the database column the field is stored in. */
    String column();
}
