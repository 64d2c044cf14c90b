/*
 * Introspector finds this class by name and passes "MTable" and true to GenericBeanInfo.
 */
package com.galtetor.componentes;

import com.galtetor.bean.GenericBeanInfo;

public class MTableBeanInfo extends GenericBeanInfo {
    public MTableBeanInfo() {
        super("MTable", true);
    }
    
}
