package com.galtetor.bean;

import java.beans.BeanDescriptor;
import java.beans.MethodDescriptor;
import java.beans.SimpleBeanInfo;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

/**
 * Informacion de un componente de com.galtetor.componentes para los Designers.
 */
public class GenericBeanInfo extends SimpleBeanInfo {

    private final Class<?> beanClass;
    private final boolean ocultarInicializar;

    /**
     * @param nombreClase nombre simple de la clase del componente.
     * @param ocultarInicializar si es verdadero, el metodo inicializar no se ofrece al Designer.
     */
    public GenericBeanInfo(String nombreClase, boolean ocultarInicializar) {
        try {
            this.beanClass = Class.forName("com.galtetor.componentes." + nombreClase);
        } catch (ClassNotFoundException ex) {
            throw new IllegalArgumentException(ex);
        }
        this.ocultarInicializar = ocultarInicializar;
    }

    @Override
    public BeanDescriptor getBeanDescriptor() {
        return new BeanDescriptor(beanClass);
    }

    @Override
    public MethodDescriptor[] getMethodDescriptors() {
        if (!ocultarInicializar) {
            return super.getMethodDescriptors();
        }
        List<MethodDescriptor> metodos = new ArrayList<>();
        for (Method method : beanClass.getMethods()) {
            if (!method.getName().equals("inicializar")) {
                metodos.add(new MethodDescriptor(method));
            }
        }
        return metodos.toArray(new MethodDescriptor[metodos.size()]);
    }
}
