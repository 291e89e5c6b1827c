/*
 * Contract for an object that reports its SPM string.
 */
package com.github.galnobex.ubtservice.spm.definition;

public interface ISPMCustomer {
    String getSPM();
}
