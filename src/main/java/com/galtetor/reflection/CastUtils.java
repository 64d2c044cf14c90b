package com.galtetor.reflection;

import java.lang.invoke.MethodType;
import java.lang.reflect.Array;
import java.math.BigDecimal;
import java.math.BigInteger;

/**
 * Conversion de valores a las clases que espera un metodo.
 */
public class CastUtils {

    /**
     * Convierte cada valor a la clase de su posicion. Un texto vacio o null da null (el valor por
     * defecto para una clase primitiva).
     */
    public static Object[] cast(Class<?>[] clases, Object... values) {
        Object[] resultado = new Object[clases.length];
        for (int i = 0; i < clases.length; i++) {
            resultado[i] = cast(clases[i], values != null && i < values.length ? values[i] : null);
        }
        return resultado;
    }

    private static Object cast(Class<?> clase, Object value) {
        if (value == null || "".equals(value)) {
            return clase.isPrimitive() ? Array.get(Array.newInstance(clase, 1), 0) : null;
        }
        Class<?> tipo = MethodType.methodType(clase).wrap().returnType();
        if (tipo.isInstance(value)) {
            return value;
        }
        if (tipo == String.class) {
            return String.valueOf(value);
        }
        String texto = value.toString().trim();
        if (tipo == Boolean.class) {
            return Boolean.valueOf(texto);
        }
        if (Number.class.isAssignableFrom(tipo)) {
            BigDecimal numero = new BigDecimal(texto);
            if (tipo == Integer.class) {
                return numero.intValue();
            } else if (tipo == Long.class) {
                return numero.longValue();
            } else if (tipo == Double.class) {
                return numero.doubleValue();
            } else if (tipo == Float.class) {
                return numero.floatValue();
            } else if (tipo == Short.class) {
                return numero.shortValue();
            } else if (tipo == Byte.class) {
                return numero.byteValue();
            } else if (tipo == BigInteger.class) {
                return numero.toBigInteger();
            }
            return numero;
        }
        return value;
    }

    /**
     * El numero entero que se muestra en un campo que solo acepta digitos.
     */
    public static Number castToNumber(Number number) {
        return number == null ? null : number.longValue();
    }
}
