/*
 * Builds VSCommonItem subclasses from org.json objects by reflection. parseObject creates the item
 * with its no-argument constructor and maps JSON keys to fields through the FieldKey annotations
 * that collectFields gathers across the whole class chain. It then copies each key's value:
 * scalars go through convertValue according to the annotation type, arrays of primitives or
 * strings go through convertPrimitive, and arrays of objects go back through parseObject. Keys
 * with no matching field are ignored, and a failure on one key is printed and skipped, so the rest
 * of the object still fills.
 */
package core.android.business.generic.recycler.mvp;

import android.support.v4.util.ArrayMap;
import android.text.TextUtils;

import core.android.library.data.VSCommonItem;
import core.android.library.data.VSCommonItem.FieldKey;
import core.android.library.data.VSCommonItem.FieldKey.Type;

import java.lang.reflect.Array;
import java.lang.reflect.Field;
import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JsonMapper {
    private static final String TAG = JsonMapper.class.getSimpleName();

    public static <Item extends VSCommonItem> Item parseObject(JSONObject jsonObject, Class<Item> clazz) {
        VSCommonItem unitItem;
        try {
            // Needs an accessible no-argument constructor; otherwise the reflective error is
            // rethrown unchecked and nothing is parsed.
            unitItem = clazz.newInstance();
        } catch (InstantiationException | IllegalAccessException e) {
            throw new RuntimeException(e);
        }
        ArrayMap<String, Field> fieldMap = new ArrayMap<>();
        Class<?> current = clazz;
        // Walks from the subclass up to Object, which is what lets subclass fields win duplicate
        // keys in collectFields.
        while (current != null) {
            collectFields(current, fieldMap);
            current = current.getSuperclass();
        }


        Iterator<String> iter = jsonObject.keys();  // 所有key

        while (iter.hasNext()) {
            String key = iter.next();
            try {
                Object object = jsonObject.get(key);
                if (object instanceof JSONArray) {
                    final Field arrayField = fieldMap.get(key);
                    JSONArray jsonArray = (JSONArray) object;
                    // A JSON array is used only when the mapped field is annotated as Type.Array;
                    // on any other key it is dropped. The annotation is never null here, because
                    // collectFields records only annotated fields.
                    if (arrayField != null && arrayField.getAnnotation(FieldKey.class).type() == Type.Array) {
                        final Class itemClass = arrayField.getType().getComponentType();
                        Object array = Array.newInstance(itemClass, jsonArray.length());
                        for (int i = 0; i < jsonArray.length(); i++) {
                            Object item;
                            // Primitive and String elements are converted from their text, e.g.
                            // [1,2] for an int[] field gives {1, 2}. Other element classes are
                            // parsed recursively as nested objects, and each one receives the
                            // parent item through setPathHolderImpl.
                            if (itemClass.isPrimitive() || itemClass == String.class) {
                                item = convertPrimitive(itemClass, jsonArray.get(i).toString());
                            } else {
                                item = parseObject(jsonArray.getJSONObject(i), itemClass);
                                if (item instanceof VSCommonItem) {
                                    ((VSCommonItem) item).setPathHolderImpl(unitItem);
                                }
                            }
                            Array.set(array, i, item);
                            // An empty JSON array never enters the loop, so the field keeps its
                            // previous value instead of becoming an empty array.
                            arrayField.set(unitItem, array);
                        }
                    }
                } else {
                	Field field;
                    if ((field = fieldMap.get(key)) != null) {
                        // A null result (empty text or an unsupported type) leaves the field at
                        // its current value.
                        Object value = convertValue(field.getAnnotation(FieldKey.class), object.toString()); // 类型转换
                        if (value != null) {
                            field.set(unitItem, value);
                        }
                    }
                }
            } catch (JSONException e1) {
                e1.printStackTrace();
            } catch (IllegalAccessException e2) {
                e2.printStackTrace();
            } catch (IllegalArgumentException e3) {
                e3.printStackTrace();
            } catch (Exception e4) {
                e4.printStackTrace();
            }
        }
        return (Item) unitItem;
    }

    /**
     * 将String转换为指定类型的数值 注意：如果传来的值和规定的类型不匹配的话，可能会出错
     *
     * @param fieldKey
     * @param value
     */
    public static Object convertValue(FieldKey fieldKey, String value) {
        Object valueObject = value;
        // Empty text maps to null for every type, and so does a missing annotation.
        if (TextUtils.isEmpty(value)) {
            valueObject = null;
        }
        else if (fieldKey != null) {
            try {
                final Type fieldType = fieldKey.type();
                switch (fieldType) {
                    case String:
                        valueObject = value;
                        break;

                    case Int:
                        // Int first tries an exact parse and then falls back to a float parse,
                        // truncating the result: "3.7" gives 3.
                        try {
                            valueObject = Integer.parseInt(value);
                        } catch (Exception e1) {
                            valueObject = (int) Float.parseFloat(value);
                        }
                        break;

                    case Long:
                        // Long always goes through Float and truncates, e.g. "12.9" gives 12.
                        valueObject = (long) Float.parseFloat(value);
                        break;

                    case Float:
                        valueObject = Float.parseFloat(value);
                        break;

                    case Bool:
                        // Bool is true only for "true" in any letter case; any other text gives
                        // false rather than an error.
                        valueObject = Boolean.parseBoolean(value);
                        break;

                    default:
                        valueObject = null;
                        break;
                }
            }
            catch (Exception ex) {
                // Wraps any parse failure, putting the annotation key and the raw text in the
                // message.
                throw new RuntimeException(fieldKey.key()+ ", value: " + value + " couldn't be converted!");
            }
        }
        else {
            valueObject = null;
        }
        return valueObject;
    }

    /**
     * 将String转换为指定类型的数值 注意：如果传来的值和规定的类型不匹配的话，可能会出错
     *
     * @param itemClass
     * @param valueStr
     */
    public static Object convertPrimitive(Class<?> itemClass, String valueStr) {
        // Unlike convertValue, int uses a strict Integer.parseInt with no float fallback, so "3.0"
        // as an int[] element throws. Classes other than String, int, long, boolean and float give
        // null.
        Object valueObject = valueStr;
        try {
            if (itemClass == String.class) {
                valueObject = valueStr;
            } else if (itemClass ==  int.class) {
                valueObject = Integer.parseInt(valueStr);
            } else if (itemClass ==  long.class) {
                valueObject = Long.parseLong(valueStr);
            } else if (itemClass == boolean.class) {
                valueObject = Boolean.parseBoolean(valueStr);
            } else if (itemClass == float.class) {
                valueObject = Float.parseFloat(valueStr);
            } else {
                valueObject = null;
            }
        }
        catch (Exception e) {
            throw new RuntimeException(e);
        }
        return valueObject;
    }

    private static void collectFields(Class<?> clazz, ArrayMap<String, Field> fieldMap) {
        // Scans only the fields declared on this exact class; the caller's loop supplies the
        // superclasses. Split keys are not trimmed, so "a, b" registers "a" and " b".
        for (final Field field: clazz.getDeclaredFields()) {
            final FieldKey annotation = field.getAnnotation(FieldKey.class);
            if (annotation != null) {
                final String annotationKey = annotation.key();
                // One annotation can list several JSON keys separated by commas, and each of them
                // maps to the same field. A key already present is kept, so the subclass field
                // seen first keeps it.
                final String[] keys = annotationKey.split(",");
                if (keys != null) {
                    for (String key: keys) {
                        if (!fieldMap.containsKey(key)) {
                            fieldMap.put(key, field);
                        }
                    }
                }
                else {
                    fieldMap.put(annotationKey, field);
                }
            }
        }
    }
}
