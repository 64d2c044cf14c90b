/*
 * Introspector finds this class by name and passes "MPanel" and true to GenericBeanInfo.
 */
package com.galtetor.componentes;

import com.galtetor.bean.GenericBeanInfo;

public class MPanelBeanInfo extends GenericBeanInfo {
    public MPanelBeanInfo() {
        super("MPanel", true);
    }
    
}
