/*
 * Contract for an object that builds and returns an SPMParams.
 */
package com.github.galnobex.ubtservice.spm.definition;

public interface ISPMPVBuilder {
    SPMParams buildSPMParams();
}
