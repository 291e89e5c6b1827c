/*
 * Contract for an object that returns an SPMViewBean on request.
 */
package com.github.galnobex.ubtservice.spm.definition;

public interface ICustomViewSPMBuilder {
    SPMViewBean getSPMViewBean();
}
