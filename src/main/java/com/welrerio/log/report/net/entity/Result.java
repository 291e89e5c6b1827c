package com.welrerio.log.report.net.entity;

/**
 * One uploaded file as the server names it.
 */
public class Result {
    public String filename;
}
