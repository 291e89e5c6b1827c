/*
 * Contract for an object that reports its Mi string.
 */
package com.github.galnobex.ubtservice.spm.definition;

public interface ISPMMiCustomer {
    String getMi();
}
