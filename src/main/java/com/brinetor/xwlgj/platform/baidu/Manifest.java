/*
 * Exposes one custom permission name as a string constant so code can refer to it by field instead
 * of by literal.
 */
package com.brinetor.xwlgj.platform.baidu;

public final class Manifest {
    public static final class permission {
        public static final String GetuiService="getui.permission.GetuiService";
    }
}
