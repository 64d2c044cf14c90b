/*
 * Binds one named field of a wrapped object so that it can be read and written by reflection. The
 * Field is resolved once in the constructor. getValue runs its getter, and setValue runs its
 * setter after CastUtils converts the arguments to the setter's parameter classes.
 */
package com.galtetor.binding;

import com.galtetor.reflection.CastUtils;
import com.galtetor.reflection.ReflectionUtils;

import java.lang.reflect.Field;
import java.util.Objects;

public class Bind<O, T> {

    private final BindObject<O> bind;
    private final Field field;

    public Bind(BindObject<O> bind, String fieldName) {
        this.bind = Objects.requireNonNull(bind);
        field = ReflectionUtils.getField(bind.getBindObject(), fieldName);
    }

    public T getValue() {
        return ReflectionUtils.runGetter(field, bind.getBindObject());
    }

    public void setValue(T... params) {
        ReflectionUtils.runSetter(field, bind.getBindObject(), CastUtils.cast(ReflectionUtils.getArgumentsClass(bind.getBindObject(), field), params));
    }

    public BindObject<O> getBind() {
        return bind;
    }

    public String getFieldName() {
        return field.getName();
    }

    public Class<?> getFieldType() {
        return field.getType();
    }
}
