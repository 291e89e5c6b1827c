/*
 * Contract for an object that supplies an extra parameter map.
 */
package com.github.galnobex.ubtservice.spm.definition;

import java.util.Map;

public interface HasSpmExtraParam {

    Map<String, Object> buildExtraParam();
}
