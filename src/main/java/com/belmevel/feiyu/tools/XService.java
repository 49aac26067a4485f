/*
 * Subclasses the JPush library's JCommonService without adding or overriding anything.
 */
package com.belmevel.feiyu.tools;

import cn.jpush.android.service.JCommonService;

public class XService extends JCommonService {


}
