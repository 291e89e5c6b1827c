package com.velvovio.ui.model;

import java.io.Serializable;

/**
 * The label that a shared product carries; the poster reads nothing of it yet.
 */
public class ProductLabelVO implements Serializable {
}
