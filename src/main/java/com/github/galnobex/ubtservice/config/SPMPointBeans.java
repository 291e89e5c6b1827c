package com.github.galnobex.ubtservice.config;

/**
 * The SPM dictionary the server hands out.
 */
public class SPMPointBeans {
}
