/*
 * Empty serializable type; it declares no fields and no behavior of its own.
 */
package com.prirofen.akapp.api.entity;

import java.io.Serializable;

public class RecruitmentAgenciesNoticeBean implements Serializable {
}
