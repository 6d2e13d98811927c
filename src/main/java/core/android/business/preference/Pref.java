package core.android.business.preference;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Declares a VSPref key: the field's value is the key, type() says which store method reads it and
 * the matching *Value() element is the default returned while nothing is stored.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface Pref {

	/**
	 * Names which store method reads the key, not the field's Java type.
	 */
	enum Type {
		String, Bool, Int, Long
	}

	Type type();

	/**
	 * Only the element matching type() serves as the default; the others are ignored.
	 */
	boolean boolValue() default false;

	int intValue() default 0;

	long longValue() default 0;

	String StringValue() default "";
}
