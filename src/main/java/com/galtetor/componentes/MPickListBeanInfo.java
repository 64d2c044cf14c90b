/*
 * Introspector finds this class by name and passes "MPickList" and true to GenericBeanInfo.
 */
package com.galtetor.componentes;

import com.galtetor.bean.GenericBeanInfo;

public class MPickListBeanInfo extends GenericBeanInfo {
    public MPickListBeanInfo() {
        super("MPickList", true);
    }
    
}
