package com.bridalix.android.library.kit.util;

import android.os.Parcel;

import com.alibaba.fastjson.parser.ParserConfig;
import com.alibaba.fastjson.parser.deserializer.JavaBeanDeserializer;
import com.alibaba.fastjson.parser.deserializer.ObjectDeserializer;
import com.alibaba.fastjson.util.FieldInfo;
import com.alibaba.fastjson.util.JavaBeanInfo;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * JSON in one place, on fastjson: parse text into objects and write objects as text.
 */
public class JSON {

    /**
     * Where it sees kotlin.Metadata, fastjson builds a Kotlin class with several constructors through
     * its longest; for a Parcelable entity that is its Parcel constructor. Such a class is built as a
     * bean instead: its no-arg constructor, then its properties.
     */
    private static final ParserConfig CONFIG = new ParserConfig() {
        @Override
        public ObjectDeserializer createJavaBeanDeserializer(Class<?> clazz, Type type) {
            JavaBeanInfo info = JavaBeanInfo.build(clazz, type, propertyNamingStrategy);
            if (info.kotlinDefaultConstructor == null
                    || !Arrays.asList(info.creatorConstructorParameterTypes).contains(Parcel.class)) {
                return super.createJavaBeanDeserializer(clazz, type);
            }
            List<FieldInfo> properties = new ArrayList<>();
            for (FieldInfo field : info.fields) {
                if (field.fieldClass != Parcel.class) {
                    properties.add(field);
                }
            }
            return new JavaBeanDeserializer(this, new JavaBeanInfo(clazz, null, info.kotlinDefaultConstructor,
                    null, null, null, info.jsonType, properties));
        }
    };

    public static <T> T parseObject(String text, Class<T> clazz) {
        return com.alibaba.fastjson.JSON.parseObject(text, clazz, CONFIG);
    }

    public static <T> List<T> parseArray(String text, Class<T> clazz) {
        return com.alibaba.fastjson.JSON.parseArray(text, clazz, CONFIG);
    }

    public static String toJSONString(Object object) {
        return com.alibaba.fastjson.JSON.toJSONString(object);
    }

    public static String toJson(Object object) {
        return toJSONString(object);
    }

    public static <T> T fromJson(String text, Class<T> clazz) {
        return parseObject(text, clazz);
    }
}
