package com.galtetor.componentes;

import com.galtetor.bean.GenericBeanInfo;

/**
 * Clase que toma esta clase como componente para el IDE NETBEANS.
 */
public class MTextFieldBeanInfo extends GenericBeanInfo {

    /**
     * Componente toma no toma el metodo inicializar como el metodo de inicio
     * del componente que llama del frame.
     */
    public MTextFieldBeanInfo() {
        // The class name is given as a string literal, so renaming MTextField requires changing it
        // here.
        super("MTextField", true);
    }
}
