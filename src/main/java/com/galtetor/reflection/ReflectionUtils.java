package com.galtetor.reflection;

import java.lang.invoke.MethodType;
import java.lang.reflect.AccessibleObject;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Arrays;
import java.util.List;

import org.apache.commons.lang3.StringUtils;

/**
 * Lectura y escritura de propiedades, metodos y constructores por reflexion.
 */
public class ReflectionUtils {

    /**
     * Campo declarado en la clase del objeto o en una de sus superclases.
     */
    public static Field getField(Object object, String fieldName) {
        for (Class<?> clase = object.getClass(); clase != null; clase = clase.getSuperclass()) {
            for (Field field : clase.getDeclaredFields()) {
                if (field.getName().equals(fieldName)) {
                    return field;
                }
            }
        }
        throw new IllegalArgumentException("No existe la variable : " + fieldName + " en la Clase : " + object.getClass().getSimpleName());
    }

    /**
     * Ejecuta el getter (get o is) del campo.
     */
    @SuppressWarnings("unchecked")
    public static <T> T runGetter(Field field, Object object) {
        Method getter = getMethod(object, "get" + StringUtils.capitalize(field.getName()));
        if (getter == null) {
            getter = getMethod(object, "is" + StringUtils.capitalize(field.getName()));
        }
        return (T) runMethod(object, getter);
    }

    /**
     * Ejecuta el setter del campo con los valores dados.
     */
    public static void runSetter(Field field, Object object, Object... values) {
        runMethod(object, getSetter(object, field), values);
    }

    /**
     * Clases de los parametros del setter del campo.
     */
    public static Class<?>[] getArgumentsClass(Object object, Field field) {
        return getSetter(object, field).getParameterTypes();
    }

    private static Method getSetter(Object object, Field field) {
        Method setter = getMethod(object, "set" + StringUtils.capitalize(field.getName()));
        if (setter == null) {
            throw new IllegalArgumentException("No existe el setter de : " + field.getName());
        }
        return setter;
    }

    /**
     * Crea una instancia con el constructor que acepta los argumentos; un parametro primitivo
     * acepta su envoltorio.
     */
    @SuppressWarnings("unchecked")
    public static <T> T newInstance(Class<T> clase, Object... args) {
        for (Constructor<?> constructor : clase.getDeclaredConstructors()) {
            if (acepta(constructor.getParameterTypes(), args)) {
                try {
                    return (T) accesible(constructor).newInstance(args);
                } catch (InstantiationException | IllegalAccessException | InvocationTargetException ex) {
                    throw new IllegalStateException("No se pudo instanciar la Clase : " + clase.getSimpleName(), ex);
                }
            }
        }
        throw new IllegalArgumentException("No existe constructor para los argumentos en la Clase : " + clase.getSimpleName());
    }

    private static boolean acepta(Class<?>[] tipos, Object[] args) {
        if (tipos.length != args.length) {
            return false;
        }
        for (int i = 0; i < tipos.length; i++) {
            Class<?> tipo = MethodType.methodType(tipos[i]).wrap().returnType();
            if (args[i] == null ? tipos[i].isPrimitive() : !tipo.isInstance(args[i])) {
                return false;
            }
        }
        return true;
    }

    /**
     * Metodos publicos de la clase, heredados incluidos.
     */
    public static List<Method> getAllMethods(Class<?> clase) {
        return Arrays.asList(clase.getMethods());
    }

    /**
     * Metodo publico con ese nombre y con menos parametros, o null si no existe.
     */
    public static Method getMethod(Object object, String methodName) {
        Method encontrado = null;
        for (Method method : object.getClass().getMethods()) {
            if (method.getName().equals(methodName) && (encontrado == null || method.getParameterTypes().length < encontrado.getParameterTypes().length)) {
                encontrado = method;
            }
        }
        return encontrado;
    }

    public static Object runMethod(Object object, Method method, Object... args) {
        try {
            return accesible(method).invoke(object, args);
        } catch (IllegalAccessException | IllegalArgumentException | InvocationTargetException ex) {
            throw new IllegalStateException("No se pudo ejecutar el metodo : " + method.getName() + " de la Clase : " + object.getClass().getSimpleName(), ex);
        }
    }

    /**
     * Permite llamar miembros publicos de clases que no lo son.
     */
    private static <A extends AccessibleObject> A accesible(A miembro) {
        try {
            miembro.setAccessible(true);
        } catch (RuntimeException ex) {
            // Miembro de un modulo cerrado: se llama tal como es.
        }
        return miembro;
    }
}
