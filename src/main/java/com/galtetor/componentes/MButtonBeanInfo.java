/*
 * Supplies bean info for MButton through GenericBeanInfo, given the name "MButton" and a flag.
 */
package com.galtetor.componentes;

import com.galtetor.bean.GenericBeanInfo;

public class MButtonBeanInfo extends GenericBeanInfo
{

	public MButtonBeanInfo()
	{
		super("MButton", true);
	}

}
