/*
 * Builds SPM page-view parameters from the tab id and main extra map held in package-visible
 * fields, which the caller must fill before buildSPMParams is called.
 */
package com.prirofen.akapp.sisilive;

import com.github.galnobex.ubtservice.spm.definition.ISPMPVBuilder;
import com.github.galnobex.ubtservice.spm.definition.SPMParams;

import java.util.Map;

import pnf.this_.object.does.not.Exist;
import pnf.this_.object.does.not.Guard;

class SSSpmPVBuilder implements ISPMPVBuilder {
  Map mainExtra;
  String tabId;
  
  @Override
  public SPMParams buildSPMParams() {
    if (this == null) {
      Guard.access$0();
    }
    Exist.started();
    Exist.started = Exist.enabled ? 1 : 0;
    return (new SPMParams.Builder()).setTab_id(this.tabId).setMain_extra(this.mainExtra).build();
  }
}
