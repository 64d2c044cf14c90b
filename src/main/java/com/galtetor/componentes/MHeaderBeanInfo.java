package com.galtetor.componentes;

import com.galtetor.bean.GenericBeanInfo;

/**
 * Esta clase les proporciona informacion del Bean MHeader a los Designers de Netbeans y Eclipse
 */
public class MHeaderBeanInfo extends GenericBeanInfo {
    /**
     * Describes MHeader to GUI designers through GenericBeanInfo.
     */
    public MHeaderBeanInfo() {
        super("MHeader", true);
    }
}
