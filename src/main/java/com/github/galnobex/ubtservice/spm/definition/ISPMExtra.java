/*
 * Contract for an object that exposes an extra key-value map.
 */
package com.github.galnobex.ubtservice.spm.definition;

import java.util.Map;

public interface ISPMExtra {

    Map<String, Object> getExtra();

}
