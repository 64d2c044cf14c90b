/*
 * Bean descriptor for MDataTable, passing its name and a flag to GenericBeanInfo.
 */
package com.galtetor.componentes;

import com.galtetor.bean.GenericBeanInfo;

public class MDataTableBeanInfo extends GenericBeanInfo {

    public MDataTableBeanInfo() {
        super("MDataTable", true);
    }

}
