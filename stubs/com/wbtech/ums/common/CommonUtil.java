// Stand-in for wbtech's analytics helper com.wbtech.ums.common.CommonUtil (written from its
// callers): the current time as the analytics records it.
package com.wbtech.ums.common;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class CommonUtil {
    private CommonUtil() {
    }

    /** Now, as "yyyy-MM-dd HH:mm:ss". */
    public static String getTime() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date());
    }
}
